/*
 * Shows a hint text next to a yes/no choice on a power of attorney. Each answer writes to its own
 * truth value under the sheet-level prefix taken from the bound property.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12pVollmacht extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12pVollmacht(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // The prefix is everything before the first "gruppen"; a bound property without it makes
        // substring throw.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        final String formular = getFormular().toLowerCase().replace("-", ".");

        UIBuilder b = new UIBuilder(this, 5, 5);

        b.addText("abschnitt12." + formular + ".vollmacht.hinweis", 0, 1, 2);
        // Ja and Nein share this group, so only one of them can be selected at a time.
        final ButtonGroup bgVollmacht = new ButtonGroup();
        b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vollmachtJa)", "abschnitt12." + formular + ".vollmacht.ja", bgVollmacht, true));
        b.nextLine();
        // Skipping the first column after the line break puts Nein in the same column as Ja,
        // beside the hint rather than under it.
        b.nextColumn();
        b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vollmachtNein)", "abschnitt12." + formular + ".vollmacht.nein", bgVollmacht, true));
    }
}

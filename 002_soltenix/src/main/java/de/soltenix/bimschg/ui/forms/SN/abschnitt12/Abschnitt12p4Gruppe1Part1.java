/*
 * Builds the site-plan inputs: a title row, then five radio buttons, each on its own row and all
 * in one ButtonGroup, bound under the sheet-level prefix. The exemption row also carries an inline
 * panel holding a "vom" label and a date field.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p4Gruppe1Part1 extends AbschnittPanel {

    public Abschnitt12p4Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Never reassigned, which it must not be, because the anonymous JPanel below captures it
        // and Java only lets inner classes capture effectively final locals.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5);

        builder.addTitle("abschnitt12.formular12.4.lageplan.zusatz");
        builder.nextLine();

        builder.addRowGap(15);
        // All five radio buttons share this group, so at most one purpose can be marked.
        final ButtonGroup bg = new ButtonGroup();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zumBauantrag)", "abschnitt12.formular12.4.lageplan.zum.bauantrag", bg, true), 2, 1);
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zurGenehmigungsfreistellung)", "abschnitt12.formular12.4.lageplan.zur.genehmigungsfreistellung", bg, true), 2, 1);
        // An anonymous JPanel subclass whose instance initializer lays out its own contents with a
        // separate UIBuilder. JPanel has no getBoundParent, so the call inside resolves to the
        // enclosing Abschnitt12p4Gruppe1Part1.
        builder.addComponent(new JPanel() {{
            UIBuilder bu = new UIBuilder(this);
            bu.addLabel("abschnitt12.formular12.4.lageplan.vom");
            bu.addComponent(new FeldDateTextField(getBoundParent(), blattProperty + "felder(lageplanDatum)", 20));
        }});
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zumAntragVorbescheid)", "abschnitt12.formular12.4.lageplan.zum.antrag.vorbescheid", bg, true), 2, 1);
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zumAntragWerbeanlagen)", "abschnitt12.formular12.4.lageplan.zum.antrag.werbeanlagen", bg, true), 2, 1);
        builder.nextLine();
        builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(zumAntragAbweichung)", "abschnitt12.formular12.4.lageplan.zum.antrag.abweichung", bg, true), 2, 1);
        builder.nextLine();
    }
}

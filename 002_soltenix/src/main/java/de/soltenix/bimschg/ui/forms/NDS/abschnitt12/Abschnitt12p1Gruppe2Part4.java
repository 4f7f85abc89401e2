/*
 * Builds a block of texts and checkboxes: a heading, one row holding a label followed by four
 * checkboxes, the verwaltungskostentext text, a 40-unit gap, then two closing texts. Each checkbox
 * binds to the sheet prefix plus "wahrheitswerte(<key>)" and shows the caption key
 * "abschnitt12.formular12.1.<key>" built from the same word. Renaming one therefore means changing
 * both strings together.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p1Gruppe2Part4 extends AbschnittPanel {

    public Abschnitt12p1Gruppe2Part4(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        // Not used
    }

    @Override
    public void initComponent() {
        // The bound property must contain "gruppen". All four flags live under the prefix before
        // it.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5, 5, 5);
        uiBuilder.addLabel("abschnitt12.formular12.1.bautechnischenachweise", 0, 5, 1);
        uiBuilder.nextLine();

        uiBuilder.addLabel("abschnitt12.formular12.1.nachweispruefungtext", 15);
        // There is no nextLine between the four checkboxes, so they share the row with the
        // preceding label.
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(nachweisstandsicherheit)", "abschnitt12.formular12.1.nachweisstandsicherheit"));
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(nachweiswaermeschutz)", "abschnitt12.formular12.1.nachweiswaermeschutz"));
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(nachweisschallschutz)", "abschnitt12.formular12.1.nachweisschallschutz"));
        uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(nachweisfeuerwiderstand)", "abschnitt12.formular12.1.nachweisfeuerwiderstand"));
        uiBuilder.nextLine();

        uiBuilder.addText("abschnitt12.formular12.1.verwaltungskostentext", 15, 5, 1);
        uiBuilder.nextLine();
        // The 40 gap separates the verwaltungskostentext row from the two trailing texts.
        uiBuilder.addRowGap(40);

        uiBuilder.addText("abschnitt12.formular12.1.stern1", 0, 5, 1);
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt12.formular12.1.stern2", 0, 5, 1);
        uiBuilder.nextLine();
    }

}

/*
 * Lays out a header and five checkboxes for the Bauvorlagenberechtigung paragraphs, each bound to
 * its own wahrheitswerte entry under the sheet prefix.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p1Gruppe1Part1 extends AbschnittPanel {

    public Abschnitt12p1Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Same prefix rule as the other group panels: the bound property must contain "gruppen",
        // or substring throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
        uiBuilder.addHeader("abschnitt12.formular12.1.bauvorlagenberechtigung", 0, 3, 1);
        uiBuilder.nextLine();
        // All five rows use the same placement arguments, one checkbox per line, so they line up
        // under the header.
        uiBuilder.addComponent(20, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_2_1)", "abschnitt12.formular12.1.absatz_2_1"), 5, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(20, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_2_2)", "abschnitt12.formular12.1.absatz_2_2"), 5, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(20, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_2_3)", "abschnitt12.formular12.1.absatz_2_3"), 5, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(20, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_2_4)", "abschnitt12.formular12.1.absatz_2_4"), 5, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(20, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abs_3)", "abschnitt12.formular12.1.absatz_3"), 5, 1);
        uiBuilder.nextLine();

        // Gap of 15 below the last checkbox, as in the other group panels.
        uiBuilder.addRowGap(15);

    }

}

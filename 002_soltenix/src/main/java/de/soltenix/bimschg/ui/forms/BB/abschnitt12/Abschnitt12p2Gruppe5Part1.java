/*
 * Builds the festbrennstoff block of group 5: a header, then one row with a label and four
 * checkboxes. Each checkbox is bound to its own wahrheitswerte key under the sheet prefix and uses
 * a matching message key as its label.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

/**
 * Gruppe 5.
 */
public class Abschnitt12p2Gruppe5Part1 extends AbschnittPanel {

    public Abschnitt12p2Gruppe5Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Prefix of the bound property up to "gruppen", derived the same way as in the other group
        // parts. It throws if "gruppen" does not occur.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uib = new UIBuilder(this, 5, 5, 5);
        uib.addHeader("abschnitt12.formular12.2.festbrennstoff", 0, 2, 1);
        uib.nextLine();
        uib.addLabel("abschnitt12.formular12.2.festbrennstoffart", 15, 1, 1);
        // No ButtonGroup joins these checkboxes, so any combination can be ticked. Each one reads
        // and writes only its own key, for example blattProperty +
        // "wahrheitswerte(festbrennstoffkoks)".
        uib.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(festbrennstoffkohle)", "abschnitt12.formular12.2.festbrennstoffkohle"));
        uib.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(festbrennstoffkoks)", "abschnitt12.formular12.2.festbrennstoffkoks"));
        uib.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(festbrennstoffholz)", "abschnitt12.formular12.2.festbrennstoffholz"));
        uib.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(festbrennstoffholzpellets)", "abschnitt12.formular12.2.festbrennstoffholzpellets"));
        uib.nextLine();

    }

}

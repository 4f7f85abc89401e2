/*
 * Builds group 8's rows: an explanatory text, then two FeldTextFormattedField inputs, each built
 * with 8 as its last argument. Each input sits between a leading label and a trailing unit label,
 * and they are bound to "felder(bruttorauminhalt)" and "felder(anrechenbarerbauwert)" under the
 * blattProperty prefix.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

public class Abschnitt12p2Gruppe8Part1 extends AbschnittPanel {

    public Abschnitt12p2Gruppe8Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Takes everything up to the first "gruppen" in the bound property, so both values are
        // stored per blatt.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uib = new UIBuilder(this, 5, 5, 5);
        uib.addText("abschnitt12.formular12.2.anrechenbarerbauwerttxt", 0, 4, 1);
        uib.nextLine();
        uib.addLabel("abschnitt12.formular12.2.bruttorauminhalt");
        uib.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(bruttorauminhalt)", 8).setInternalName("abschnitt12.formular12.2.bruttorauminhalt"));
        // The unit label follows the input on the same row, and the euro label does the same for
        // the second value.
        uib.addLabel("abschnitt12.formular12.2.m3");
        uib.nextLine();
        uib.addLabel("abschnitt12.formular12.2.anrechenbarerbauwert");
        uib.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anrechenbarerbauwert)", 8).setInternalName("abschnitt12.formular12.2.anrechenbarerbauwert"));
        uib.addLabel("abschnitt12.formular12.2.euro");
        uib.nextLine();

    }
}

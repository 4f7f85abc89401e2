/*
 * Holds one FeldTextArea bound to felder(vorschriften) on the sheet path, a field entry rather
 * than the wahrheitswerte used by the other parts. It receives 3 and 60 and is placed with a
 * leading 0.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

public class Abschnitt12p5Gruppe9Part1 extends AbschnittPanel {

    public Abschnitt12p5Gruppe9Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {}

    @Override
    public void initComponent() {
        // The path is cut at the first "gruppen"; if that text is missing, substring(0, -1)
        // throws.
        String blattgruppenProperty = getBoundProperty();
        // property path of the sheet, without the group part
        String blattProperty = blattgruppenProperty.substring(0, blattgruppenProperty.indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
        uiBuilder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(vorschriften)", 3, 60));
    }
}

/*
 * Shows the text "abschnitt12.formular12.2.sonstigeangabentxt", then one FeldTextArea bound to
 * "felder(sonstigeangaben)". That path sits under the blattProperty prefix, which is cut from the
 * bound property before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p2Gruppe9Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 80;

    public Abschnitt12p2Gruppe9Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uib = new UIBuilder(this, 5, 5, 5);
        uib.addText("abschnitt12.formular12.2.sonstigeangabentxt");
        uib.nextLine();
        // nextColumn moves the builder on before the area is added, as in Gruppe6Part1's text-area
        // rows. This area is added without setInternalName.
        uib.nextColumn();
        uib.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(sonstigeangaben)", 5, 78, new Dimension(600, 42)));
        uib.nextLine();
    }
}

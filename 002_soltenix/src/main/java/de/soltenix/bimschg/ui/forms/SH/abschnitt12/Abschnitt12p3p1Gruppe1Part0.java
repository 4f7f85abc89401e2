/*
 * Builds a header, a label, and a row that pairs the "baugenehmigungvom" label with one
 * FeldTextField bound to "felder(baugenehmigungvom)" under the blattProperty prefix. addRowGap(10)
 * is called before and after that row.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;

import javax.swing.JComponent;

public class Abschnitt12p3p1Gruppe1Part0 extends AbschnittPanel {

    /**
     * Passed as the last constructor argument of the FeldTextField below.
     */
    private static final int DEFAULT_TEXT_SIZE = 20;

    public Abschnitt12p3p1Gruppe1Part0(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // "absolute property" for this blatt
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        // Built here with two int arguments, unlike the three used by the other panels in this
        // package.
        UIBuilder uib = new UIBuilder(this, 5, 5);
        uib.addHeader("abschnitt12.formular12.3.1.betriebsbeschreibung");
        uib.addLabel("abschnitt12.formular12.3.1.gewerblicheanlagen");
        uib.nextLine();
        uib.addRowGap(10);
        uib.nextColumn();
        // The field is passed in as a one-element JComponent array.
        uib.addLabelComponent("abschnitt12.formular12.3.1.baugenehmigungvom",
                new JComponent[]{
                        new FeldTextField(getBoundParent(), blattProperty + "felder(baugenehmigungvom)",
                                DEFAULT_TEXT_SIZE)
                }
        );
        uib.nextLine();
        uib.addRowGap(10);
    }

}

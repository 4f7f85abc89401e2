/*
 * Uses a UIBuilder to lay out a header, a descriptive label and one labelled date field. The date
 * field is bound under the prefix cut from the bound property just before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;

public class Abschnitt12p3p2Gruppe1Part0 extends AbschnittPanel {
    /**
     * Size passed to the date field; 20 goes straight to its constructor.
     */
    private static final int DEFAULT_TEXT_SIZE = 20;
    public Abschnitt12p3p2Gruppe1Part0(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // This is the prefix shared by every key in this panel. For example, "x.gruppen(0)" gives
        // "x.". The bound property must contain "gruppen", or substring throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        builder.addHeader("abschnitt12.formular12.3.2.betriebsbeschreibung");
        builder.addLabel("abschnitt12.formular12.3.2.landundforstwirtschaftlichebetriebe");
        builder.nextLine();
        builder.addRowGap(10);
        // nextColumn runs before the date field is added, so the labelled field starts past the
        // first column of its row.
        builder.nextColumn();
        builder.addLabelComponent("abschnitt12.formular12.3.1.baugenehmigungvom",
                new FeldDateTextField(getBoundParent(), blattProperty+"felder(baugenehmigungvom)", DEFAULT_TEXT_SIZE));
        builder.nextLine();
        builder.addRowGap(10);


    }
}

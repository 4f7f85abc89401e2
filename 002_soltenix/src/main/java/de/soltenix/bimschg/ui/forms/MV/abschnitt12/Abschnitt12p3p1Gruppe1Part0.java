/*
 * Lays out a header and a caption, then, one column in, a single captioned text field for the
 * "baugenehmigungvom" entry of the owning blatt, with a 10-pixel row gap after each row.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;

public class Abschnitt12p3p1Gruppe1Part0 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 20;

    /**
     * Initialisiert einen neuen Abschnitt
     *
     * @param boundParent   Pfad der ersten Zusammengesetzten Property
     * @param boundProperty Pfad der zweiten Zusammengesetzten Property
     */
    public Abschnitt12p3p1Gruppe1Part0(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    protected void initComponentInternal() {}

    public void initComponent() {
        // The group path must contain "gruppen"; everything before it, such as
        // "a.blaetter(Blatt1).", is the prefix for the blatt's felder.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder pane = new UIBuilder(this, 5, 5);
        pane.addHeader("abschnitt12.formular12.3.1.betriebsbeschreibung");
        pane.addLabel("abschnitt12.formular12.3.1.gewerblicheanlagen");
        pane.nextLine();
        pane.addRowGap(10);
        // Moves past the first column before the captioned field is added.
        pane.nextColumn();
        pane.addLabelComponent("abschnitt12.formular12.3.1.baugenehmigungvom",
                new FeldTextField(getBoundParent(), blattProperty + "felder(baugenehmigungvom)", DEFAULT_TEXT_SIZE));
        pane.nextLine();
        pane.addRowGap(10);

    }

}

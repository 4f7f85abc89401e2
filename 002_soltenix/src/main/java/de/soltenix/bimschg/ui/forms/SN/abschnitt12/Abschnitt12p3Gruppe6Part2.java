/*
 * Lays out the "Sonstige" part of the fireplace form. It shows a header and an explanatory label,
 * then two titles with a text area under each. The two areas are bound to the Art and Leistung
 * fields of the sheet, whose property path is cut from the group path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

/**
 * Gruppe 6.2
 */
public class Abschnitt12p3Gruppe6Part2 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    /**
     * @see de.soltenix.bimschg.ui.components.AbschnittPanel#AbschnittPanel
     */
    public Abschnitt12p3Gruppe6Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /** {@inheritDoc} */
    @Override
    protected void initComponentInternal() {
    }

    /** {@inheritDoc} */
    @Override
    public void initComponent() {
        // Keeps everything before "gruppen": "blatt.gruppen(6).x" gives "blatt.". A path without
        // "gruppen" makes indexOf return -1, and substring then throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5);

        // Feuerbungsanlage/Sonstige
        builder.addHeader("abschnitt12.formular12.3.feuerungsanlagen.sonstige", 0, 2, 1);
        builder.nextLine();
        builder.addLabel(15, "abschnitt12.formular12.3.feuerungsanlagen.sonstige.zusatz", 2, 1);
        builder.nextLine();
        builder.addRowGap(15);

        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.sonstige.art");
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.sonstige.leistung");
        builder.nextLine();
        // Both areas bind to "felder(...)" under the sheet prefix and sit side by side beneath the
        // two titles. The Art area is 500 wide and the Leistung area is 100 wide.
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(feuerungsanlagenSonstigeArt)", 5, 58, new Dimension(500, 84)));
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(feuerungsanlagenSonstigeLeistung)", 5, 58, new Dimension(100, 84)));
        builder.nextLine();
        builder.addRowGap(15);
    }
}

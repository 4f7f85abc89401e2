/*
 * Lays out the exhaust system grid of the form. A header and two rows of column titles come first,
 * followed by three numbered rows. Each numbered row holds a Bauart text area, a text area for the
 * kind of fireplace and a formatted field for the number of fireplaces. Each row binds to field
 * names under the sheet prefix that end in 1, 2 or 3.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;

/**
 * Gruppe 6.3
 */
public class Abschnitt12p3Gruppe6Part3 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    /**
     * @see de.soltenix.bimschg.ui.components.AbschnittPanel#AbschnittPanel
     */
    public Abschnitt12p3Gruppe6Part3(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /** {@inheritDoc} */
    @Override
    protected void initComponentInternal() {
    }

    /** {@inheritDoc} */
    @Override
    public void initComponent() {
        // The same cut as in the other parts: the prefix before "gruppen", which throws if that
        // word is absent.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5);
        BorderFactory.createLineBorder(Color.black);
        // Abgasanlagen
        builder.addHeader("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen", 0, 2, 1);
        builder.nextLine();
        builder.addRowGap(15);
        // This is the first title row. The next row begins with nextColumn, so its three subtitles
        // start one position later than this row.
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.abgasanlagen", 0, 1, 2);
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.bauart");
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.feuerstaetten", 0, 2, 1);
        builder.nextLine();
        builder.nextColumn();
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.bauart.zusatz");
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.feuerstaetten.art");
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.feuerstaetten.zahl");
        builder.nextLine();
        // Each numbered row adds its title and then three inputs whose field names end in the row
        // number. Rows 2 and 3 repeat the pattern, so adding a fourth row needs new field names
        // ending in 4.
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.abgasanlagen.1");
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenBauart1)", 5, 58, new Dimension(200, 84)));
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenFeuerstaettenArt1)", 5, 58, new Dimension(300, 84)));
        // The count field takes 5 as an argument, while the two areas beside it take explicit
        // sizes of 200 and 300 by 84.
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenFeuerstaettenZahl1)", 5));
        builder.nextLine();
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.abgasanlagen.2");
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenBauart2)", 5, 58, new Dimension(200, 84)));
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenFeuerstaettenArt2)", 5, 58, new Dimension(300, 84)));
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenFeuerstaettenZahl2)", 5));
        builder.nextLine();
        builder.addTitle("abschnitt12.formular12.3.feuerungsanlagen.abgasanlagen.abgasanlagen.3");
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenBauart3)", 5, 58, new Dimension(200, 84)));
        builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenFeuerstaettenArt3)", 5, 58, new Dimension(300, 84)));
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(feuerungsanlagenAbgasanlagenFeuerstaettenZahl3)", 5));
        builder.nextLine();
    }
}

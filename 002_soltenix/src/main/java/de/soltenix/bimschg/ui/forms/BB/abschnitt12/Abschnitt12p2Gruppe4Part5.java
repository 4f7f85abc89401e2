/*
 * Lays out the abgasanlage grid of form 12.2 inside a nested panel: two rows of header labels,
 * then one row of input fields for each of the row numbers 1, 2, 3 and sonstige. The nested
 * panel's instance initializer creates its own UIBuilder and passes it to createComponents four
 * times, so every field row lands in that panel in call order. Each row binds its fields to keys
 * built from the sheet prefix, the row number and a column name.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

/**
 * Gruppe 4.
 */
public class Abschnitt12p2Gruppe4Part5 extends AbschnittPanel {

    /**
     * Size argument passed to every text and formatted field that createComponents adds.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;

    public Abschnitt12p2Gruppe4Part5(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        UIBuilder uib = new UIBuilder(this, 5, 5);
        // The anonymous JPanel's instance initializer runs while the panel is being constructed,
        // so the panel is fully filled before addComponent receives it. JPanel declares neither
        // createComponents nor getBoundParent, so those calls resolve to the enclosing panel.
        uib.addComponent(new JPanel() { {
            UIBuilder uiBuilder = new UIBuilder(this, true, 20);
            uiBuilder.addHeader("abschnitt12.formular12.2.abgasanlagen", 0, 7, 1);
            uiBuilder.nextLine();
            uiBuilder.addLabel("abschnitt12.formular12.2.abgasanlage", 0, 1, 2);
            uiBuilder.addLabel("abschnitt12.formular12.2.bauartbaustoff", 0, 1, 2);
            // The two group labels are given spans of 2 and 3, which matches the two and three
            // sub-labels placed under them in the next row. That makes seven columns in all, the
            // same width given to the header.
            uiBuilder.addLabel("abschnitt12.formular12.2.anzuschliessendefeuerstaetten", 15, 2, 1);
            uiBuilder.addLabel("abschnitt12.formular12.2.lichterquerschnitt", 15, 3, 1);
            uiBuilder.nextLine();
            // Skips the first two columns, whose labels were added with a last argument of 2, so
            // that art lands as the first column under the feuerstaetten label.
            uiBuilder.nextColumn();
            uiBuilder.nextColumn();
            uiBuilder.addLabel("abschnitt12.formular12.2.art", 15, 1, 1);
            uiBuilder.addLabel("abschnitt12.formular12.2.zahl", 15, 1, 1);
            uiBuilder.addLabel("abschnitt12.formular12.2.rechteckig", 15, 1, 1);
            uiBuilder.addLabel("abschnitt12.formular12.2.rund", 15, 1, 1);
            uiBuilder.addLabel("abschnitt12.formular12.2.flaeche", 15, 1, 1);
            uiBuilder.nextLine();

            // Each call appends one field row followed by a 10 row gap. Adding, removing or
            // reordering calls changes both the on-screen order and the set of bound keys.
            createComponents(uiBuilder, "1");
            createComponents(uiBuilder, "2");
            createComponents(uiBuilder, "3");
            createComponents(uiBuilder, "sonstige");
             } } );

    }

    /**
     * Adds one row: the row label, then six fields in the same column order as the header labels.
     * For anlagenNr "3", the zahl field binds to blattProperty + "felder(abgasanlage3zahl)", so
     * the numbers passed in must match the keys used by the bound data.
     */
    private void createComponents(UIBuilder uib, String anlagenNr) {
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        uib.addLabel("abschnitt12.formular12.2.abgasanlage" + anlagenNr);
        uib.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(abgasanlage" + anlagenNr + "bauartbaustoff)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.bauartbaustoff"));
        uib.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(abgasanlage" + anlagenNr + "art)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.art"), 1, 1);
        uib.addComponent(15, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(abgasanlage" + anlagenNr + "zahl)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.zahl"), 1, 1);
        uib.addComponent(15, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(abgasanlage" + anlagenNr + "rechteckig)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.rechteckig"), 1, 1);
        uib.addComponent(15, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(abgasanlage" + anlagenNr + "rund)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.rund"), 1, 1);
        uib.addComponent(15, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(abgasanlage" + anlagenNr + "flaeche)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.flaeche"), 1, 1);
        uib.nextLine();
        uib.addRowGap(10);
    }

}

/*
 * Builds the artanlage block of form 12.2: a header, a label and one multi-line text area bound to
 * the sheet's artanlage field, placed row by row through a UIBuilder on this panel.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

/**
 * Gruppe 4.
 */
public class Abschnitt12p2Gruppe4Part4 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 40;

    public Abschnitt12p2Gruppe4Part4(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Cuts the bound property just before "gruppen". For "x.gruppen(4)" this gives "x.", so
        // the text area binds to "x.felder(artanlage)". A property without "gruppen" makes indexOf
        // return -1, and substring then throws.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uib = new UIBuilder(this, 5, 5);
        uib.addHeader("abschnitt12.formular12.2.sonstigeanlagen");
        uib.nextLine();
        uib.addLabel("abschnitt12.formular12.2.artanlage", 15);
        uib.nextLine();
        uib.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(artanlage)", 5, 38, new Dimension(800, 60)).setInternalName("abschnitt12.formular12.2.artanlage"));
        uib.nextLine();
    }

}

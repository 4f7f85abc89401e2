/*
 * Builds a free-text block: a text key on one row, then on the next row, one column in, a
 * multi-line text area bound under the sheet prefix to "felder(sonstigeangaben)".
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p2Gruppe9Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 80;

    public Abschnitt12p2Gruppe9Part1(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        /* Not used */
    }

    @Override
    public void initComponent() {
        // Keeps the text before the first "gruppen". Without "gruppen", indexOf gives -1 and
        // substring throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5, 5);
        uiBuilder.addText("abschnitt12.formular12.2.sonstigeangabentxt");
        uiBuilder.nextLine();
        uiBuilder.nextColumn();
        // DEFAULT_TEXT_SIZE - 2 passes 78 here, next to a preferred size of 600 by 42.
        uiBuilder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(sonstigeangaben)", 5,
                DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)));
        uiBuilder.nextLine();
    }

}

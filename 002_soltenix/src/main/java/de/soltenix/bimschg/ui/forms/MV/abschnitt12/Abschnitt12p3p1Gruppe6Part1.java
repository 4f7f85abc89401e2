/*
 * Builds a single labelled row whose only component is a multi-line text area with a preferred
 * size of 450 by 42, bound under the sheet prefix to "felder(sonstigeangaben)".
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt12p3p1Gruppe6Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 30;

    public Abschnitt12p3p1Gruppe6Part1(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        /* Not used */
    }

    @Override
    public void initComponent() {
        // The sheet prefix is the bound property up to the first "gruppen". That text must be
        // present, or substring throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
        // The label key and a one-element component array go into one call. DEFAULT_TEXT_SIZE - 2
        // yields 28.
        uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.sonstigeangabentxt", new JComponent[] {
                new FeldTextArea(getBoundParent(), blattProperty + "felder(sonstigeangaben)", 5,
                        DEFAULT_TEXT_SIZE - 2, new Dimension(450, 42)) });
        uiBuilder.nextLine();
    }

}

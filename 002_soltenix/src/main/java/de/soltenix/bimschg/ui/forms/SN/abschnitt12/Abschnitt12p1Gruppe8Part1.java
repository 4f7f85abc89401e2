/*
 * Fills group 8 of form 12.1 with a single text item, added through a UIBuilder under the key
 * "abschnitt12.formular12.1.datenschutz.hinweis". The panel creates no input controls.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

public class Abschnitt12p1Gruppe8Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p1Gruppe8Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        builder.addText("abschnitt12.formular12.1.datenschutz.hinweis");
    }
}

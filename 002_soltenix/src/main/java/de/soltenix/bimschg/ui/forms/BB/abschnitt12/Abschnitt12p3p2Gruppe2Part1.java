/*
 * Lays out five labelled text areas, one pair per line. Each area is bound to a field whose key
 * repeats its label's last part, under the prefix before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p2Gruppe2Part1 extends AbschnittPanel {
    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p3p2Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // This prefix is used to build all five keys. For "x.gruppen(1)" it is "x.", so the first
        // key becomes "x.felder(betriebsgebaeude)". A bound property without "gruppen" makes
        // substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 10, 5);
        // All five areas get the same 5 and 58 arguments. Only this first one gets Dimension(400,
        // 42); the other four get (150, 42).
        builder.addLabelComponent("abschnitt12.formular12.3.2.betriebsgebaeude", new FeldTextArea(getBoundParent(), blattProperty+"felder(betriebsgebaeude)", 5, 58, new Dimension(400, 42)));
        // nextLine follows each label–area pair, so each pair sits on its own line.
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.2.lagergebaeude", new FeldTextArea(getBoundParent(), blattProperty+"felder(lagergebaeude)", 5, 58, new Dimension(150, 42)));
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.2.stallgebaeude", new FeldTextArea(getBoundParent(), blattProperty+"felder(stallgebaeude)", 5, 58, new Dimension(150, 42)));
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.2.wohngebaeude", new FeldTextArea(getBoundParent(), blattProperty+"felder(wohngebaeude)", 5, 58, new Dimension(150, 42)));
        builder.nextLine();
        builder.addLabelComponent("abschnitt12.formular12.3.2.sonstigegebaeudeanlagen", new FeldTextArea(getBoundParent(), blattProperty+"felder(sonstigegebaeudeanlagen)", 5, 58, new Dimension(150, 42)));
        builder.nextLine();
    }
}

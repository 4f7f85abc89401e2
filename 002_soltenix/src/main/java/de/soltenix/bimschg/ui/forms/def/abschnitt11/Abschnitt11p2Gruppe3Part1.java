/*
 * Builds the auffangraumausfuehrung block: a heading, then four rows, each holding a labelled
 * formatted field and a unit text. The three fields behaelterfuellvolumen, gesamtfuellvolumen and
 * rueckhaltevolumen share the extra key formular11.2.auffangraumausfuehrung and are followed by
 * the m3 text; aufstellflaeche uses its own key formular11.2.aufstellflaeche and the m2 text.
 * Values bind to felder(...) entries under the part of this panel's bound property before
 * "gruppen".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

public class Abschnitt11p2Gruppe3Part1 extends AbschnittPanel{
    public Abschnitt11p2Gruppe3Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent(){
        // Throws StringIndexOutOfBoundsException if the bound property contains no "gruppen",
        // since indexOf then returns -1.
        String parentProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5);
        builder.addLabel("abschnitt11.formular11.2.auffangraumausfuehrung", 0, 3, 1);
        builder.nextLine();
        builder.addLabelComponent("abschnitt11.formular11.2.behaelterfuellvolumen", new FeldTextFormattedField(getBoundParent(), parentProperty
                + "felder(behaelterfuellvolumen)", 10, "formular11.2.auffangraumausfuehrung"));
        builder.addText("abschnitt11.formular11.2.m3");
        builder.nextLine();
        builder.addLabelComponent("abschnitt11.formular11.2.gesamtfuellvolumen", new FeldTextFormattedField(getBoundParent(), parentProperty
                + "felder(gesamtfuellvolumen)", 10, "formular11.2.auffangraumausfuehrung"));
        builder.addText("abschnitt11.formular11.2.m3");
        builder.nextLine();
        builder.addLabelComponent("abschnitt11.formular11.2.rueckhaltevolumen", new FeldTextFormattedField(getBoundParent(), parentProperty
                + "felder(rueckhaltevolumen)", 10, "formular11.2.auffangraumausfuehrung"));
        builder.addText("abschnitt11.formular11.2.m3");
        builder.nextLine();
        // Unlike the three rows above, this one has its own key and is followed by the m2 unit
        // text.
        builder.addLabelComponent("abschnitt11.formular11.2.aufstellflaeche", new FeldTextFormattedField(getBoundParent(), parentProperty
                + "felder(aufstellflaeche)", 10, "formular11.2.aufstellflaeche"));
        builder.addText("abschnitt11.formular11.2.m2");
        builder.nextLine();
    }

}

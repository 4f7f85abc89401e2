/*
 * Lays out three stacked sub-panels of form 12.2 for site access, wastewater disposal and water
 * supply. Each sub-panel is a small grid of checkboxes bound under wahrheitswerte(key) on the
 * prefix of the bound property taken before "gruppen". The wastewater block also holds one
 * free-text field bound under felder(sonstigeanlagedetail). The outer builder receives the
 * sub-panels in turn, and a nextLine between them places each on its own row.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import javax.swing.JPanel;

public class Abschnitt12p2Gruppe6Part1 extends AbschnittPanel {

    /**
     * @param boundParent wie in Parent, oder super Klasse in ein Blatt (dot chain)
     * @param boundProperty Setzt den Pfad von dem Property, das gebunden werden soll.
     */
    public Abschnitt12p2Gruppe6Part1(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty: all inputs are built in initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Same prefix rule as the other sections: "x.gruppen(3)" gives "x.". A bound property
        // without "gruppen" makes substring throw.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        final UIBuilder builder = new UIBuilder(this, 5, 5, 5);

        builder.addComponent(new JPanel() {{
            UIBuilder b = new UIBuilder(this, 5, 5, 5);
            b.addLabel("abschnitt12.formular12.2.zufahrt", 0, 1, 2);
            // The public-road checkbox shares the first row with the access label. The three
            // detail checkboxes follow on the next row, shifted one column by nextColumn.
            b.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(liegtanoeffentlicheverkehrsflaeche)",
                    "abschnitt12.formular12.2.liegtanoeffentlicheverkehrsflaeche"), 3, 1);
            b.nextLine();
            b.nextColumn();
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(zufahrtueberanderesgrundstueck)",
                    "abschnitt12.formular12.2.zufahrtueberanderesgrundstueck"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(zufahrtrechtlichgesichert)",
                    "abschnitt12.formular12.2.zufahrtrechtlichgesichert"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(zufahrtistbefahrbar)",
                    "abschnitt12.formular12.2.zufahrtistbefahrbar"));
        }});
        builder.nextLine();
        builder.addComponent(new JPanel() {{
            UIBuilder b = new UIBuilder(this, 5, 5, 5);
            b.addLabel("abschnitt12.formular12.2.abwasserbeseitigung", 0, 1, 2);
            // No ButtonGroup is used in this file, so any combination of disposal options can be
            // ticked, for example both sewer and small treatment plant.
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(sammelkanalisation)",
                    "abschnitt12.formular12.2.sammelkanalisation"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(kleinklaeranlage)",
                    "abschnitt12.formular12.2.kleinklaeranlage"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(abflusslosesammelgrube)",
                    "abschnitt12.formular12.2.abflusslosesammelgrube"));
            b.nextLine();
            b.nextColumn();
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(sickergrube)",
                    "abschnitt12.formular12.2.sickergrube"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(sonstigeanlage)",
                    "abschnitt12.formular12.2.sonstigeanlage"));
            // Text detail placed right after the checkbox for another disposal facility. The size
            // is the literal 12, because this class declares no size constant.
            b.addComponent(new FeldTextField(getBoundParent(),
                    blattProperty + "felder(sonstigeanlagedetail)", 12));
        }});
        builder.nextLine();
        builder.addComponent(new JPanel() {{
            UIBuilder b = new UIBuilder(this, 5, 5, 5);
            // Single-row block: all three supply checkboxes follow the label without a nextLine.
            b.addLabel("abschnitt12.formular12.2.wasserversorgung", 0, 1, 1);
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(zentralewasserversorgung)",
                    "abschnitt12.formular12.2.zentralewasserversorgung"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(brunnen)",
                    "abschnitt12.formular12.2.brunnen"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(loeschwasserversorgung)",
                    "abschnitt12.formular12.2.loeschwasserversorgung"));
        }});
        // Ends the row of the water-supply panel, which is the last one added.
        builder.nextLine();
   }
}

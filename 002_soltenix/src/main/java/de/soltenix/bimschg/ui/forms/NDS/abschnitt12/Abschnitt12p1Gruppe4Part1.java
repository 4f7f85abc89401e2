/*
 * Builds a long checklist in blocks headed by the keys unterlagenbeigefuegt/plaene,
 * bauundbetriebsbeschreibung, bautechnischenachweise, fernerbeigefuegt and zustellung, each
 * separated by a 40-unit row gap, ending with a lone bauherrerklaert label. Nearly every row is
 * one labelled checkbox bound to the sheet prefix plus "wahrheitswerte(<key>)", with caption key
 * "abschnitt12.formular12.1.<key>" using the same word. Every row is closed by nextLine, so rows
 * stack in the order written. Three free rows instead pair a checkbox without caption with a text
 * field sharing the same index.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p1Gruppe4Part1 extends AbschnittPanel {

    public Abschnitt12p1Gruppe4Part1(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        // Not used
    }

    @Override
    public void initComponent() {
        // Sheet prefix for every binding below: the text before the first "gruppen" in the bound
        // property, so "s.gruppen(1)" becomes "s.". A property without "gruppen" makes substring
        // throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
        // Top-level headings pass 0 as the first number, while sub-headings and every checkbox row
        // pass 15. The 3/1 and 2/1 pairs recur on every heading and row, so a new row should reuse
        // them to match its neighbours.
        uiBuilder.addLabel("abschnitt12.formular12.1.unterlagenbeigefuegt", 0, 3, 1);
        uiBuilder.nextLine();
        uiBuilder.addLabel("abschnitt12.formular12.1.plaene", 15, 3, 1);
        uiBuilder.nextLine();
        // Property suffix and caption key share the same word, here unterlagenkarte, so a rename
        // must touch both strings to keep caption and value paired.
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(unterlagenkarte)", "abschnitt12.formular12.1.unterlagenkarte"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(unterlagenlageplan)", "abschnitt12.formular12.1.unterlagenlageplan"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(unterlagenbauzeichnungen)", "abschnitt12.formular12.1.unterlagenbauzeichnungen"), 2,
                1);
        uiBuilder.nextLine();

        // A row gap of 40 opens the block headed by bauundbetriebsbeschreibung.
        uiBuilder.addRowGap(40);

        uiBuilder.addLabel("abschnitt12.formular12.1.bauundbetriebsbeschreibung", 15, 3, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(unterlagenbaubeschreibung)", "abschnitt12.formular12.1.unterlagenbaubeschreibung"),
                2, 1);
        uiBuilder.nextLine();
        // This key contains the non-ASCII ö in both strings. The source must be compiled with an
        // encoding that preserves it, or the property and caption key change.
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(unterlagengebaeudeklasseundhöhe)",
                "abschnitt12.formular12.1.unterlagengebaeudeklasseundhöhe"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(unterlagenwertermittlung)", "abschnitt12.formular12.1.unterlagenwertermittlung"), 2,
                1);
        uiBuilder.nextLine();
        uiBuilder
                .addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                        + "wahrheitswerte(unterlageneinstellplaetze)",
                        "abschnitt12.formular12.1.unterlageneinstellplaetze"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(unterlagenbetriebsbeschreibung)",
                "abschnitt12.formular12.1.unterlagenbetriebsbeschreibung"), 2, 1);
        uiBuilder.nextLine();

        // Gap before the bautechnischenachweise heading, which here passes 15 like a sub-heading
        // rather than 0.
        uiBuilder.addRowGap(40);

        uiBuilder.addLabel("abschnitt12.formular12.1.bautechnischenachweise", 15, 3, 1);
        uiBuilder.nextLine();
        // Two rows in this block, each bound the same way as the earlier checkboxes.
        uiBuilder
                .addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                        + "wahrheitswerte(unterlagenstandsicherheitsnachweis)",
                        "abschnitt12.formular12.1.unterlagenstandsicherheitsnachweis"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(unterlagenbrandschutz)", "abschnitt12.formular12.1.unterlagenbrandschutz"), 2, 1);
        uiBuilder.nextLine();

        uiBuilder.addRowGap(40);

        // The heading passes 0 again. Its ten labelled rows below all follow the
        // one-checkbox-per-row pattern.
        uiBuilder.addLabel("abschnitt12.formular12.1.fernerbeigefuegt", 0, 3, 1);
        uiBuilder.nextLine();
        uiBuilder
                .addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                        + "wahrheitswerte(fernerbaulasterklaerung)",
                        "abschnitt12.formular12.1.fernerbaulasterklaerung"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(fernerbefreiungen)", "abschnitt12.formular12.1.fernerbefreiungen"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(fernerberechnungbaulichenutzung)",
                "abschnitt12.formular12.1.fernerberechnungbaulichenutzung"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(ferneruvp)", "abschnitt12.formular12.1.ferneruvp"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(fernernachweiseinstellplaetze)",
                "abschnitt12.formular12.1.fernernachweiseinstellplaetze"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(fernerabloesungeinstellplaetze)",
                "abschnitt12.formular12.1.fernerabloesungeinstellplaetze"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(fernerabloesungspielplaetze)",
                "abschnitt12.formular12.1.fernerabloesungspielplaetze"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(fernernachweisspielplaetze)",
                "abschnitt12.formular12.1.fernernachweisspielplaetze"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(fernerbrennstofflagerung)", "abschnitt12.formular12.1.fernerbrennstofflagerung"), 2,
                1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(fernererhebungsbogenbaustatistik)",
                "abschnitt12.formular12.1.fernererhebungsbogenbaustatistik"), 2, 1);
        uiBuilder.nextLine();

        // Free-entry rows: a checkbox without caption key and a text field on one line, bound to
        // wahrheitswerte and felder with the same fernerbeigefuegt index. The tick and the typed
        // text for 1, 2 and 3 stay matched this way, so adding a fourth row needs both properties.
        uiBuilder.addComponent(15,
                new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fernerbeigefuegt1)"));
        // Added without a leading number, continuing the row the checkbox opened. The 20 is passed
        // to FeldTextField as given.
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(fernerbeigefuegt1)", 20));
        uiBuilder.nextLine();
        uiBuilder.addComponent(15,
                new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fernerbeigefuegt2)"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(fernerbeigefuegt2)", 20));
        uiBuilder.nextLine();
        uiBuilder.addComponent(15,
                new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fernerbeigefuegt3)"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(fernerbeigefuegt3)", 20));
        uiBuilder.nextLine();

        // Gap before the zustellung block, which holds a single checkbox bound to
        // zustellungerbeten.
        uiBuilder.addRowGap(40);

        uiBuilder.addLabel("abschnitt12.formular12.1.zustellung", 0, 3, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
                + "wahrheitswerte(zustellungerbeten)", "abschnitt12.formular12.1.zustellungerbeten"), 2, 1);
        uiBuilder.nextLine();

        // Last gap. The form ends with a heading-level label and no component after it, so nothing
        // after this point is bound.
        uiBuilder.addRowGap(40);

        uiBuilder.addLabel("abschnitt12.formular12.1.bauherrerklaert", 0, 3, 1);
        uiBuilder.nextLine();
    }

}

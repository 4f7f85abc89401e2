/*
 * Lays out a grid of formatted input fields. Two heading rows name the states bestehendenbetrieb
 * and nachdurchfuehrung, each with two sub-columns, and each data row holds a label and up to four
 * fields. Every field binds to a felder(...) property under the prefix of the bound property
 * before "gruppen", not under the group's own property. initComponent puts the whole table into
 * one nested panel and hands it to an outer builder.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe6Part1 extends AbschnittPanel {

    /**
     * Size passed to every formatted field this panel creates.
     */
    private static final int DEFAULT_TEXT_SIZE = 10;

    /**
     * Only stores the binding through the superclass; components are created later in
     * initComponent.
     */
    public Abschnitt12p3p1Gruppe6Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; the whole layout is built in initComponent.
     */
    @Override
    protected void initComponentInternal() {
        // Nothing
    }

    @Override
    public void initComponent() {

        // Keeps everything before the first "gruppen". For example, "x.gruppen(6)" gives "x.", so
        // a field key becomes "x.felder(...)". If "gruppen" is absent, indexOf returns -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException. The variable is final so the
        // anonymous panel below can capture it.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf(("gruppen")));

        // The outer builder receives only one component: the nested table panel.
        UIBuilder builder = new UIBuilder(this, 5, 5);
        // The anonymous JPanel is filled in its instance initializer. JPanel declares no
        // getBoundParent, so those calls reach the enclosing AbschnittPanel. The inner builder
        // variable shadows the outer one.
        builder.addComponent(new JPanel() {{
            // This inner builder places every label and field of the table on the nested panel.
            UIBuilder builder = new UIBuilder(this, true, 20);

            // Tabelle aufbauen
            builder.nextColumn();
            // Two empty cells come before the headings. The row labels below pass 2 in the same
            // position, so these cells keep the headings clear of them.
            builder.nextColumn();
            // Each state heading passes 2 where the sub-headings in the next row pass 1, matching
            // the two sub-headings under each state.
            builder.addLabel("abschnitt12.formular12.3.1.bestehendenbetrieb", 0, 2, 1);
            builder.addLabel("abschnitt12.formular12.3.1.nachdurchfuehrung", 0, 2, 1);
            builder.nextLine();
            builder.nextColumn();
            builder.nextColumn();
            // The flaeche/plaetze pair repeats for both states. The four fields in the next row
            // therefore follow this order: flaeche and plaetze for bestehendenbetrieb, then the
            // same two for nachdurchfuehrung.
            builder.addLabel("abschnitt12.formular12.3.1.flaeche", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.plaetze", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.flaeche", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.plaetze", 0, 1, 1);
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.1.pausenraeume", 0, 2, 1);
            // Property suffixes follow the heading order, two fields for bestehendenbetrieb and
            // then two for nachdurchfuehrung.
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumeqmbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumeplaetzebestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumeqmnachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumeplaetzenachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.1.sanit\u00e4tsraeume", 0, 2, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sanit\u00e4tsraeumeqmbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            // This row has flaeche fields only. The empty cell stands in for plaetze, so the
            // second field lands under the nachdurchfuehrung flaeche heading.
            builder.nextColumn();
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sanit\u00e4tsraeumeqmnachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.nextLine();
            builder.nextColumn();
            builder.nextColumn();
            // A second sub-heading row switches the columns to rauminhalt and zahlliegen for the
            // row that follows.
            builder.addLabel("abschnitt12.formular12.3.1.rauminhalt", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.zahlliegen", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.rauminhalt", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.zahlliegen", 0, 1, 1);
            builder.nextLine();
            builder.addLabel("abschnitt12.formular12.3.1.liegeraeumefrauen", 0, 2, 1);
            // These four keys use qqm and zahlliegen, while the pausenraeume row above uses qm and
            // plaetze. The two rows therefore bind eight distinct properties and never share a
            // value.
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumeqqmbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumezahlliegenbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumeqqmnachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(pausenraeumezahlliegennachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextLine();
            // From this label on, the sub-columns are maenner and frauen for each state. Each
            // following measure row starts with one empty cell and then a label that passes 1
            // instead of 2.
            builder.addLabel("abschnitt12.formular12.3.1.umkleideraeume", 0, 2, 1);
            builder.addLabel("abschnitt12.formular12.3.1.maenner", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.frauen", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.maenner", 0, 1, 1);
            builder.addLabel("abschnitt12.formular12.3.1.frauen", 0, 1, 1);
            builder.nextLine();
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.1.grundflaeche", 0, 1, 1);
            // Field order for every row in this block: maenner then frauen for bestehendenbetrieb,
            // then the same pair for nachdurchfuehrung, as in the labels two rows up.
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumegrundflaechemaennerbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumegrundflaechefrauenbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumegrundflaechemaennernachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumegrundflaechefrauennachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextLine();
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.1.zahlkleiderablagen", 0, 1, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumezahlkleiderablagenmaennerbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumezahlkleiderablagenfrauenbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumezahlkleiderablagenmaennernachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(umkleideraeumezahlkleiderablagenfrauennachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextLine();
            // The section label stands on a row of its own; its two measure rows follow it.
            builder.addLabel("abschnitt12.formular12.3.1.waschraeume", 0, 2, 1);
            builder.nextLine();
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.1.zahlwaschbecken", 0, 1, 1);
            // The key pattern continues: section name, measure name, then maenner or frauen, then
            // the state.
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlwaschbeckenmaennerbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlwaschbeckenfrauenbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlwaschbeckenmaennernachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlwaschbeckenfrauennachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextLine();
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.1.zahlduschen", 0, 1, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlduschenmaennerbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlduschenfrauenbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlduschenmaennernachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(waschraeumezahlduschenfrauennachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextLine();
            // Same arrangement as waschraeume: a label row and then three measure rows.
            builder.addLabel("abschnitt12.formular12.3.1.toilettenraeume", 0, 2, 1);
            builder.nextLine();
            builder.nextColumn();
            builder.addLabel("abschnitt12.formular12.3.1.zahltoilettenraeume", 0, 1, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenraeumemaennerbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenraeumefrauenbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenraeumemaennernachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenraeumefrauennachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextLine();
            builder.nextColumn();
            // zahlurinale gets maenner fields only. Each nextColumn leaves the frauen cell empty,
            // so the second field stays under the maenner column of nachdurchfuehrung.
            builder.addLabel("abschnitt12.formular12.3.1.zahlurinale", 0, 1, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahlurinalemaennerbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahlurinalemaennernachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextColumn();
            builder.nextLine();
            builder.nextColumn();
            // The last row ends with nextLine, like every other row of the table.
            builder.addLabel("abschnitt12.formular12.3.1.zahltoiletten", 0, 1, 1);
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenmaennerbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenfrauenbestehendenbetrieb)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenmaennernachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(toilettenraeumezahltoilettenfrauennachdurchfuehrung)", DEFAULT_TEXT_SIZE));
            builder.nextLine();
        }});
    }
}

/*
 * Builds the checklist of attached documents for one sheet as a grid of rows, each row holding one
 * or two checkbox entries. Labeled checkboxes are bound to boolean entries under
 * wahrheitswerte(...) of the sheet. Each free entry pairs an unlabeled checkbox with a text field
 * bound to the same key under felder(...). All bindings hang off the sheet path cut from the bound
 * group property, so the panel reads and writes sheet-level values even though it sits inside a
 * group. The whole layout is built in initComponent, while the internal hook stays empty.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p1Gruppe5Part1 extends AbschnittPanel {

    public Abschnitt12p1Gruppe5Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        // Nicht implementiert
    }

    @Override
    public void initComponent() {
        // Keeps everything before "gruppen", trailing dot included:
        // "antrag.blaetter(Blatt1).gruppen(Gruppe5)" gives "antrag.blaetter(Blatt1).", to which
        // keys like "wahrheitswerte(unterlagenlageplan)" are appended. If the bound property lacks
        // "gruppen", indexOf yields -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        final String blattProperty = getBoundProperty()
                .substring(0, getBoundProperty().indexOf("gruppen"));

        final UIBuilder builder = new UIBuilder(this, 10, 5);

        builder.addLabel("abschnitt12.formular12.1.unterlagenbeigefuegt", 0,
                3, 1);
        // Each nextLine closes the current row; the calls between two nextLine calls fill that row
        // from left to right in call order.
        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagenuebersichtsplan)",
                "abschnitt12.formular12.1.unterlagenuebersichtsplan"));

        // Rows that pair two documents add the second one through the overload taking 0, 2 and 1,
        // while the left one uses the plain call; new paired rows should follow the same two
        // calls.
        builder.addComponent(0, new WahrheitswertLabelCheckbox(
                getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagennachweisfeuerwiderstand)",
                "abschnitt12.formular12.1.unterlagennachweisfeuerwiderstand"), 2, 1);
        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(unterlagenlageplan)",
                "abschnitt12.formular12.1.unterlagenlageplan"));

        builder.addComponent(0, new WahrheitswertLabelCheckbox(
                getBoundParent(),
                blattProperty + "wahrheitswerte(unterlagenfeuerstaetten)",
                "abschnitt12.formular12.1.unterlagenfeuerstaetten"), 2, 1);

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagenbauzeichnungen)",
                "abschnitt12.formular12.1.unterlagenbauzeichnungen"));

        builder.addComponent(0, new WahrheitswertLabelCheckbox(
                getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagenbrennstofflagerung)",
                "abschnitt12.formular12.1.unterlagenbrennstofflagerung"), 2, 1);

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagenbaubeschreibung)",
                "abschnitt12.formular12.1.unterlagenbaubeschreibung"));

        // A free entry: this unlabeled checkbox and the text field after it share the key
        // unterlagenweitere1, once in wahrheitswerte for the tick and once in felder for the typed
        // text, so renaming one key without the other splits the pair.
        builder.addComponent(new WahrheitswertCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(unterlagenweitere1)"));

        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty
                + "felder(unterlagenweitere1)", 20));

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagenbetriebsbeschreibung)",
                "abschnitt12.formular12.1.unterlagenbetriebsbeschreibung"));

        builder.addComponent(new WahrheitswertCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(unterlagenweitere2)"));

        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty
                + "felder(unterlagenweitere2)", 20));

        builder.nextLine();

        // This row holds a single entry, leaving its right-hand side empty.
        builder
                .addComponent(new WahrheitswertLabelCheckbox(
                        getBoundParent(),
                        blattProperty
                                + "wahrheitswerte(unterlagenberechnungrauminhalt)",
                        "abschnitt12.formular12.1.unterlagenberechnungrauminhalt"));

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagenberechnungbaumassen)",
                "abschnitt12.formular12.1.unterlagenberechnungbaumassen"));

        // The heading for the further attachments sits in the same row as the baumassen checkbox,
        // so the ferner entries start on the following rows beside the remaining unterlagen
        // entries.
        builder
                .addLabel(
                        "abschnitt12.formular12.1.fernerbeigefuegt",
                        0, 2, 1);

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagenberechnungnichtvollgeschosse)",
                "abschnitt12.formular12.1.unterlagenberechnungnichtvollgeschosse"));
        builder
                .addComponent(
                        0,
                        new WahrheitswertLabelCheckbox(
                                getBoundParent(),
                                blattProperty
                                        + "wahrheitswerte(fernererhebungsbogenbaustatistik)",
                                "abschnitt12.formular12.1.fernererhebungsbogenbaustatistik"),
                        2, 1);

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagennachweisspielplaetze)",
                "abschnitt12.formular12.1.unterlagennachweisspielplaetze"));

        builder.addComponent(0, new WahrheitswertLabelCheckbox(
                getBoundParent(),
                blattProperty + "wahrheitswerte(fernerbefreiungen)",
                "abschnitt12.formular12.1.fernerbefreiungen"), 2, 1);

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagennachweiseinstellplaetze)",
                "abschnitt12.formular12.1.unterlagennachweiseinstellplaetze"));

        builder.addComponent(0, new WahrheitswertLabelCheckbox(
                getBoundParent(),
                blattProperty
                        + "wahrheitswerte(fernerabloesungeinstellplaetze)",
                "abschnitt12.formular12.1.fernerabloesungeinstellplaetze"), 2,
                1);

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagenstandsicherheitsnachweis)",
                "abschnitt12.formular12.1.unterlagenstandsicherheitsnachweis"));

        builder.addComponent(0, new WahrheitswertLabelCheckbox(
                getBoundParent(),
                blattProperty + "wahrheitswerte(fernerbaulasterklaerung)",
                "abschnitt12.formular12.1.fernerbaulasterklaerung"), 2, 1);

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagennachweiswaermeschutz)",
                "abschnitt12.formular12.1.unterlagennachweiswaermeschutz"));

        // From here the right side holds free ferner entries numbered 1 to 3, each again a
        // checkbox plus text field under one shared key.
        builder.addComponent(new WahrheitswertCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(fernerbeigefuegt1)"));
        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty
                + "felder(fernerbeigefuegt1)", 20));

        builder.nextLine();

        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty
                        + "wahrheitswerte(unterlagennachweisschallschutz)",
                "abschnitt12.formular12.1.unterlagennachweisschallschutz"));

        builder.addComponent(new WahrheitswertCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(fernerbeigefuegt2)"));
        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty
                + "felder(fernerbeigefuegt2)", 20));

        builder.nextLine();

        // Skips the left cell, since the third free ferner entry has no unterlagen partner,
        // keeping it in line with entries 1 and 2 above.
        builder.nextColumn();
        builder.addComponent(new WahrheitswertCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(fernerbeigefuegt3)"));
        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty
                + "felder(fernerbeigefuegt3)", 20));

        builder.nextLine();
        // A row gap of 40 sets the closing declaration label apart from the checklist.
        builder.addRowGap(40);
        builder.addLabel(
                "abschnitt12.formular12.1.bauherrerklaert",
                0, 3, 1);

        builder.nextLine();

    }

}

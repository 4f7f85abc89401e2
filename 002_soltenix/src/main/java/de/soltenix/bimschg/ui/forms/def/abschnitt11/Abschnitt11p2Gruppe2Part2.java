/*
 * Builds the table of schutzvorkehrungen and their approvals for form 11.2. Each measure takes two
 * rows: a labelled checkbox with a span argument of 4 followed by an unlabelled allgemein
 * checkbox, then a row with datum and nummer fields. The pattern repeats for leckanzeigegeraet,
 * ueberfuellsicherung, innenbeschichtung, leckschutzauskleidung and sonstiges, then comes a
 * free-text row and a closing pair of checkboxes. Every control binds to a wahrheitswerte(...) or
 * felder(...) key under the parent of this panel's bound property; nachweisevorgelegt is disabled
 * when the land is SACHSEN.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt11p2Gruppe2Part2 extends AbschnittPanel{

    public Abschnitt11p2Gruppe2Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent(){
        // Cuts the bound property before its first "gruppen"; e.g. "x.gruppen(2)" gives "x.", so
        // keys read "x.felder(...)". Missing "gruppen" makes substring throw
        // StringIndexOutOfBoundsException.
        String parentProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5, 5, 10, 10);
        builder.addLabel("abschnitt11.formular11.2.verwendbarkeitsnachweisschutzvorkehrungen", 0, 5, 1);
        builder.nextLine();
        // Four nextColumn calls leave the first four cells empty, so the allgemeinezulassung
        // header lands in the column the allgemein checkboxes reach after labelled checkboxes
        // given a span argument of 4.
        builder.nextColumn();
        builder.nextColumn();
        builder.nextColumn();
        builder.nextColumn();
        builder.addLabel("abschnitt11.formular11.2.allgemeinezulassung");
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(leckanzeigegeraet)", "abschnitt11.formular11.2.leckanzeiger"),4,1);
        // setInternalName is chained and its return value is what addComponent receives; every
        // allgemein checkbox gets the header's key as internal name and the same extra key
        // formular11.2.artzulassung.
        builder.addComponent((new WahrheitswertCheckbox(getBoundParent(), parentProperty
                        + "wahrheitswerte(leckanzeigeraetallgemein)", "formular11.2.artzulassung")).
                setInternalName("abschnitt11.formular11.2.allgemeinezulassung"));
        builder.nextLine();
        // Datum and nummer for the measure above, added with 25 while its checkbox row uses 15.
        builder.addLabelComponent("abschnitt11.formular11.2.datum", 25, new FeldDateTextField(getBoundParent(),
                parentProperty + "felder(leckanzeigegeraetdatum)", 10));
        builder.addLabelComponent("abschnitt11.formular11.2.nummer", new FeldTextField(getBoundParent(), parentProperty
                + "felder(leckanzeigeraetnr)", 10));
        builder.nextLine();

        // Same two-row pattern as above; only the keys change, so a new measure is added by
        // copying one block and renaming its keys consistently across the labelled checkbox,
        // allgemein checkbox, datum and nr fields.
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(ueberfuellsicherung)", "abschnitt11.formular11.2.ueberfuellsicherung"),4,1);
        builder.addComponent((new WahrheitswertCheckbox(getBoundParent(), parentProperty
                        + "wahrheitswerte(ueberfuellsicherungallgemein)", "formular11.2.artzulassung")).
                setInternalName("abschnitt11.formular11.2.allgemeinezulassung"));
        builder.nextLine();
        builder.addLabelComponent("abschnitt11.formular11.2.datum", 25, new FeldDateTextField(getBoundParent(),
                parentProperty + "felder(ueberfuellsicherungdatum)", 10));
        builder.addLabelComponent("abschnitt11.formular11.2.nummer", new FeldTextField(getBoundParent(), parentProperty
                + "felder(ueberfuellsicherungnr)", 10));
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(innenbeschichtung)", "abschnitt11.formular11.2.innenbeschichtung"),4,1);
        builder.addComponent((new WahrheitswertCheckbox(getBoundParent(), parentProperty
                        + "wahrheitswerte(innenbeschichtungallgemein)", "formular11.2.artzulassung")).
                setInternalName("abschnitt11.formular11.2.allgemeinezulassung"));
        builder.nextLine();
        builder.addLabelComponent("abschnitt11.formular11.2.datum", 25, new FeldDateTextField(getBoundParent(),
                parentProperty + "felder(innenbeschichtungdatum)", 10));
        builder.addLabelComponent("abschnitt11.formular11.2.nummer", new FeldTextField(getBoundParent(), parentProperty
                + "felder(innenbeschichtungnr)", 10));
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(leckschutzauskleidung)", "abschnitt11.formular11.2.leckschutzauskleidung"),4,1);
        builder.addComponent((new WahrheitswertCheckbox(getBoundParent(), parentProperty
                        + "wahrheitswerte(leckschutzauskleidungallgemein)", "formular11.2.artzulassung")).
                setInternalName("abschnitt11.formular11.2.allgemeinezulassung"));
        builder.nextLine();
        builder.addLabelComponent("abschnitt11.formular11.2.datum", 25, new FeldDateTextField(getBoundParent(),
                parentProperty + "felder(leckschutzauskleidungdatum)", 10));
        builder.addLabelComponent("abschnitt11.formular11.2.nummer", new FeldTextField(getBoundParent(), parentProperty
                + "felder(leckschutzauskleidungnr)", 10));
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(sonstiges)", "abschnitt11.formular11.2.sonstiges"),4,1);
        builder.addComponent((new WahrheitswertCheckbox(getBoundParent(), parentProperty
                        + "wahrheitswerte(sonstigesallgemein)", "formular11.2.artzulassung")).
                setInternalName("abschnitt11.formular11.2.allgemeinezulassung"));
        builder.nextLine();
        builder.addLabelComponent("abschnitt11.formular11.2.datum", 25, new FeldDateTextField(getBoundParent(),
                parentProperty + "felder(sonstigesdatum)", 10));
        builder.addLabelComponent("abschnitt11.formular11.2.nummer", new FeldTextField(getBoundParent(), parentProperty
                + "felder(sonstigesnr)", 10));
        builder.nextLine();

        // Free-form measure: an unlabelled checkbox plus a text field for its name replace the
        // fixed label; the checkbox and the field's span argument of 3 add up to the 4 used by
        // labelled checkboxes, keeping the allgemein checkbox in its column.
        builder.addComponent(15, new WahrheitswertCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(zusaetzlichernachweis)"));
        builder.addComponent(0, new FeldTextField(getBoundParent(), parentProperty
                + "felder(zusaetzlichernachweis)", 25),3,1);
        builder.addComponent((new WahrheitswertCheckbox(getBoundParent(), parentProperty
                        + "wahrheitswerte(zusaetzlichernachweisallgemein)", "formular11.2.artzulassung")).
                setInternalName("abschnitt11.formular11.2.allgemeinezulassung"));
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(schutzvorkehrungennachweisebeigefuegt)", "abschnitt11.formular11.2.nachweisebeigefuegt"),2,1);
        // Built separately so it can be disabled for SN before being added; it stays in the layout
        // either way.
        WahrheitswertLabelCheckbox schutzvorkehrungennachweisevorgelegt = new WahrheitswertLabelCheckbox(getBoundParent(), parentProperty
                + "wahrheitswerte(schutzvorkehrungennachweisevorgelegt)", "abschnitt11.formular11.2.nachweisevorgelegt");
        if (SACHSEN.equals(Messages.getInstance().getLand()) ){
            schutzvorkehrungennachweisevorgelegt.setEnabled(false);
        }
        builder.addComponent(15, schutzvorkehrungennachweisevorgelegt,4,1);
        builder.nextLine();
    }
    /**
     * Land code compared with getLand(); equals on the constant means a null land never matches.
     */
    private final String SACHSEN = "SN";
}

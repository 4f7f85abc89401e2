/*
 * Builds the input section for form 12.1 covering the building authority, the type of application,
 * follow-up handling, a supplement marker, the building plot and parcel, and the contact blocks
 * with their Bauvorlageberechtigung. initComponent lays out every widget with UIBuilder and binds
 * each one to a field ("felder(...)") or truth value ("wahrheitswerte(...)") of the bound parent,
 * using a path that starts with a sheet prefix cut from the bound property. After the layout, and
 * only for a current form that is required, the plot address is linked both ways to form 1.1,
 * sheet Blatt1, and its first parcel row is copied in once.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Keeps no state of its own; the bound parent and property stored in AbschnittPanel are read back
 * through getBoundParent and getBoundProperty.
 */
public class Abschnitt12p1Gruppe1Part1 extends AbschnittPanel {
    /**
     * Hands both values to AbschnittPanel unchanged; nothing is built here, so the panel stays
     * empty until initComponent is called.
     */
    public Abschnitt12p1Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty: all layout and binding work for this panel happens in initComponent below.
     */
    @Override
    protected void initComponentInternal() {

    }

    /**
     * Lays out rows from top to bottom, closing each row with builder.nextLine, and then sets up
     * the links to form 1.1. The widgets and the bound plot fields all use the prefix computed in
     * the first line.
     */
    @Override
    public void initComponent() {
        // Keeps everything of the bound property before the first "gruppen", so widgets bind to
        // the sheet rather than to the group. For example, "x.blaetter(Blatt1).gruppen(g1)" gives
        // "x.blaetter(Blatt1).", and the senator button then binds to
        // "x.blaetter(Blatt1).wahrheitswerte(senator)". If "gruppen" does not occur, indexOf
        // returns -1 and substring throws StringIndexOutOfBoundsException, so the bound property
        // must contain it.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        // Top-level builder for this panel; the nested panels below create their own UIBuilder, so
        // their rows do not advance this one.
        final UIBuilder builder = new UIBuilder(this, 5, 5);

        builder.addHeader("abschnitt12.formular12.1.bauaufsichtsbehoerde");
        builder.nextLine();

        // Bauaufsichtsbehörde
        ButtonGroup bgBehoerden = new ButtonGroup();
        // All four authority options receive the same bgBehoerden, which groups them as
        // alternatives, while each reads and writes its own truth value under the sheet prefix.
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(senator)",
                "abschnitt12.formular12.1.bauaufsichtsbehoerde.senator", bgBehoerden, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bremennord)",
                "abschnitt12.formular12.1.bauaufsichtsbehoerde.bremennord", bgBehoerden, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baubremerhaven)",
                "abschnitt12.formular12.1.bauaufsichtsbehoerde.baubremerhaven", bgBehoerden, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(stadtbremerhaven)",
                "abschnitt12.formular12.1.bauaufsichtsbehoerde.stadtbremerhaven", bgBehoerden, true));
        builder.nextLine();

        // Vertical space between the authority choice and the application type block.
        builder.addRowGap(5);

        // A separate group for the kind of application: antragBaugenehmigung,
        // vereinfachtesVerfahren and antragFreistellung receive bgAntrag, so this choice is kept
        // apart from the authority choice.
        ButtonGroup bgAntrag = new ButtonGroup();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(antragBaugenehmigung)",
                "abschnitt12.formular12.1.antragbaugenehmigung", bgAntrag, true));
        builder.nextLine();
        // A checkbox outside bgAntrag, stored as its own truth value bauaufsichtlichezustimmung,
        // so it is not tied to which application type is chosen.
        builder.addComponent(25, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(bauaufsichtlichezustimmung)",
                "abschnitt12.formular12.1.bauaufsichtlichezustimmung"));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vereinfachtesVerfahren)",
                "abschnitt12.formular12.1.vereinfachtebaugenehmigung", bgAntrag, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(antragFreistellung)",
                "abschnitt12.formular12.1.antragfreistellung", bgAntrag, true));
        builder.nextLine();
        builder.addText("abschnitt12.formular12.1.weiterbehandlung");
        builder.nextLine();
        // Weiterbehandlung
        builder.addComponent(new JPanel() {{
            // Inside the anonymous JPanel's initializer, this is the inner panel. getBoundParent
            // and the captured final blattProperty still come from the enclosing panel, because
            // JPanel has no getBoundParent of its own. No nextLine is called here, so the three
            // components follow one another without starting a new row.
            final UIBuilder bu = new UIBuilder(this, false, 0, 0);
            // A group of its own for agreement versus disagreement, kept apart from bgAntrag so
            // the two choices are grouped independently.
            ButtonGroup bgWeiterbehandlung = new ButtonGroup();
            bu.addComponent(25, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(weiterbehandlungeinverstanden)",
                    "abschnitt12.formular12.1.weiterbehandlung.einverstanden", bgWeiterbehandlung, true));
            bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(weiterbehandlungnichteinverstanden)",
                    "abschnitt12.formular12.1.weiterbehandlung.nichteinverstanden", bgWeiterbehandlung, true));
            bu.addText("abschnitt12.formular12.1.weiterbehandlung.fallsja");
        }});
        builder.nextLine();

        builder.addRowGap(5);

        // Nachtragaenderung
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(nachtragaenderung)",
                "abschnitt12.formular12.1.nachtragaenderung"));
        builder.nextLine();
        builder.addComponent(new JPanel() {
            {
                final UIBuilder bu = new UIBuilder(this, false, 0,0);
                // Text and field share one nested panel, so the zumaz field is placed as part of
                // the same top-level row as its text.
                bu.addText("abschnitt12.formular12.1.nachtragaenderung.zumaz",25);
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(zumaz)", 20)
                                .setInternalName("abschnitt12.formular12.1.nachtragaenderung.zumaz")
                );

            }
        });
        builder.nextLine();

        builder.addRowGap(5);

        builder.addHeader("abschnitt12.formular12.1.baugrundstueckbez");
        builder.nextLine();

        // Baugrundstueck
        builder.addComponent(new JPanel() {
            {
                // Plot address: a label row, then, after bu.nextLine, the street and house number
                // fields side by side in the next row.
                final UIBuilder bu = new UIBuilder(this, false, 5, 5);

                bu.addLabel("abschnitt12.formular12.1.strassehnr");
                bu.nextLine();

                // This field and the house number, postcode and place fields are targets of the
                // READ_WRITE bindings at the end, so text typed here can also change form 1.1.
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckstrasse)", 20, false)
                                .setInternalName("abschnitt12.formular12.1.strassehnr"), 1, 1);
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckhausnr)", 20, false)
                                .setInternalName("abschnitt12.formular12.1.strassehnr"), 1, 1);
            }
        });
        builder.nextLine();
        builder.addComponent(new JPanel() {
            {
                final UIBuilder bu = new UIBuilder(this, false, 5, 5);

                bu.addLabel("abschnitt12.formular12.1.gemeindeort");
                bu.nextLine();

                // Postcode and place sit under one shared label; they bind to baugrundstueckplz
                // and baugrundstueckort, which are later linked to werkplz and werkort of form
                // 1.1.
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckplz)", 20, false)
                                .setInternalName("abschnitt12.formular12.1.baugrundstueckplz"), 1, 1);
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckort)", 20, false)
                                .setInternalName("abschnitt12.formular12.1.baugrundstueckort"), 1, 1);
            }
        });
        builder.nextLine();
        builder.addLabel("abschnitt12.formular12.1.flurstueckskennzeichen");
        builder.nextLine();

        // Flurstueckskennzeichen
        builder.addComponent(new JPanel() {
            {
                // Three labels on one row, then after nextLine three fields in the same order, so
                // each label stands over its own field: gemarkung, flur, flurstuecke.
                final UIBuilder bu = new UIBuilder(this, false, 5, 5);

                bu.addLabel("abschnitt12.formular12.1.gemarkung");
                bu.addLabel("abschnitt12.formular12.1.flur");
                bu.addLabel("abschnitt12.formular12.1.flurstuecke");
                bu.nextLine();

                // These three entries are not bound to form 1.1; they are filled once from the
                // first row of its parcel table when the copy block at the end runs.
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckgemarkung)", 20, false)
                        .setInternalName("abschnitt12.formular12.1.gemarkung"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflur)", 8, false)
                        .setInternalName("abschnitt12.formular12.1.flur"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflurstuecke)", 20, false)
                        .setInternalName("abschnitt12.formular12.1.flurstuecke"));
            }
        });
        builder.nextLine();

        // A larger gap separates the plot data from the contact blocks.
        builder.addRowGap(10);

        // Bauherr
        builder.addComponent(new JPanel() {
            {
                // The header and the explanatory text for the Bauherr block share one nested
                // panel, added as a single component of the top-level builder.
                final UIBuilder bu = new UIBuilder(this, false, 0);
                bu.addHeader("abschnitt12.formular12.1.bauherr");
                bu.addText("abschnitt12.formular12.1.bauherrerklaert");
            }
        });
        builder.nextLine();
        builder.addComponent(new JPanel() {
            {
                // Label-over-field grid: each label row is followed by a field row in the same
                // column order, so firma, name, telefon and fax line up, then street, plz/ort and
                // mail.
                final UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);
                bu.addLabel("abschnitt12.formular12.1.bauherrfirma");
                bu.addLabel("abschnitt12.formular12.1.bauherrname");
                bu.addLabel("abschnitt12.formular12.1.bauherrtelefon");
                bu.addLabel("abschnitt12.formular12.1.bauherrfax");
                bu.nextLine();

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrfirma)", 30)
                                .setInternalName("abschnitt12.formular12.1.bauherrfirma"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrname)", 25)
                                .setInternalName("abschnitt12.formular12.1.bauherrname"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrtelefon)", 20)
                                .setInternalName("abschnitt12.formular12.1.bauherrtelefon"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrfax)", 20)
                                .setInternalName("abschnitt12.formular12.1.bauherrfax"));
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.bauherrstrassehnr");
                bu.addLabel("abschnitt12.formular12.1.bauherrplzort");
                // The mail label and its field further down get the same trailing arguments (2,
                // 1), so both are placed alike in their rows.
                bu.addLabel("abschnitt12.formular12.1.bauherrmail", 0, 2, 1);
                bu.nextLine();

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrstrassehnr)", 30)
                                .setInternalName("abschnitt12.formular12.1.bauherrstrassehnr"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrplzort)", 25)
                                .setInternalName("abschnitt12.formular12.1.bauherrplzort"));
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrmail)", 20)
                                .setInternalName("abschnitt12.formular12.1.bauherrmail"), 2, 1);
                bu.nextLine();
            }
        });
        builder.nextLine();

        builder.addRowGap(10);

        // Fachplaner
        builder.addComponent(new JPanel() {
            {
                final UIBuilder bu = new UIBuilder(this, false, 0);
                // Same header-and-text panel and the same grid as the Bauherr block, bound to the
                // fachplaner entries instead.
                bu.addHeader("abschnitt12.formular12.1.fachplaner");
                bu.addText("abschnitt12.formular12.1.fachplanererklaert");
            }
        });
        builder.nextLine();
        builder.addComponent(new JPanel() {
            {
                final UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);

                bu.addLabel("abschnitt12.formular12.1.fachplanerfirma");
                bu.addLabel("abschnitt12.formular12.1.fachplanername");
                bu.addLabel("abschnitt12.formular12.1.fachplanertelefon");
                bu.addLabel("abschnitt12.formular12.1.fachplanerfax");
                bu.nextLine();

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(fachplanerfirma)", 30)
                                .setInternalName("abschnitt12.formular12.1.fachplanerfirma"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(fachplanername)", 25)
                                .setInternalName("abschnitt12.formular12.1.fachplanername"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(fachplanertelefon)", 20)
                                .setInternalName("abschnitt12.formular12.1.fachplanertelefon"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(fachplanerfax)", 20)
                                .setInternalName("abschnitt12.formular12.1.fachplanerfax"));
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.fachplanerstrassehnr");
                bu.addLabel("abschnitt12.formular12.1.fachplanerplzort");
                bu.addLabel("abschnitt12.formular12.1.fachplanermail", 0, 2, 1);
                bu.nextLine();

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(fachplanerstrassehnr)", 30)
                                .setInternalName("abschnitt12.formular12.1.fachplanerstrassehnr"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(fachplanerplzort)", 25)
                                .setInternalName("abschnitt12.formular12.1.fachplanerplzort"));
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(fachplanermail)", 20)
                                .setInternalName("abschnitt12.formular12.1.fachplanermail"), 2, 1);
                bu.nextLine();
            }
        });
        builder.nextLine();

        builder.addRowGap(10);

        // Entwurfsverfasser
        builder.addHeader("abschnitt12.formular12.1.entwurfsverfasser");
        builder.nextLine();
        builder.addComponent(new JPanel() {
            {
                final UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);

                // The Entwurfsverfasser header goes straight onto the top-level builder with no
                // explanatory text. It is followed by the same label-over-field grid, bound to the
                // entwurfsverfasser entries.
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserfirma");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfassername");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfassertelefon");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserfax");
                bu.nextLine();

                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserfirma)", 25)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfasserfirma"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassername)", 25)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfassername"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassertelefon)", 20)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfassertelefon"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserfax)", 20)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfasserfax"));
                bu.nextLine();

                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserstrassehnr");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfasserplzort");
                bu.addLabel("abschnitt12.formular12.1.entwurfsverfassermail");
                bu.nextLine();

                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserstrassehnr)", 30)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfasserstrassehnr"));
                bu.addComponent(
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserplzort)", 25)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfasserplzort"));
                bu.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassermail)", 20)
                                .setInternalName("abschnitt12.formular12.1.entwurfsverfassermail"));
                bu.nextLine();
            }
        });
        builder.nextLine();

        builder.addRowGap(5);

        // Bauvorlageberechtigung
        builder.addLabel("abschnitt12.formular12.1.bauvorlageberechtigung");
        builder.nextLine();
        // One group for all five qualification options: architekt, innenarchitekt, ingenieur and
        // tragwerksplaner here, and berufsbezeichnung further down after the chamber data.
        ButtonGroup bgBauvorlageberechtigung = new ButtonGroup();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(architekt)",
                "abschnitt12.formular12.1.bauvorlageberechtigung.architekt", bgBauvorlageberechtigung, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(innenarchitekt)",
                "abschnitt12.formular12.1.bauvorlageberechtigung.innenarchitekt", bgBauvorlageberechtigung, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(ingenieur)",
                "abschnitt12.formular12.1.bauvorlageberechtigung.ingenieur", bgBauvorlageberechtigung, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(tragwerksplaner)",
                "abschnitt12.formular12.1.bauvorlageberechtigung.tragwerksplaner", bgBauvorlageberechtigung, true));
        builder.nextLine();

        // Kammerdaten
        builder.addComponent(new JPanel() {{
            // Chamber seat and registration number: labels on one row, fields under them after
            // nextLine. The first of each pair is added with 25, like the label above it, so the
            // label and field stay aligned.
            final UIBuilder bu = new UIBuilder(this, false, 0);
            bu.addLabel("abschnitt12.formular12.1.bauvorlageberechtigung.kammersitz", 25);
            bu.addLabel("abschnitt12.formular12.1.bauvorlageberechtigung.eintragungsnr");
            bu.nextLine();
            bu.addComponent(
                    25,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(kammersitz)", 40)
                            .setInternalName("abschnitt12.formular12.1.bauvorlageberechtigung.kammersitz"));
            bu.addComponent(
                    new FeldTextField(getBoundParent(), blattProperty + "felder(eintragungsnr)", 40)
                            .setInternalName("abschnitt12.formular12.1.bauvorlageberechtigung.eintragungsnr"));
        }});
        builder.nextLine();

        // The fifth member of bgBauvorlageberechtigung, placed after the chamber panel. Its free
        // text goes into the field below, bound to felder(berufsbezeichnung), which is a separate
        // entry from this truth value.
        builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(berufsbezeichnung)",
                "abschnitt12.formular12.1.bauvorlageberechtigung.berufsbezeichnung", bgBauvorlageberechtigung, true));
        builder.nextLine();
        builder.addComponent(25,
                new FeldTextField(getBoundParent(), blattProperty + "felder(berufsbezeichnung)", 40)
                        .setInternalName("abschnitt12.formular12.1.bauvorlageberechtigung.berufsbezeichnung"));
        builder.nextLine();

        //create bindings to form 1.1
        final String sourceBlatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
        // Without a current form the method ends after the layout, and no field is linked or
        // copied.
        FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
        if (currentFormular != null) {
            // FormularInfo is built for the current form under "currentAntrag"; the links and the
            // copy are set up only when isRequired returns true.
            FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
            if (formularInfo.isRequired()) {
                //01 Baugrundstueck
                //strasse
                AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;

                // The source is the street entry of form 1.1 and the target is the Feld object
                // fetched from this sheet; both sides bind their "wert" property. addAutoBinding
                // passes the binding to AbschnittPanel.
                addAutoBinding(
                        Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkstrasse.strasse)", "wert",
                      Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckstrasse)"), "wert")
                );

                //hausnr
                addAutoBinding(
                        Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkstrasse.nr)", "wert",
                      Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckhausnr)"), "wert")
                );

                //plz
                addAutoBinding(
                        Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkplz)", "wert",
                      Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckplz)"), "wert")
                );

                //ort
                addAutoBinding(
                        Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkort)", "wert",
                      Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckort)"), "wert")
                );

                //Flurstuecksbezeichnung
                List<Zeile> form11zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), sourceBlatt + "tabellen(gemarkungflurflurstuecke).zeilen");
                // A null or empty table leaves the three parcel fields as they are.
                if (form11zeilen != null && form11zeilen.size() > 0) {
                    // Only the first table row is used; further parcel rows of form 1.1 do not
                    // reach this form.
                    Zeile zeile1 = form11zeilen.get(0);

                    if (zeile1.getFeldList() != null && zeile1.getFeldList().size() > 0) {
                        // This block copies values once instead of binding them. Later edits to
                        // the form 1.1 table do not reach these fields. Each run that reaches this
                        // point overwrites whatever was typed here. The target paths are written
                        // out in full, not built from blattProperty, so they always address Blatt1
                        // of form 12.1. The fully qualified de.soltenix.bimschg.Feld is needed
                        // because the imported Feld is the interface from the iface package, used
                        // for reading the row fields.
                        de.soltenix.bimschg.Feld gemarkung = (de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)");
                        // The three copies read positions 0, 1 and 2 of the row's field list and
                        // map them to gemarkung, flur and flurstuecke in that order. The column
                        // order of the form 1.1 table therefore decides which value lands in which
                        // field.
                        gemarkung.setWert(zeile1.getFeldList().get(0).getWert());

                        de.soltenix.bimschg.Feld flur = (de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)");
                        flur.setWert(zeile1.getFeldList().get(1).getWert());

                        de.soltenix.bimschg.Feld flurstuecke = (de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)");
                        flurstuecke.setWert(zeile1.getFeldList().get(2).getWert());
                    }
                }
            }
        }
    }
}

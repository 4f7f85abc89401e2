/*
 * Builds the form 16.3 group 1 input panel for operator, contact person and site data. Each widget
 * is bound to a field under a sheet prefix cut from the bound property. initComponent derives that
 * prefix, lays the widgets out through a UIBuilder and finally calls importFromFormular1_1. That
 * import ties the authority field to Formular1-1 Blatt1 with a READ binding. It also copies
 * operator, contact and site values once through setFeldValueIfEmpty, which writes only when the
 * target is blank and the source is not.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.SearchTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Content panel for group 1 of form 16.3 in Abschnitt 16
 */
public class Abschnitt16p3Gruppe1Part1 extends AbschnittPanel {

    /**
     * Size arguments passed to FeldTextField. PLZ_SIZE plus ORT_SIZE is 8 + 32 = 40, equal to
     * DEFAULT_TEXT_SIZE and to the 30 + 10 of each street and house-number pair, so the split rows
     * add up to the same size as a single default field.
     */
    private static final int DEFAULT_TEXT_SIZE = 40;
    private static final int PLZ_SIZE = 8;
    private static final int ORT_SIZE = 32;

    /**
     * Constructor, that creates the UI panel in a standard way.
     *
     * @param boundParent   The parent property for databinding
     * @param boundProperty The bound property
     */
    public Abschnitt16p3Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    public void initComponent() {

        // Keeps the bound property up to, but not including, the first "gruppen", giving the sheet
        // prefix on which every field path is built; for example "x.blaetter(B).gruppen(G1)"
        // becomes "x.blaetter(B).". If "gruppen" is absent, indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, (getBoundProperty().indexOf("gruppen")));

        UIBuilder builder = new UIBuilder(this, 5, 10, 5);

        //Meldungsart
        builder.addLabel("abschnitt16.formular16.3.meldungs.art", 0, 1, 1);
        builder.addLabel("abschnitt16.formular16.3.neuerrichtung.meldung", 0, 1, 1);
        // The authority select box is bound to felder(behoerde) under the sheet prefix;
        // importFromFormular1_1 also ties this same field to the behoerde field of Formular1-1
        // with a READ binding.
        TableFeldSelectBox tableSelectBoxBehoerde =
                new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(behoerde)",
                        ListType.GENEHMIGUNGSBEHOERDE, true, null, true);
        builder.addLabelComponent("abschnitt16.formular16.3.behoerde", 0, tableSelectBoxBehoerde, 1, 1);

        builder.nextLine();

        // Datum der Anzeige
        builder.addLabel("abschnitt16.formular16.3.anzeige.datum", 0, 1, 1);
        // Plain text field of size 10; nothing in this class checks the date format.
        FeldTextField anzeigeDatumTextField =
                new FeldTextField(getBoundParent(), blattProperty + "felder(datum)", 10);
        builder.addComponent(anzeigeDatumTextField);
        builder.nextLine();

        //Betreiber
        builder.addRowGap(10);
        builder.addLabel("abschnitt16.formular16.3.gruppe1.angaben.betreiber", 0, 2, 1);
        builder.nextLine();
        // The operator name text area is filled from the firma field of Formular1-1 when it is
        // blank.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.betreibername", 0,
                new FeldTextArea(getBoundParent(),
                        blattProperty + "felder(betreibername)",
                        5, 38,
                        new Dimension(150, 42)),
                1, 2);
        builder.nextLine();
        builder.nextLine();
        builder.nextLine();
        // Street and house number share one label because both go into a nested JPanel with its
        // own UIBuilder. The instance initializer runs while that panel is constructed and reads
        // blattProperty and getBoundParent() from the enclosing panel, so blattProperty must stay
        // effectively final.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.strasse", new JComponent[]{
                new JPanel() {
                    private static final long serialVersionUID = -5666775517098990922L;

                    {
                        UIBuilder b = new UIBuilder(this, true, 5);
                        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betreiberstrasse)", 30));
                        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betreiberhausnr)", 10));
                    }
                }
        });
        builder.nextLine();
        // Postcode and town are grouped the same way, using PLZ_SIZE and ORT_SIZE.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.ort", new JComponent[]{
                new JPanel() {
                    private static final long serialVersionUID = -3720160720065086842L;

                    {
                        UIBuilder b = new UIBuilder(this, true, 5);
                        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betreiberplz)", PLZ_SIZE));
                        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betreiberort)", ORT_SIZE));
                    }
                }
        });
        builder.nextLine();
        // This email label key is used again for the contact person's email, but the two bind to
        // different fields.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.email", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(betreiberemail)", DEFAULT_TEXT_SIZE),
        });
        builder.nextLine();

        //Ansprechperson
        builder.addRowGap(10);
        builder.addLabel("abschnitt16.formular16.3.gruppe1.ansprechperson", 0, 2, 1);
        builder.nextLine();
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.ansprechpartner.name", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(ansprechpartnername)", 20),
        });
        builder.nextLine();
        // Telefon and the following email are added with no nextLine call between them, so both go
        // onto the same builder line.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.telefon", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(ansprechpartnertelefon)", DEFAULT_TEXT_SIZE),
        });
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.email", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(ansprechpartneremail)", DEFAULT_TEXT_SIZE),
        });

        //Betriebsdaten
        builder.nextLine();
        builder.addRowGap(10);
        builder.addLabel("abschnitt16.formular16.3.gruppe1.betriebsdaten", 0, 2, 1);
        builder.nextLine();
        // betriebNr and naceCode are the two site fields that importFromFormular1_1 leaves alone;
        // the user must always enter them here.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.betrieb.nr", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(betriebNr)", 20),
        });

        // Wirtschaftszweig Nach NACE
        SearchTextField stf = new SearchTextField(ListType.NACE_CODE, getBoundParent(),
                blattProperty + "felder(naceCode)", 1, false, 0, this, null);
        // The NACE search field is bound to felder(naceCode) and draws on the NACE_CODE list.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.wirtschaftszweig", 0,
                stf, 1, 1);
        builder.nextLine();
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.betrieb.bezeichnung", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(betriebBezeichnung)", DEFAULT_TEXT_SIZE),
        });
        builder.nextLine();
        // The site street, postcode and town rows reuse the operator block's label keys but bind
        // to the betrieb-prefixed fields.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.strasse", new JComponent[]{
                new JPanel() {
                    private static final long serialVersionUID = -5666775517098990922L;

                    {
                        UIBuilder b = new UIBuilder(this, true, 5);
                        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betriebStrasse)", 30));
                        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betriebHnr)", 10));
                    }
                }
        });
        builder.nextLine();
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe1.ort", new JComponent[]{
                new JPanel() {
                    private static final long serialVersionUID = -3720160720065086842L;

                    {
                        UIBuilder b = new UIBuilder(this, true, 5);
                        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betriebPlz)", PLZ_SIZE));
                        b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betriebOrt)", ORT_SIZE));
                    }
                }
        });

        // Import data from Form 1 Page 1
        importFromFormular1_1(blattProperty);
    }

    /**
     * Pre-fills this sheet from Formular1-1 Blatt1, but only when a current formular is set; the
     * descriptor itself is only null-checked. Every copy goes through setFeldValueIfEmpty, so
     * running initComponent again never overwrites values already entered. Apart from the behoerde
     * binding, later edits in Formular1-1 are not carried over.
     */
    private void importFromFormular1_1(String blattProperty) {
        FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();

        if (currentFormular != null) {
            // In Beans Binding, READ pushes changes from source to target only and never back;
            // here it is used for the behoerde binding alone.
            AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ;
            // Path prefix of Blatt1 in Formular1-1 within the bound parent; every source lookup
            // below appends a felder(...) key to it.
            String blatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";

            // Behörde
            addAutoBinding(Binder.bind(updateStrategy,
                    getBoundParent(), blatt + "felder(behoerde)", "wert",
                    Binder.getObject(getBoundParent(), blattProperty + "felder(behoerde)"), "wert"));

            // Betreiber
            String name = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(firma)")).getWert();
            // Each lookup casts the result to Feld and calls getWert, so every source path must
            // resolve to a Feld; a null result throws NullPointerException here. Source keys
            // differ from target keys, for example firmastrasse feeds betreiberstrasse.
            String str = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(firmastrasse)")).getWert();
            String hNr = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(firmanr)")).getWert();
            String plz = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(firmaplz)")).getWert();
            String ort = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(firmaort)")).getWert();
            String email = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(firmaemail)")).getWert();
            // All six values are read before any copy is made. A blank source, such as an empty
            // firmaemail, leaves betreiberemail as it was.
            setFeldValueIfEmpty(blattProperty + "felder(betreibername)", name);
            setFeldValueIfEmpty(blattProperty + "felder(betreiberstrasse)", str);
            setFeldValueIfEmpty(blattProperty + "felder(betreiberhausnr)", hNr);
            setFeldValueIfEmpty(blattProperty + "felder(betreiberplz)", plz);
            setFeldValueIfEmpty(blattProperty + "felder(betreiberort)", ort);
            setFeldValueIfEmpty(blattProperty + "felder(betreiberemail)", email);

            // Ansprechperson
            String ansprechpartnername = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(sachbearbeiter)")).getWert();
            // The contact person data comes from the sachbearbeiter fields of Formular1-1.
            String ansprechpartnerTelefon = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(sachbearbeitertelefon)")).getWert();
            String ansprechpartnerEmail = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(sachbearbeiteremail)")).getWert();
            setFeldValueIfEmpty(blattProperty + "felder(ansprechpartnername)", ansprechpartnername);
            setFeldValueIfEmpty(blattProperty + "felder(ansprechpartnertelefon)", ansprechpartnerTelefon);
            setFeldValueIfEmpty(blattProperty + "felder(ansprechpartneremail)", ansprechpartnerEmail);

            // Betrieb
            String bezeichnungBetrieb = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(bezeichnungdeswerkes)")).getWert();
            // The site street and house number come from the keys werkstrasse.strasse and
            // werkstrasse.nr. The order of the five writes below does not matter, because each one
            // targets a different field.
            String betriebStr = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(werkstrasse.strasse)")).getWert();
            String betriebHNr = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(werkstrasse.nr)")).getWert();
            String betriebPlz = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(werkplz)")).getWert();
            String betriebOrt = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(werkort)")).getWert();
            setFeldValueIfEmpty(blattProperty + "felder(betriebBezeichnung)", bezeichnungBetrieb);
            setFeldValueIfEmpty(blattProperty + "felder(betriebStrasse)", betriebStr);
            setFeldValueIfEmpty(blattProperty + "felder(betriebHnr)", betriebHNr);
            setFeldValueIfEmpty(blattProperty + "felder(betriebOrt)", betriebOrt);
            setFeldValueIfEmpty(blattProperty + "felder(betriebPlz)", betriebPlz);
        }
    }

    /**
     * Sets the new value for a specified single field if the field is empty and the new value is not.
     *
     * @param sourceProperty Source property
     * @param newFeldValue New value for the specified field
     */
    private void setFeldValueIfEmpty(String sourceProperty, String newFeldValue) {
        // Looks the Feld up by path and reads its wert, then looks it up again to write. Trace: a
        // current value of "  " with new "Hauptstr 1" is overwritten; a current "A" stays "A"; a
        // new value of " " or null writes nothing.
        String currentFeldValue = ((Feld) Binder.getObject(getBoundParent(), sourceProperty)).getWert();

        if (isNewFeldValueNotEmpty(newFeldValue) && isFeldEmpty(currentFeldValue)) {
            ((Feld) Binder.getObject(getBoundParent(), sourceProperty)).setWert(newFeldValue);
        }
    }

    /**
     *
     * Checks if the new Feld value is not empty
     * @param newFeldValue New value for the specified field
     * @return   true if the value is not null and is not empty
     */
    private boolean isNewFeldValueNotEmpty(String newFeldValue) {
        // null is tested first so trim is never called on null. String.trim strips leading and
        // trailing characters up to U+0020, so a whitespace-only value counts as empty.
        return (newFeldValue != null) && (!newFeldValue.trim().isEmpty());
    }

    /**
     *
     * checks if the current value of the field is empty
     * @param currentFeldValue current value of the Feld
     * @return   true if the current value is empty
     */
    private boolean isFeldEmpty(String currentFeldValue) {
        // null or whitespace-only counts as empty, so a target holding only spaces gets
        // overwritten by a non-blank source.
        return (currentFeldValue == null || currentFeldValue.trim().isEmpty());
    }
}

/*
 * Builds the form 16.3 group 2 panel for plant data. Yes/no radio groups are bound to
 * wahrheitswerte entries, and text and select fields to felder entries, all under the sheet prefix
 * cut from the bound property before "gruppen". After layout, importFromFormular1_1 copies the
 * plant number, internal name and future capacity from Formular1-1 Blatt1 into anlagennummer,
 * bezeichnung and waermeleistung. Each copy happens only when the target is blank and the source
 * is not.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Content panel for group 2 of form 16.3 in Abschnitt 16
 */
public class Abschnitt16p3Gruppe2Part1 extends AbschnittPanel {

    /**
     * Size passed to FeldTextField for the longer text fields; the shorter fields pass 20
     * directly.
     */
    private static final int DEFAULT_TEXT_SIZE = 40;

    /**
     * Constructor, that creates the UI panel in a standard way.
     *
     * @param boundParent   The parent property for databinding
     * @param boundProperty The bound property
     */
    public Abschnitt16p3Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    public void initComponent() {

        // Same prefix rule as in group 1: "x.blaetter(B).gruppen(G2)" becomes "x.blaetter(B).",
        // and a property without "gruppen" makes substring throw StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, (getBoundProperty().indexOf("gruppen")));

        UIBuilder builder = new UIBuilder(this, 5, 10, 5);

        builder.addLabel("abschnitt16.formular16.3.gruppe2.genehmigungsbeduerftig");

        // Radio button values are stored under wahrheitswerte(...), not felder(...). Whatever
        // setInternalName returns is the object handed to addComponent.
        builder.addComponent(0, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(genehmigungsbeduerftig)",
                WahrheitswertRadioButton.Orientation.HORIZONTAL)
                .setInternalName("abschnitt16.formular16.3.gruppe2.genehmigungsbeduerftig"));

        builder.addLabelComponent("abschnitt16.formular16.3.gruppe2.aktenzeichen", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(aktenzeichen)", DEFAULT_TEXT_SIZE),
        });

        builder.nextLine();

        // anlagennummer, bezeichnung and waermeleistung are the only fields in this panel that the
        // import may pre-fill.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe2.anlagennummer", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(anlagennummer)", 20),
        });

        builder.addLabelComponent("abschnitt16.formular16.3.bezeichnung", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(bezeichnung)", DEFAULT_TEXT_SIZE),
        });


        builder.nextLine();

        // The firing type select box is bound to felder(feuerungsart) and draws on the
        // FEUERUNGSANLAGE_ART list.
        TableFeldSelectBox tableSelectBoxFeuerungsart =
                new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(feuerungsart)",
                        ListType.FEUERUNGSANLAGE_ART, true, null, true);
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe2.feuerungsart", 0, tableSelectBoxFeuerungsart, 1, 1);

        builder.nextLine();

        builder.addLabelComponent("abschnitt16.formular16.3.gruppe2.waermeleistung", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(waermeleistung)", 20),
        });

        // The commissioning date is plain text of size 20; nothing here checks its format.
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe2.inbetriebnahmedatum", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(inbetriebnahme)", 20),
        });

        builder.nextLine();

        builder.addLabelComponent("abschnitt16.formular16.3.gruppe2.betriebsstunden", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(betriebsstunden)", 20),
        });
        builder.addLabelComponent("abschnitt16.formular16.3.gruppe2.betriebslast", new JComponent[]{
                new FeldTextField(getBoundParent(), blattProperty + "felder(betriebslast)", 20),
        });

        builder.nextLine();


        // Each nested panel gets its own UIBuilder and groups a label with its controls into one
        // unit placed at column 0. Its double-brace initializer reads blattProperty from
        // initComponent, so blattProperty must stay effectively final. Panels added with a last
        // argument of 2 are followed by two nextLine calls, and the one added with 1 by a single
        // call; change both together.
        builder.addComponent(0, new JPanel() {{
            UIBuilder b = new UIBuilder(this, true, 0);

            b.addLabel("abschnitt16.formular16.3.gruppe2.ableitung");
            b.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(ableitung)",
                    WahrheitswertRadioButton.Orientation.VERTICAL)
                    .setInternalName("abschnitt16.formular16.3.gruppe2.ableitung"));
        }}, 3, 2);

        builder.nextLine();
        builder.nextLine();

        builder.addComponent(0, new JPanel() {{
            UIBuilder b = new UIBuilder(this, true, 0);

            b.addLabelComponent("abschnitt16.formular16.3.gruppe2.waermeleistung.feuerungsanlagen", 0,
                    new JComponent[]{
                            new FeldTextField(getBoundParent(), blattProperty + "felder(waermeleistungAnlagen)", 20),
                    });

        }}, 3, 1);

        builder.nextLine();

        builder.addComponent(0, new JPanel() {{
            UIBuilder b = new UIBuilder(this, true, 0);

            b.addLabel("abschnitt16.formular16.3.gruppe2.inanspruchnahme.anlagen");
            // This binding key is spelled inanspruchenahmeAnlagen, while the label key uses
            // inanspruchnahme; only the binding path decides which stored value is read and
            // written.
            b.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(inanspruchenahmeAnlagen)",
                    WahrheitswertRadioButton.Orientation.VERTICAL)
                    .setInternalName("abschnitt16.formular16.3.gruppe2.inanspruchnahme.anlagen"));

            // Both usage panels reuse the label key abschnitt16.formular16.3.datum but bind to
            // separate fields: inanspruchnahmeDatum here and notbetriebDatum below.
            b.addLabelComponent("abschnitt16.formular16.3.datum", new JComponent[]{
                    new FeldTextField(getBoundParent(), blattProperty + "felder(inanspruchnahmeDatum)", 20),
            });
        }}, 3, 2);

        builder.nextLine();
        builder.nextLine();

        builder.addComponent(0, new JPanel() {{
            UIBuilder b = new UIBuilder(this, true, 0);

            b.addLabel("abschnitt16.formular16.3.gruppe2.inanspruchnahme.notbetrieb");
            b.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(inanspruchenahmeNotbetrieb)",
                    WahrheitswertRadioButton.Orientation.VERTICAL)
                    .setInternalName("abschnitt16.formular16.3.gruppe2.inanspruchnahme.notbetrieb"));

            b.addLabelComponent("abschnitt16.formular16.3.datum", new JComponent[]{
                    new FeldTextField(getBoundParent(), blattProperty + "felder(notbetriebDatum)", 20),
            });
        }}, 3, 2);

        builder.nextLine();
        builder.nextLine();


        // Import data from Formular 1 Page 1
        importFromFormular1_1(blattProperty);
    }

    /**
     * Runs only when a current formular is set. Unlike group 1, it registers no binding, so the
     * three values are copied once per initComponent call and later changes in Formular1-1 are not
     * carried over.
     */
    private void importFromFormular1_1(String blattProperty) {
        FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();

        if (currentFormular != null) {
            AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ;
            String blatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";

            // Source keys map nummerderanlage to anlagennummer, betriebsinternebezeichnung to
            // bezeichnung and zukuenftigekapazitaet to waermeleistung. Each lookup must resolve to
            // a Feld, or the cast or the getWert call fails.
            String anlagenNummer = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(nummerderanlage)")).getWert();
            String bezeichnung = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(betriebsinternebezeichnung)")).getWert();
            String waermeLeistung = ((Feld) Binder.getObject(getBoundParent(), blatt + "felder(zukuenftigekapazitaet)")).getWert();

            setFeldValueIfEmpty(blattProperty + "felder(anlagennummer)", anlagenNummer);
            setFeldValueIfEmpty(blattProperty + "felder(bezeichnung)", bezeichnung);
            setFeldValueIfEmpty(blattProperty + "felder(waermeleistung)", waermeLeistung);
        }
    }

    /**
     * Sets the new value for a specified single field if the field is empty and the new value is not.
     *
     * @param sourceProperty Source property
     * @param newFeldValue New value for the specified field
     */
    private void setFeldValueIfEmpty(String sourceProperty, String newFeldValue) {
        // Reads the target's wert and writes only when the new value is non-blank and the current
        // one is blank. Example: a current null with new "A-12" sets "A-12"; a current "7" with
        // new "A-12" keeps "7".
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
        // null is checked before trim, so a null source is skipped rather than throwing; a
        // whitespace-only source is skipped too.
        return (newFeldValue != null) && (!newFeldValue.trim().isEmpty());
    }

    /**
     *
     * checks if the current value of the field is empty
     * @param currentFeldValue current value of the Feld
     * @return   true if the current value is empty
     */
    private boolean isFeldEmpty(String currentFeldValue) {
        // A null or whitespace-only current value counts as empty, so such a target accepts the
        // imported value.
        return (currentFeldValue == null || currentFeldValue.trim().isEmpty());
    }

}

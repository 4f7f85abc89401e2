/*
 * Builds the form section for one person, selected by part, on an application sheet. It lays out
 * name, address, phone and email fields plus, for the applicant on two forms, a yes/no ownership
 * question. Each field binds to the sheet's felder(<part>…) entries, found by cutting the bound
 * property at "gruppen". After layout, and only when the current form is required, cross-form
 * bindings are added. Applicant fields follow the Formular1-1 company fields one way, with the
 * postal code copied once while empty. Other parts share their values two ways with Formular12-1
 * Blatt1 when the sheet path lacks "12-1".
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p1Gruppe1Part3 extends AbschnittPanel {

    /**
     * prefix and part go to the superclass; initComponent reads them back. prefix starts every
     * label key and internal name, and part starts every field name.
     */
    public Abschnitt12p1Gruppe1Part3(Object boundParent, String boundProperty, String prefix, String part) {
        super(boundParent, boundProperty, prefix, part);
    }

    /**
     * Left empty because initComponent builds both the layout and the bindings itself.
     */
    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {
        // Keeps the sheet path up to "gruppen", e.g.
        // "currentAntrag.formulare(Formular12-3-3).blaetter(Blatt1).gruppen(...)" becomes
        // "currentAntrag.formulare(Formular12-3-3).blaetter(Blatt1).". The bound property must
        // contain "gruppen", or substring(0, -1) throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5, 5);
        // The anonymous panel's instance initializer runs during construction, so all inner fields
        // exist before the outer builder places the panel.
        builder.addComponent(0, new JPanel() {{
            UIBuilder b = new UIBuilder(this, true, 5);

            boolean editable = true;

            // applicant data is taken over from Formular1-1 and therefore read-only here
            if (part.equals("antragsteller")) {
                editable = false;
            }
            // Labels and internal names use prefix + part + suffix, while bindings use part +
            // suffix alone. For part "antragsteller" the name area binds to blattProperty +
            // "felder(antragstellername)" and is labelled prefix + "antragstellername".
            b.addHeader(prefix + part, 0, 5, 1);
            b.nextLine();

            b.addLabel(prefix + part + "name", 15, 4, 1);
            b.addLabel(prefix + part + "vorname");
            b.nextLine();

            b.addComponent(15,
                    new FeldTextArea(getBoundParent(), blattProperty + "felder(" + part + "name)", 5, 24, new Dimension(100, 42), editable).setInternalName(prefix + part + "name"), 4, 2);

            b.addComponent(0,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "vorname)", 24).setInternalName(prefix + part + "vorname"), 2, 2);

            b.nextLine();
            b.nextLine();

            b.addLabel(prefix + part + "strasse", 15, 2, 1);
            b.addLabel(prefix + part + "hausnr", 0, 1, 1);
            b.addLabel(prefix + part + "landplz", 0, 1, 1);
            b.addLabel(prefix + part + "ort", 0, 2, 1);
            b.nextLine();

            b.addComponent(15,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "strasse)", 18, editable).setInternalName(prefix + part + "strasse"), 2, 1);

            b.addComponent(0,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "hausnr)", 6, editable).setInternalName(prefix + part + "hausnr"), 1, 1);

            // Both branches give an editable postal code: the applicant gets a literal true while
            // its other address fields are locked, and other parts pass editable, which is true
            // for them. This matches the one-time prefill below, which leaves the value open to
            // edits.
            if (part.equals("antragsteller")) {
                b.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "plz)", 6, true).setInternalName(prefix + part + "landplz"), 1, 1);
            } else {
                b.addComponent(0,
                        new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "plz)", 6, editable).setInternalName(prefix + part + "landplz"), 1, 1);
            }

            b.addComponent(0,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "ort)", 12, editable).setInternalName(prefix + part + "ort"), 2, 1);

            b.nextLine();

            b.addLabel(prefix + part + "telefon", 15, 2, 1);
            b.addLabel(prefix + part + "email", 0, 4, 1);

            b.nextLine();

            b.addComponent(15,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "telefon)", 10, editable).setInternalName(prefix + part + "telefon"), 2, 1);
            b.addComponent(0,
                    new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "email)", 18, editable).setInternalName(prefix + part + "email"), 4, 1);

            b.nextLine();

            // The building-plot ownership question appears only for the applicant, and only on
            // sheets whose path contains "(Formular12-1)" or "(Formular12-3-3)".
            if (part.equals("antragsteller")) {
                if (blattProperty.contains("(Formular12-1)")  || blattProperty.contains("(Formular12-3-3)")) {
                    b.addText("abschnitt12.formular12.1.baugrundstueckeigentuemer", 0, 5, 1);

                    b.nextLine();

                    b.addComponent(new JPanel() {{
                        ButtonGroup bgEigentuemer = new ButtonGroup();

                        UIBuilder b1 = new UIBuilder(this, true, 5);

                        // Both buttons share bgEigentuemer and the same
                        // wahrheitswerte(baugrundstueckeigentuemer) key. They differ in the last
                        // argument, true for ja and false for nein, so together they set one flag.
                        b1.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugrundstueckeigentuemer)", "abschnitt12.formular12.1.ja", bgEigentuemer, true));
                        b1.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugrundstueckeigentuemer)", "abschnitt12.formular12.1.nein", bgEigentuemer, false));
                    }});

                    b.nextLine();
                }
            }

        }}, 1, 1);
        builder.nextLine();
        builder.addRowGap(15);

        // In Beans Binding, READ_WRITE syncs both ways, READ copies source changes to the target
        // for as long as the binding lives, and READ_ONCE copies once when bound.
        AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;
        AutoBinding.UpdateStrategy updateStrategyRead = AutoBinding.UpdateStrategy.READ;
        AutoBinding.UpdateStrategy updateStrategyReadOnce = AutoBinding.UpdateStrategy.READ_ONCE;

        // Without a current form, or when FormularInfo reports it as not required, the fields stay
        // bound only to this sheet and nothing is synced across forms.
        FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
        if (currentFormular != null) {
            FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
            if (formularInfo.isRequired()) {
                if (part.equals("antragsteller")) {
                    // applicant fields mirror the company data of Formular1-1
                    String blatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
                    // Each Binder.bind resolves the path against the bound parent as the source
                    // and copies its "wert" into the "wert" of this sheet's Feld. Here the company
                    // name of Formular1-1 fills the applicant name.
                    Binder.bind(updateStrategyRead, this.getBoundParent(), blatt + "felder(firma)", "wert",
                            Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "name)"), "wert");
                    // The first name has no Formular1-1 counterpart, so it is shared two ways with
                    // the applicant first name of Formular12-1 instead.
                    Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "vorname)", "wert",
                            Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "vorname)"), "wert");
                    Binder.bind(updateStrategyRead, this.getBoundParent(), blatt + "felder(firmatelefon)", "wert",
                            Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "telefon)"), "wert");
                    Binder.bind(updateStrategyRead, this.getBoundParent(), blatt + "felder(firmastrasse)", "wert",
                            Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "strasse)"), "wert");
                    Binder.bind(updateStrategyRead, this.getBoundParent(), blatt + "felder(firmanr)", "wert",
                            Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "hausnr)"), "wert");
                    // the postal code stays editable, so it is only prefilled once while still empty
                    Feld feld = (Feld) Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "plz)");
                    // The Feld must exist at this path. An empty value ("" or null) gets a
                    // READ_ONCE copy of firmaplz, which is kept via addAutoBinding unlike the
                    // other bindings here. A value already entered, such as "12345", is left
                    // untouched and gets no binding.
                    if (feld.getWert() == null || feld.getWert().equals("")) {
                        addAutoBinding(Binder.bind(updateStrategyReadOnce, this.getBoundParent(), blatt + "felder(firmaplz)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "plz)"), "wert"));
                    }
                    Binder.bind(updateStrategyRead, this.getBoundParent(), blatt + "felder(firmaort)", "wert",
                            Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "ort)"), "wert");
                    Binder.bind(updateStrategyRead, this.getBoundParent(), blatt + "felder(firmaemail)", "wert",
                            Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "email)"), "wert");

                    // On Formular12-3-3 the ownership flag is shared two ways with Formular12-1,
                    // so both forms show the same answer.
                    if (blattProperty.contains("12-3-3")) {
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).wahrheitswerte(baugrundstueckeigentuemer)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "wahrheitswerte(baugrundstueckeigentuemer)"), "wert");
                    }
                } else {
                    // Sheets whose path contains "12-1" get no binding here, which includes
                    // Formular12-1 itself. On other sheets all seven fields are shared two ways
                    // with the same-named fields of Formular12-1 Blatt1. The name here maps to
                    // <part>name, not to the company field used for the applicant.
                    if (!blattProperty.contains("12-1")) {
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "name)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "name)"), "wert");
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "vorname)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "vorname)"), "wert");
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "telefon)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "telefon)"), "wert");
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "strasse)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "strasse)"), "wert");
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "hausnr)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "hausnr)"), "wert");
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "plz)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "plz)"), "wert");
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "ort)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "ort)"), "wert");
                        Binder.bind(updateStrategy, this.getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(" + part + "email)", "wert",
                                Binder.getObject(this.getBoundParent(), blattProperty + "felder(" + part + "email)"), "wert");
                    }
                }
            }
        }
    }
}

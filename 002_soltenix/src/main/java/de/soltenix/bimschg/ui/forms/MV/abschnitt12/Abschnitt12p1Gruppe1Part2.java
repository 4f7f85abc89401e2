/*
 * Builds the building-plot part of a sheet: cadastral fields (Gemarkung, Flur, Flurstuecke), a
 * street address, and, on Formular12-1 only, the Baulasten checkboxes with a description. After
 * layout, initComponent binds the address read-write to the plant address of Formular1-1 Blatt1.
 * It then copies the first row of that sheet's gemarkungflurflurstuecke table into the
 * Formular12-1 Blatt1 cadastral fields. On other sheets it binds the cadastral fields to those
 * Formular12-1 fields. All of this data work runs only when a current formular exists and
 * FormularInfo marks it as required.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p1Gruppe1Part2 extends AbschnittPanel {

    public Abschnitt12p1Gruppe1Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Sheet prefix cut before "gruppen"; a bound property without "gruppen" makes substring
        // throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uiBuilder = new UIBuilder(this, 5, 5, 5);
        uiBuilder.addHeader("abschnitt12.formular12.1.baugrundstueck", 0, 2, 1);
        uiBuilder.nextLine();

        uiBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckgemarkung", 15, 2, 1);
        uiBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckflur");
        uiBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckflurstuecke");
        uiBuilder.nextLine();

        // Gemarkung, Flur and Flurstuecke are filled from the first row of the Formular1-1 table (see below)
        uiBuilder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckgemarkung)", 10, false).setInternalName("abschnitt12.formular12.1.baugrundstueckgemarkung"), 2, 1);
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflur)", 6, false).setInternalName("abschnitt12.formular12.1.baugrundstueckflur"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflurstuecke)", 12, false).setInternalName("abschnitt12.formular12.1.baugrundstueckflurstuecke"));

        // Adress of Baugrundstueck (F12-01)
        uiBuilder.nextLine();
        uiBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckstrasse", 15, 1, 1);
        uiBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckhausnr");
        uiBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckplz");
        uiBuilder.addLabel("abschnitt12.formular12.1.baugrundstueckort");
        uiBuilder.nextLine();
        // STRASSE, NR, PLZ, ORT are bound in both directions to the plant address of Formular1-1 (see below)
        uiBuilder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckstrasse)", 22, false).setInternalName("abschnitt12.formular12.1.baugrundstueckstrasse"), 1, 1);
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckhausnr)", 2, false).setInternalName("abschnitt12.formular12.1.baugrundstueckhausnr"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckplz)", 5, false).setInternalName("abschnitt12.formular12.1.baugrundstueckplz"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckort)", 10, false).setInternalName("abschnitt12.formular12.1.baugrundstueckort"));
        uiBuilder.nextLine();

        // Baulasten (F12-01)
        if(blattProperty.contains("(Formular12-1)")) {
            // Baulasten panel only on Formular12-1. The two checkboxes are not in a ButtonGroup,
            // so both may be ticked.
            uiBuilder.addComponent(0, new JPanel() {

                {
                    UIBuilder b = new UIBuilder(this, 5, 5, 5);

                    b.addComponent(20, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzugunsten)", "abschnitt12.formular12.1.baulastzugunsten"), 1, 1);
                    b.addComponent(20, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baulastzulasten)", "abschnitt12.formular12.1.baulastzulasten"), 1, 1);
                }
            }, 5, 1);
            uiBuilder.nextLine();

            uiBuilder.addLabel("abschnitt12.formular12.1.baulastbeschreibung");
            uiBuilder.nextLine();
            // Free-text description of the Baulasten, also shown only on Formular12-1.
            uiBuilder.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(baulastbeschreibung)", 5, 24, new Dimension(550, 42), true).setInternalName("abschnitt12.formular12.1.baulastbeschreibung"), 4, 2);
            uiBuilder.nextLine();
        }
        uiBuilder.addRowGap(15);

        // Guard shared with the authority panel: with no current formular, or one that is not
        // required, the address bindings, the table copy and the cadastral bindings are all
        // skipped.
        FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();
        if (currentFormular != null) {
            FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
            if (formularInfo.isRequired()) {
                // Absolute path to Formular1-1 Blatt1, the source for both the address and the
                // cadastral table.
                String sourceBlatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1)" + ".";
                AutoBinding.UpdateStrategy READ_WRITE = AutoBinding.UpdateStrategy.READ_WRITE;

                // Street and house number map to werkstrasse.strasse and werkstrasse.nr, postal
                // code and town to werkplz and werkort; edits flow both ways.
                Binder.bind(READ_WRITE, getBoundParent(), sourceBlatt + "felder(werkstrasse.strasse)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(baugrundstueckstrasse)"), "wert");

                Binder.bind(READ_WRITE, getBoundParent(), sourceBlatt + "felder(werkstrasse.nr)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(baugrundstueckhausnr)"), "wert");

                Binder.bind(READ_WRITE, getBoundParent(), sourceBlatt + "felder(werkplz)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(baugrundstueckplz)"), "wert");

                Binder.bind(READ_WRITE, getBoundParent(), sourceBlatt + "felder(werkort)", "wert", Binder.getObject(getBoundParent(),
                        blattProperty + "felder(baugrundstueckort)"), "wert");

                // copy table data
                List<Zeile> form11zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), sourceBlatt + "tabellen(gemarkungflurflurstuecke)" + ".zeilen");
                if (form11zeilen != null && form11zeilen.size() > 0) {
                    // Only row 0 is used: its fields 0, 1 and 2 go to Gemarkung, Flur and
                    // Flurstuecke. The check needs only a non-empty field list, so the row must
                    // hold at least three fields, or get throws IndexOutOfBoundsException. This is
                    // a one-time copy when the panel is built; later table edits are not followed.
                    Zeile zeile1 = form11zeilen.get(0); //use first row
                    if (zeile1.getFeldList() != null && zeile1.getFeldList().size() > 0) {
                        //GEMARKUNG
                        ((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)")).setWert(zeile1.getFeldList().get(0).getWert());

                        //FLUR
                        ((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)")).setWert(zeile1.getFeldList().get(1).getWert());

                        //FLURSTUECKE
                        ((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)")).setWert(zeile1.getFeldList().get(2).getWert());
                    }
                }

                // On sheets whose prefix lacks "12-1", the cadastral fields are bound both ways to
                // the Formular12-1 fields that the copy above has just written.
                if (!blattProperty.contains("12-1")) {
                    Binder.bind(READ_WRITE, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckgemarkung)"), "wert");
                    Binder.bind(READ_WRITE, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckflur)"), "wert");
                    Binder.bind(READ_WRITE, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckflurstuecke)"), "wert");
                }
            }
        }

    }
}

/*
 * Builds the Swing form for group 1 of form 12.4. It offers radio choices for the building
 * authority and the kind of deviation, and text fields for the building site, the builder and the
 * designer, each bound to a Feld or Wahrheitswert under the sheet prefix taken from the bound
 * property. initComponent lays everything out top to bottom with a UIBuilder and nests sub-panels
 * for rows that need their own grid. When the current form counts as required, it then auto-binds
 * the site address fields to Formular1-1 and copies the parcel data from Formular1-1's first table
 * row.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.util.Binder;

import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * All the layout and binding work is in initComponent; the overridden hook initComponentInternal
 * does nothing.
 */
public class Abschnitt12p4Gruppe1Part1 extends AbschnittPanel {

    public Abschnitt12p4Gruppe1Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    public void initComponent() {
        // Cuts the bound property at the first "gruppen" to get the sheet prefix that every field
        // path below is appended to. For example,
        // "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).gruppen(Gruppe1)" yields
        // "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).". If "gruppen" is absent,
        // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5, 5);
        builder.addLabel("abschnitt12.formular12.4.bauaufsichtsbehoerde");
        builder.nextLine();
        // The three authority buttons are handed one shared ButtonGroup, so Swing keeps at most
        // one of them selected. Each still writes to its own Wahrheitswert: senator, bremennord or
        // baubremerhaven.
        ButtonGroup bgBehoerden = new ButtonGroup();
        builder.addComponent(new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty + "wahrheitswerte(senator)", "abschnitt12.formular12.4.bauaufsichtsbehoerde.senator", bgBehoerden, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty + "wahrheitswerte(bremennord)", "abschnitt12.formular12.4.bauaufsichtsbehoerde.bremennord", bgBehoerden, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty + "wahrheitswerte(baubremerhaven)", "abschnitt12.formular12.4.bauaufsichtsbehoerde.baubremerhaven", bgBehoerden, true));
        builder.nextLine();
        builder.addRowGap(5);
        builder.addLabel("abschnitt12.formular12.4.abweichung");
        builder.nextLine();
        // This group is separate from the authority group, so one authority and one deviation
        // option can be selected at the same time.
        ButtonGroup bgAbweichung = new ButtonGroup();
        builder.addComponent(new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty + "wahrheitswerte(abweichung61)", "abschnitt12.formular12.4.abweichung.61", bgAbweichung, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty + "wahrheitswerte(abweichung62)", "abschnitt12.formular12.4.abweichung.62", bgAbweichung, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty + "wahrheitswerte(abweichung63)", "abschnitt12.formular12.4.abweichung.63", bgAbweichung, true));
        builder.nextLine();
        builder.addComponent(new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty + "wahrheitswerte(abweichungzumaz)", "abschnitt12.formular12.4.abweichung.zumaz", bgAbweichung, true));
        builder.nextLine();
        // An anonymous JPanel filled in its instance initializer. getBoundParent() inside it
        // resolves to the enclosing panel because JPanel has no such method, and blattProperty can
        // be captured because it is effectively final. The text field uses the key
        // abweichungzumaz, the same key as the last radio button, but under felder rather than
        // wahrheitswerte.
        builder.addComponent(new JPanel()
        {
            {
                UIBuilder bu = new UIBuilder(this, false, 5);
                bu.addLabel("abschnitt12.formular12.4.abweichung.zumaz2", 25);
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(abweichungzumaz)", 20).setInternalName("abschnitt12.formular12.4.abweichung.zumaz2"));
            }
        });
        builder.nextLine();
        builder.addRowGap(5);
        builder.addLabel("abschnitt12.formular12.4.baugrundstueckbez");
        builder.nextLine();
        // Street and house number share one sub-panel so that both fields sit on one row under a
        // single label; postcode and place below follow the same pattern.
        builder.addComponent(new JPanel()
        {
            {
                UIBuilder bu = new UIBuilder(this, false, 5, 5);
                bu.addLabel("abschnitt12.formular12.4.strassehnr");
                bu.nextLine();
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckstrasse)", 20, false).setInternalName("abschnitt12.formular12.4.strassehnr"), 1, 1);
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckhausnr)", 20, false).setInternalName("abschnitt12.formular12.4.strassehnr"), 1, 1);
            }
        });
        builder.nextLine();
        builder.addComponent(new JPanel()
        {
            {
                UIBuilder bu = new UIBuilder(this, false, 5, 5);
                bu.addLabel("abschnitt12.formular12.4.gemeindeort");
                bu.nextLine();
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckplz)", 20, false).setInternalName("abschnitt12.formular12.4.gemeindeort"), 1, 1);
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckort)", 20, false).setInternalName("abschnitt12.formular12.4.gemeindeort"), 1, 1);
            }
        });
        builder.nextLine();
        builder.addLabel("abschnitt12.formular12.4.flurstueckskennzeichen");
        builder.nextLine();
        // Three labels on one row, then the three fields in the same order below them, so
        // Gemarkung, Flur and Flurstücke line up as columns. The copy from Formular1-1 further
        // down fills these fields.
        builder.addComponent(new JPanel()
        {
            {
                UIBuilder bu = new UIBuilder(this, false, 5, 5);
                bu.addLabel("abschnitt12.formular12.4.gemarkung");
                bu.addLabel("abschnitt12.formular12.4.flur");
                bu.addLabel("abschnitt12.formular12.4.flurstuecke");
                bu.nextLine();
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckgemarkung)", 20, false).setInternalName("abschnitt12.formular12.4.gemarkung"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflur)", 8, false).setInternalName("abschnitt12.formular12.4.flur"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(baugrundstueckflurstuecke)", 20, false).setInternalName("abschnitt12.formular12.4.flurstuecke"));
            }
        });
        builder.nextLine();

        builder.addRowGap(10);
        builder.addHeader("abschnitt12.formular12.4.bauherr");
        builder.nextLine();

        // The builder block puts four labels over four fields, then three labels over three
        // fields, all bound under the same sheet prefix.
        builder.addComponent(new JPanel()
        {
            {
                UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);
                bu.addLabel("abschnitt12.formular12.4.bauherrfirma");
                bu.addLabel("abschnitt12.formular12.4.bauherrname");
                bu.addLabel("abschnitt12.formular12.4.bauherrtelefon");
                bu.addLabel("abschnitt12.formular12.4.bauherrfax");
                bu.nextLine();
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrfirma)", 30).setInternalName("abschnitt12.formular12.4.bauherrfirma"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrname)", 25).setInternalName("abschnitt12.formular12.4.bauherrname"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrtelefon)", 20).setInternalName("abschnitt12.formular12.4.bauherrtelefon"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrfax)", 20).setInternalName("abschnitt12.formular12.4.bauherrfax"));
                bu.nextLine();
                bu.addLabel("abschnitt12.formular12.4.bauherrstrassehnr");
                bu.addLabel("abschnitt12.formular12.4.bauherrplzort");
                bu.addLabel("abschnitt12.formular12.4.bauherrmail", 0,2,1);
                bu.nextLine();
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrstrassehnr)", 30).setInternalName("abschnitt12.formular12.4.bauherrstrassehnr"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrplzort)", 25).setInternalName("abschnitt12.formular12.4.bauherrplzort"));
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrmail)", 20).setInternalName("abschnitt12.formular12.4.bauherrmail"),2,1);
                bu.nextLine();
            }
        });
        builder.nextLine();

        builder.addRowGap(5);
        builder.addHeader("abschnitt12.formular12.4.entwurfsverfasser");
        builder.nextLine();

        // The designer block has the same two-row layout as the builder block, bound to the
        // entwurfsverfasser fields.
        builder.addComponent(new JPanel()
        {
            {
                UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);
                bu.addLabel("abschnitt12.formular12.4.entwurfsverfasserfirma");
                bu.addLabel("abschnitt12.formular12.4.entwurfsverfassername");
                bu.addLabel("abschnitt12.formular12.4.entwurfsverfassertelefon");
                bu.addLabel("abschnitt12.formular12.4.entwurfsverfasserfax");
                bu.nextLine();
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserfirma)", 30).setInternalName("abschnitt12.formular12.4.entwurfsverfasserfirma"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassername)", 25).setInternalName("abschnitt12.formular12.4.entwurfsverfassername"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassertelefon)", 20).setInternalName("abschnitt12.formular12.4.entwurfsverfassertelefon"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserfax)", 20).setInternalName("abschnitt12.formular12.4.entwurfsverfasserfax"));
                bu.nextLine();
                bu.addLabel("abschnitt12.formular12.4.entwurfsverfasserstrassehnr");
                bu.addLabel("abschnitt12.formular12.4.entwurfsverfasserplzort");
                bu.addLabel("abschnitt12.formular12.4.entwurfsverfassermail");
                bu.nextLine();
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserstrassehnr)", 30).setInternalName("abschnitt12.formular12.4.entwurfsverfasserstrassehnr"));
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfasserplzort)", 25).setInternalName("abschnitt12.formular12.4.entwurfsverfasserplzort"));
                bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(entwurfsverfassermail)", 20).setInternalName("abschnitt12.formular12.4.entwurfsverfassermail"));
                bu.nextLine();
            }
        });

        // The source path is fixed to Blatt1 of Formular1-1 and does not depend on which sheet
        // this panel is bound to.
        String sourceBlatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
        // The current form is read from the application-wide status singleton. If there is no
        // current form, nothing is bound or copied and the fields stay independent.
        FormularDescriptor currentFormular = ApplicationStatus.getInstance().getCurrentFormular();

        if (currentFormular != null) {
            FormularInfo formularInfo = new FormularInfo(BImSchGApplication.getInstance(), "currentAntrag", currentFormular);
            // Pre-filling and binding happen only when FormularInfo reports the current form as
            // required.
            if (formularInfo.isRequired()) {
                // Autobinder
                AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;
                // Each binding pairs the wert of a Formular1-1 field, addressed by path, with the
                // wert of this sheet's Feld object, which is looked up once here. READ_WRITE in
                // Beans Binding carries changes both ways, so editing the street here also changes
                // werkstrasse.strasse.
                this.addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkstrasse.strasse)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckstrasse)"), "wert"));
                this.addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkstrasse.nr)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckhausnr)"), "wert"));
                this.addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkplz)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckplz)"), "wert"));
                this.addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), sourceBlatt + "felder(werkort)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckort)"), "wert"));

                // Formular1-1 keeps the parcel data in a table rather than in single fields, so
                // only its first row is read. A null or empty table leaves the parcel fields
                // untouched.
                List<Zeile> form11zeilen = (List<de.soltenix.bimschg.Zeile>) Binder.getObject(getBoundParent(), sourceBlatt + "tabellen(gemarkungflurflurstuecke).zeilen");
                if (form11zeilen != null && form11zeilen.size() > 0) {
                    Zeile zeile1 = form11zeilen.get(0);
                    // Columns 0, 1 and 2 of the first row are copied once, as Gemarkung, Flur and
                    // Flurstücke, into Blatt1 of Formular12-1. That sheet is addressed by a fixed
                    // path, not by blattProperty. This is a plain setWert and not a binding, so
                    // later edits to that table row are not carried over.
                    if (zeile1.getFeldList() != null && zeile1.getFeldList().size() > 0) {
                        ((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)")).setWert(zeile1.getFeldList().get(0).getWert());
                        ((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)")).setWert(zeile1.getFeldList().get(1).getWert());
                        ((de.soltenix.bimschg.Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)")).setWert(zeile1.getFeldList().get(2).getWert());
                    }
                }
                // Unlike the address bindings, these have the just-filled Formular12-1 Blatt1
                // fields as their source, and each is joined READ_WRITE to the field of the same
                // name under blattProperty.
                this.addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckgemarkung)"), "wert"));
                this.addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckflur)"), "wert"));
                this.addAutoBinding(Binder.bind(updateStrategy, getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)", "wert", Binder.getObject(getBoundParent(), blattProperty + "felder(baugrundstueckflurstuecke)"), "wert"));
            }
        }

    }
}

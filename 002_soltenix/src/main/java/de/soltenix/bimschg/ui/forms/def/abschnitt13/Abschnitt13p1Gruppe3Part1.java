/*
 * Builds one section of a Swing form out of yes/no radio buttons, checkboxes and text fields, each
 * bound to a property path on the shared bound parent. initComponent cuts the group-level bound
 * property back to its sheet prefix and appends a "wahrheitswerte(...)" or "felder(...)" key for
 * every control. It then lays the controls out row by row through a UIBuilder, where each nextLine
 * call closes the current row. Each quality criterion gets a checkbox and a text field on the same
 * row. The protection criteria get one checkbox each, and the last one has a free-text field
 * beside it.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt13p1Gruppe3Part1 extends AbschnittPanel {
    public Abschnitt13p1Gruppe3Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty; every component of this panel is created in initComponent instead.
     */
    @Override
    protected void initComponentInternal() {}

    @Override
    public void initComponent() {
        // Keeps everything before "gruppen", so the controls bind to the sheet rather than to the
        // group; for example "x.blaetter(1).gruppen(3)" becomes "x.blaetter(1).". If "gruppen" is
        // absent, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder uiBuilder = new UIBuilder(this, 5);

        uiBuilder.addLabel("abschnitt13.formular13.1.schaedlichebodenveraenderungen", 0, 2, 1);
        uiBuilder.nextLine();

        // Putting both radio buttons in this group means selecting one deselects the other. Both
        // write the same boolean property, and the final constructor argument tells the two
        // buttons apart.
        ButtonGroup gruppe1 = new ButtonGroup();
        uiBuilder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(),
            blattProperty + "wahrheitswerte(schaedlichebodenveraenderungen)", gruppe1, false));
        uiBuilder.nextLine();

        uiBuilder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(),
            blattProperty + "wahrheitswerte(schaedlichebodenveraenderungen)", gruppe1, true));
        uiBuilder.nextLine();

        // The three checkboxes below each store their own flag under their own key. Nothing in
        // this method enables or clears them according to the radio answer above.
        uiBuilder.addLabel("abschnitt13.formular13.1.fallsja", 30);
        uiBuilder.nextLine();
        uiBuilder.addComponent(30, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(gefaehrungsabschaetzungfehlt)",
            "abschnitt13.formular13.1.gefaehrungsabschaetzungfehlt"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(30, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(gefaehrdungsabschaetzungvorhanden)",
            "abschnitt13.formular13.1.gefaehrdungsabschaetzungvorhanden"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(30, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(gefaehrdungsabschaetzungvorliegend)",
            "abschnitt13.formular13.1.gefaehrdungsabschaetzungvorliegend"), 2, 1);
        uiBuilder.nextLine();

        // qualitätskriterien
        uiBuilder.addLabel("abschnitt13.formular13.1.qualitaetskriterien", 0, 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt13.formular13.1.schutguetermerkmale", 15, 2, 1);
        uiBuilder.nextLine();

        // Quality rows pass an extra "formular13.1.qualitaet" key to both the checkbox and its
        // text field. The text field is added without a leading number, so it lands on the same
        // row right after the checkbox.
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(qualitaetskriterienwasser)",
            "abschnitt13.formular13.1.wasser", "formular13.1.qualitaet"));
        // The text field's internal name reuses the checkbox's label key, which ties the two
        // controls of a row together. The value is stored under "felder(...)", while the checkbox
        // uses "wahrheitswerte(...)" with the same criterion name.
        uiBuilder.addComponent(new FeldTextField(getBoundParent(),
            blattProperty + "felder(qualitaetskriterienwasser)", 40, "formular13.1.qualitaet").setInternalName("abschnitt13.formular13.1.wasser"));
        uiBuilder.nextLine();

        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(qualitaetskriterienboden)",
            "abschnitt13.formular13.1.boden", "formular13.1.qualitaet"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(),
            blattProperty + "felder(qualitaetskriterienboden)", 40, "formular13.1.qualitaet").setInternalName("abschnitt13.formular13.1.boden"));
        uiBuilder.nextLine();

        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(qualitaetskriteriennaturlandschaft)",
            "abschnitt13.formular13.1.naturlandschaft", "formular13.1.qualitaet"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(),
            blattProperty + "felder(qualitaetskriteriennaturlandschaft)", 40, "formular13.1.qualitaet").setInternalName("abschnitt13.formular13.1.naturlandschaft"));
        uiBuilder.nextLine();

        // schutzkriterien
        uiBuilder.addLabel("abschnitt13.formular13.1.schutzkriterien", 0, 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addText("abschnitt13.formular13.1.gebietevorhanden", 15, 2, 1);
        uiBuilder.nextLine();

        // Each protection criterion is a single checkbox spanning two cells. Its property name is
        // "schutzkriterien" plus the criterion, and its label key is "abschnitt13.formular13.1."
        // plus the criterion.
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriterieneuropaeischevogelschutzgebiete)",
            "abschnitt13.formular13.1.europaeischevogelschutzgebiete"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriteriennaturschutzgebiete)",
            "abschnitt13.formular13.1.naturschutzgebiete"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriteriennationalparke)",
            "abschnitt13.formular13.1.nationalparke"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriterienbiosphaerenreservate)",
            "abschnitt13.formular13.1.biosphaerenreservate"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriterienbiotope)",
            "abschnitt13.formular13.1.biotope"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriterienlandschaftsschutzgebiete1)",
            "abschnitt13.formular13.1.landschaftsschutzgebiete1"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriteriengeschuetztelandschaftsbestandteile)",
            "abschnitt13.formular13.1.geschuetztelandschaftsbestandteile"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriteriennatura2000)",
            "abschnitt13.formular13.1.natura2000"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriteriennaturdenkmal)",
            "abschnitt13.formular13.1.naturdenkmal"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriterienwasserschutzgebiete)",
            "abschnitt13.formular13.1.wasserschutzgebiete"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriterienumweltqualitaetsnormenueberschritten)",
            "abschnitt13.formular13.1.umweltqualitaetsnormenueberschritten"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriterienhohebevoelkerungsdichte)",
            "abschnitt13.formular13.1.hohebevoelkerungsdichte"), 2, 1);
        uiBuilder.nextLine();
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriteriendenkmale)",
            "abschnitt13.formular13.1.denkmale"), 2, 1);
        uiBuilder.nextLine();
        // Unlike the rows above, this checkbox takes no 2-cell span because its row also holds a
        // text field. That field has no extra key, unlike the quality-criterion rows.
        uiBuilder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
            blattProperty + "wahrheitswerte(schutzkriteriensonstige)",
            "abschnitt13.formular13.1.sonstigeschutzkriterien"));
        uiBuilder.addComponent(new FeldTextField(getBoundParent(),
            blattProperty + "felder(schutzkriteriensonstige)", 40).setInternalName("abschnitt13.formular13.1.sonstigeschutzkriterien"));
        // Ends the final row, so anything a caller adds later starts on a fresh line.
        uiBuilder.nextLine();
    }

}

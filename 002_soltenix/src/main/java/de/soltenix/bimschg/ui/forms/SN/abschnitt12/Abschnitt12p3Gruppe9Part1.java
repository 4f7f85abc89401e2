/*
 * Builds the wastewater inputs in two labelled blocks, dirty water and rainwater, all bound under
 * the sheet-level prefix. Each block has its own ButtonGroup, so a choice in one block does not
 * clear the other. Each block ends with a free-text designation field and a date field. Placement
 * mixes the plain addComponent/addLabel calls with the overloads that take three extra numbers,
 * plus explicit nextLine and nextColumn steps. Unlike the other panels in this package, this one
 * passes six spacing values to the UIBuilder.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p3Gruppe9Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 60;

    public Abschnitt12p3Gruppe9Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Sheet prefix, for example "antrag.blaetter(1)." from
        // "antrag.blaetter(1).gruppen(Gruppe9)". substring throws if "gruppen" is absent.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5, 5);

        /*
            Schmutzwasserbeseitigung
         */
        builder.addLabel("abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung", 0, 2, 1);

        // One group spans six buttons on two rows: the two sewer-system options here and the four
        // on the next row. Selecting any of the six deselects the other five.
        ButtonGroup bgSchmutzwasserbeseitigung = new ButtonGroup();
        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungSchmutzwasserbeseitigungSammelkanalisationMischsystem = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungSchmutzwasserbeseitigungSammelkanalisationMischsystem)", "abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung.sammelkanalisation.mischsystem", bgSchmutzwasserbeseitigung, true);
        // The rainwater block repeats the same extra arguments (0, 2, 1 and then 0, 3, 1) for its
        // two sewer-system buttons. Keep both blocks in step when changing one.
        builder.addComponent(0, rbAbwasserbeseitigungSchmutzwasserbeseitigungSammelkanalisationMischsystem, 2, 1);

        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungSchmutzwasserbeseitigungSammelkanalisationTrennsystem = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungSchmutzwasserbeseitigungSammelkanalisationTrennsystem)", "abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung.sammelkanalisation.trennsystem", bgSchmutzwasserbeseitigung, true);
        builder.addComponent(0, rbAbwasserbeseitigungSchmutzwasserbeseitigungSammelkanalisationTrennsystem, 3, 1);

        builder.nextLine();
        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungSchmutzwasserbeseitigungKleinklaeranlage = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungSchmutzwasserbeseitigungKleinklaeranlage)", "abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung.kleinklaeranlage", bgSchmutzwasserbeseitigung, true);
        builder.addComponent(rbAbwasserbeseitigungSchmutzwasserbeseitigungKleinklaeranlage);

        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungSchmutzwasserbeseitigungSickeranlage = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungSchmutzwasserbeseitigungSickeranlage)", "abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung.sickeranlage", bgSchmutzwasserbeseitigung, true);
        builder.addComponent(rbAbwasserbeseitigungSchmutzwasserbeseitigungSickeranlage);

        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungSchmutzwasserbeseitigungGrube = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungSchmutzwasserbeseitigungGrube)", "abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung.grube", bgSchmutzwasserbeseitigung, true);
        builder.addComponent(rbAbwasserbeseitigungSchmutzwasserbeseitigungGrube);

        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungSchmutzwasserbeseitigungSonstige = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungSchmutzwasserbeseitigungSonstige)", "abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung.sonstige", bgSchmutzwasserbeseitigung, true);
        builder.addComponent(rbAbwasserbeseitigungSchmutzwasserbeseitigungSonstige);

        // This field's caption is not placed beside it but in the row below, after the four
        // nextColumn steps.
        FeldTextField tfAbwasserbeseitigungSchmutzwasserbeseitigungBezeichnung = new FeldTextField(getBoundParent(), blattProperty + "felder(abwasserbeseitigungSchmutzwasserbeseitigungBezeichnung)", 15);
        builder.addComponent(tfAbwasserbeseitigungSchmutzwasserbeseitigungBezeichnung);

        // The date label and the date field follow the designation field on the same row.
        builder.addLabel("abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung.ab.datum");
        FeldDateTextField tdfAbwasserbeseitigungSchmutzwasserbeseitigungAb = new FeldDateTextField(getBoundParent(), blattProperty + "felder(abwasserbeseitigungSchmutzwasserbeseitigungAb)", 10);
        builder.addComponent(tdfAbwasserbeseitigungSchmutzwasserbeseitigungAb);

        builder.nextLine();
        // The four steps match the four radio buttons placed before the designation field in the
        // row above. The caption therefore lands under that field if each of those buttons fills
        // one column, and the count must change if that row's button count changes.
        builder.nextColumn();
        builder.nextColumn();
        builder.nextColumn();
        builder.nextColumn();
        builder.addLabel("abschnitt12.formular12.3.abwasserbeseitigung.schmutzwasserbeseitigung.bezeichnung");

        /*
            Niederschlagswasserbeseitigung
         */
        builder.nextLine();
        // The 5-unit gap separates the rainwater block from the dirty-water block.
        builder.addRowGap(5);
        builder.addLabel("abschnitt12.formular12.3.abwasserbeseitigung.niederschlagswasserbeseitigung", 0, 2, 1);
        // A separate group from bgSchmutzwasserbeseitigung, so rainwater and dirty-water choices
        // are independent.
        ButtonGroup bgNiederschlagswasserbeseitigung = new ButtonGroup();
        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungNiederschlagswasserbeseitigungSammelkanalisationMischsystem = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungNiederschlagswasserbeseitigungSammelkanalisationMischsystem)", "abschnitt12.formular12.3.abwasserbeseitigung.niederschlagswasserbeseitigung.sammelkanalisation.mischsystem", bgNiederschlagswasserbeseitigung, true);
        builder.addComponent(0, rbAbwasserbeseitigungNiederschlagswasserbeseitigungSammelkanalisationMischsystem, 2, 1);

        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungNiederschlagswasserbeseitigungSammelkanalisationTrennsystem = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungNiederschlagswasserbeseitigungSammelkanalisationTrennsystem)", "abschnitt12.formular12.3.abwasserbeseitigung.niederschlagswasserbeseitigung.sammelkanalisation.trennsystem", bgNiederschlagswasserbeseitigung, true);
        builder.addComponent(0, rbAbwasserbeseitigungNiederschlagswasserbeseitigungSammelkanalisationTrennsystem, 3, 1);

        builder.nextLine();
        WahrheitswertMultipleRadioButton rbAbwasserbeseitigungNiederschlagswasserbeseitigungSonstige = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abwasserbeseitigungNiederschlagswasserbeseitigungSonstige)", "abschnitt12.formular12.3.abwasserbeseitigung.niederschlagswasserbeseitigung.sonstige", bgNiederschlagswasserbeseitigung, true);
        builder.addComponent(0, rbAbwasserbeseitigungNiederschlagswasserbeseitigungSonstige, 2, 1);

        // Width 39 here against 15 in the dirty-water block. This designation field also gets no
        // caption row below it.
        FeldTextField tfAbwasserbeseitigungNiederschlagswasserbeseitigungBezeichnung = new FeldTextField(getBoundParent(), blattProperty + "felder(abwasserbeseitigungNiederschlagswasserbeseitigungBezeichnung)", 39);
        builder.addComponent(0, tfAbwasserbeseitigungNiederschlagswasserbeseitigungBezeichnung, 3, 1);

        // The rainwater date sits at the end of the "Sonstige" row, after the designation field.
        builder.addLabel("abschnitt12.formular12.3.abwasserbeseitigung.niederschlagswasserbeseitigung.ab.datum");
        FeldDateTextField tdfAbwasserbeseitigungNiederschlagswasserbeseitigungAb = new FeldDateTextField(getBoundParent(), blattProperty + "felder(abwasserbeseitigungNiederschlagswasserbeseitigungAb)", 10);
        builder.addComponent(tdfAbwasserbeseitigungNiederschlagswasserbeseitigungAb);
    }
}

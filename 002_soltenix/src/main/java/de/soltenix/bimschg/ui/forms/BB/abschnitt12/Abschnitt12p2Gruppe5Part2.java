/*
 * Builds the fluessigbrennstoff block of group 5. A header sits directly on this panel, and the
 * rest goes into a nested panel filled row by row by its own UIBuilder. The rows cover fuel types,
 * storage place and position, volume and tank count, tank wall type, maker and model, and
 * protective measures. Checkboxes and radio buttons bind to wahrheitswerte keys, and text fields
 * bind to felder keys, all under the sheet prefix. Each pair of mutually exclusive choices shares
 * one ButtonGroup.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Gruppe 5.
 */
public class Abschnitt12p2Gruppe5Part2 extends AbschnittPanel {

    public Abschnitt12p2Gruppe5Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {

    }

    @Override
    public void initComponent() {

        // Same prefix derivation as the sibling parts. It is captured by the anonymous panel
        // below, which is allowed because the local is final.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder uib = new UIBuilder(this, 5, 5);
        uib.addHeader("abschnitt12.formular12.2.fluessigbrennstoff", 0, 2, 1);
        uib.nextLine();
        // The instance initializer fills the nested panel while it is constructed, before
        // addComponent receives it. Inside it, getBoundParent resolves to this enclosing panel.
        uib.addComponent(new JPanel() { {
            UIBuilder uiBuilder = new UIBuilder(this, true, 20);
            uiBuilder.addLabel("abschnitt12.formular12.2.fluessigbrennstoffart", 15, 1, 1);
            uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffheizoel)", "abschnitt12.formular12.2.fluessigbrennstoffheizoel"));
            uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffdiesel)", "abschnitt12.formular12.2.fluessigbrennstoffdiesel"));
            uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffbenzin)", "abschnitt12.formular12.2.fluessigbrennstoffbenzin"));
            uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffbiokraftstoff)", "abschnitt12.formular12.2.fluessigbrennstoffbiokraftstoff"));
            // The sonstige text field is passed in a JComponent array, while the later
            // addLabelComponent calls pass a single component plus span arguments.
            uiBuilder.addLabelComponent("abschnitt12.formular12.2.fluessigbrennstoffsonstige", 85, new JComponent[]{new FeldTextField(getBoundParent(),blattProperty + "felder(fluessigbrennstoffsonstige)", 12)});
            uiBuilder.nextLine();
            // This label is added with a last argument of 2, and the row after the next nextLine
            // starts with nextColumn. That places the radio buttons under the storage choices
            // rather than under this label.
            uiBuilder.addLabel("abschnitt12.formular12.2.fluessigbrennstofflagerung", 15, 1, 2);
            uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffheizoellagerraum)", "abschnitt12.formular12.2.fluessigbrennstoffheizoellagerraum"));
            uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffheizraum)", "abschnitt12.formular12.2.fluessigbrennstoffheizraum"));
            uiBuilder.addLabelComponent("abschnitt12.formular12.2.fluessigbrennstoffsonstigerraum", 50, new FeldTextField(getBoundParent(), blattProperty + "felder(fluessigbrennstoffsonstigerraum)", 12), 3, 1);
            uiBuilder.nextLine();
            uiBuilder.nextColumn();
            // Swing's ButtonGroup lets at most one of its buttons be selected. Ticking
            // unterirdisch therefore clears oberirdisch, while each button still keeps its own
            // wahrheitswerte key.
            ButtonGroup bgOberUnterIrdisch = new ButtonGroup();
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffunterirdisch)", "abschnitt12.formular12.2.fluessigbrennstoffunterirdisch", bgOberUnterIrdisch, true));
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffoberirdisch)", "abschnitt12.formular12.2.fluessigbrennstoffoberirdisch", bgOberUnterIrdisch, true));
            uiBuilder.addLabelComponent("abschnitt12.formular12.2.fluessigbrennstoffstandort", 85, new FeldTextField(getBoundParent(), blattProperty + "felder(fluessigbrennstoffstandort)", 12), 3, 1);
            uiBuilder.nextLine();
            uiBuilder.addLabel("abschnitt12.formular12.2.fluessigbrennstoffgesamtrauminhalt", 15, 1, 1);
            // Gesamtrauminhalt and behaelteranzahl use formatted fields, while baujahr on the same
            // row is a plain FeldTextField.
            uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(fluessigbrennstoffgesamtrauminhalt)", 12).setInternalName("abschnitt12.formular12.2.fluessigbrennstoffgesamtrauminhalt"));
            uiBuilder.addLabelComponent("abschnitt12.formular12.2.fluessigbrennstoffbehaelteranzahl", 25, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(fluessigbrennstoffbehaelteranzahl)", 12), 2, 1);
            uiBuilder.addLabelComponent("abschnitt12.formular12.2.fluessigbrennstoffbaujahr", 85, new FeldTextField(getBoundParent(), blattProperty + "felder(fluessigbrennstoffbaujahr)", 12), 1, 1);
            uiBuilder.nextLine();
            uiBuilder.addLabel("abschnitt12.formular12.2.fluessigbrennstoffbehaelterart", 15, 1, 1);
            // A separate group, so the einwandig/doppelwandig choice is independent of the
            // unterirdisch/oberirdisch choice above.
            ButtonGroup bgEinDoppelWandig = new ButtonGroup();
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffeinwandig)", "abschnitt12.formular12.2.fluessigbrennstoffeinwandig", bgEinDoppelWandig, true));
            uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(fluessigbrennstoffdoppelwandig)", "abschnitt12.formular12.2.fluessigbrennstoffdoppelwandig", bgEinDoppelWandig, true));
            uiBuilder.addLabelComponent("abschnitt12.formular12.2.fluessigbrennstoffbaustoff", 85, new FeldTextField(getBoundParent(), blattProperty + "felder(fluessigbrennstoffbaustoff)", 12), 3, 1);
            uiBuilder.nextLine();
            uiBuilder.addLabel("abschnitt12.formular12.2.fluessigbrennstoffherstellerfirma", 15, 1, 1);
            // Herstellerfirma spans four columns, and the typ field follows on the same row.
            uiBuilder.addComponent(0, new FeldTextField(getBoundParent(),blattProperty + "felder(fluessigbrennstoffherstellerfirma)", 12).setInternalName("abschnitt12.formular12.2.fluessigbrennstoffherstellerfirma"), 4, 1);
            uiBuilder.addLabelComponent("abschnitt12.formular12.2.fluessigbrennstofftyp", 105, new FeldTextField(getBoundParent(), blattProperty + "felder(fluessigbrennstofftyp)", 12), 1, 1);
            uiBuilder.nextLine();
            uiBuilder.addLabel("abschnitt12.formular12.2.fluessigbrennstoffschutzvorkehrungen", 15, 1, 1);
            // Schutzvorkehrungen spans six columns and is the last row of the nested panel.
            uiBuilder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(fluessigbrennstoffschutzvorkehrungen)", 12).setInternalName("abschnitt12.formular12.2.fluessigbrennstoffschutzvorkehrungen"), 6, 1);
            uiBuilder.nextLine();
        } } );
    }

}

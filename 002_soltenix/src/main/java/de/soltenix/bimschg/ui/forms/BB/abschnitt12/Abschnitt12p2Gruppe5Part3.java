/*
 * Builds the gaseous-fuel block of form 12.2. It adds a header line and then one nested grid panel
 * that holds checkboxes, paired radio buttons, plain text fields and formatted fields. Every input
 * is bound to the shared bound parent under a path made from the prefix of the bound property.
 * Yes/no values are appended as wahrheitswerte(key) and text values as felder(key). The nested
 * panel is filled inside an anonymous JPanel initializer, so all its inputs exist before the outer
 * builder receives it.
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

public class Abschnitt12p2Gruppe5Part3 extends AbschnittPanel {

    /**
     * Size argument for the shorter text and formatted fields. The free-text fields for other
     * fuel, other room, location and material pass 24 instead.
     */
    private static final int DEFAULT_TEXT_SIZE = 12;

    /**
     * @param boundParent wie in Parent, oder super Klasse in ein Blatt (dot chain)
     * @param boundProperty Setzt den Pfad von dem Property, das gebunden werden soll.
     */
    public Abschnitt12p2Gruppe5Part3(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    /**
     * Left empty: no extra inputs are built here, because the whole layout comes from
     * initComponent.
     */
    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Keeps everything in front of the first "gruppen" in the bound property, so
        // "x.gruppen(3)" gives "x.", and every path below is appended directly to that prefix. If
        // the bound property contains no "gruppen", indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        final UIBuilder builder = new UIBuilder(this, 5, 5, 5);

        builder.addHeader("abschnitt12.formular12.2.gasfoermigerbrennstoff", 0, 2, 1);
        builder.nextLine();
        // Double-brace anonymous subclass. Its instance initializer runs while the panel is
        // constructed. Since JPanel has no getBoundParent, the calls inside resolve to this
        // enclosing panel, and blattProperty is captured as a final local.
        builder.addComponent(new JPanel() {{
            UIBuilder b = new UIBuilder(this, true, 20);
            b.addLabel("abschnitt12.formular12.2.gasfoermigerbrennstoffart", 15, 1, 1);
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstofferdgas)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstofferdgas"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstofffluessiggas)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstofffluessiggas"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstoffbiogas)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstoffbiogas"));
            // The free-text field for other gases follows the three fuel-type checkboxes on the
            // same row. Ticking a checkbox and filling this field are independent, so both can
            // hold values at once.
            b.addLabelComponent("abschnitt12.formular12.2.gasfoermigerbrennstoffsonstige", 0, new FeldTextField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffsonstige)", 24), 2, 1);
            b.nextLine();
            b.addLabel("abschnitt12.formular12.2.gasfoermigerbrennstofflagerung", 15, 1, 2);
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstofflagerraum)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstofflagerraum"));
            b.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstoffheizraum)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstoffheizraum"));
            b.addLabelComponent("abschnitt12.formular12.2.gasfoermigerbrennstoffsonstigerraum", 0, new FeldTextField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffsonstigerraum)", 24), 3, 1);
            // The row is closed and the cursor moved one column on before the radio pair is added.
            // Without nextColumn the pair would start in the first column of the new row.
            b.nextLine();
            b.nextColumn();
            // Both radio buttons below receive this ButtonGroup. Swing lets at most one button of
            // a group be selected, so below-ground and above-ground become alternatives.
            final ButtonGroup bgOberUnterIrdisch = new ButtonGroup();
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstoffunterirdisch)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstoffunterirdisch", bgOberUnterIrdisch, true));
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstoffoberirdisch)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstoffoberirdisch", bgOberUnterIrdisch, true));
            b.addLabelComponent("abschnitt12.formular12.2.gasfoermigerbrennstoffstandort", 0, new FeldTextField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffstandort)", 24), 3, 1);
            b.nextLine();
            b.addLabel("abschnitt12.formular12.2.gasfoermigerbrennstoffgesamtrauminhalt", 15, 1, 1);
            b.addComponent(0, new FeldTextFormattedField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffgesamtrauminhalt)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.gasfoermigerbrennstoffgesamtrauminhalt"), 1, 1);
            b.addLabelComponent("abschnitt12.formular12.2.gasfoermigerbrennstoffbehaelteranzahl", 0, new FeldTextFormattedField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffbehaelteranzahl)", DEFAULT_TEXT_SIZE), 2, 1);
            // This overload takes the components as an array and no int layout arguments, unlike
            // the neighbouring addLabelComponent calls.
            b.addLabelComponent("abschnitt12.formular12.2.gasfoermigerbrennstoffbaujahr", new JComponent[]{new FeldTextField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffbaujahr)", DEFAULT_TEXT_SIZE)});
            b.nextLine();
            b.addLabel("abschnitt12.formular12.2.gasfoermigerbrennstoffbehaelterart", 15, 1, 1);
            // A second group, separate from bgOberUnterIrdisch, so choosing a fixed or movable
            // container does not clear the below/above-ground choice.
            final ButtonGroup bgFestBeweglich = new ButtonGroup();
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstoffortsfest)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstoffortsfest", bgFestBeweglich, true));
            b.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                    blattProperty + "wahrheitswerte(gasfoermigerbrennstoffbeweglich)",
                    "abschnitt12.formular12.2.gasfoermigerbrennstoffbeweglich", bgFestBeweglich, true));
            b.addLabelComponent("abschnitt12.formular12.2.gasfoermigerbrennstoffbaustoff", 0, new FeldTextField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffbaustoff)", 24), 3, 1);
            b.nextLine();
            b.addLabel("abschnitt12.formular12.2.gasfoermigerbrennstoffherstellerfirma", 15, 1, 1);
            b.addComponent(1, new FeldTextField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffherstellerfirma)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.gasfoermigerbrennstoffherstellerfirma"), 4, 1);
            b.addLabelComponent("abschnitt12.formular12.2.gasfoermigerbrennstofftyp", new JComponent[]{new FeldTextField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstofftyp)", DEFAULT_TEXT_SIZE)});
            b.nextLine();
            b.addLabel("abschnitt12.formular12.2.gasfoermigerbrennstoffschutzvorkehrungen", 15, 1, 1);
            b.addComponent(0, new FeldTextField(getBoundParent(),
                    blattProperty + "felder(gasfoermigerbrennstoffschutzvorkehrungen)", DEFAULT_TEXT_SIZE).setInternalName("abschnitt12.formular12.2.gasfoermigerbrennstoffschutzvorkehrungen"), 6, 1);
            // Closes the protective-measures row, which is the last row of the nested panel.
            b.nextLine();
        }});

   }
}

/*
 * Lays out the floor surface and joint questions of group 2 on form 11-4 as checkboxes, radio
 * buttons and text fields, each bound under the sheet path cut from the group path. Checkbox rows
 * that need a detail get a text field added before nextLine, so it shares the row. One checkbox is
 * disabled depending on the land reported by Messages.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public class Abschnitt11p4Gruppe2Part1 extends AbschnittPanel {

    public Abschnitt11p4Gruppe2Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        // Same cut as in the other panels: everything before "gruppen" is kept, so a path that
        // lacks it throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5);

        //befestigung
        builder.addLabel("abschnitt11.formular11.4.befestigung", 0, 3, 1);
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(bodenflaecheasphalt)",
                "abschnitt11.formular11.4.asphaltdecke"), 2, 1);
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(bodenflaechebeton)",
                "abschnitt11.formular11.4.betondecke"), 2, 1);
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(bodenflaechedichtungsbahn)",
                "abschnitt11.formular11.4.dichtungsbahn"), 2, 1);
        // This detail field for the sealing membrane row is added before nextLine, so it sits
        // beside its checkbox.
        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bodenflaechedichtungsbahnmaterial)", 40)
                .setInternalName("abschnitt11.formular11.4.dichtungsbahn"));
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(bodenflaechestahlwanne)",
                "abschnitt11.formular11.4.stahlwanne"), 2, 1);
        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bodenflaechestahlwannematerialnr)", 40)
                .setInternalName("abschnitt11.formular11.4.stahlwanne"));
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(trws)",
                "abschnitt11.formular11.4.trws"), 2, 1);
        builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bodenflaechetrwsnr)", 40)
                .setInternalName("abschnitt11.formular11.4.trws"));
        builder.nextLine();
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(bodenflaechesonstiges)",
                "abschnitt11.formular11.4.sonstiges"));
        builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bodenflaechesonstiges)", 40)
                .setInternalName("abschnitt11.formular11.4.sonstiges"), 2, 1);

        builder.nextLine();

        //bauwerksfugen
        builder.addLabel("abschnitt11.formular11.4.bauwerksfugen", 15, 2, 1);
        builder.nextLine();
        // Both bauwerksfugen radio buttons share one ButtonGroup, so selecting one clears the
        // other.
        ButtonGroup group = new ButtonGroup();
        // Both radio buttons bind the same wahrheitswerte(bauwerksfugen) property and differ only
        // in the final true or false argument.
        builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauwerksfugen)",
                group, true), 1, 2);

        builder.addLabel("abschnitt11.formular11.4.konstruktionderfugen", 0, 2, 1);
        builder.nextLine();
        builder.nextColumn();
        builder.addLabelComponent("abschnitt11.formular11.4.fugendichtungmaterial", new JComponent[]{new FeldTextField(getBoundParent(),
                blattProperty + "felder(auffangraumfugendichtungmaterial)", 40)});
        builder.nextLine();

        // The second button of the pair is added after the material row, so the material field
        // sits between the two choices.
        builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(bauwerksfugen)",
                group, false));
        builder.nextLine();

        builder.addText("abschnitt11.formular11.4.sonstigestext", 15, 3, 1);
        builder.nextLine();

        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(bodenflaechebescheidebeigefuegt)", "abschnitt11.formular11.4.bescheidebeigefuegt"), 2, 1);

        // Kept in a local variable because it is changed after being handed to the builder.
        final WahrheitswertLabelCheckbox cbVorgelegt = new WahrheitswertLabelCheckbox(getBoundParent(),
                blattProperty + "wahrheitswerte(bodenflaechebescheidevorgelegt)", "abschnitt11.formular11.4.bescheidevorgelegt");
        builder.addComponent(15, cbVorgelegt);
        builder.nextLine();
        // When the land is "SN", the checkbox stays in the layout but is disabled.
        if ("SN".equals(Messages.getInstance().getLand())) {
            cbVorgelegt.setEnabled(false);
        }

        // Adds a gap of 10 at the bottom, before Part2 follows in the group pane.
        builder.addRowGap(10);
    }
}

/*
 * Lays out the retention, rainwater and fire-water questions of group 2 on form 11-4, again
 * binding every field under the sheet path cut before "gruppen". Rows stack from top to bottom in
 * call order, and each heading row is followed by its inputs.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt11p4Gruppe2Part2 extends AbschnittPanel {

    public Abschnitt11p4Gruppe2Part2(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        UIBuilder builder = new UIBuilder(this, 5, 5, 5);

        //rueckhaltemassnahmen
        builder.addLabel("abschnitt11.formular11.4.rueckhaltemassnahmen", 0, 3, 1);
        builder.nextLine();
        // The retention volume field takes an extra string argument, as does the rainwater text
        // area further down. The m3 unit follows on the same row as a label.
        builder.addLabelComponent("abschnitt11.formular11.4.rueckhaltevolumen", 15,
                new JComponent[]{new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(rueckhaltevolumen)", 10,
                        "formular11.4.rueckhalte")});
        builder.addLabel("abschnitt11.formular11.4.m3");
        builder.nextLine();
        //erlaeuterungen
        builder.addLabel("abschnitt11.formular11.4.erlaueterungen", 15, 3, 1);
        builder.nextLine();
        builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(erlaeuterungen)", 40)
                .setInternalName("abschnitt11.formular11.4.erlaueterungen"), 3, 1);
        builder.nextLine();
        //niederschlag
        builder.addLabel("abschnitt11.formular11.4.niederschlag", 0, 3, 1);
        builder.nextLine();
        // The explanatory text sits between the heading and the text area it introduces.
        builder.addText("abschnitt11.formular11.4.niederschlagtext", 15, 3, 1);
        builder.nextLine();
        builder.addComponent(15, new FeldTextArea(getBoundParent(), blattProperty + "felder(niederschlagswasser)", 5, 40,
                new Dimension(450, 42), "formular11.4.ableitung").setInternalName("abschnitt11.formular11.4.niederschlag"), 3, 1);
        builder.nextLine();
        //loeschwassereinrichtungen
        builder.addLabel("abschnitt11.formular11.4.loeschwassereinrichtungen", 0, 3, 1);
        builder.nextLine();
        // One WahrheitswertRadioButton with vertical orientation handles the
        // loeschwassereinrichtungen boolean by itself, unlike the two single buttons that share a
        // group in Part1.
        builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(loeschwassereinrichtungen)",
                WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt11.formular11.4.loeschwassereinrichtungen"));
        builder.nextLine();
    }
}

/*
 * Builds the collecting-space part of form 11.5 with a UIBuilder, row by row, ending each row with
 * nextLine. Every input binds to the bound parent under the sheet prefix cut before "gruppen":
 * text inputs under "felder(...)" and yes/no inputs under "wahrheitswerte(...)". Materials come as
 * checkbox and free-text pairs. The joint question uses two radio buttons on one flag, and the
 * extinguishing water answer uses a vertical radio set.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt11p5Gruppe2Part1 extends AbschnittPanel {
	public Abschnitt11p5Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Same prefix rule as in the other group parts: "p.blaetter(Blatt1).gruppen(Gruppe2)"
		// yields "p.blaetter(Blatt1).", and a path without "gruppen" makes substring throw.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		
        builder.addLabel("abschnitt11.formular11.5.angabenauffangraum", 0, 4,1);
        builder.nextLine();

        builder.addLabel("abschnitt11.formular11.5.rueckhaltevolumen", 15, 2, 1);
        // Retention volume and floor area are formatted fields, each followed by its unit label on
        // the same row; each field's internal name repeats its label key.
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), 
        		blattProperty + "felder(rueckhaltevolumen)", 10, "formular11.5.rueckhaltevolumen").setInternalName("abschnitt11.formular11.5.rueckhaltevolumen"));
        builder.addLabel("abschnitt11.formular11.5.m3");
        builder.nextLine();

        builder.addLabel("abschnitt11.formular11.5.aufstellflaeche", 15, 2, 1);
        builder.addComponent(new FeldTextFormattedField(getBoundParent(), 
        		blattProperty + "felder(aufstellflaeche)", 10, "formular11.5.aufstellflaeche").setInternalName("abschnitt11.formular11.5.aufstellflaeche"));
        builder.addLabel("abschnitt11.formular11.5.m2");
        builder.nextLine();

        // Concrete takes only a checkbox, while each material below pairs a checkbox with a
        // 30-column text field for its number or name.
        builder.addLabel("abschnitt11.formular11.5.werkstoffauffangraum", 15, 2, 1);
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumbeton)", "abschnitt11.formular11.5.beton"));
        builder.nextLine();
        
        // Two nextColumn calls skip the leading cells, so the steel checkbox and its text field
        // sit in the same columns as the concrete checkbox above.
        builder.nextColumn();
        builder.nextColumn();
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumstahl)", "abschnitt11.formular11.5.stahl"));
        builder.addComponent(new FeldTextField(getBoundParent(),
        		blattProperty + "felder(auffangraumstahlwerkstoffnr)", 30).setInternalName("abschnitt11.formular11.5.stahl"));
        builder.nextLine();
        
        builder.nextColumn();
        builder.nextColumn();
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumkunststoff)", "abschnitt11.formular11.5.kunststoffmaterial"));
        builder.addComponent(new FeldTextField(getBoundParent(),
        		blattProperty + "felder(auffangraumkunststoffmaterial)", 30).setInternalName("abschnitt11.formular11.5.kunststoffmaterial"));
        builder.nextLine();
        
        builder.nextColumn();
        builder.nextColumn();
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumtrws)", "abschnitt11.formular11.5.trws"));
        builder.addComponent(new FeldTextField(getBoundParent(),
        		blattProperty + "felder(auffangraumtrwsnr)", 30).setInternalName("abschnitt11.formular11.5.trws"));
        builder.nextLine();
        
        builder.nextColumn();
        builder.nextColumn();
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumsonstiges)", "abschnitt11.formular11.5.sonstiges"));
        builder.addComponent(new FeldTextField(getBoundParent(),
        		blattProperty + "felder(auffangraumsonstiges)", 30).setInternalName("abschnitt11.formular11.5.sonstiges"));
        builder.nextLine();

        builder.addLabel("abschnitt11.formular11.5.auffangraumbeschichtet", 15, 4, 1);
        builder.nextLine();
        // The coating row puts the "ja" checkbox beside the proof-of-material label. The coating
        // materials below step in with a single nextColumn, unlike the two used for the
        // collecting-space materials.
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumbeschichtet)", "ja"));
        builder.addLabel("abschnitt11.formular11.5.materialnachweis", 0, 3, 1);
        builder.nextLine();
        
        builder.nextColumn();
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumbeschichtetkunststoff)", "abschnitt11.formular11.5.kunststoff"));
        builder.addComponent(0, new FeldTextField(getBoundParent(),
        		blattProperty + "felder(auffangraumbeschichtetkunststoff)", 30).setInternalName("abschnitt11.formular11.5.kunststoff"), 2, 1);
        builder.nextLine();
        
        builder.nextColumn();
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumbeschichtetstahl)", "abschnitt11.formular11.5.stahl"));
        builder.addComponent(0, new FeldTextField(getBoundParent(),
        		blattProperty + "felder(auffangraumbeschichtetstahl)", 30).setInternalName("abschnitt11.formular11.5.stahl"), 2, 1);
        builder.nextLine();
        
        builder.nextColumn();
        builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumbeschichtetsonstiges)", "abschnitt11.formular11.5.sonstiges"));
        builder.addComponent(0, new FeldTextField(getBoundParent(),
        		blattProperty + "felder(auffangraumbeschichtetsonstiges)", 30).setInternalName("abschnitt11.formular11.5.sonstiges"), 2, 1);
        builder.nextLine();
        
        builder.addLabel("abschnitt11.formular11.5.bauwerksfugen", 15, 4, 1);
        builder.nextLine();
        
		// Both single radio buttons bind the same "auffangraumbauwerksfugen" flag and share this
		// group, so at most one is selected at a time. The first is built with true and the second
		// with false, making them the two answers for one flag.
		ButtonGroup group = new ButtonGroup();
		builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumbauwerksfugen)", group, true));
        // The joint-sealing text and its proof checkbox sit between the two radio buttons,
        // directly after the true option.
        builder.addLabelComponent("abschnitt11.formular11.5.fugenabdichtung", 0,
        		new FeldTextField(getBoundParent(), blattProperty + "felder(auffangraumfugenabdichtung)", 30),
        		2, 1);
        builder.nextLine();
        
        builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumfugenabdichtungnachweis)", "abschnitt11.formular11.5.nachweisderbestaendigkeit"),
        		3, 1);
        builder.nextLine();
        
        
        builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(),
        		blattProperty + "wahrheitswerte(auffangraumbauwerksfugen)", group, false));
        builder.nextLine();
        
        builder.addLabel("abschnitt11.formular11.5.niederschlagswasser", 15, 4, 1);
        builder.nextLine();
        
        builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
        		blattProperty + "wahrheitswerte(niederschlagswasserableitungnachweisebeigefuegt)",
        		"abschnitt11.formular11.5.nachweisebeigefuegt"), 4, 1);
        builder.nextLine();
        
        builder.addLabel("abschnitt11.formular11.5.loeschwasser", 0, 4, 1);
        builder.nextLine();
        // The extinguishing water answer is a WahrheitswertRadioButton laid out vertically, built
        // with the "formular11.5.loeschwasser" key.
        builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), 
        		blattProperty + "wahrheitswerte(loeschwasserrueckhalteeinrichtungen)",
        		WahrheitswertRadioButton.Orientation.VERTICAL, "formular11.5.loeschwasser").setInternalName("abschnitt11.formular11.5.loeschwasser"), 4, 1);
        builder.nextLine();
	}
}

/*
 * Builds six labeled rows, each holding one text area sized 600 by 42. The rows are heating type,
 * fuel type, rated output of the firing installation, lifts, ventilation and lightning protection.
 * Each field is bound under the part of the bound property before "gruppen" plus "felder(<key>)",
 * where the key is the last segment of the row's label key.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Tabelle, Part1 der Gruppe5
 */
public class Abschnitt12p2Gruppe5Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 80;

    public Abschnitt12p2Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}


	@Override
	public void initComponent() {
		 // Requires "gruppen" in the bound property; without it substring(0, -1) throws. The
		 // prefix keeps these fields out of any per-group path.
		 String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		  UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		  
		  // Label and field are added as one pair; the array holds a single component. The field
		  // key "felder(artdergebaeudeheizung)" matches the label key's last segment.
		  builder.addLabelComponent("abschnitt12.formular12.2.artdergebaeudeheizung", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(artdergebaeudeheizung)", 5, 78, new Dimension(600, 42))});
		  builder.nextLine();
		  
		  builder.addLabelComponent("abschnitt12.formular12.2.artdesbrennstoffes", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(artdesbrennstoffes)", 5, 78, new Dimension(600, 42))});
		  builder.nextLine();

		  builder.addLabelComponent("abschnitt12.formular12.2.nennleistungfeuerstaette", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(nennleistungfeuerstaette)", 5, 78, new Dimension(600, 42))});
		  builder.nextLine();
		  
		  // Each row ends with nextLine, so the six pairs stack vertically in call order.
		  builder.addLabelComponent("abschnitt12.formular12.2.aufzuege", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(aufzuege)", 5, 78, new Dimension(600, 42))});
		  builder.nextLine();

		  builder.addLabelComponent("abschnitt12.formular12.2.lueftung", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(lueftung)", 5, 78, new Dimension(600, 42))});
		  builder.nextLine();
		  
		  builder.addLabelComponent("abschnitt12.formular12.2.blitzschutz", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(blitzschutz)", 5, 78, new Dimension(600, 42))});
		  builder.nextLine();
	}
	

}

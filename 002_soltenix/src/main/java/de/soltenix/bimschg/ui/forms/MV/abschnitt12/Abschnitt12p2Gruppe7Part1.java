/*
 * Builds the parking-space form. It starts with a heading and a text block, then a row of two
 * number fields and two single number-field rows. After those come a labeled text area, a second
 * heading and four more labeled text areas. Every field is bound to the bound parent under the
 * part of the bound property before "gruppen" plus "felder(<key>)". Number fields are
 * FeldTextFormattedField instances built with 4, and text areas are sized 600 by 42.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import java.awt.Dimension;

/**
 * Tabelle, Part1 der Gruppe7
 */
public class Abschnitt12p2Gruppe7Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 80;

    public Abschnitt12p2Gruppe7Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}


	@Override
	public void initComponent() {
		 // The bound property must contain "gruppen", or substring throws.
		 String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		  UIBuilder builder = new UIBuilder(this, 5, 5, 5);

		  builder.addLabel("abschnitt12.formular12.2.anzahlstellplaetze");
		  builder.nextLine();
		  
		  // Text block on its own line, given 0, 6, 1 as its extra arguments.
		  builder.addText("abschnitt12.formular12.2.abzahlstellplaetzetxt", 0, 6, 1);
		  builder.nextLine();
		  
		  // In this row each count field comes before the label whose key names its property: the
		  // "felder(imfreien)" field precedes the "imfreien" label and the "felder(ingaragen)"
		  // field precedes the "ingaragen" label. The row therefore reads label, field, label,
		  // field, label.
		  builder.addLabel("abschnitt12.formular12.2.anzahlstellplaetzebaugrundstueck");
		  builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(imfreien)", 4)
		  				.setInternalName("abschnitt12.formular12.2.anzahlstellplaetzebaugrundstueck"));
		  builder.addLabel("abschnitt12.formular12.2.imfreien");
		  builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ingaragen)", 4)
					.setInternalName("abschnitt12.formular12.2.ingaragen"));
		  builder.addLabel("abschnitt12.formular12.2.ingaragen");
		  builder.nextLine();
		  
		  builder.addLabel("abschnitt12.formular12.2.anzahlstellplaetzebaulast");
		  // A single count field on its own row, with an internal name equal to its label key.
		  builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anzahlstellplaetzebaulast)", 4)
		  				.setInternalName("abschnitt12.formular12.2.anzahlstellplaetzebaulast"));
		  
		  builder.nextLine();
		  builder.addLabel("abschnitt12.formular12.2.anzahlstellplaetzeabloesung");
		  builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anzahlstellplaetzeabloesung)", 4)
		  				.setInternalName("abschnitt12.formular12.2.anzahlstellplaetzeabloesung"));

		  builder.nextLine();
		  
		  // Label and text area are added in one call with the extra arguments 0, 4 and 1. The
		  // same form is used for each later text area.
		  builder.addLabelComponent("abschnitt12.formular12.2.groessebeschaffenheit", 0, new FeldTextArea(getBoundParent(), blattProperty + "felder(groessebeschaffenheit)", 5, 78, new Dimension(600, 42)), 4, 1);
		  builder.nextLine();
		  
		  // A label alone on its line, acting as a heading for the four text-area rows below.
		  builder.addLabel("abschnitt12.formular12.2.weitereangaben");

		  builder.nextLine();
		  
		  // The first of four rows built the same way. Each key follows the scheme "felder(<last
		  // label segment>)".
		  builder.addLabelComponent("abschnitt12.formular12.2.aeusseregestaltung", 0, new FeldTextArea(getBoundParent(), blattProperty + "felder(aeusseregestaltung)", 5, 78, new Dimension(600, 42)), 4, 1);
		  builder.nextLine();
		  
		  builder.addLabelComponent("abschnitt12.formular12.2.plaetzegestaltung", 0, new FeldTextArea(getBoundParent(), blattProperty + "felder(plaetzegestaltung)", 5, 78, new Dimension(600, 42)), 4, 1);
		  builder.nextLine();
		  
		  builder.addLabelComponent("abschnitt12.formular12.2.artundhoehe", 0, new FeldTextArea(getBoundParent(), blattProperty + "felder(artundhoehe)", 5, 78, new Dimension(600, 42)), 4, 1);
		  builder.nextLine();
		  
		  builder.addLabelComponent("abschnitt12.formular12.2.weitergehendeangaben", 0, new FeldTextArea(getBoundParent(), blattProperty + "felder(weitergehendeangaben)", 5, 78, new Dimension(600, 42)), 4, 1);
		  builder.nextLine();
	}
	

}

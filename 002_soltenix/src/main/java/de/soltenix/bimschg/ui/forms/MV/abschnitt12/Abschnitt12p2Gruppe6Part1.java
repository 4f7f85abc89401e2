/*
 * Lays out two accessibility questions, each as a line of two labels followed by a line with a
 * text area. One question covers accessibility in general and the other accessibility for public
 * areas. The text areas are bound under the part of the bound property before "gruppen" plus
 * "felder(barrierefreiheit)" or "felder(barrierefreiheitoeffentlich)". Each area carries the
 * matching label key as its internal name.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

/**
 * Tabelle, Part1 der Gruppe6
 */
public class Abschnitt12p2Gruppe6Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 80;

    public Abschnitt12p2Gruppe6Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}


	@Override
	public void initComponent() {
		 // Throws StringIndexOutOfBoundsException if the bound property lacks "gruppen".
		 String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		  UIBuilder builder = new UIBuilder(this, 5, 5, 5);

		  builder.addLabel("abschnitt12.formular12.2.barrierefreiheit", 0, 1, 2);
		  builder.addLabel("abschnitt12.formular12.2.sichergestellt", 0, 1, 1);
		  builder.nextLine();
		  // After the line break this skips the first cell, so the text area starts one column in
		  // rather than under the row label.
		  builder.nextColumn();
		  
		  // The internal name repeats the question's label key, which ties the field to its label
		  // text.
		  builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(barrierefreiheit)", 5, 78, new Dimension(600, 42))
		  			.setInternalName("abschnitt12.formular12.2.barrierefreiheit"));
		  
		  builder.nextLine();
		  builder.addLabel("abschnitt12.formular12.2.barrierefreiheitoeffentlich", 0, 1, 2);
		  builder.addLabel("abschnitt12.formular12.2.sichergestellt", 0, 1, 1);
		  builder.nextLine();
		  // Same step pattern as the first question: a label line, a line break, a skipped first
		  // cell, then the field.
		  builder.nextColumn();
		  
		  builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(barrierefreiheitoeffentlich)", 5, 78, new Dimension(600, 42))
		  		.setInternalName("abschnitt12.formular12.2.barrierefreiheitoeffentlich"));
		  builder.nextLine();
		  
	}
	

}

/*
 * Builds the waste-materials subform. Under a header, three text areas take kind and quantity per
 * time unit, interim storage and disposal, each on its own row. The areas bind to the bound parent
 * under the sheet-level prefix cut from the bound property, and the form ends with a 20-pixel row
 * gap.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p1Gruppe7Part4 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 30;

	public Abschnitt12p3p1Gruppe7Part4(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Drops everything from "gruppen" on, so paths are sheet-level, for example
		// "a.blaetter(B).felder(abfallstoffeartentsorgung)". A property without "gruppen" makes
		// substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		// ABFALLSTOFFE
		builder.addHeader("abschnitt12.formular12.3.1.10.4abfallstoffe", 0, 2, 1);
		builder.nextLine();
		// The abfallstoffe prefix on the field name keeps keys apart, because the group segment is
		// not part of the path.
		builder.addLabelComponent("abschnitt12.formular12.3.1.artmengeprozeiteinheit", 15, new FeldTextArea(
				getBoundParent(), blattProperty + "felder(abfallstoffeartmengeprozeiteinheit)", 5, 28, new Dimension(560,
						68)));
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.zwischenlagerung", 15, new FeldTextArea(getBoundParent(),
				blattProperty + "felder(abfallstoffezwischenlagerung)", 5, 28, new Dimension(560, 68)));
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.artentsorgung", 15, new FeldTextArea(getBoundParent(),
				blattProperty + "felder(abfallstoffeartentsorgung)", 5, 28, new Dimension(560, 68)));
		builder.nextLine();
		builder.addRowGap(20);
	}

}

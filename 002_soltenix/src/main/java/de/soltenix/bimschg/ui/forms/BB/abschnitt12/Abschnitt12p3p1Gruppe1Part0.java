/*
 * Builds the opening part of group 1 in form 12.3.1: a header, a descriptive label and a date
 * field for the building permit date. The date field is bound under the sheet prefix that is
 * derived from the bound property.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;

import javax.swing.JComponent;

public class Abschnitt12p3p1Gruppe1Part0 extends AbschnittPanel {
	/**
	 * Column width handed to the date field.
	 */
	private final static int DEFAULT_TEXT_SIZE=20;
	public Abschnitt12p3p1Gruppe1Part0(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Everything before "gruppen" is the sheet prefix, e.g. "p.blaetter(A)." from
		// "p.blaetter(A).gruppen(Gruppe1)"; a path without "gruppen" makes substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		builder.addHeader("abschnitt12.formular12.3.1.betriebsbeschreibung");
		builder.addLabel("abschnitt12.formular12.3.1.gewerblicheanlagen", -6, 4);
		builder.nextLine();
		builder.addRowGap(10);
		// Skips the first column so the date label and field are indented under the header.
		builder.nextColumn();
		builder.addLabelComponent("abschnitt12.formular12.3.1.baugenehmigungvom",
				new JComponent[]{new FeldDateTextField(getBoundParent(),blattProperty + "felder(baugenehmigungvom)", DEFAULT_TEXT_SIZE)});
		builder.nextLine();
		// The trailing gap separates this part from the next panel stacked below it.
		builder.addRowGap(10);
	}
}

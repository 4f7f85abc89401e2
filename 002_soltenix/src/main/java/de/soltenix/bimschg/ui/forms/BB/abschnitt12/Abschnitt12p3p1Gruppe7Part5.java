/*
 * Builds the subform for specially treated waste water. A header sits above three text areas: kind
 * and quantity per time unit, kind and place of treatment, and disposal of residues. Each area
 * binds to the bound parent at a sheet-level path built from the bound property.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p1Gruppe7Part5 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 30;

	public Abschnitt12p3p1Gruppe7Part5(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// The prefix runs up to "gruppen", so "a.blaetter(B).gruppen(Gruppe7)" yields
		// "a.blaetter(B).". A property lacking "gruppen" makes substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		// BESONDERS ZU BEHANDELNDE ABWÄSSER
		builder.addHeader("abschnitt12.formular12.3.1.10.5besondersbehandelndeabwaesser", 0, 2, 1);
		builder.nextLine();
		// The label key is also used by the waste-materials subform, but the field name carries
		// its own prefix, so the two bind to separate sheet fields.
		builder.addLabelComponent("abschnitt12.formular12.3.1.artmengeprozeiteinheit", 15, new FeldTextArea(
				getBoundParent(), blattProperty + "felder(besondersbehandelndeabwaesserartmengeprozeiteinheit)", 5, 28,
				new Dimension(560, 68)));
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.artortbehandlung", 15, new FeldTextArea(getBoundParent(),
				blattProperty + "felder(besondersbehandelndeabwaesserartortbehandlung)", 5, 28, new Dimension(560, 68)));
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.artentsorgungrueckstaende", 15, new FeldTextArea(
				getBoundParent(), blattProperty + "felder(besondersbehandelndeabwaesserartentsorgungrueckstaende)", 5, 28,
				new Dimension(560, 68)));
		builder.nextLine();
	}

}

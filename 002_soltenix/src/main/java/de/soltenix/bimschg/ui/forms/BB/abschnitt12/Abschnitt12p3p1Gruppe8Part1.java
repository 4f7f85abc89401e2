/*
 * Lays out two text areas, one per row, for procedures under other legal provisions and the kind
 * of procedure. Both bind to sheet-level fields of the bound parent.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p1Gruppe8Part1 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 30;

	public Abschnitt12p3p1Gruppe8Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Example: "a.blaetter(B).gruppen(Gruppe8)" gives "a.blaetter(B).", so the first area
		// binds to "a.blaetter(B).felder(verfahrenanderenrechtsvorschriften)". substring throws if
		// "gruppen" is missing.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		builder.addLabelComponent("abschnitt12.formular12.3.1.verfahrenanderenrechtsvorschriften", new FeldTextArea(
				getBoundParent(), blattProperty + "felder(verfahrenanderenrechtsvorschriften)", 5, 28,
				new Dimension(450, 42)));
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.3.1.artverfahren",
				new FeldTextArea(getBoundParent(), blattProperty + "felder(artverfahren)", 5, 28, new Dimension(450, 42)));
		builder.nextLine();
	}
}

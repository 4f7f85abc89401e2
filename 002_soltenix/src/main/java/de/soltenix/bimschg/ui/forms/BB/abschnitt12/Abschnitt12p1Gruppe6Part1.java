/*
 * Shows the fixed text under key abschnitt12.formular12.1.bautechnischenachweise. This panel has
 * no input components.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

public class Abschnitt12p1Gruppe6Part1 extends AbschnittPanel {

	public Abschnitt12p1Gruppe6Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		UIBuilder builder = new UIBuilder(this, 5);

		builder.addText("abschnitt12.formular12.1.bautechnischenachweise", 0, 2, 1);
	}
}

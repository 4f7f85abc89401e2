/*
 * Adds one text block through UIBuilder.addText for the key erklaerungentwurfsverfasser, passing
 * the values 0, 2 and 1. The panel has no input fields, so it binds no properties itself.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

public class Abschnitt12p4Gruppe2Part1 extends AbschnittPanel {

	public Abschnitt12p4Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		UIBuilder builder = new UIBuilder(this, 5);

		builder.addText("abschnitt12.formular12.4.erklaerungentwurfsverfasser", 0, 2, 1);
	}

}

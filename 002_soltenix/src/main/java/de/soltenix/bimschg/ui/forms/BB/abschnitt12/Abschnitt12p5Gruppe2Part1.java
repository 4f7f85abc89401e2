/*
 * Shows one explanatory text, looked up by its resource key, through a UIBuilder on this panel; it
 * creates no input fields of its own.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

/**
 * Formular 12
 * -> Abschnitt 5
 * -> Gruppe 2
 * -> Part 1
 */
public class Abschnitt12p5Gruppe2Part1 extends AbschnittPanel {

	public Abschnitt12p5Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		UIBuilder builder = new UIBuilder(this, 5);

		builder.addText("abschnitt12.formular12.5.erklaerungvertretung", 0, 2, 1);
	}

}

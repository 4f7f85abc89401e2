/*
 * Shows the fixed hint text for form 12.3 by adding the text resource
 * "abschnitt12.formular12.3.hinweis.text" through a UIBuilder; no input field is bound.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

public class Abschnitt12p3Gruppe16Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3Gruppe16Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Throws StringIndexOutOfBoundsException if the bound property has no "gruppen", because
		// indexOf then returns -1.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this);
		builder.addText("abschnitt12.formular12.3.hinweis.text");
		builder.nextLine();
	}

}

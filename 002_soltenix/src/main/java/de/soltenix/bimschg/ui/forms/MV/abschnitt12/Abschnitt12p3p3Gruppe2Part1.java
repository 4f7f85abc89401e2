/*
 * Provides a single text area, bound to the sheet-level field bezeichnungderanlage, for the second
 * group of form 12.3.3.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p3Gruppe2Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3p3Gruppe2Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		// nextColumn leaves the first cell empty, so the text area sits in the second column.
		UIBuilder builder = new UIBuilder(this, 10, 5);
		builder.nextColumn();
		// Passes DEFAULT_TEXT_SIZE-2, which is 58, together with a fixed 400 by 42 Dimension.
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty+"felder(bezeichnungderanlage)", 5, DEFAULT_TEXT_SIZE-2, new Dimension(400, 42)));
		builder.nextLine();
	}

}

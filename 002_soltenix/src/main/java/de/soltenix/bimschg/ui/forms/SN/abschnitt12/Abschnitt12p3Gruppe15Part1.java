/*
 * Provides a free-text area for form 12.3, bound to "felder(sonstiges)" under the sheet prefix cut
 * from the bound property at "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3Gruppe15Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3Gruppe15Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this);
		// FeldTextArea gets 5 and DEFAULT_TEXT_SIZE - 2 = 58 with a Dimension of 600 by 168, half
		// the 336 height of the group 2 text area.
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(sonstiges)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 168)));
		builder.nextLine();
	}

}

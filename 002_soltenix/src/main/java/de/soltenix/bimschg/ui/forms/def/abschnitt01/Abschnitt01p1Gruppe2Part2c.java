/*
 * Builds a panel with a header and two checkboxes bound to the boolean values
 * betriebsbereichuntereklasse and betriebsbereichobereklasse under the sheet prefix. Nothing in
 * this panel links the two, so each is set on its own.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

/**
 * Formular 1.1 > Gruppe 2: Art des Betriebsbereichs
 */
public class Abschnitt01p1Gruppe2Part2c extends AbschnittPanel {

	public Abschnitt01p1Gruppe2Part2c(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cut before "gruppen" as in the sibling panels. A bound property without that substring
		// makes substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5);
		builder.addHeader("abschnitt01.formular1.1.gruppe2.artdesbetriebsbereichs", 0, 2, 1);
		builder.nextLine();

		builder.addComponent(
				new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(betriebsbereichuntereklasse)", "abschnitt01.formular1.1.gruppe2.betriebsbereichuntereklasse"));
		builder.nextLine();
		builder.addComponent(
				new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(betriebsbereichobereklasse)", "abschnitt01.formular1.1.gruppe2.betriebsbereichobereklasse"));
	}
}

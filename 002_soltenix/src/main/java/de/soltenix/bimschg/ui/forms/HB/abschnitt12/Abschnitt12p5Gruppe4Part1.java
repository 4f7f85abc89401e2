/*
 * Shows a single checkbox bound to the sheet's denkmalschutzausnahme truth value. Its path is the
 * bound property cut before "gruppen", plus wahrheitswerte(denkmalschutzausnahme).
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p5Gruppe4Part1 extends AbschnittPanel {
	public Abschnitt12p5Gruppe4Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
    protected void initComponentInternal() {
	}

	@Override
    public void initComponent() {

		// With "x.blaetter(1).gruppen(Gruppe4)" this gives "x.blaetter(1).", so the truth value
		// lives on the sheet, not the group.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder uiBuilder = new UIBuilder(this, 5, 5);

		uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(denkmalschutzausnahme)", "abschnitt12.formular12.5.denkmalschutz.ausnahme"));
	}
}

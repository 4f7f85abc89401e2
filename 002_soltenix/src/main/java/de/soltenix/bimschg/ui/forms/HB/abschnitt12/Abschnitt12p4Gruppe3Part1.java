/*
 * Shows one checkbox whose truth value is stored under the sheet's wahrheitswerte(erklaerung)
 * entry. The sheet prefix is cut from the bound property just before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p4Gruppe3Part1 extends AbschnittPanel {
	public Abschnitt12p4Gruppe3Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
    protected void initComponentInternal() {
	}

	@Override
    public void initComponent() {
		// If the bound property has no "gruppen", indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder uiBuilder = new UIBuilder(this, 5, 5, 5);

		uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(erklaerung)", "abschnitt12.formular12.4.erklaerung.text"));


	}

}

/*
 * Shows four stacked checkboxes, each bound to its own staedtebau truth value under the sheet
 * prefix. They share no ButtonGroup, so any combination can be checked.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p5Gruppe3Part1 extends AbschnittPanel {
	public Abschnitt12p5Gruppe3Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
    protected void initComponentInternal() {
	}

	@Override
    public void initComponent() {

		// The sheet prefix ends at the dot before "gruppen", for example "x.blaetter(1).". A bound
		// property without "gruppen" makes substring throw StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder uiBuilder = new UIBuilder(this, 5, 5);

		uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(staedtebauausnahme)", "abschnitt12.formular12.5.staedtebau.ausnahme"));
		// Each nextLine puts the following checkbox on its own row. The last checkbox has none
		// because nothing follows it.
		uiBuilder.nextLine();
		  uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
		  		blattProperty + "wahrheitswerte(staedtebaufoermlich)", "abschnitt12.formular12.5.staedtebau.foermlich"));
		  uiBuilder.nextLine();
		  uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
		  		blattProperty + "wahrheitswerte(staedtebaustaedtebau)", "abschnitt12.formular12.5.staedtebau.staedtebau"));
		  uiBuilder.nextLine();
		  uiBuilder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
		  		blattProperty + "wahrheitswerte(staedtebauerhaltung)", "abschnitt12.formular12.5.staedtebau.erhaltung"));
	}
}

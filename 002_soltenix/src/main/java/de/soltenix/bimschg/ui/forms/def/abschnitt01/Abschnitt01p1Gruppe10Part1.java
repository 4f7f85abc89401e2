/*
 * Lays out a linked HTML text pane for the group 10 resource key and, on the next line, a checkbox
 * bound to a truth value of the sheet.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

/**
 * Datenschutz
 */
public class Abschnitt01p1Gruppe10Part1 extends AbschnittPanel {

	public Abschnitt01p1Gruppe10Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// Cuts the path just before "gruppen", so "...blaetter(Blatt1).gruppen(Gruppe10)" becomes
		// "...blaetter(Blatt1)." and the checkbox binds to the sheet, not to the group.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 2, 2, 2, 2);

		builder.addHTMLEditorPaneWithLink(0, "abschnitt01.formular1.1.gruppe10.datenschutztext", 1,
				1);
		builder.nextLine();

		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(datenschutzkenntnisnahme)",
				"abschnitt01.formular1.1.gruppe10.datenschutzkenntnisnahme"));

	}
}

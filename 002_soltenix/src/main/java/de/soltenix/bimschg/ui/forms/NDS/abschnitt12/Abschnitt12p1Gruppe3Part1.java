/*
 * Lays out the third group's content from top to bottom. It shows a header and a description, a
 * checkbox bound to wahrheitswerte(pruefung), and a second checkbox bound to
 * wahrheitswerte(zustellungerbeten). It ends with an HTML pane with a link and a closing header
 * with its text.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p1Gruppe3Part1 extends AbschnittPanel {

	public Abschnitt12p1Gruppe3Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {

		// The sheet path comes from the text before "gruppen" in the bound property, which must
		// contain that word; each wahrheitswerte key is appended to it.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 5);

		builder.addHeader("abschnitt12.formular12.1.arbeitsstaettenrecht", 0, 2, 1);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.1.arbeitsstaettenrecht.description", 0, 2, 1);
		builder.nextLine();

		// Both checkboxes pass 15 as the first addComponent argument, while headers and labels
		// pass 0.
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(pruefung)",
				"abschnitt12.formular12.1.arbeitsstaettenrecht.pruefung"), 2, 1);
		builder.nextLine();
		builder.addRowGap(5);

		builder.addHeader("abschnitt12.formular12.1.zustellung", 0, 3, 1);
		builder.nextLine();

		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zustellungerbeten)",
				"abschnitt12.formular12.1.zustellungerbeten"), 2, 1);
		builder.nextLine();
		builder.addRowGap(5);
		builder.addHeader("abschnitt12.formular12.1.hinweise", 0, 3, 1);
		builder.nextLine();

		// The HTML pane receives a message key, not resolved text, just like the labels and
		// headers around it.
		builder.addHTMLEditorPaneWithLink(0, "abschnitt12.formular12.1.hinweise2", 3, 1);
		builder.nextLine();
		builder.addRowGap(5);

		builder.addHeader("abschnitt12.formular12.1.datenschutz", 0, 3, 1);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.1.datenschutz2", 0, 3, 1);
		builder.nextLine();
		builder.addRowGap(5);


	}

}

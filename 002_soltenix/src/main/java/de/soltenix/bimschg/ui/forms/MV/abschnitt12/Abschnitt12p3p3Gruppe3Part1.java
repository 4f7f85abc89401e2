/*
 * Builds a questionnaire panel from labelled checkboxes and yes/no radio-button pairs, all bound
 * to sheet-level wahrheitswerte properties. The sheet path is taken from the group's bound
 * property in the same way as in the other part panels. Three rows are standalone checkboxes:
 * freistehend, nicht freistehend and sonstige Anlage. Three more rows are ja/nein pairs, each with
 * its own ButtonGroup. Explanatory label rows sit between them, and the label offsets of 15, 30,
 * 45 and 60 grow from row to row.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p3p3Gruppe3Part1 extends AbschnittPanel {

	public Abschnitt12p3p3Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Throws StringIndexOutOfBoundsException if the bound property lacks "gruppen", because
		// indexOf then returns -1.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 10, 10);
		builder.addLabel("abschnitt12.formular12.3.3.freistehendesgebaeude");
		// setInternalName is chained inside the call, so its return value is what gets added to
		// the panel. The internal name repeats the label key of the row.
		builder.addComponent(60, new WahrheitswertCheckbox(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(freistehendesgebaeude)").setInternalName("abschnitt12.formular12.3.3.freistehendesgebaeude"));
		builder.nextLine();
		builder.addRowGap(15);
		builder.addLabel("abschnitt12.formular12.3.3.nichtfreistehendesgebaeude");
		builder.addComponent(60, new WahrheitswertCheckbox(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(nichtfreistehendesgebaeude)").setInternalName("abschnitt12.formular12.3.3.nichtfreistehendesgebaeude"));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.3.3.nichtfreistehendesgebaeudezutreffend", 15);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.3.3.verfahrensfreiesgebauede", 30);
		// Swing's ButtonGroup allows at most one of its buttons to be selected, so ja and nein
		// exclude each other. The two buttons still write to separate properties.
		final ButtonGroup bgJaNein = new ButtonGroup();
		builder.addComponent(60, new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(verfahrensfreiesgebaeudeja)", "abschnitt12.formular12.3.3.ja", bgJaNein, true));
		builder.addComponent(60, new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(verfahrensfreiesgebaeudenein)", "abschnitt12.formular12.3.3.nein", bgJaNein, false));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.3.3.wennnein", 45);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.3.3.standsicherheitgebaeude", 60);
		// A new group for each question keeps the three ja/nein pairs independent of one another.
		ButtonGroup bg2 = new ButtonGroup();
		builder.addComponent(60, new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(standsicherheitsgebaeudeja)", "abschnitt12.formular12.3.3.ja", bg2, true));
		builder.addComponent(60, new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(standsicherheitsgebaeudenein)", "abschnitt12.formular12.3.3.nein", bg2, false));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.3.3.ueberwachung", 60);
		ButtonGroup bg3 = new ButtonGroup();
		builder.addComponent(60, new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(ueberwachungja)", "abschnitt12.formular12.3.3.ja", bg3, true));
		builder.addComponent(60, new WahrheitswertMultipleRadioButton(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(ueberwachungnein)", "abschnitt12.formular12.3.3.nein", bg3, false));
		builder.nextLine();

		// Adds vertical space before the last checkbox, in the same way as before the
		// nichtfreistehendesgebaeude row.
		builder.addRowGap(15);
		builder.addLabel("abschnitt12.formular12.3.3.sonstigeanlage");
		builder.addComponent(60, new WahrheitswertCheckbox(this.getBoundParent(), blattProperty
				+ "wahrheitswerte(sonstigeanlage)").setInternalName("abschnitt12.formular12.3.3.sonstigeanlage"));
		builder.nextLine();
	}

}

/*
 * Builds one fill-in sheet of checkboxes, vertical yes/no radio groups and one text field, each
 * bound to a property path under the sheet node "<boundProperty>.blaetter(<blatt>).". UIBuilder
 * lays these out top to bottom, with nextLine() between rows and addRowGap(10) between blocks.
 * Three headline options each have dependent rows below them. The indirect and surface-water
 * options each get one pretreatment radio group. The ground-water option lists four seepage types
 * and a free-text field before its own pretreatment group. The sheet ends with rainwater use and a
 * two-option radio for separate or shared discharge.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt10;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;

import javax.help.CSH;

public class Abschnitt10p12 extends BlattPanel {

	public Abschnitt10p12(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
	    // Registers the JavaHelp context-sensitive help id for this panel, so help requests on it
	    // open the "formular10.12" topic.
	    CSH.setHelpIDString(this, "formular10.12");

	}

	@Override
	public void initComponent() {

		// Shared prefix with a trailing dot, so each component only appends "wahrheitswerte(name)"
		// or "felder(name)". For example, boundProperty "x" and blatt "Blatt1" give
		// "x.blaetter(Blatt1).".
		final String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

		UIBuilder builder = new UIBuilder(getPanel(), 5);
		
		// The three headline checkboxes are added with first argument 0 and trailing 2, 1. Every
		// row that depends on them uses first argument 15, and the same pattern repeats at the
		// ground-water and surface-water blocks.
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(indirekteinleiter)", "abschnitt10.formular10.12.indirekteinleiter"), 2, 1);
		builder.nextLine();
		builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);
		builder.nextLine();
		// The label key "vorbehandlung" is reused as the internal name of three radio groups, but
		// each group is bound to its own property, so their values stay separate.
		builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(indirekteinleitervorbehandlung)", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));

		builder.nextLine();
		builder.addRowGap(10);
		// The bound property is "grundwassereinleitung" while the label key is "direkteinleitung".
		// Renaming either one changes a different thing: the stored value or the displayed text.
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(grundwassereinleitung)", "abschnitt10.formular10.12.direkteinleitung"), 2, 1);
		builder.nextLine();

		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sickergraben)", "abschnitt10.formular10.12.sickergraben"));
		builder.nextLine();

		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(drainage)", "abschnitt10.formular10.12.drainage"));
		builder.nextLine();

		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sickerschacht)", "abschnitt10.formular10.12.sickerschacht"));
		builder.nextLine();

		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sonstige)", "abschnitt10.formular10.12.sonstige"));
		builder.nextLine();
		
		// Free-text field bound to felder(sonstigebenennen) with size argument 40. It shares its
		// internal name with the "sonstige" checkbox above it.
		builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(sonstigebenennen)", 40).setInternalName("abschnitt10.formular10.12.sonstige"));
		builder.nextLine();

		builder.addRowGap(10);
		builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);
		builder.nextLine();
		
		builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(grundwassereinleitungvorbehandlung)", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));
		
		builder.nextLine();
		builder.addRowGap(10);

		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(oberirdischegewaesser)", "abschnitt10.formular10.12.oberirdischegewaesser"), 2, 1);
		builder.nextLine();
		builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);

		builder.nextLine();
		builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(oberirdischegewaesservorbehandlung)", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));

		builder.nextLine();

		builder.addLabel("abschnitt10.formular10.12.regenwassernutzung", 15);
		builder.nextLine();
		
		builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(regenwassernutzung)", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.regenwassernutzung"));
		
		builder.nextLine();
		builder.addRowGap(10);

		builder.addLabel("abschnitt10.formular10.12.standort.ueberdacht", 15, 2, 1);

		builder.nextLine();
		// Unlike the other radio groups here, this one is given two explicit label keys for its
		// options, "getrennt" and "gemeinsam". Its internal name is the first of these keys.
		builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abgeleitet.getrennt)", "abschnitt10.formular10.12.abgeleitet.getrennt", "abschnitt10.formular10.12.abgeleitet.gemeinsam", WahrheitswertRadioButton.Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.abgeleitet.getrennt"));

		builder.nextLine();

	}

}

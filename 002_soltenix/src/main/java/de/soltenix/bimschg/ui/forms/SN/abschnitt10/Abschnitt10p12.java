/*
 * Builds the Swing sheet for form 10.12 as one column of rows. Three top-level checkboxes each
 * open a block of indented rows that hold vertical radio buttons, checkboxes and a text field.
 * Every control is bound to getBoundParent() through a property path under this sheet, with
 * booleans under wahrheitswerte(...) and text under felder(...). initComponent lays the rows out
 * with a UIBuilder in the order of its calls, so moving a call moves the control on screen, and
 * the constructor only registers the context-help ID.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt10;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton.Orientation;

import javax.help.CSH;

@SuppressWarnings("serial")
public class Abschnitt10p12 extends BlattPanel
{
	public Abschnitt10p12(Object boundParent, String boundProperty, String blatt)
	{
		super(boundParent, boundProperty, blatt);
		// Links the panel to help ID formular10.12 so that JavaHelp context-sensitive help opens
		// that topic for it.
		CSH.setHelpIDString(this, "formular10.12");
	}

	@Override
	public void initComponent()
	{
		// Every binding below appends a key to this prefix: with bound property X and sheet Blatt1
		// it is X.blaetter(Blatt1)., and the trailing dot lets keys such as
		// wahrheitswerte(drainage) be appended directly.
		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

		// Rows go into getPanel(), not into this panel itself.
		UIBuilder builder = new UIBuilder(getPanel(), 5);

		// Block headings are placed at 0 with the extra 2, 1 arguments, while the rows under them
		// are placed at 15; keep that split when adding a block.
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(indirekteinleiter)",
				"abschnitt10.formular10.12.indirekteinleiter"), 2, 1);
		builder.nextLine();
		builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(indirekteinleitervorbehandlung)",
				Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));
		builder.nextLine();
		// The row gap separates this block from the next checkbox heading.
		builder.addRowGap(10);

		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(grundwassereinleitung)",
				"abschnitt10.formular10.12.direkteinleitung"), 2, 1);
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sickergraben)",
				"abschnitt10.formular10.12.sickergraben"));
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(drainage)",
				"abschnitt10.formular10.12.drainage"));
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sickerschacht)",
				"abschnitt10.formular10.12.sickerschacht"));
		builder.nextLine();
		builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sonstige)",
				"abschnitt10.formular10.12.sonstige"));
		builder.nextLine();
		// Free text for the sonstige choice; its internal name reuses the key of the sonstige
		// checkbox above it, while its value goes to felder(sonstigebenennen).
		builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(sonstigebenennen)", 40)
				.setInternalName("abschnitt10.formular10.12.sonstige"));
		builder.nextLine();
		builder.addRowGap(10);
		// The same vorbehandlung label key is used in each block, but each radio button binds to
		// its own property.
		builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);
		builder.nextLine();
		builder.addComponent(
				15,
				new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(grundwassereinleitungvorbehandlung)",
						Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));
		builder.nextLine();

		builder.addRowGap(10);

		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(oberirdischegewaesser)",
				"abschnitt10.formular10.12.oberirdischegewaesser"), 2, 1);
		builder.nextLine();
		builder.addLabel("abschnitt10.formular10.12.vorbehandlung", 15);
		builder.nextLine();
		builder.addComponent(
				15,
				new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(oberirdischegewaesservorbehandlung)",
						Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.vorbehandlung"));
		builder.nextLine();

		builder.addLabel("abschnitt10.formular10.12.regenwassernutzung", 15);
		builder.nextLine();
		builder.addComponent(
				15,
				new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(regenwassernutzung)",
						Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.regenwassernutzung"));
		builder.nextLine();
		builder.addRowGap(10);
		builder.addLabel("abschnitt10.formular10.12.standort.ueberdacht", 15, 2, 1);
		builder.nextLine();
		// Unlike the other radio buttons here, this one receives two text keys, getrennt and
		// gemeinsam, and its property key itself contains a dot.
		builder.addComponent(
				15,
				new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(abgeleitet.getrennt)",
						"abschnitt10.formular10.12.abgeleitet.getrennt", "abschnitt10.formular10.12.abgeleitet.gemeinsam",
						Orientation.VERTICAL).setInternalName("abschnitt10.formular10.12.abgeleitet.getrennt"));
		builder.nextLine();
	}
}

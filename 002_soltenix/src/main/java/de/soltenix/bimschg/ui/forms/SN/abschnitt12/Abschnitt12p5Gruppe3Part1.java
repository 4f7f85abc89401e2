/*
 * Builds the project section: three mutually exclusive project-type radio buttons, then a labelled
 * multi-line description area. All of them are bound to sheet-level properties cut from the group
 * path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;

public class Abschnitt12p5Gruppe3Part1 extends AbschnittPanel {
	/**
	 * Base size from which the description area's size argument is derived: 60 - 2 = 58.
	 */
	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p5Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps everything before "gruppen", so "a.blaetter(b).gruppen(Gruppe3)" becomes
		// "a.blaetter(b).". The type and description values therefore sit at sheet level beside
		// the fields of the other groups.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5);

		{
			// The shared ButtonGroup allows only one of the three types to be selected, while each
			// button keeps its own vorhabenTypN property.
			ButtonGroup bgVorhabenTyp = new ButtonGroup();
			final WahrheitswertMultipleRadioButton typ1 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vorhabenTyp1)","abschnitt12.formular12.5.vorhaben.typ.1", bgVorhabenTyp, true);
			builder.addComponent(0, typ1, 1, 1);
			builder.nextLine();
			final WahrheitswertMultipleRadioButton typ2 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vorhabenTyp2)","abschnitt12.formular12.5.vorhaben.typ.2", bgVorhabenTyp, true);
			builder.addComponent(0, typ2);
			builder.nextLine();
			final WahrheitswertMultipleRadioButton typ3 = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vorhabenTyp3)","abschnitt12.formular12.5.vorhaben.typ.3", bgVorhabenTyp, true);
			builder.addComponent(0, typ3);
			builder.nextLine();
		}

		{
			builder.addLabel("abschnitt12.formular12.5.vorhaben.bezeichnung", 0, 8, 1);
			builder.nextLine();
			final FeldTextArea bezeichnung = new FeldTextArea(getBoundParent(), blattProperty + "felder(vorhabenBezeichnung)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600,252));
			builder.addComponent(bezeichnung);
			builder.nextLine();
		}
	}

}

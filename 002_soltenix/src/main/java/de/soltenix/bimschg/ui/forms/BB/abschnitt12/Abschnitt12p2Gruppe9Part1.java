/*
 * Builds the form panel for two compliance questions, each with an Entfällt checkbox that switches
 * its dependent controls on and off. The first question has a Ja/Nein group and a second group for
 * the reason (Befreiung or Ausnahme). The second question has two independent checkboxes. Item
 * listeners on the two Entfällt boxes call disablePart1/enablePart1 and disablePart2/enablePart2.
 * After the listeners are attached, the current checkbox state is applied once, so values loaded
 * as already "entfällt" show up disabled.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p2Gruppe9Part1 extends AbschnittPanel {
	/**
	 * The controls are fields rather than locals because the listeners and the enable/disable
	 * helpers must reach them after initComponent has built them.
	 */
	private WahrheitswertLabelCheckbox einhaltungAnfEnEV_entfaellt;
	private WahrheitswertLabelCheckbox einhaltungAnfEEWG_entfaellt;
	private WahrheitswertLabelCheckbox einhaltungAnfEEWG_nutzung;
	private WahrheitswertLabelCheckbox einhaltungAnfEEWG_ersatzmassnahmen;
	private WahrheitswertMultipleRadioButton einhaltungAnfEnEV_ja;
	private WahrheitswertMultipleRadioButton einhaltungAnfEnEV_nein;
	private WahrheitswertMultipleRadioButton einhaltungAnfEnEV_grundAusnahme;
	private WahrheitswertMultipleRadioButton einhaltungAnfEnEV_grundBefreiung;
	/**
	 * The first group holds Ja/Nein and the second holds the two reason buttons; disablePart1
	 * clears both of them.
	 */
	private ButtonGroup bgJaNeinEntfaellt1;
	private ButtonGroup bgJaNeinEntfaellt2;

	public Abschnitt12p2Gruppe9Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Takes the text before "gruppen" as the sheet prefix for every binding path; this throws
		// if the bound property lacks "gruppen".
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		// The anonymous panel's instance initializer runs during this call, so every field it
		// assigns is non-null by the time the listeners below are attached.
		builder.addComponent(new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 5, 5, 5);
				builder.addLabel("abschnitt12.formular12.2.einhaltungAnfGEG", 0, 3, 1);
				einhaltungAnfEnEV_entfaellt = new WahrheitswertLabelCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(einhaltungAnfEnEV_entfaellt)",
						"abschnitt12.formular12.2.entfaellt");
				builder.addComponent(0, einhaltungAnfEnEV_entfaellt, 2, 1);
				builder.nextLine();
				bgJaNeinEntfaellt1 = new ButtonGroup();
				einhaltungAnfEnEV_ja = new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(einhaltungAnfEnEV_ja)", "abschnitt12.formular12.2.ja",
						bgJaNeinEntfaellt1, true);
				builder.addComponent(einhaltungAnfEnEV_ja);
				einhaltungAnfEnEV_nein = new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(einhaltungAnfEnEV_nein)", "abschnitt12.formular12.2.nein",
						bgJaNeinEntfaellt1, true);
				builder.addComponent(einhaltungAnfEnEV_nein);
				// Befreiung and Ausnahme get a separate group, so the reason choice is exclusive
				// on its own and does not clear Ja or Nein.
				bgJaNeinEntfaellt2 = new ButtonGroup();
				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.2.aufGrund", 0, 5);
				einhaltungAnfEnEV_grundBefreiung = new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(einhaltungAnfEnEV_grundBefreiung)",
						"abschnitt12.formular12.2.einhaltungAnfEnEV_grundBefreiung", bgJaNeinEntfaellt2, true);
				builder.addComponent(einhaltungAnfEnEV_grundBefreiung);
				einhaltungAnfEnEV_grundAusnahme = new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(einhaltungAnfEnEV_grundAusnahme)",
						"abschnitt12.formular12.2.einhaltungAnfEnEV_grundAusnahme", bgJaNeinEntfaellt2, true);
				builder.addComponent(einhaltungAnfEnEV_grundAusnahme);

				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.2.einhaltungAnfEEE", 0, 3, 1);
				einhaltungAnfEEWG_entfaellt = new WahrheitswertLabelCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(einhaltungAnfEEWG_entfaellt)",
						"abschnitt12.formular12.2.entfaellt");
				builder.addComponent(0, einhaltungAnfEEWG_entfaellt, 2, 1);
				builder.nextLine();
				builder.nextColumn();
				
				einhaltungAnfEEWG_nutzung = new WahrheitswertLabelCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(einhaltungAnfEEWG_nutzung)",
						"abschnitt12.formular12.2.einhaltungAnfEEWGNutzung");
				builder.addComponent(0, einhaltungAnfEEWG_nutzung, 4, 1);
				builder.nextLine();
				builder.nextColumn();				
				einhaltungAnfEEWG_ersatzmassnahmen = new WahrheitswertLabelCheckbox(getBoundParent(),
						blattProperty + "wahrheitswerte(einhaltungAnfEEWG_ersatzmassnahmen)",
						"abschnitt12.formular12.2.einhaltungAnfEEWGErsatzmassnahmen");
				builder.addComponent(0, einhaltungAnfEEWG_ersatzmassnahmen, 4, 1);
			}
		});
		builder.nextLine();
		// On SELECTED the first question's four radio buttons are cleared and disabled; any other
		// state change (deselect) re-enables them without restoring earlier choices.
		einhaltungAnfEnEV_entfaellt.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					disablePart1();
				} else {
					enablePart1();
				}
			}
		});
		einhaltungAnfEEWG_entfaellt.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					disablePart2();
				} else {
					enablePart2();
				}
			}
		});
		// Listeners only fire on later changes, so a checkbox that starts out selected needs this
		// explicit call to disable its controls initially.
		if (einhaltungAnfEnEV_entfaellt.isSelected()) {
			disablePart1();
		}
		if (einhaltungAnfEEWG_entfaellt.isSelected()) {
			disablePart2();
		}
	}

	private void enablePart1() {
		einhaltungAnfEnEV_ja.setEnabled(true);
		einhaltungAnfEnEV_nein.setEnabled(true);
		einhaltungAnfEnEV_grundAusnahme.setEnabled(true);
		einhaltungAnfEnEV_grundBefreiung.setEnabled(true);
	}

	/**
	 * Clearing both groups before disabling ensures no Ja/Nein or reason stays selected while the
	 * question is marked as not applicable.
	 */
	private void disablePart1() {
		bgJaNeinEntfaellt1.clearSelection();
		bgJaNeinEntfaellt2.clearSelection();
		einhaltungAnfEnEV_ja.setEnabled(false);
		einhaltungAnfEnEV_nein.setEnabled(false);
		einhaltungAnfEnEV_grundAusnahme.setEnabled(false);
		einhaltungAnfEnEV_grundBefreiung.setEnabled(false);
	}

	private void enablePart2() {
		enablePart2_1();
	}

	/**
	 * Delegates to disablePart2_1, so the work stays in one place.
	 */
	private void disablePart2() {
		disablePart2_1();		
	}

	/**
	 * Checkboxes have no group, so each one is deselected on its own as well as disabled.
	 */
	private void disablePart2_1() {
		einhaltungAnfEEWG_nutzung.setEnabled(false);
		einhaltungAnfEEWG_nutzung.setSelected(false);
		einhaltungAnfEEWG_ersatzmassnahmen.setEnabled(false);
		einhaltungAnfEEWG_ersatzmassnahmen.setSelected(false);
	}

	/**
	 * Only re-enables the checkboxes; they stay unticked after a disable/enable cycle.
	 */
	private void enablePart2_1() {
		einhaltungAnfEEWG_nutzung.setEnabled(true);
		einhaltungAnfEEWG_ersatzmassnahmen.setEnabled(true);
	}

}

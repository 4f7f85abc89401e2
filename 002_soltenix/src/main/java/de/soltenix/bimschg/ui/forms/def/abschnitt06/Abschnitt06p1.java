/*
 * Builds form sheet 6.1 as a vertical list of labelled radio-button questions, followed by an
 * attachments panel, and binds every button and the attachments to entries under the sheet's
 * property path. The first question, a two-option group, steers the next two questions. Its first
 * option enables the "Vorhaben Aenderungen" group and hint pane and disables the "Gefaehrliche
 * Stoffe" group and pane, and its second option does the reverse. initComponent applies this once
 * from the loaded selection, without clearing anything. Listeners then clear both dependent groups
 * and re-apply the switch each time the user picks a first-question option.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt06;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AttachmentsPanel;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.event.ItemEvent;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JLabel;

public class Abschnitt06p1 extends BlattPanel {

	private static final long serialVersionUID = -1049933124224991563L;

	/**
	 * The two dependent groups and their hint panes are fields because listeners use them after
	 * initComponent returns, through switchButtonGroupsAvailability and
	 * clearButtonGroupSelections.
	 */
	private ButtonGroup bgVorhabenAenderungen;
	private ButtonGroup bgGefaehrlicheStoffe;

	private JEditorPane editorPaneVorhabenAenderungen;
	private JEditorPane editorPaneGefaehrlicheStoffe;

	public Abschnitt06p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular6.1");
	}

	@Override
	public void initComponent() {
		// The trailing dot lets each binding name be appended directly, e.g. property "antrag" and
		// sheet "2" give "antrag.blaetter(2).wahrheitswerte(behoerdeanzeigeja)".
		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").";

		UIBuilder builder = new UIBuilder(getPanel());

		// Frage 1
		builder.addLabel("abschnitt06.formular6.1.behoerdeanzeige");
		builder.nextLine();

		ButtonGroup bgBehoerdeAnzeige = new ButtonGroup();

		// The two first-question buttons are kept as locals because the code below reads their
		// selection and attaches listeners to them.
		WahrheitswertMultipleRadioButton behoerdenanzeigeja = new WahrheitswertMultipleRadioButton(
				getBoundParent(), blattProperty
						+ "wahrheitswerte(behoerdeanzeigeja)",
				"abschnitt06.formular6.1.behoerdeanzeigeja",
				bgBehoerdeAnzeige, true, "formular6.1.q1");
		builder.addComponent(15, behoerdenanzeigeja);
		builder.nextLine();

		WahrheitswertMultipleRadioButton behoerdenanzeigenein = new WahrheitswertMultipleRadioButton(
				getBoundParent(), blattProperty
						+ "wahrheitswerte(behoerdeanzeigenein)",
				"abschnitt06.formular6.1.behoerdeanzeigenein",
				bgBehoerdeAnzeige, true, "formular6.1.q1");
		builder.addComponent(15, behoerdenanzeigenein);
		builder.nextLine();

		// Frage 2a
		builder.addLabel("abschnitt06.formular6.1.vorhabenaenderungen");
		builder.nextLine();

		bgVorhabenAenderungen = new ButtonGroup();
		builder.addComponent(
				15,
				new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty
								+ "wahrheitswerte(vorhabenaenderungenja)",
						"abschnitt06.formular6.1.vorhabenaenderungenja",
						bgVorhabenAenderungen, true, "formular6.1.q2"), 1, 1);
		builder.nextLine();

		// The hint pane sits between the yes and no buttons and is kept so
		// switchButtonGroupsAvailability can enable or disable it together with its group.
		this.editorPaneVorhabenAenderungen = builder.addHTMLEditorPaneWithLink(
				35, "abschnitt06.formular6.1.gefaehrlichestoffehinweis", 1, 1);
		builder.nextLine();

		builder.addComponent(
				15,
				new WahrheitswertMultipleRadioButton(
						getBoundParent(),
						blattProperty
								+ "wahrheitswerte(vorhabenaenderungennein)",
						"abschnitt06.formular6.1.vorhabenaenderungennein",
						bgVorhabenAenderungen, true, "formular6.1.q2"), 1, 1);
		builder.nextLine();

		// Frage 2b
		builder.addLabel("abschnitt06.formular6.1.gefaehrlichestoffe");
		builder.nextLine();

		bgGefaehrlicheStoffe = new ButtonGroup();
		builder.addComponent(
				15,
				new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(gefaehrlichestoffeja)",
						"abschnitt06.formular6.1.gefaehrlichestoffeja",
						bgGefaehrlicheStoffe, true, "formular6.1.q2"), 1, 1);
		builder.nextLine();

		this.editorPaneGefaehrlicheStoffe = builder
				.addHTMLEditorPaneWithLink(35,
						"abschnitt06.formular6.1.gefaehrlichestoffehinweis", 1,
						1);
		builder.nextLine();

		builder.addComponent(
				15,
				new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(gefaehrlichestoffenein)",
						"abschnitt06.formular6.1.gefaehrlichestoffenein",
						bgGefaehrlicheStoffe, true, "formular6.1.q2"), 1, 1);
		builder.nextLine();

		// Frage 3
		builder.addLabel("abschnitt06.formular6.1.betriebsbereich");
		builder.nextLine();

		ButtonGroup bgBetriebsbereich = new ButtonGroup();
		builder.addComponent(
				15,
				new WahrheitswertMultipleRadioButton(getBoundParent(),
						blattProperty + "wahrheitswerte(betriebsbereichnein)",
						"abschnitt06.formular6.1.betriebsbereichnein",
						bgBetriebsbereich, true, "formular6.1.q3"), 1, 1);
		builder.nextLine();

		builder.addComponent(
				15,
				new WahrheitswertMultipleRadioButton(
						getBoundParent(),
						blattProperty
								+ "wahrheitswerte(betriebsbereichuntereklasseja)",
						"abschnitt06.formular6.1.betriebsbereichuntereklasseja",
						bgBetriebsbereich, true, "formular6.1.q3"), 1, 1);
		builder.nextLine();

		builder.addComponent(
				15,
				new WahrheitswertMultipleRadioButton(
						getBoundParent(),
						blattProperty
								+ "wahrheitswerte(betriebsbereichobereklasseja)",
						"abschnitt06.formular6.1.betriebsbereichobereklasseja",
						bgBetriebsbereich, true, "formular6.1.q3"), 1, 1);
		builder.nextLine();
		builder.addRowGap(10);

		// Anlagen
		AttachmentsPanel attachmentsPanel = new AttachmentsPanel(getBoundParent(), blattProperty + "freiforms(gefaehrlichestoffeattachments)");
		builder.addComponent(attachmentsPanel);

		// This sets the initial state from the loaded selection and does not clear anything, so
		// stored dependent answers stay visible. If neither option is selected, no switch runs and
		// both groups keep whatever state the builder gave them.
		if (behoerdenanzeigeja.isSelected()) {
			switchButtonGroupsAvailability(builder, true);
		}

		if (behoerdenanzeigenein.isSelected()) {
			switchButtonGroupsAvailability(builder, false);
		}

		// Only SELECTED events act, so the DESELECTED event that the other button in the same
		// group fires is ignored and each change switches once. Clearing first drops both
		// dependent answers on every new first-question choice, including the group that stays
		// enabled.
		behoerdenanzeigeja.addItemListener(e -> {
			boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
			if (isSelected) {
				clearButtonGroupSelections();
				switchButtonGroupsAvailability(builder, true);
			}
		});

		behoerdenanzeigenein.addItemListener(e -> {
			boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
			if (isSelected) {
				clearButtonGroupSelections();
				switchButtonGroupsAvailability(builder, false);
			}
		});
	}

	/**
	 * Use this method to enable/disable component of this form.
	 *
	 * @param builder the builder to toggle enable on
	 * @param enableVorhaben If set to true, Vorhaben Aenderungen button group
	 * 	                     is going to be enabled, if set to false, Gefaehrliche Stoffe
	 * 	                     button group will be enabled instead.
	 */
	private void switchButtonGroupsAvailability(UIBuilder builder, boolean enableVorhaben) {
		// The two groups always get opposite states, so exactly one dependent question is
		// answerable after any call.
		builder.setEnabledButtonGroup(bgVorhabenAenderungen, enableVorhaben);
		this.editorPaneVorhabenAenderungen.setEnabled(enableVorhaben);
		// The new JLabel is only used to read the look-and-feel's default label background, which
		// is reapplied to the pane after each enable change.
		this.editorPaneVorhabenAenderungen.setBackground(new JLabel().getBackground());

		builder.setEnabledButtonGroup(bgGefaehrlicheStoffe, !enableVorhaben);
		this.editorPaneGefaehrlicheStoffe.setEnabled(!enableVorhaben);
		this.editorPaneGefaehrlicheStoffe.setBackground(new JLabel().getBackground());
	}

	/**
	 * Only the two dependent groups are cleared, and the first-question group keeps its selection.
	 * This is called from the listeners before the switch.
	 */
	private void clearButtonGroupSelections() {
		bgVorhabenAenderungen.clearSelection();
		bgGefaehrlicheStoffe.clearSelection();
	}
}

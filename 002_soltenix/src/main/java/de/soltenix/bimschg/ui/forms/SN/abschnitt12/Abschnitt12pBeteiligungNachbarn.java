/*
 * Lays out three identical neighbour blocks A, B and C, then a bekanntmachung checkbox. Each block
 * pairs a text area with two yes/no radio pairs, one under the unterschrift caption and one under
 * the zustimmung caption, and each pair has its own ButtonGroup. Every control is bound to a
 * felder(...) or wahrheitswerte(...) entry whose name ends in the block letter. Keys derive from
 * the lowercased form name, so one layout serves several forms.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;

public class Abschnitt12pBeteiligungNachbarn extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12pBeteiligungNachbarn(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Only the text before "gruppen" is kept. A bound property without it makes substring
		// throw.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		// Every hyphen becomes a dot after lowercasing, so "Formular12-1" becomes "formular12.1"
		// in the keys below.
		String formular = getFormular().toLowerCase().replace("-", ".");

		UIBuilder builder = new UIBuilder(this, 5, 5, 5);

		builder.addLabel("abschnitt12." + formular + ".beteiligung.zusatz", 0, 3, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		builder.nextLine();
		// This gap separates the lead-in note from block A.
		builder.addRowGap(15);
		builder.addLabel("abschnitt12." + formular + ".beteiligung.a"); //$NON-NLS-1$
		builder.addLabel("abschnitt12." + formular + ".beteiligung.unterschrift", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		builder.nextLine();
		// Block A's text area is added first on this line, and the unterschrift radios follow on
		// the same line.
		builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(beteiligungA)", 5, 58, new Dimension(400, 84)),1,3); //$NON-NLS-1$ //$NON-NLS-2$
		// A fresh ButtonGroup per pair keeps yes and no exclusive within the pair. The
		// unterschrift and zustimmung answers stay independent of each other and of the other
		// blocks.
		ButtonGroup beteiligungUnterschriftA = new ButtonGroup();
		// The captions reuse the shared .beteiligung.ja and .beteiligung.nein keys; only the bound
		// property names carry the A suffix.
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungUnterschriftJaA)", "abschnitt12." + formular + ".beteiligung.ja", beteiligungUnterschriftA, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungUnterschriftNeinA)", "abschnitt12." + formular + ".beteiligung.nein", beteiligungUnterschriftA, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.nextLine();
		// This line and the one after it start with nextColumn, so the zustimmung caption and
		// radios begin in the column after the one holding the text area.
		builder.nextColumn();
		builder.addLabel("abschnitt12." + formular + ".beteiligung.zustimmung", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		builder.nextLine();
		builder.nextColumn();
		// A separate group for the zustimmung pair, so answering it never clears the unterschrift
		// answer above.
		ButtonGroup beteiligungZustimmungA = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungZustimmungJaA)", "abschnitt12." + formular + ".beteiligung.ja", beteiligungZustimmungA, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungZustimmungNeinA)", "abschnitt12." + formular + ".beteiligung.nein", beteiligungZustimmungA, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.nextLine();
		// Block B repeats A step for step, with property names ending in B. A layout change to one
		// block must be repeated in all three to keep them aligned.
		builder.addLabel("abschnitt12." + formular + ".beteiligung.b"); //$NON-NLS-1$
		builder.addLabel("abschnitt12." + formular + ".beteiligung.unterschrift", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		builder.nextLine();
		// The text area uses the same size arguments as block A so the three blocks render alike.
		builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(beteiligungB)", 5, 58, new Dimension(400, 84)),1,3); //$NON-NLS-1$ //$NON-NLS-2$
		ButtonGroup beteiligungUnterschriftB = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungUnterschriftJaB)", "abschnitt12." + formular + ".beteiligung.ja", beteiligungUnterschriftB, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungUnterschriftNeinB)", "abschnitt12." + formular + ".beteiligung.nein", beteiligungUnterschriftB, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.nextLine();
		// As in block A, the leading nextColumn keeps the zustimmung caption off the text area's
		// column.
		builder.nextColumn();
		builder.addLabel("abschnitt12." + formular + ".beteiligung.zustimmung", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		builder.nextLine();
		builder.nextColumn();
		ButtonGroup beteiligungZustimmungB = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungZustimmungJaB)", "abschnitt12." + formular + ".beteiligung.ja", beteiligungZustimmungB, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungZustimmungNeinB)", "abschnitt12." + formular + ".beteiligung.nein", beteiligungZustimmungB, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.nextLine();
		// Block C is the same sequence again, with property names ending in C.
		builder.addLabel("abschnitt12." + formular + ".beteiligung.c"); //$NON-NLS-1$
		builder.addLabel("abschnitt12." + formular + ".beteiligung.unterschrift", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		builder.nextLine();
		builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(beteiligungC)", 5, 58, new Dimension(400, 84)),1,3); //$NON-NLS-1$ //$NON-NLS-2$
		ButtonGroup beteiligungUnterschriftC = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungUnterschriftJaC)", "abschnitt12." + formular + ".beteiligung.ja", beteiligungUnterschriftC, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungUnterschriftNeinC)", "abschnitt12." + formular + ".beteiligung.nein", beteiligungUnterschriftC, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.nextLine();
		builder.nextColumn();
		builder.addLabel("abschnitt12." + formular + ".beteiligung.zustimmung", 0, 2, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		builder.nextLine();
		builder.nextColumn();
		// Block C's zustimmung pair gets its own group, independent of the A and B groups.
		ButtonGroup beteiligungZustimmungC = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungZustimmungJaC)", "abschnitt12." + formular + ".beteiligung.ja", beteiligungZustimmungC, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungZustimmungNeinC)", "abschnitt12." + formular + ".beteiligung.nein", beteiligungZustimmungC, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		builder.nextLine();
		// A small gap comes before the closing checkbox. It is bound to a single
		// beteiligungBekanntmachung value that carries no block letter.
		builder.addRowGap(5);
		builder.addComponent(0, new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungBekanntmachung)", "abschnitt12." + formular + ".beteiligung.bekanntmachung"), 3, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}

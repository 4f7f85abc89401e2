/*
 * Lays out one explanation label followed by a yes/no radio pair. Both radios are bound to
 * wahrheitswerte(...) entries under the sheet prefix cut from the bound property.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p5Gruppe7Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p5Gruppe7Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps everything before "gruppen", so "x.gruppen(2)" gives "x.". A bound property
		// without that substring makes indexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		String blattProperty = this.getBoundProperty().substring(0, this.getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this);

		builder.addLabel("abschnitt12.formular12.5.erklaerung.tragwerksplaner.text"); // $NON-NLS-1$
		builder.nextLine();

		// Erfuellt-Radiobuttons
		ButtonGroup bg = new ButtonGroup();
		// Both buttons join bg, so Swing keeps the yes and no choices mutually exclusive, while
		// each stays bound to its own property.
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erklaerungJa)", "abschnitt12.formular12.5.erklaerung.tragwerksplaner.erfuellt.ja", bg, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		builder.nextLine();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(erklaerungNein)", "abschnitt12.formular12.5.erklaerung.tragwerksplaner.erfuellt.nein", bg, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}

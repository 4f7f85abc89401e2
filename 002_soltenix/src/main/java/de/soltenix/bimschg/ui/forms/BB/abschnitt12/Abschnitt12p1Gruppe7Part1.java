/*
 * Shows the explanation text about the building-permit procedure, followed by two radio buttons.
 * One is bound to wahrheitswerte(einverstanden) and the other to
 * wahrheitswerte(nichteinverstanden). The sheet path is the bound property cut just before
 * "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p1Gruppe7Part1 extends AbschnittPanel {

	public Abschnitt12p1Gruppe7Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// The bound property must contain "gruppen", otherwise substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder builder = new UIBuilder(this, 5);

		builder.addText("abschnitt12.formular12.1.erklaerungbaugenehmigungsverfahren", 0, 2, 1);
		builder.nextLine();
		
		// Both buttons join this one ButtonGroup, so Swing lets at most one of them be selected at
		// a time. Choosing one therefore clears the other.
		ButtonGroup bgEinverstanden = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
						+ "wahrheitswerte(einverstanden)", "abschnitt12.formular12.1.einverstanden",
						bgEinverstanden, true));
		// This button uses the same group as the one above. Giving it a group of its own would let
		// both truth values be selected together.
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty
				+ "wahrheitswerte(nichteinverstanden)", "abschnitt12.formular12.1.nichteinverstanden",
				bgEinverstanden, true));
		
	}
}

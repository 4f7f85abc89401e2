/*
 * Builds three rows, each a labelled checkbox beside a text area for its justification. The rows
 * are bound to the names abweichung, ausnahme and befreiung under the sheet prefix taken from the
 * bound property.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import java.awt.Dimension;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe3Part1 extends AbschnittPanel {

	public Abschnitt12p1Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// The bound property must contain "gruppen"; the prefix before it is shared by all six
		// bindings.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder builder = new UIBuilder(this, 5);
		// All rows follow one key scheme: the checkbox binds wahrheitswerte(name) and the text
		// area binds felder(namebegründung), and every area is created editable.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abweichung)", "abschnitt12.formular12.1.abweichung"));
		
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(abweichungbegründung)", 5, 24, new Dimension(350, 42), true));
		
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(ausnahme)", "abschnitt12.formular12.1.ausnahme"));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ausnahmebegründung)", 5, 24, new Dimension(350, 42), true));
		
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(befreiung)", "abschnitt12.formular12.1.befreiung"));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(befreiungbegründung)", 5, 24, new Dimension(350, 42), true));

		builder.nextLine();
	}


}

/*
 * Adds a yes/no radio button bound to "wahrheitswerte(freigestellt)" and, on the next row, a text
 * field bound to "felder(freistellungsnr)". Both sit under the sheet prefix cut from the bound
 * property before "gruppen", so a property without "gruppen" makes substring throw.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;

import javax.swing.JLabel;

public class Abschnitt09p2Gruppe4Part3 extends AbschnittPanel {

	private static final long serialVersionUID = 1L;

	public Abschnitt09p2Gruppe4Part3(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel("abschnitt09.formular9.2.gruppe4.freigestellt");
		// The empty label carries no text and only fills the space between the question label and
		// the radio button.
		builder.addComponent(100, new JLabel());
		builder.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(freigestellt)").setInternalName("abschnitt09.formular9.2.gruppe4.freigestellt"));

		builder.nextLine();

		builder.addLabel("abschnitt09.formular9.2.gruppe4.wennja", 125);
		builder.nextColumn();
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(freistellungsnr)", 5).setInternalName("abschnitt09.formular9.2.gruppe4.wennja"));

	}

}

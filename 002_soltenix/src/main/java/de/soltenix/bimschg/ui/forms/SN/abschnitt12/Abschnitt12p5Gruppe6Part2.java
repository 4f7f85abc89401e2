/*
 * Lays out the Tragwerksplaner's qualification as three mutually exclusive radio buttons. The
 * first has a Listennummer field next to it and the third a Verzeichnisnummer field, and every
 * input is bound to a sheet-level property.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p5Gruppe6Part2 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p5Gruppe6Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		
			final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
			UIBuilder builder = new UIBuilder(this, 5, 5, 5);
			// All three Ausbildung buttons share this group, so selecting one clears the others,
			// while each still writes its own tragwerksplanerAusbildungN entry.
			ButtonGroup bgAusbildung = new ButtonGroup();
            builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(tragwerksplanerAusbildung1)","abschnitt12.formular12.5.tragwerksplaner.ausbildung.1", bgAusbildung, true));
            // A nested panel with its own UIBuilder stacks the Listennummer label over its field.
            // Its instance initializer calls the outer getBoundParent() and uses the captured
            // blattProperty. The trailing 1, 2 go to the outer builder, the same values given to
            // the third button below.
            builder.addComponent(0, new JPanel(){{UIBuilder bu = new UIBuilder(this, true);
                bu.addLabel("abschnitt12.formular12.5.tragwerksplaner.listennummer");
                bu.nextLine();
                bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerListennummer)", 30).setInternalName("abschnitt12.formular12.5.tragwerksplaner.listennummer"));
            }},1,2);
			builder.nextLine();
			builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(tragwerksplanerAusbildung2)", "abschnitt12.formular12.5.tragwerksplaner.ausbildung.2", bgAusbildung, true));
			builder.nextLine();
			builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(tragwerksplanerAusbildung3)","abschnitt12.formular12.5.tragwerksplaner.ausbildung.3", bgAusbildung, true),1,2);
            // The Verzeichnisnummer label sits beside the third option. On the next line a single
            // nextColumn skips the radio-button column, so the field lands under that label.
            builder.addLabel("abschnitt12.formular12.5.tragwerksplaner.verzeichnisnummer");
			builder.nextLine();

			builder.nextColumn();
			builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerVerzeichnisnummer)", 30).setInternalName("abschnitt12.formular12.5.tragwerksplaner.verzeichnisnummer"));
			builder.nextLine();

	}
}

/*
 * Lays out the Tragwerksplaner contact block as label rows above field rows: name with a Frau/Herr
 * choice and telephone, then mail, then street, postcode and town. Every input binds to a
 * sheet-level property cut from the group path. The salutation buttons sit in a nested panel that
 * has its own builder.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p5Gruppe6Part1 extends AbschnittPanel {
	/**
	 * Base size for the text fields: name, mail, street and town get 60 - 10 = 50, telephone gets
	 * 60 - 40 = 20 and postcode gets 60 - 50 = 10.
	 */
	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p5Gruppe6Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		
			// Keeps everything before "gruppen", trailing dot included. The bound property must
			// contain "gruppen", or substring throws. The nested panel below captures this final
			// local.
			final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
			UIBuilder builder = new UIBuilder(this,5,5,5,5,5,5);
			builder.addLabel("abschnitt12.formular12.5.tragwerksplaner.name",0,2,1);
            // The anonymous JPanel's instance initializer runs while the panel is being
            // constructed and builds the Frau/Herr buttons with its own UIBuilder. Since JPanel
            // has no getBoundParent(), the call there resolves to this outer panel's method.
            builder.addComponent(new JPanel(){{UIBuilder bu = new UIBuilder(this, true, 5, 5);
                // Frau and Herr share bgAnrede, so only one salutation can be selected.
                final ButtonGroup bgAnrede = new ButtonGroup();
                bu.addComponent(new WahrheitswertMultipleRadioButton(
                        getBoundParent(), blattProperty + "wahrheitswerte(tragwerksplanerAnredeFrau)", "abschnitt12.formular12.5.tragwerksplaner.anrede.frau", bgAnrede, true));
                bu.addComponent(new WahrheitswertMultipleRadioButton(
                        getBoundParent(), blattProperty + "wahrheitswerte(tragwerksplanerAnredeHerr)", "abschnitt12.formular12.5.tragwerksplaner.anrede.herr", bgAnrede, true));
                bu.nextColumn();
            }});
			builder.nextColumn();
			builder.addLabel("abschnitt12.formular12.5.tragwerksplaner.telefon",0,2,1);
			builder.nextLine();
			
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerName)", DEFAULT_TEXT_SIZE - 10).setInternalName("abschnitt12.formular12.5.tragwerksplaner.name"),4,1);
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerTelefon)", DEFAULT_TEXT_SIZE - 40).setInternalName("abschnitt12.formular12.5.tragwerksplaner.telefon"),2,1);
			builder.nextLine();
			// These four nextColumn calls, and the four before the mail field two lines further
			// down, move the mail label and field away from the start of their rows. Change both
			// counts together if the columns before them change.
			builder.nextColumn();
			builder.nextColumn();
			builder.nextColumn();
			builder.nextColumn();
			
			builder.addLabel("abschnitt12.formular12.5.tragwerksplaner.mail",0,2,1);
			builder.nextLine();
			builder.nextColumn();
			builder.nextColumn();
			builder.nextColumn();
			builder.nextColumn();
			
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerMail)", DEFAULT_TEXT_SIZE - 10).setInternalName("abschnitt12.formular12.5.tragwerksplaner.mail"),2,1);
			builder.nextLine();

			
			builder.addLabel("abschnitt12.formular12.5.tragwerksplaner.strasse",0,3,1);
			builder.addLabel("abschnitt12.formular12.5.tragwerksplaner.plz");
			builder.addLabel("abschnitt12.formular12.5.tragwerksplaner.ort",0,2,1);
			builder.nextLine();
			
			// The street, postcode and town fields are added in the same order as their labels in
			// the row above, which keeps each label over its field.
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerStrasse)", DEFAULT_TEXT_SIZE - 10).setInternalName("abschnitt12.formular12.5.tragwerksplaner.strasse"),3,1);
			builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerPlz)", DEFAULT_TEXT_SIZE - 50).setInternalName("abschnitt12.formular12.5.tragwerksplaner.plz"));
			builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(tragwerksplanerOrt)", DEFAULT_TEXT_SIZE - 10).setInternalName("abschnitt12.formular12.5.tragwerksplaner.ort"),2,1);
			builder.nextLine();

		}
}

/*
 * Lays out a table of workplace hazards: a header row of four captions, then five rows for
 * temperatures, dangerous vapours, dangerous substances or fire, noise, and other health or
 * accident risks. Each row holds a caption, a text area for kind and cause, a text field for the
 * rooms and a text area for protective measures. They bind to felder paths built as row prefix
 * plus column suffix, 15 fields in all.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe5Part1 extends AbschnittPanel {
	
	/**
	 * Used both as the nested builder's third argument and as the size of every text field and
	 * area, so changing it alters the builder setup and all 15 inputs at once.
	 */
	private static final int DEFAULT_TEXT_SIZE = 20;
	
	public Abschnitt12p3p1Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}
	
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		
		// As in the other part panels, this cut throws if "gruppen" is missing.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);

		// Abschnitt 12.3.8.1
		builder.addComponent(new JPanel() {
			{
				// Gets DEFAULT_TEXT_SIZE here, where the other part panels pass 5 to their nested
				// builder.
				UIBuilder builder = new UIBuilder(this, true, DEFAULT_TEXT_SIZE);
				
				// Four header captions: the first sits above the row captions and the other three
				// sit above the three input columns.
				builder.addLabel("abschnitt12.formular12.3.1.besondereeinwirkungen");
				builder.addLabel("abschnitt12.formular12.3.1.artursache");
				builder.addLabel("abschnitt12.formular12.3.1.bezeichnungraume");
				builder.addLabel("abschnitt12.formular12.3.1.schutzvorkehrungen");
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.3.1.unzutraeglichetemperaturen");
				// Each row adds an area, a field and an area, matching the artursache,
				// bezeichnungraume and schutzvorkehrungen headers; every text area gets the same
				// 3.
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(unzutraeglichetemperaturenartursache)", 3, DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(unzutraeglichetemperaturenbezeichnungraume)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(unzutraeglichetemperaturenschutzvorkehrungen)", 3, DEFAULT_TEXT_SIZE));
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.3.1.gefaehrlichedaempfe");
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(gefaehrlichedaempfeartursache)", 3, DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(gefaehrlichedaempfebezeichnungraume)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(gefaehrlichedaempfeschutzvorkehrungen)", 3, DEFAULT_TEXT_SIZE));
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.3.1.gefaehrlichestoffefeuer");
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(gefaehrlichestoffefeuerartursache)", 3, DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(gefaehrlichestoffefeuerbezeichnungraume)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(gefaehrlichestoffefeuerschutzvorkehrungen)", 3, DEFAULT_TEXT_SIZE));
				builder.nextLine();
				// This prefix is shorter than the others, so the paths are laermartursache,
				// laermbezeichnungraume and laermschutzvorkehrungen.
				builder.addLabel("abschnitt12.formular12.3.1.laerm");
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(laermartursache)", 3, DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(laermbezeichnungraume)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(laermschutzvorkehrungen)", 3, DEFAULT_TEXT_SIZE));
				builder.nextLine();				
				builder.addLabel("abschnitt12.formular12.3.1.sonstigegesundheitunfallgefahren");
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(sonstigegesundheitunfallgefahrenartursache)", 3, DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(sonstigegesundheitunfallgefahrenbezeichnungraume)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(sonstigegesundheitunfallgefahrenschutzvorkehrungen)", 3, DEFAULT_TEXT_SIZE));
				builder.nextLine();
			}
		});		
	}

}

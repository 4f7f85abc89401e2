/*
 * Builds an address-and-contact block. A selection box comes first, then ten text fields: name,
 * street, house number, country, postcode, place, contact person, phone, fax and email. Each field
 * is bound to a "felder(...)" property under the sheet prefix. Picking an entry in the box copies
 * its values into the fields or clears them. For that reason the fields are members, shared by the
 * listener and emptyTextFields.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import java.awt.Dimension;

public class Abschnitt09p2Gruppe4Part2 extends AbschnittPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * These are fields rather than locals because the selection listener and emptyTextFields write
	 * to all ten after initComponent has returned.
	 */
	private FeldTextField anlagenbezeichnung;
	private FeldTextField anlagestrasse;
	private FeldTextField anlagehausnr;
	private FeldTextField anlagestaat;
	private FeldTextField anlageplz;
	private FeldTextField anlageort;
	private FeldTextField anlageansprechpartner;
	private FeldTextField anlagetelefon;
	private FeldTextField anlagetelefax;
	private FeldTextField anlageemail;

	public Abschnitt09p2Gruppe4Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	public void initComponent() {

		// Cuts the bound property just before "gruppen", so every field binds under the sheet, not
		// the group; for "x.gruppen(4)" the prefix is "x.". If "gruppen" is absent, indexOf
		// returns -1 and substring throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel(0, "abschnitt09.formular9.2.gruppe4.anlagenauswahl", 4, 1);
		builder.nextLine();

		// Created before the selection box even though it is placed later, because the box takes
		// its preferred size from this field.
		anlagenbezeichnung = new FeldTextField(getBoundParent(), blattProperty + "felder(anlagebezeichnung)", 70).setInternalName("abschnitt09.formular9.2.gruppe4.bezeichnung");

		final TableFeldSelectBox anlagenauswahl = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(anlagenauswahl)", ListType.ENTSORGUNGSANLAGENANGABEN)
				.setInternalName("abschnitt09.formular9.2.gruppe4.anlagenauswahl");

		// Copies both width and height so the selection box matches the name field shown below it.
		anlagenauswahl.setPreferredSize(new Dimension((int) anlagenbezeichnung.getPreferredSize().getWidth(), (int) anlagenbezeichnung.getPreferredSize().getHeight()));

		builder.addComponent(0, anlagenauswahl, 4, 1);

		builder.nextLine();

		builder.addLabel(0, "abschnitt09.formular9.2.gruppe4.bezeichnung", 4, 1);
		builder.nextLine();

		builder.addComponent(0, anlagenbezeichnung, 4, 1);

		builder.nextLine();

		// Street and house number use widths 3 and 1, which add up to the 4 of the
		// single-component rows. The country, postcode and place row (1+1+2) and the phone, fax
		// and email row keep the same total.
		builder.addLabel(0, "abschnitt09.formular9.2.gruppe3.strasse", 3, 1);
		builder.addLabel("abschnitt09.formular9.2.gruppe3.hausnr");

		builder.nextLine();

		anlagestrasse = new FeldTextField(getBoundParent(), blattProperty + "felder(anlagestrasse)", 60).setInternalName("abschnitt09.formular9.2.gruppe3.strasse");

		builder.addComponent(0, anlagestrasse, 3, 1);

		anlagehausnr = new FeldTextField(getBoundParent(), blattProperty + "felder(anlagehausnr)", 5).setInternalName("abschnitt09.formular9.2.gruppe3.hausnr");
		builder.addComponent(anlagehausnr);

		builder.nextLine();

		builder.addLabel("abschnitt09.formular9.2.gruppe4.staat");
		builder.addLabel("abschnitt09.formular9.2.gruppe3.plz");
		builder.addLabel(0, "abschnitt09.formular9.2.gruppe3.ort", 2, 1);

		builder.nextLine();

		anlagestaat = new FeldTextField(getBoundParent(), blattProperty + "felder(anlagestaat)", 15).setInternalName("abschnitt09.formular9.2.gruppe4.staat");
		builder.addComponent(anlagestaat);
		anlageplz = new FeldTextField(getBoundParent(), blattProperty + "felder(anlageplz)", 15).setInternalName("abschnitt09.formular9.2.gruppe3.plz");
		builder.addComponent(anlageplz);
		anlageort = new FeldTextField(getBoundParent(), blattProperty + "felder(anlageort)", 5).setInternalName("abschnitt09.formular9.2.gruppe3.ort");
		builder.addComponent(0, anlageort, 2, 1);

		builder.nextLine();

		builder.addLabel(0, "abschnitt09.formular9.2.gruppe4.ansprechpartner", 4, 1);
		builder.nextLine();

		anlageansprechpartner = new FeldTextField(getBoundParent(), blattProperty + "felder(anlageansprechpartner)", 5).setInternalName("abschnitt09.formular9.2.gruppe4.ansprechpartner");
		builder.addComponent(0, anlageansprechpartner, 4, 1);

		builder.nextLine();

		builder.addLabel("abschnitt09.formular9.2.gruppe4.telefon");
		builder.addLabel("abschnitt09.formular9.2.gruppe4.telefax");
		builder.addLabel(0, "abschnitt09.formular9.2.gruppe4.email", 2, 1);

		builder.nextLine();

		anlagetelefon = new FeldTextField(getBoundParent(), blattProperty + "felder(anlagetelefon)", 5).setInternalName("abschnitt09.formular9.2.gruppe4.telefon");
		builder.addComponent(anlagetelefon);
		anlagetelefax = new FeldTextField(getBoundParent(), blattProperty + "felder(anlagetelefax)", 5).setInternalName("abschnitt09.formular9.2.gruppe4.telefax");
		builder.addComponent(anlagetelefax);
		anlageemail = new FeldTextField(getBoundParent(), blattProperty + "felder(anlageemail)", 5).setInternalName("abschnitt09.formular9.2.gruppe4.email");
		builder.addComponent(0, anlageemail, 2, 1);

		// Attached only after all ten fields exist, since it writes to each of them. A String[]
		// entry must have at least ten elements, in the order name, street, house number, country,
		// postcode, place, contact, phone, fax, email; a shorter array throws
		// ArrayIndexOutOfBoundsException. An array whose first element is blank clears every
		// field, and so does a blank string or any item that is not a string.
		anlagenauswahl.addActionListener(e -> {
			Object item = anlagenauswahl.getSelectedItem();
			if (item instanceof String[]) {
				String[] anlage = (String[]) item;
				if (!anlage[0].trim().isEmpty()) {
					anlagenbezeichnung.setText(anlage[0]);
					anlagestrasse.setText(anlage[1]);
					anlagehausnr.setText(anlage[2]);
					anlagestaat.setText(anlage[3]);
					anlageplz.setText(anlage[4]);
					anlageort.setText(anlage[5]);
					anlageansprechpartner.setText(anlage[6]);
					anlagetelefon.setText(anlage[7]);
					anlagetelefax.setText(anlage[8]);
					anlageemail.setText(anlage[9]);
				} else {
					emptyTextFields();
				}
			} else if (!(item instanceof String) || ((String) item).trim().isEmpty()) {
				// a non-empty free-text entry keeps the current field values
				emptyTextFields();
			}
		});

	}

	/**
	 * Sets all ten fields to empty text; called when the selection is blank or is not a usable
	 * list entry.
	 */
	private void emptyTextFields() {
		anlagenbezeichnung.setText("");
		anlagestrasse.setText("");
		anlagehausnr.setText("");
		anlagestaat.setText("");
		anlageplz.setText("");
		anlageort.setText("");
		anlageansprechpartner.setText("");
		anlagetelefon.setText("");
		anlagetelefax.setText("");
		anlageemail.setText("");
	}

}

/*
 * Builds the aufsteller block of an abschnitt12 sheet as two stacked sub-panels: contact fields
 * first, then a registration checkbox, a beruf field and two yes/no questions. Every widget is
 * bound to a felder or wahrheitswerte entry under the sheet path cut from the bound property
 * before "gruppen", with part put in front of each suffix. Unlike the antragsteller panel, the
 * label keys here are fixed strings, and there are no cross-form bindings or copy actions.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Component zeigt den vierten Part dieses Formulars.
 */
public class Abschnitt12p1Gruppe1Part4 extends AbschnittPanel {

	/**
	 * constructor
	 *
	 * @param boundParent   Beanobjekt
	 * @param boundProperty String
	 * @param prefix        Prefix Property
	 * @param part          String
	 * @param editable      Boolean
	 */
	public Abschnitt12p1Gruppe1Part4(Object boundParent, String boundProperty, String prefix, String part,
			boolean editable) {
		super(boundParent, boundProperty, prefix, part, editable);
	}

	/**
	 * Left empty; the layout is built entirely in initComponent.
	 */
	@Override
	protected void initComponentInternal() {
		// do nothing
	}

	@Override
	public void initComponent() {
		// Same cut as in the antragsteller panel: everything before the first "gruppen" is kept,
		// and a bound property without "gruppen" makes substring throw
		// StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5);
		builder.nextLine();
		builder.addComponent(new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 5, 5);
				// Label keys are fixed, so prefix is not used here; part only shapes the bound
				// paths.
				builder.addHeader("abschnitt12.formular12.1.gruppe1.aufsteller", 0, 3, 1);
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellernachweiseart", 15, 4, 1);
				builder.nextLine();
				// Only this path puts an underscore after part: part "p" gives
				// felder(p_nachweis_art) but felder(pname) below. This constructor form takes no
				// editable argument, as do all text fields in this panel except beruf.
				builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "_nachweis_art)", 24).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellernachweiseart"), 4, 1);
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellername", 15, 2, 1);
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellervorname", 0, 2, 1);
				builder.nextLine();
				builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "name)", 24).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellername"), 2, 1);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "vorname)", 24).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellervorname"), 2, 1);
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellerstrasse", 15, 1, 1);
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellerhausnummer", 0, 1, 1);
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellerplz", 0, 1, 1);
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellerort", 0, 1, 1);
				builder.nextLine();
				builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "strasse)", 18).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellerstrasse"), 1, 1);
				// The suffixes hausnummer and mail differ from hausnr and email in the
				// antragsteller panel, so these Feld paths do not overlap with those fields.
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "hausnummer)", 6).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellerhausnummer"), 1, 1);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "plz)", 6).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellerplz"), 1, 1);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "ort)", 12).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellerort"), 1, 1);
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellertelefon", 15, 1, 1);
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellerfax", 0, 2, 1);
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellermail", 0, 1, 1);
				builder.nextLine();
				builder.addComponent(15, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "telefon)", 10).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellertelefon"), 1, 1);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "fax)", 12).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellerfax"), 2, 1);
				builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "mail)", 10).setInternalName("abschnitt12.formular12.1.gruppe1.aufstellermail"), 1, 1);
			}
		});
		builder.nextLine();
		builder.addComponent(new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 5, 5);

				// The checkbox writes the wahrheitswerte entry part + "eingetragen" and spans all
				// five columns of its row.
				builder.addComponent(15, new WahrheitswertLabelCheckbox(getBoundParent(),
								   blattProperty +"wahrheitswerte(" + part + "eingetragen)", "abschnitt12.formular12.1.gruppe1.aufstellereingetragen"), 5, 1);
				builder.nextLine();

				// beruf passes true explicitly as its last argument, independent of the editable
				// value this panel was constructed with.
				builder.addLabelComponent("abschnitt12.formular12.1.beruf", 15, new FeldTextField(getBoundParent(), blattProperty + "felder(" + part + "beruf)", 30, true), 3, 1);
				builder.nextLine();
				// Each question has its own ButtonGroup, so answering haftpflicht does not clear
				// selbststaendig. Within a group, the ja button carries true and the nein button
				// carries false for the same wahrheitswerte entry.
				ButtonGroup bgJaNeinHaftpflicht = new ButtonGroup();
				builder.addLabel("abschnitt12.formular12.1.gruppe1.aufstellerhaftpflicht", 15);
				builder.addComponent(0, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + part + "haftpflicht)", "abschnitt12.formular12.1.ja", bgJaNeinHaftpflicht, true), 1, 1);
				builder.addComponent(0, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + part + "haftpflicht)", "abschnitt12.formular12.1.nein", bgJaNeinHaftpflicht, false), 1, 1);
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.1.selbststaendig", 15);
				ButtonGroup bgJaNeinSelbststaendig = new ButtonGroup();
				builder.addComponent(0, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + part + "selbststaendig)", "abschnitt12.formular12.1.ja", bgJaNeinSelbststaendig, true), 1, 1);
				builder.addComponent(0, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + part + "selbststaendig)", "abschnitt12.formular12.1.nein", bgJaNeinSelbststaendig, false), 1, 1);
			}
		});
		builder.nextLine();
		builder.addRowGap(15);
	}
}

/*
 * Builds the address and contact form of group 1 on sheet 1 with a UIBuilder grid that is filled
 * line by line, so the order of the add, nextColumn and nextLine calls decides where each field
 * lands. All fields bind to sheet-level paths derived from the group path. Choosing an authority
 * in the first select box copies its street, postcode and town into three fields. When nothing is
 * chosen, those fields are cleared. The rest covers the company, clerk, editor and responsible
 * person.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt01p1Gruppe1Part1 extends AbschnittPanel {

	private static final long serialVersionUID = 8285101368133538438L;

	/**
	 * Width passed to most single-line text fields; the other widths are given inline or by the
	 * two constants below.
	 */
	private static final int DEFAULT_TEXT_SIZE = 40;

	/**
	 * PLZ_SIZE and ORT_SIZE size every postcode/town pair in this form; 8 + 32 gives the same 40
	 * as DEFAULT_TEXT_SIZE.
	 */
	private static final int PLZ_SIZE = 8;

	private static final int ORT_SIZE = 32;

	public Abschnitt01p1Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	public void initComponent() {

		// Strips the group segment, so "...blaetter(Blatt1).gruppen(Gruppe1)" becomes
		// "...blaetter(Blatt1).", and appending "felder(behoerde)" yields a sheet-level field
		// path. A path without "gruppen" makes indexOf return -1, and substring then throws.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		// Header row with one label for each half of the grid, which the label/field pairs below
		// fill on the left and right.
		builder.addLabel("abschnitt01.formular1.1.gruppe1.anschrift", 0, 2, 1);
		builder.addLabel("abschnitt01.formular1.1.gruppe1.aktenzeichen", 0, 2, 1);
		builder.nextLine();

		// Select box filled from the GENEHMIGUNGSBEHOERDE list; it is final because the listener
		// added further down reads its selection.
		final TableFeldSelectBox tableSelectBox = new TableFeldSelectBox(getBoundParent(), blattProperty
				+ "felder(behoerde)", ListType.GENEHMIGUNGSBEHOERDE, true, null, true);

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.behoerde", new JComponent[] { tableSelectBox });

		// Moves one column on, so the file reference field follows the authority on the same line
		// without a label of its own.
		builder.nextColumn();

		final FeldTextField aktenzeichenFeldTextField = new FeldTextField(getBoundParent(),
				blattProperty + "felder(aktenzeichen)", DEFAULT_TEXT_SIZE)
				.setInternalName("abschnitt01.formular1.1.gruppe1.aktenzeichen");

		builder.addComponent(aktenzeichenFeldTextField);
		builder.nextLine();

		// The authority's street, postcode and town fields get false as their fourth argument,
		// unlike the company fields. They are final because the listener below captures them and
		// writes to them.
		final FeldTextField behoerdestrasse = new FeldTextField(getBoundParent(), blattProperty
				+ "felder(behoerdestrasse)", 20, false);
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.behoerdestrasse",
				new JComponent[] { behoerdestrasse });

		builder.nextLine();

		final FeldTextField behoerdeplz = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeplz)", PLZ_SIZE,
				false);
		final FeldTextField behoerdeort = new FeldTextField(getBoundParent(), blattProperty + "felder(behoerdeort)", ORT_SIZE,
				false);
		// Postcode and town share one label. An anonymous JPanel builds its own UIBuilder (true,
		// 5) in its instance initializer and puts both fields side by side. The street/number and
		// other postcode/town pairs use the same pattern.
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.behoerdeplzort", new JComponent[] { new JPanel() {
			private static final long serialVersionUID = -7106883699545405431L;
			{
				UIBuilder b = new UIBuilder(this, true, 5);
				b.addComponent(behoerdeplz);
				b.addComponent(behoerdeort);
			}
		} });

		// No nextLine comes before this, so the tax office select box sits on the same line as
		// postcode and town.
		final TableFeldSelectBox finanzamt = new TableFeldSelectBox(getBoundParent(), blattProperty
				+ "felder(finanzamt)", ListType.FINANZAMT, true);

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.finanzamt", new JComponent[] { finanzamt });

		builder.nextLine();

		// Keeps the authority address fields in step with the select box each time it fires an
		// action event.
		tableSelectBox.addActionListener(new ActionListener() {
			TableFeldSelectBox tfsb = tableSelectBox;

			@Override
			public void actionPerformed(ActionEvent event) {
				Object item = tfsb.getSelectedItem();
				// A String[] item is a row of the authority list; its entries 2, 3 and 4 are
				// copied to street, postcode and town, so the row needs at least five entries. A
				// non-blank String leaves the fields as they are, and any other item, including
				// null, clears them.
				if (item instanceof String[]) {
					String[] genehmigungsbehoerde = (String[]) item;
					behoerdestrasse.setText(genehmigungsbehoerde[2]);
					behoerdeplz.setText(genehmigungsbehoerde[3]);
					behoerdeort.setText(genehmigungsbehoerde[4]);
				} else if (!(item instanceof String) || ((String) item).trim().length() == 0) {
					// Wenn in der Combobox keine Behörde ausgewählt ist, soll
					// Straße, PLZ und Ort leer sein.
					behoerdestrasse.setText("");
					behoerdeplz.setText("");
					behoerdeort.setText("");
				}
			}
		});

		builder.nextLine();
		builder.addRowGap(10);

		// Company name uses a multi-line area created with a Dimension of 150 by 42; the telephone
		// field follows on the same line.
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.firma", 0, new FeldTextArea(
				getBoundParent(), blattProperty + "felder(firma)", 5, 38, new Dimension(150, 42)), 1, 2);
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.firmatelefon", new JComponent[] { new FeldTextField(
				getBoundParent(), blattProperty + "felder(firmatelefon)", DEFAULT_TEXT_SIZE) });
		// The line break plus two nextColumn calls leave the left label and field cells empty, so
		// fax lines up under telephone in the right half.
		builder.nextLine();
		builder.nextColumn();
		builder.nextColumn();

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.firmafax", new JComponent[] { new FeldTextField(
				getBoundParent(), blattProperty + "felder(firmafax)", DEFAULT_TEXT_SIZE) });
		builder.nextLine();

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.firmastrasse", new JComponent[] { new JPanel() {
			private static final long serialVersionUID = -5666775517098990922L;
			{
				UIBuilder b = new UIBuilder(this, true, 5);
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(firmastrasse)", 30));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(firmanr)", 10));
			}
		} });

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.firmaemail", new JComponent[] { new FeldTextField(
				getBoundParent(), blattProperty + "felder(firmaemail)", DEFAULT_TEXT_SIZE) });
		builder.nextLine();

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.firmaplzort", new JComponent[] { new JPanel() {
			private static final long serialVersionUID = -3720160720065086842L;
			{
				UIBuilder b = new UIBuilder(this, true, 5);
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(firmaplz)", PLZ_SIZE));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(firmaort)", ORT_SIZE));
			}
		} });
		builder.nextLine();

		// gap
		builder.addRowGap(10);

		// The contact section starts with two checkboxes that bind to truth values of the sheet
		// instead of text fields.
		builder.addLabel("abschnitt01.formular1.1.gruppe1.ansprechrueckfragen", 0, 2, 1);
		builder.nextLine();

		JCheckBox checkbox = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(betriebantragsteller)",
				"abschnitt01.formular1.1.gruppe1.betriebantragsteller");
		builder.addComponent(5, checkbox, 2, 1);

		builder.nextColumn();

		// The variable is reused; the first checkbox was already added to the builder, so only the
		// reference changes.
		checkbox = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty
				+ "wahrheitswerte(entwurfsverfasser)",
				"abschnitt01.formular1.1.gruppe1.entwurfsverfasser");
		builder.addComponent(5, checkbox, 1, 1);
		builder.nextLine();
		builder.addRowGap(5);
		builder.nextLine();

		// From here each line pairs a clerk field on the left with an editor field on the right.
		// The editor lines that have no clerk counterpart start with two nextColumn calls, which
		// keep them in the right half.
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.sachbearbeiter",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(sachbearbeiter)",
						DEFAULT_TEXT_SIZE) });
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.firmabearbeiter",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(firmabearbeiter)",
						DEFAULT_TEXT_SIZE) });
		builder.nextLine();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.sachbearbeitertelefon",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(sachbearbeitertelefon)",
						DEFAULT_TEXT_SIZE) });
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.bearbeiter", new JComponent[] { new FeldTextField(
				getBoundParent(), blattProperty + "felder(bearbeiter)", DEFAULT_TEXT_SIZE) });
		builder.nextLine();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.sachbearbeiterfax", new JComponent[] { new FeldTextField(
				getBoundParent(), blattProperty + "felder(sachbearbeiterfax)", DEFAULT_TEXT_SIZE) });
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.bearbeitertelefon",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(bearbeitertelefon)",
						DEFAULT_TEXT_SIZE) });
		builder.nextLine();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.sachbearbeiteremail",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(sachbearbeiteremail)",
						DEFAULT_TEXT_SIZE) });
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.bearbeiterfax", new JComponent[] { new FeldTextField(
				getBoundParent(), blattProperty + "felder(bearbeiterfax)", DEFAULT_TEXT_SIZE) });
		builder.nextLine();
		builder.nextColumn();
		builder.nextColumn();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.bearbeiteremail",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(bearbeiteremail)",
						DEFAULT_TEXT_SIZE) });
		builder.nextLine();
		builder.nextColumn();
		builder.nextColumn();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.bearbeiterstrasse", new JComponent[] { new JPanel() {
			private static final long serialVersionUID = -423071809385170511L;
			{
				UIBuilder b = new UIBuilder(this, true, 5);
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bearbeiterstrasse)", 30));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bearbeiternr)", 10));
			}
		} });
		builder.nextLine();
		builder.nextColumn();
		builder.nextColumn();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.bearbeiterplzort", new JComponent[] { new JPanel() {
			private static final long serialVersionUID = -4542627803892762892L;
			{
				UIBuilder b = new UIBuilder(this, true, 5);
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bearbeiterplz)", PLZ_SIZE));
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bearbeiterort)", ORT_SIZE));
			}
		} });
		builder.nextLine();

		// The responsible-person block uses only the left half, one labelled field per line.
		builder.addLabel("abschnitt01.formular1.1.gruppe1.verantwortlicher", 0, 2, 1);
		builder.nextLine();
		builder.addRowGap(5);
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.verantwortlichername",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(verantwortlichername)",
						DEFAULT_TEXT_SIZE) });

		builder.nextLine();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.verantwortlichertelefon",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(verantwortlichertelefon)",
						DEFAULT_TEXT_SIZE) });

		builder.nextLine();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.verantwortlicherfax", new JComponent[] { new FeldTextField(
				getBoundParent(), blattProperty + "felder(verantwortlicherfax)", DEFAULT_TEXT_SIZE) });

		builder.nextLine();
		builder.addLabelComponent("abschnitt01.formular1.1.gruppe1.verantwortlicheremail",
				new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(verantwortlicheremail)",
						DEFAULT_TEXT_SIZE) });
	}
}

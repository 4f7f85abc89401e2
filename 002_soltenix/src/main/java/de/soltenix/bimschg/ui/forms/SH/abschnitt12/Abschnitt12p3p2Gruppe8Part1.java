/*
 * Builds the input grid for group 8 of form 12.3.2. It starts with a header block and rows for the
 * two persons, each with one text field and two formatted fields. A separately spaced table
 * follows, covering family helpers, permanent, part-time and non-permanent staff, totals and
 * outsourced work. Every field binds to the same bound parent under a path made of the sheet
 * prefix cut from the bound property plus felder(name).
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe8Part1 extends AbschnittPanel {

	/**
	 * Size value passed to every field constructor in this panel, so changing it affects all
	 * inputs at once.
	 */
	private static final int DEFAULT_TEXT_SIZE = 10;

	public Abschnitt12p3p2Gruppe8Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty because the panel's contents are built entirely in initComponent.
	 */
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cuts the bound property just before the first "gruppen", so field paths hang off the
		// sheet rather than the group. For example, "a.gruppen(8)" gives "a.", and a field then
		// becomes "a.felder(istproehegatte)". A property without "gruppen" makes indexOf return
		// -1, and substring then throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 5);

		// The grid lives in an anonymous JPanel whose instance initializer fills it during
		// construction, reading blattProperty and the outer getBoundParent(). Only the finished
		// panel is handed to the outer builder.
		builder.addComponent(new JPanel() {
			{
				// A second builder targets the inner panel, so its column and line position is
				// independent of the outer builder's.
				UIBuilder b = new UIBuilder(this, true, 20);

				// First header row: the leading nextColumn skips the row-label column, and the ist
				// and ziel labels are passed 2 where the label before them passes 1.
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.ausbildungals", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
				b.addLabel("abschnitt12.formular12.3.2.ziel", 0, 2, 1);
				b.nextLine();

				// Second header row: three skipped cells come before the first proanteilje label
				// and one more before the second.
				b.nextColumn();

				b.nextColumn();
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);

				b.nextLine();

				// GRUPPE 8

				b.addLabel("abschnitt12.formular12.3.2.betriebsleiter", 0, 1, 1);
				// Ausbildung is free text in a FeldTextField, while the ist and ziel shares use
				// FeldTextFormattedField, with one column skipped before each.
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(betriebsleiterausbildungals)", DEFAULT_TEXT_SIZE));
				b.nextColumn();
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istprobetriebsleiter)", DEFAULT_TEXT_SIZE));
				b.nextColumn();
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielprobetriebsleiter)", DEFAULT_TEXT_SIZE));
				b.nextLine();

				// A row of only skipped columns, closed by nextLine, puts a blank line between the
				// Betriebsleiter and Ehegatte rows.
				b.nextColumn();

				b.nextColumn();
				b.nextColumn();

				b.nextColumn();
				b.nextColumn();

				b.nextColumn();
				b.nextLine();

				b.addLabel("abschnitt12.formular12.3.2.ehegatte", 0, 1, 1);
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(ehegatteausbildungals)", DEFAULT_TEXT_SIZE));
				b.nextColumn();
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istproehegatte)", DEFAULT_TEXT_SIZE));
				b.nextColumn();
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielproehegatte)", DEFAULT_TEXT_SIZE));
				b.nextLine();

				// An extra gap of 15 separates the person rows from the staff table, which has its
				// own two header rows below.
				b.addRowGap(15);

				b.nextColumn();
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
				b.addLabel("abschnitt12.formular12.3.2.ziel", 0, 2, 1);
				b.nextLine();

				b.nextColumn();
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.proanteilje", 0, 1, 1);
				b.nextLine();

				// Three rows of helpers share this one label, which is passed 2. Their keys differ
				// only by the trailing 1, 2 or 3, and rows 2 and 3 skip two columns to fill the
				// same four field positions.
				b.addLabel("abschnitt12.formular12.3.2.mithelfendefamilienangehoerige", 0, 2, 1);
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlmithelfendefamilienangehoerige1)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istpromithelfendefamilienangehoerige1)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlmithelfendefamilienangehoerige1)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielpromithelfendefamilienangehoerige1)", DEFAULT_TEXT_SIZE));
				b.nextLine();

				b.nextColumn();
				b.nextColumn();
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlmithelfendefamilienangehoerige2)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istpromithelfendefamilienangehoerige2)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlmithelfendefamilienangehoerige2)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielpromithelfendefamilienangehoerige2)", DEFAULT_TEXT_SIZE));
				b.nextLine();

				b.nextColumn();
				b.nextColumn();
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlmithelfendefamilienangehoerige3)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istpromithelfendefamilienangehoerige3)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlmithelfendefamilienangehoerige3)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielpromithelfendefamilienangehoerige3)", DEFAULT_TEXT_SIZE));
				b.nextLine();

				// Header for permanent employees: each anzahl label is followed by an empty
				// column. This row stores two count fields per ist and ziel, with keys ending in 1
				// and 2, rather than a count plus a share.
				b.nextColumn();
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
				b.nextColumn();
				b.nextLine();

				b.addLabel("abschnitt12.formular12.3.2.staendigearbeitnehmer", 0, 2, 1);
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlstaendigearbeitnehmer1)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlstaendigearbeitnehmer2)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlstaendigearbeitnehmer1)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlstaendigearbeitnehmer2)", DEFAULT_TEXT_SIZE));
				b.nextLine();

				b.nextColumn();
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
				b.nextLine();

				// Part-time and non-permanent staff each record a count and annual working hours
				// for ist and for ziel, matching the anzahl/jahresarbeitsstunden header row placed
				// before each.
				b.addLabel("abschnitt12.formular12.3.2.teilzeitkraefte", 0, 2, 1);
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlteilzeitkraefte)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahrstundenteilzeitkraefte)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlteilzeitkraeftes)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahrstundenteilzeitkraefte)", DEFAULT_TEXT_SIZE));
				b.nextLine();

				b.nextColumn();
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.anzahl", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.jahresarbeitsstunden", 0, 1, 1);
				b.nextLine();

				b.addLabel("abschnitt12.formular12.3.2.nichtstaendigearbeitnehmer", 0, 2, 1);
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlnichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahrstundennichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlnichtstaendigearbeitnehmers)", DEFAULT_TEXT_SIZE));
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahrstundennichtstaendigearbeitnehmer)", DEFAULT_TEXT_SIZE));
				b.nextLine();

				// The totals and outsourced-work rows hold one field each for ist and ziel. They
				// are added through the four-argument addComponent, passing 0 first and 2 as the
				// third value.
				b.addLabel("abschnitt12.formular12.3.2.anzahlarbeitskraefte", 0, 2, 1);
				b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istanzahlarbeitskraefte)", DEFAULT_TEXT_SIZE), 2, 1);
				b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanzahlarbeitskraefte)", DEFAULT_TEXT_SIZE), 2, 1);
				b.nextLine();

				b.addLabel("abschnitt12.formular12.3.2.arbeitenfremdvergeben", 0, 2, 1);
				b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istarbeitenfremdvergeben)", DEFAULT_TEXT_SIZE), 2, 1);
				b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielarbeitenfremdvergeben)", DEFAULT_TEXT_SIZE), 2, 1);
				b.nextLine();
			}
		});
	}
}

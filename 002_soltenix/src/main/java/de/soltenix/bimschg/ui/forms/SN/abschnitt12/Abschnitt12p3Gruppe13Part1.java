/*
 * Builds a small table of use types with area and volume for form 12.3: a note label, a header
 * row, three numbered input rows and a row of totals. Each input row follows the same sequence: a
 * wide text field, nextColumn, a formatted area field with its unit label, nextColumn, a formatted
 * volume field with its unit label, then nextLine. Field names end in 1, 2, 3 or Summe, and each
 * is bound under the sheet prefix cut from the bound property at "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

public class Abschnitt12p3Gruppe13Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3Gruppe13Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5, 5);
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.zusatz", 0, 7, 1);
		builder.nextLine();
		// Inserts a gap of 15 before the header row to set the note apart from the table.
		builder.addRowGap(15);
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.nutzungsart");
		builder.nextColumn();
		// The header labels follow the same column order as the input rows below: Nutzungsart,
		// Fläche, Inhalt.
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.flaeche", 0, 2, 1);
		builder.nextColumn();
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.inhalt", 0, 2, 1);
		builder.nextLine();
		// The use-type field width is DEFAULT_TEXT_SIZE - 9 = 51; every numeric field uses a fixed
		// 12.
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltNutzungsart1)", DEFAULT_TEXT_SIZE - 9));
		builder.nextColumn();
		builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltFlaeche1)", 12));
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.flaeche.einheit");
		builder.nextColumn();
		builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltInhalt1)", 12));
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.inhalt.einheit");
		builder.nextLine();
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltNutzungsart2)", DEFAULT_TEXT_SIZE - 9));
		builder.nextColumn();
		builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltFlaeche2)", 12));
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.flaeche.einheit");
		builder.nextColumn();
		builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltInhalt2)", 12));
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.inhalt.einheit");
		builder.nextLine();
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltNutzungsart3)", DEFAULT_TEXT_SIZE - 9));
		builder.nextColumn();
		builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltFlaeche3)", 12));
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.flaeche.einheit");
		builder.nextColumn();
		builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltInhalt3)", 12));
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.inhalt.einheit");
		builder.nextLine();
		// The totals row has no use-type entry, so it skips the first column before placing its
		// labels and fields.
		builder.nextColumn();
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.flaeche.summe");
		// The totals are bound to their own properties, flaecheUndInhaltFlaecheSumme and
		// flaecheUndInhaltInhaltSumme, in the same way as the row fields.
		builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltFlaecheSumme)", 12));
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.flaeche.einheit");
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.inhalt.summe");
		builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(flaecheUndInhaltInhaltSumme)", 12));
		builder.addLabel("abschnitt12.formular12.3.flaeche.und.inhalt.inhalt.einheit");
		builder.nextLine();
	}

}

/*
 * Shows five amount inputs and a sum field and keeps the sum current. The panel listens to the
 * document of each of the five inputs, and any insert, removal or attribute change calls sum().
 * sum() reads all five texts, adds them and writes the total into the sum field. The sum field's
 * own document has no listener, so writing the total triggers no further recalculation.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formular 12
 * -> Abschnitt 7
 * -> Gruppe 1
 * -> Part 2
 */
public class Abschnitt12p7Gruppe1Part2 extends AbschnittPanel implements DocumentListener {

	/**
	 * All six fields are created before any listener is registered, so sum() never reads an unset
	 * field.
	 */
	FeldTextFormattedField ftff1, ftff2, ftff3, ftff4, ftff5, ftffSum;

	public Abschnitt12p7Gruppe1Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		ftff1 = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(kostengruppeBetrag1)", 2)
				.setInternalName("abschnitt12.formular12.7.kostengruppeBez1");
		ftff2 = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(kostengruppeBetrag2)", 2)
				.setInternalName("abschnitt12.formular12.7.kostengruppeBez2");
		ftff3 = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(kostengruppeBetrag3)", 2)
				.setInternalName("abschnitt12.formular12.7.kostengruppeBez3");
		ftff4 = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(kostengruppeBetrag4)", 2)
				.setInternalName("abschnitt12.formular12.7.kostengruppeBez4");
		ftff5 = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(kostengruppeBetrag5)", 2)
				.setInternalName("abschnitt12.formular12.7.kostengruppeBez5");
		ftffSum = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(kostengruppeSumme)", 2, false)
				.setInternalName("abschnitt12.formular12.7.kostengruppeSumme");

		UIBuilder builder = new UIBuilder(this, 5);

		builder.addHeader("abschnitt12.formular12.7.kostengruppen", 0, 3, 1);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.7.kostengruppe", 15);
		builder.addLabel("abschnitt12.formular12.7.bezeichnung");
		builder.addLabel("abschnitt12.formular12.7.betrag");
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.7.kostengruppeNr1", 15);
		builder.addLabel("abschnitt12.formular12.7.kostengruppeBez1");
		ftff1.getDocument().addDocumentListener(this);
		builder.addComponent(ftff1);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.7.kostengruppeNr2", 15);
		builder.addLabel("abschnitt12.formular12.7.kostengruppeBez2");
		ftff2.getDocument().addDocumentListener(this);
		builder.addComponent(ftff2);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.7.kostengruppeNr3", 15);
		builder.addLabel("abschnitt12.formular12.7.kostengruppeBez3");
		ftff3.getDocument().addDocumentListener(this);
		builder.addComponent(ftff3);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.7.kostengruppeNr4", 15);
		builder.addLabel("abschnitt12.formular12.7.kostengruppeBez4");
		ftff4.getDocument().addDocumentListener(this);
		builder.addComponent(ftff4);
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.7.kostengruppeNr5", 15);
		builder.addLabel("abschnitt12.formular12.7.kostengruppeBez5");
		ftff5.getDocument().addDocumentListener(this);
		builder.addComponent(ftff5);
		builder.nextLine();

		builder.nextColumn();
		builder.addLabel("abschnitt12.formular12.7.kostengruppeSumme");
		builder.addComponent(ftffSum);
		builder.nextLine();
	}

	/**
	 * All three DocumentListener callbacks recompute the whole total, so it follows each keystroke
	 * or deletion in any of the five inputs.
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		this.sum();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		this.sum();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		this.sum();
	}

	/**
	 * sums up the Gruppen-Felder
	 */
	private void sum() {
		// A parse failure in any one of the five fields ends the whole computation, not just that
		// term.
		try {
			// German number text is turned into Java's form: dots are dropped as grouping
			// separators and the comma becomes the decimal point, e.g. "1.234,56" gives "1234.56".
			String kg1s = ftff1.getText().replace(".", "").replace(",", ".");
			// An empty field counts as 0; any other unparsable text makes parseDouble throw before
			// the sum field is touched.
			if ("".equals(kg1s)) {
				kg1s = "0";
			}
			Double kg1d = Double.parseDouble(kg1s);
			String kg2s = ftff2.getText().replace(".", "").replace(",", ".");
			if ("".equals(kg2s)) {
				kg2s = "0";
			}
			Double kg2d = Double.parseDouble(kg2s);
			String kg3s = ftff3.getText().replace(".", "").replace(",", ".");
			if ("".equals(kg3s)) {
				kg3s = "0";
			}
			Double kg3d = Double.parseDouble(kg3s);
			String kg4s = ftff4.getText().replace(".", "").replace(",", ".");
			if ("".equals(kg4s)) {
				kg4s = "0";
			}
			Double kg4d = Double.parseDouble(kg4s);
			String kg5s = ftff5.getText().replace(".", "").replace(",", ".");
			if ("".equals(kg5s)) {
				kg5s = "0";
			}
			Double kg5d = Double.parseDouble(kg5s);
			// The double total is rounded HALF_UP to two places, trailing zeros are stripped and
			// the dot becomes a comma: 1234.56 + 100 gives "1334,56", and 100 alone gives "100",
			// because toPlainString avoids the "1E+2" form of the stripped value.
			ftffSum.setText(BigDecimal.valueOf(kg1d + kg2d + kg3d + kg4d + kg5d).setScale(2, RoundingMode.HALF_UP)
					.stripTrailingZeros().toPlainString().replace(".", ","));
			ftffSum.initComponent();
		} catch (NumberFormatException e) {
			// unparsable input leaves the sum unchanged
		}
	}

}

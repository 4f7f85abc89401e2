/*
 * Builds the construction-cost rows of form 12.3: two lines, each pairing a checkbox with an
 * amount field and a unit label, followed by two footnote lines. The checkbox is bound to
 * "wahrheitswerte(name)" and the amount to "felder(name)" under the same name, both below the
 * sheet prefix cut at "gruppen". abhaengigeFelder links each amount to its checkbox.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

public class Abschnitt12p3Gruppe14Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3Gruppe14Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		// Baukosten
		final WahrheitswertLabelCheckbox cbBaukostenRohbaukosten = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baukostenRohbaukosten)", "abschnitt12.formular12.3.baukosten.rohbaukosten");
		final FeldTextFormattedField tfBaukostenRohbaukosten = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(baukostenRohbaukosten)", 12);
		// The link is made before either component is placed, using the same checkbox and field
		// objects that are added next.
		builder.abhaengigeFelder(cbBaukostenRohbaukosten, tfBaukostenRohbaukosten);
		// The checkbox is added with arguments 0, 2, 1; the amount field and unit label follow in
		// the same row until nextLine.
		builder.addComponent(0, cbBaukostenRohbaukosten, 2, 1);
		builder.addComponent(tfBaukostenRohbaukosten);
		builder.addLabel("abschnitt12.formular12.3.baukosten.rohbaukosten.einheit");
		builder.nextLine();
		final WahrheitswertLabelCheckbox cbBaukostenHerstellungskosten = new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(baukostenHerstellungskosten)", "abschnitt12.formular12.3.baukosten.herstellungskosten");
		final FeldTextFormattedField tfBaukostenHerstellungskosten = new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(baukostenHerstellungskosten)", 12);
		builder.abhaengigeFelder(cbBaukostenHerstellungskosten, tfBaukostenHerstellungskosten);
		builder.addComponent(0, cbBaukostenHerstellungskosten, 2, 1);
		builder.addComponent(tfBaukostenHerstellungskosten);
		builder.addLabel("abschnitt12.formular12.3.baukosten.herstellungskosten.einheit");
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.3.baukosten.rohbaukosten.fussnote");
		// Each footnote row is a marker label followed by its text label, which is placed with
		// arguments 0, 3, 1.
		builder.addLabel(0, "abschnitt12.formular12.3.baukosten.rohbaukosten.fussnote.text", 3, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.3.baukosten.herstellungskosten.fussnote");
		builder.addLabel(0, "abschnitt12.formular12.3.baukosten.herstellungskosten.fussnote.text", 3, 1);
		builder.nextLine();
	}

}

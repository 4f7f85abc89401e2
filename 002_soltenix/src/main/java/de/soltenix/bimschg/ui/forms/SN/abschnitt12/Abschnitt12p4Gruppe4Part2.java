/*
 * Builds the usage-calculation grid of formula 12.4, where rows numbered 1 to 9.2 carry formatted
 * fields for Grundfläche, Geschossfläche and Baumasse. A header line spreads the three quantity
 * captions across the grid, and the following rows fill the matching groups in the same
 * left-to-right order. As in the area block, fields bind to getBoundParent() under the sheet path
 * cut at "gruppen", each under a distinct felder(berechnungNutzung...) key. Rows are emitted
 * strictly in call order, and each nextLine ends one line.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

public class Abschnitt12p4Gruppe4Part2 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;
	
	/**
	 * The bound property must contain "gruppen", because initComponent cuts the sheet path at that
	 * marker.
	 */
	public Abschnitt12p4Gruppe4Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
		// nothing to do.
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen": "x.gruppen(2)" gives "x.", so a key here
		// becomes "x.felder(berechnungNutzung1GrundflaecheVorhanden)". Without "gruppen", indexOf
		// returns -1 and substring throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder uiBuilder = new UIBuilder(this, 5, 5, 15, 1, 1, 5, 1, 1, 15, 1, 1, 5, 1, 1, 15, 1, 1, 5, 1, 1);
		uiBuilder.addHeader("abschnitt12.formular12.4.berechnung.nutzung.nr");
		// Number plus a caption given 2 make three leading places, and each quantity caption below
		// is given 6. That matches the six placements per quantity in later rows: skipColumns(4),
		// field and unit in row 9 give 4 + 1 + 1 = 6.
		uiBuilder.addHeader("abschnitt12.formular12.4.berechnung.nutzung.header", 0, 2, 1);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.header", 0, 6, 1);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.header", 0, 6, 1);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.header", 0, 6, 1);
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		// Each of the rows 1 to 3 takes two lines, one for existing and one for planned values.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.1.nr");
		// The caption's last argument is 2, matching the vorhanden and geplant lines beside it.
		// The second line therefore opens with skipColumns(2) to step past the number and caption
		// places.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.1.header", 0, 1, 2);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.vorhanden");
		// In the vorhanden line, four skipped places, the field and the unit make up the six
		// placements of each quantity group.
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung1GrundflaecheVorhanden)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung1GeschossflaecheVorhanden)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung1BaumasseVorhanden)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextLine();
		
		// Steps past the number and caption places that the two-line caption above already covers.
		uiBuilder.skipColumns(2);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geplant");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung1GrundflaecheGeplant)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung1GeschossflaecheGeplant)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung1BaumasseGeplant)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		// Row 2 keeps the same two-line pattern with all three quantities.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.2.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.2.header", 0, 1, 2);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.vorhanden");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung2GrundflaecheVorhanden)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung2GeschossflaecheVorhanden)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung2BaumasseVorhanden)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.skipColumns(2);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geplant");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung2GrundflaecheGeplant)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung2GeschossflaecheGeplant)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung2BaumasseGeplant)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		// Row 3 has Grundfläche and Geschossfläche fields only; both of its lines end before the
		// Baumasse group.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.3.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.3.header", 0, 1, 2);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.vorhanden");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung3GrundflaecheVorhanden)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung3GeschossflaecheVorhanden)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.skipColumns(2);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geplant");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung3GrundflaecheGeplant)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung3GeschossflaecheGeplant)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		// Each quantity gets two sum fields: label, first field, unit, nextColumn, second field
		// and unit give 1 + 1 + 1 + 1 + 1 + 1 = 6 placements per group.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.4.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.4.header", 0, 2, 1);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.summe");
		// The suffixes 1 and 2 keep the two sum fields of each quantity under separate keys.
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung4Grundflaeche1)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung4Grundflaeche2)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.summe");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung4Geschossflaeche1)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung4Geschossflaeche2)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.summe");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung4Baumasse1)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung4Baumasse2)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.5.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.5.header", 0, 2, 1);
		// Three skipped places plus label, field and unit give the same six placements for each of
		// the three sum fields.
		uiBuilder.skipColumns(3);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.summe");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung5Grundflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.skipColumns(3);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.summe");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung5Geschossflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.skipColumns(3);
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.summe");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung5Baumasse)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		// Row 6 has no caption; skipColumns(2) fills the two caption places instead.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.6.nr");
		uiBuilder.skipColumns(2);
		// Each formula label is given 3; with nextColumn, field and unit that is 3 + 1 + 1 + 1 = 6
		// per quantity.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.6.grundflaeche.formel", 0, 3, 1);
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung6Grundflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.6.geschossflaeche.formel", 0, 3, 1);
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung6Geschossflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.6.baumasse.formel", 0, 3, 1);
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung6Baumasse)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.7.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.7.header", 0, 2, 1);
		// Row 7 has only a Geschossfläche field. The ten skipped places pass the six of the
		// Grundfläche group and four more, so after 3 + 10 = 13 places the field sits at the same
		// spot as the Geschossfläche field in row 9 (3 + 6 + 4 = 13).
		uiBuilder.skipColumns(10);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung7Geschossflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.8.nr");
		// The caption's last argument is 4, and the three extra nextLine calls move past the lines
		// beside it. As a result, the Grundfläche field of row 8 is placed on the fourth line of
		// this block.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.8.header", 0, 2, 4);
		uiBuilder.nextLine();
		uiBuilder.nextLine();
		uiBuilder.nextLine();
		uiBuilder.skipColumns(4);
		// Row 8 carries a single value, the Grundfläche.
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung8Grundflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.9.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.9.header", 0, 2, 1);
		// Row 9 fills all three quantities with the plain pattern of four skipped places, field
		// and unit.
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9Grundflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9Geschossflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.skipColumns(4);
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9Baumasse)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		// Row 9.1 pairs each value with a percentage. nextColumn, value field, unit, equals label,
		// percent field and percent label give six placements per quantity.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.9.1.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.9.1.header", 0, 2, 1);
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9_1Grundflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.gleich");
		// Each percentage is bound under its own key ending in Prozent, separate from the value
		// key before it.
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9_1GrundflaecheProzent)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.prozent");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9_1Geschossflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.geschossflaeche.einheit");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.gleich");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9_1GeschossflaecheProzent)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.prozent");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9_1Baumasse)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.baumasse.einheit");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.gleich");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9_1BaumasseProzent)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.prozent");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
		
		// Row 9.2 has only the Grundfläche value and percentage, so its line ends after the first
		// quantity group.
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.9.2.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.9.2.header", 0, 2, 1);
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9_2Grundflaeche)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.grundflaeche.einheit");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.gleich");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungNutzung9_2GrundflaecheProzent)", 5));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.nutzung.prozent");
		uiBuilder.nextLine();
		
	}

}

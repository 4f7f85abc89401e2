/*
 * Lays out the playground questions of form 12.3 through a UIBuilder, one row at a time with
 * nextLine between rows. Each control writes to a property path made of the sheet prefix plus
 * "wahrheitswerte(name)" for choices or "felder(name)" for text. Two ButtonGroups make the Ja/Nein
 * answers exclusive and the two site options exclusive. Two abhaengigeFelder calls at the end link
 * the site text fields to the "anderes" option and the site group to the Ja answer.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public class Abschnitt12p3Gruppe12Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3Gruppe12Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen", so a bound property "x.gruppen(12)" gives
		// "x.". If "gruppen" is absent, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		// Spielplätze
		builder.addLabel("abschnitt12.formular12.3.spielplaetze.errichtung");
		final ButtonGroup bgErrichtung = new ButtonGroup();
		final WahrheitswertMultipleRadioButton rbSpielplaetzeErrichtungJa = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(spielplaetzeErrichtungJa)", "abschnitt12.formular12.3.spielplaetze.errichtung.ja", bgErrichtung, true);
		final WahrheitswertMultipleRadioButton rbSpielplaetzeErrichtungNein = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(spielplaetzeErrichtungNein)", "abschnitt12.formular12.3.spielplaetze.errichtung.nein", bgErrichtung, true);
		builder.addComponent(new JComponent[]{rbSpielplaetzeErrichtungJa, rbSpielplaetzeErrichtungNein});
		builder.nextLine();
		// This is a separate group, so choosing a site option does not clear the Ja/Nein answer
		// above.
		final ButtonGroup bgGrundstueck = new ButtonGroup();
		final WahrheitswertMultipleRadioButton rbSpielplaetzeGrundstueck = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(spielplaetzeGrundstueck)", "abschnitt12.formular12.3.spielplaetze.grundstueck", bgGrundstueck, true);
		builder.addComponent(rbSpielplaetzeGrundstueck);
		builder.nextLine();
		final WahrheitswertMultipleRadioButton rbSpielplaetzeGrundstueckAnderes = new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(spielplaetzeGrundstueckAnderes)", "abschnitt12.formular12.3.spielplaetze.grundstueck.anderes", bgGrundstueck, true);
		builder.addComponent(rbSpielplaetzeGrundstueckAnderes);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.3.spielplaetze.grundstueck.anderes.lage", 20);
		// Width is DEFAULT_TEXT_SIZE - 3 = 57, the same width used for the Sicherungsart field
		// below.
		final FeldTextField tfSpielplaetzeGrundstueckAnderesLage = new FeldTextField(getBoundParent(), blattProperty + "felder(spielplaetzeGrundstueckAnderesLage)", DEFAULT_TEXT_SIZE - 3);
		builder.addComponent(0, tfSpielplaetzeGrundstueckAnderesLage, 2, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.3.spielplaetze.grundstueck.anderes.sicherungsart", 20);
		final FeldTextField tfSpielplaetzeGrundstueckAnderesSicherungsart = new FeldTextField(getBoundParent(), blattProperty + "felder(spielplaetzeGrundstueckAnderesSicherungsart)", DEFAULT_TEXT_SIZE - 3);
		builder.addComponent(0, tfSpielplaetzeGrundstueckAnderesSicherungsart, 2, 1);
		builder.nextLine();
		// Called only after both text fields exist; the radio button goes first and every
		// component after it is linked to it.
		builder.abhaengigeFelder(rbSpielplaetzeGrundstueckAnderes, tfSpielplaetzeGrundstueckAnderesLage, tfSpielplaetzeGrundstueckAnderesSicherungsart);
		builder.abhaengigeFelder(rbSpielplaetzeErrichtungJa, bgGrundstueck);
	}

}

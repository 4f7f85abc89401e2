/*
 * Builds a data-entry grid in which most rows hold a label followed by two entries: one bound to
 * an ist-prefixed property and one bound to a ziel-prefixed property. All widgets are created in
 * initComponent, which adds one anonymous JPanel to this panel and fills it in that panel's
 * instance initializer through a UIBuilder. Several cells are themselves anonymous panels with
 * their own builder, each combining a checkbox with one or more text fields. Every widget is bound
 * to the object from getBoundParent and to a property path that starts at the sheet level of this
 * group's bound property.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe9Part1 extends AbschnittPanel {

	/**
	 * Passed as the size argument to every text field here, so all fields in the grid share one
	 * size.
	 */
	private static final int DEFAULT_TEXT_SIZE = 30;

	public Abschnitt12p3p2Gruppe9Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Kept empty because the whole layout is built in initComponent.
	 */
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cuts the bound property back to the text before "gruppen", so that sheet-level keys can
		// be appended. For example, "antrag.blaetter(B1).gruppen(Gruppe9)" becomes
		// "antrag.blaetter(B1).", and adding "felder(istzuerwerbaus)" gives
		// "antrag.blaetter(B1).felder(istzuerwerbaus)". The bound property must contain "gruppen":
		// otherwise indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		// The grid lives in an anonymous JPanel whose instance initializer runs during
		// construction. JPanel has no getBoundParent, so calls to it here and in the nested panels
		// resolve to this enclosing form, and blattProperty is captured because it is final.
		builder.addComponent(new JPanel() {
			{
				UIBuilder b = new UIBuilder(this, true, 20);
				// Skips the first cell so that the ist and ziel headings sit above the two value
				// columns, not above the row labels.
				b.nextColumn();
				b.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
				b.addLabel("abschnitt12.formular12.3.2.ziel", 0, 1, 1);
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.vollerwerbsbetrieb",
						0, 1, 1);
				// Moves past the label cell, so the two checkbox panels below land in the ist and
				// ziel columns of the same row.
				b.nextColumn();
				b.addComponent(new JPanel() {
					{
						// A separate builder for this small panel. Its local name b shadows the
						// outer builder legally because it is declared inside the nested class
						// body, and only this inner panel is affected.
						UIBuilder b = new UIBuilder(this, true, 1);
						b.addComponent(
								0,
								new WahrheitswertCheckbox(
										getBoundParent(),
										blattProperty
												+ "wahrheitswerte(istvollerwerbsbetrieb)"), 1, 1);
						b.addComponent(new FeldTextField(getBoundParent(), blattProperty
								+ "felder(istvollerwerbsbetriebtxt)", DEFAULT_TEXT_SIZE));
					}
				});
				b.addComponent(new JPanel() {
					{
						UIBuilder b = new UIBuilder(this, true, 1);
						b.addComponent(
								0,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(zielvollerwerbsbetrieb)"), 1, 1);
						b.addComponent(new FeldTextField(getBoundParent(), blattProperty
								+ "felder(zielvollerwerbsbetriebtxt)", DEFAULT_TEXT_SIZE));
					}
				});
				b.nextLine();
				// This row carries only labels. The matching fields are placed on the following
				// line after two nextColumn calls skip the leading cells.
				b.addLabel("abschnitt12.formular12.3.2.zuerwerbaus", 0, 2, 2);
				b.addLabel("abschnitt12.formular12.3.2.arttaetigkeit", 0, 1, 1);
				b.addLabel("abschnitt12.formular12.3.2.arttaetigkeit", 0, 2, 1);
				b.nextLine();
				b.nextColumn();
				b.nextColumn();
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty
						+ "felder(istzuerwerbaus)", DEFAULT_TEXT_SIZE));
				// The ist field above is a plain FeldTextField, while this ziel field is a
				// FeldTextFormattedField with the same binding pattern.
				b.addComponent(
						0,
						new FeldTextFormattedField(getBoundParent(), blattProperty
								+ "felder(zielzuerwerbaus)", DEFAULT_TEXT_SIZE), 2, 1);
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.anteilzuerwerbs", 0, 2,
						1);
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty
						+ "felder(istanteilzuerwerbs)", DEFAULT_TEXT_SIZE));
				b.addComponent(
						0,
						new FeldTextFormattedField(getBoundParent(), blattProperty
								+ "felder(zielanteilzuerwerbs)", DEFAULT_TEXT_SIZE), 2, 1);
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.nebenerwerbsbetrieb",
						0, 2, 1);
				// Repeats the checkbox-plus-text pattern of the vollerwerbsbetrieb row, this time
				// for the nebenerwerbsbetrieb properties.
				b.addComponent(new JPanel() {
					{
						UIBuilder b = new UIBuilder(this, true, 1);
						b.addComponent(
								0,
								new WahrheitswertCheckbox(
										getBoundParent(),
										blattProperty
												+ "wahrheitswerte(istnebenerwerbsbetrieb)"), 1, 1);
						b.addComponent(new FeldTextField(getBoundParent(), blattProperty
								+ "felder(istnebenerwerbsbetriebtxt)", DEFAULT_TEXT_SIZE));
					}
				});
				b.addComponent(new JPanel() {
					{
						UIBuilder b = new UIBuilder(this, true, 1);
						b.addComponent(
								0,
								new WahrheitswertCheckbox(
										getBoundParent(),
										blattProperty
												+ "wahrheitswerte(zielnebenerwerbsbetrieb)"), 1, 1);
						b.addComponent(new FeldTextField(getBoundParent(), blattProperty
								+ "felder(zielnebenerwerbsbetriebtxt)", DEFAULT_TEXT_SIZE));
					}
				});
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.arthaupterwerbs", 0, 2,
						1);
				b.addComponent(new FeldTextField(getBoundParent(), blattProperty
						+ "felder(istarthaupterwerbs)", DEFAULT_TEXT_SIZE));
				b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty
						+ "felder(zielarthaupterwerbs)", DEFAULT_TEXT_SIZE), 2, 1);
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.jahreseinkuenftehaupterwerb",
						0, 2, 1);
				// Both yearly-income rows use FeldTextFormattedField for the ist and the ziel
				// values alike.
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
						+ "felder(istjahreseinkuenftehaupterwerb)", DEFAULT_TEXT_SIZE));
				b.addComponent(
						0,
						new FeldTextFormattedField(getBoundParent(), blattProperty
								+ "felder(zieljahreseinkuenftehaupterwerb)", DEFAULT_TEXT_SIZE), 2,
						1);
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.jahreseinkuenftenebenerwerb",
						0, 2, 1);
				b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty
						+ "felder(istjahreseinkuenftenebenerwerb)", DEFAULT_TEXT_SIZE));
				b.addComponent(
						0,
						new FeldTextFormattedField(getBoundParent(), blattProperty
								+ "felder(zieljahreseinkuenftenebenerwerb)", DEFAULT_TEXT_SIZE), 2,
						1);
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.wirtschaftlichkeitsberechnung",
						0, 2, 1);
				b.addComponent(new JPanel() {
					{
						// Unlike the earlier nested panels, this builder is created with (this, 1,
						// 1). It puts the checkbox and the "beigefuegt" label on one line and the
						// text field on the next.
						UIBuilder b = new UIBuilder(this, 1, 1);
						b.addComponent(
								0,
								new WahrheitswertCheckbox(
										getBoundParent(),
										blattProperty
												+ "wahrheitswerte(istwirtschaftlichkeitsberechnungbeigefuegt)"),
								1, 1);
						b.addLabel("abschnitt12.formular12.3.2.beigefuegt");
						b.nextLine();
						b.addComponent(
								0,
								new FeldTextField(
										getBoundParent(),
										blattProperty
												+ "felder(istwirtschaftlichkeitsberechnungbeigefuegttxt)",
										DEFAULT_TEXT_SIZE), 2, 1);
					}
				});
				b.addComponent(new JPanel() {
					{
						UIBuilder b = new UIBuilder(this, 1, 1);
						b.addComponent(
								0,
								new WahrheitswertCheckbox(
										getBoundParent(),
										blattProperty
												+ "wahrheitswerte(zielwirtschaftlichkeitsberechnungbeigefuegt)"),
								1, 1);
						b.addLabel("abschnitt12.formular12.3.2.beigefuegt");
						b.nextLine();
						b.addComponent(
								0,
								new FeldTextField(
										getBoundParent(),
										blattProperty
												+ "felder(zielwirtschaftlichkeitsberechnungbeigefuegttxt)",
										DEFAULT_TEXT_SIZE), 2, 1);
					}
				});
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.fortbestand", 0, 2, 1);
				// Same checkbox, label and text-field arrangement as the preceding row, bound to
				// the fortbestanddurch properties.
				b.addComponent(new JPanel() {
					{
						UIBuilder b = new UIBuilder(this, 1, 1);
						b.addComponent(
								0,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(istfortbestanddurch)"), 1, 1);
						b.addLabel("abschnitt12.formular12.3.2.durch");
						b.nextLine();
						b.addComponent(
								0,
								new FeldTextField(getBoundParent(), blattProperty
										+ "felder(istfortbestanddurchtxt)", DEFAULT_TEXT_SIZE), 2, 1);
					}
				});
				b.addComponent(new JPanel() {
					{
						UIBuilder b = new UIBuilder(this, 1, 1);
						b.addComponent(
								0,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(zielfortbestanddurch)"), 1, 1);
						b.addLabel("abschnitt12.formular12.3.2.durch");
						b.nextLine();
						b.addComponent(
								0,
								new FeldTextField(getBoundParent(), blattProperty
										+ "felder(zielfortbestanddurchtxt)", DEFAULT_TEXT_SIZE), 2, 1);
					}
				});
				b.nextLine();
				b.addLabel("abschnitt12.formular12.3.2.betriebsnachfolger", 0,
						2, 1);
				b.addComponent(new JPanel() {
					{
						// In this cell the text field comes first and the ausbildungabgeschlossen
						// checkbox with its label goes on the line below, which is the reverse of
						// the rows above.
						UIBuilder b = new UIBuilder(this, 1, 1);
						b.addComponent(
								0,
								new FeldTextField(getBoundParent(), blattProperty
										+ "felder(istausbildungabgeschlossentxt)", DEFAULT_TEXT_SIZE),
								2, 1);
						b.nextLine();
						b.addComponent(
								0,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(ausbildungabgeschlossen)"), 1, 1);
						b.addLabel("abschnitt12.formular12.3.2.ausbildungabgeschlossen");
					}
				});
				b.addComponent(new JPanel() {
					{
						// Binds three properties without an ist or ziel prefix: a text field, then
						// the wirdabgeschlossen checkbox with its label, then a second text field
						// on its own line.
						UIBuilder b = new UIBuilder(this, 1, 1);
						b.addComponent(
								0,
								new FeldTextField(getBoundParent(), blattProperty
										+ "felder(wirdabgeschlossentxt)", DEFAULT_TEXT_SIZE), 2, 1);
						b.nextLine();
						b.addComponent(
								0,
								new WahrheitswertCheckbox(getBoundParent(), blattProperty
										+ "wahrheitswerte(wirdabgeschlossen)"), 1, 1);
						b.addLabel("abschnitt12.formular12.3.2.wirdabgeschlossen");
						b.nextLine();
						b.addComponent(
								0,
								new FeldTextField(getBoundParent(), blattProperty
										+ "felder(datumwirdabgeschlossen)", DEFAULT_TEXT_SIZE), 2, 1);
					}
				});
				// Closes the last row of the grid.
				b.nextLine();
			}
		});
	}
}

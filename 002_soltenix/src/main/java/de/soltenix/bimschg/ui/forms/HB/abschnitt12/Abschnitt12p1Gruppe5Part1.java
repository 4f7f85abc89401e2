/*
 * Lays out the bauherr questions (spielplatz, stellplatz) and the entwurfsverfasser questions
 * (vollmacht, vorklaerung, sondierung, umsetzung, beteiligung, einhaltung), binding each control
 * to a "wahrheitswerte(...)" or "felder(...)" entry under the sheet path. Each radio question has
 * its own ButtonGroup, so only answers to the same question exclude each other. The spielplatz
 * question has two levels: item listeners on its Nein and Ja buttons enable or disable the group
 * of three Ja sub-options. A final call at the end of initComponent sets that enabled state for
 * the values present when the form is built.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p1Gruppe5Part1 extends AbschnittPanel
{
	/**
	 * These are fields rather than locals because they are assigned inside the anonymous panel
	 * initializer below but read by the Nein and Ja listeners and by the enabling call at the end
	 * of initComponent; bgSpielplatzJa holds the three Ja sub-options.
	 */
	private ButtonGroup bgSpielplatzJa;
	private WahrheitswertMultipleRadioButton rbSpielplatzJa;
	
	public Abschnitt12p1Gruppe5Part1(Object boundParent, String boundProperty)
	{
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal()
	{
		// nicht verwendet
	}
	
	@Override
	public void initComponent()
	{
		// Sheet prefix up to the first "gruppen", for example "p.blaetter(B)." from
		// "p.blaetter(B).gruppen(Gruppe5)". Every binding below appends "wahrheitswerte(...)" or
		// "felder(...)" to it, and substring throws if "gruppen" is absent.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		

		UIBuilder builder = new UIBuilder(this, 5);		

		builder.addHeader("abschnitt12.formular12.1.erklaerungen.bauherr");
		builder.nextLine();
		
		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.bauherr.spielplatz");
		builder.nextLine();
		
		builder.addComponent(new JPanel() { {
			UIBuilder bu = new UIBuilder(this, false, 0, 0);
			
			// Nein and Ja share this group and exclude each other. The Ja sub-options get a
			// separate group, so choosing among them does not deselect Ja.
			final ButtonGroup bgSpielplatz = new ButtonGroup();
			
			WahrheitswertMultipleRadioButton rbSpielplatzNein = new WahrheitswertMultipleRadioButton(getBoundParent(),
																						blattProperty + "wahrheitswerte(spielplatzNein)",
																						"abschnitt12.formular12.1.erklaerungen.bauherr.spielplatz.nein", bgSpielplatz, true);
			bu.addComponent(rbSpielplatzNein);
			
			// Selecting Nein clears the Ja sub-options and disables them, so no sub-option stays
			// selected under a Nein answer. bgSpielplatzJa is still null when this listener is
			// registered; it is assigned further down in this initializer and is read only when an
			// event arrives.
			rbSpielplatzNein.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED)
					{
						bgSpielplatzJa.clearSelection();
						builder.setEnabledButtonGroup(bgSpielplatzJa, false);
					}
				}
			});
			
			rbSpielplatzJa = new WahrheitswertMultipleRadioButton(getBoundParent(),
																	blattProperty + "wahrheitswerte(spielplatzJa)",
																	"abschnitt12.formular12.1.erklaerungen.bauherr.spielplatz.ja", bgSpielplatz, true);
			bu.addComponent(rbSpielplatzJa);
			
			// Only SELECTED is handled: because both buttons are in one group, leaving Ja here
			// means selecting Nein, and the Nein listener does the disabling. Enabling does not
			// restore a sub-option that was cleared earlier.
			rbSpielplatzJa.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED)
					{
						builder.setEnabledButtonGroup(bgSpielplatzJa, true);
					}
				}
			});

			bu.nextLine();

				// Created after both listeners, which read the field only when an event fires; the
				// three buttons below are its only members.
				bgSpielplatzJa = new ButtonGroup();
				
				bu.nextColumn();
				bu.addComponent(25, new WahrheitswertMultipleRadioButton(getBoundParent(),
																			blattProperty + "wahrheitswerte(spielplatzJaBauvorlagen)",
																			"abschnitt12.formular12.1.erklaerungen.bauherr.spielplatz.ja.bauvorlagen", bgSpielplatzJa, true));
				bu.nextLine();
				bu.nextColumn();
				bu.addComponent(25, new WahrheitswertMultipleRadioButton(getBoundParent(),
																			blattProperty + "wahrheitswerte(spielplatzJaNachbar)",
																			"abschnitt12.formular12.1.erklaerungen.bauherr.spielplatz.ja.nachbar", bgSpielplatzJa, true));
				bu.nextLine();
				bu.nextColumn();
				bu.addComponent(25, new WahrheitswertMultipleRadioButton(getBoundParent(),
																			blattProperty + "wahrheitswerte(spielplatzJaAbloesung)",
																			"abschnitt12.formular12.1.erklaerungen.bauherr.spielplatz.ja.abloesung", bgSpielplatzJa, true));
		} });
		builder.nextLine();
		
		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.bauherr.stellplatz");
		builder.nextLine();

		// stellplatz is a single-level Nein/Ja choice with no dependent options; both buttons go
		// into one nested panel with no line break between them.
		final ButtonGroup bgStellplatz = new ButtonGroup();
		builder.addComponent(new JPanel() { {
			UIBuilder bu = new UIBuilder(this, false, 0, 0);
		
			bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
																	blattProperty + "wahrheitswerte(stellplatzNein)",
																	"abschnitt12.formular12.1.erklaerungen.bauherr.stellplatz.nein", bgStellplatz, true));
			bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
																	blattProperty + "wahrheitswerte(stellplatzJa)",
																	"abschnitt12.formular12.1.erklaerungen.bauherr.stellplatz.ja", bgStellplatz, true));

		} });
		builder.nextLine();

		
		builder.addRowGap(5);
		builder.addHeader("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser");
		builder.nextLine();

		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vollmacht");
		builder.nextLine();

		// The three vollmacht entries are separate checkboxes, each bound to its own
		// wahrheitswerte property and not joined by any ButtonGroup.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
																	blattProperty + "wahrheitswerte(vollmachtBauvorlagen)",
																	"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vollmacht.bauvorlagen"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
																	blattProperty + "wahrheitswerte(vollmachtErweiterung)",
																	"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vollmacht.erweiterung"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
																	blattProperty + "wahrheitswerte(vollmachtSchriftverkehr)",
																	"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vollmacht.schriftverkehr"));
		builder.nextLine();
		
		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vorklaerung");
		builder.nextLine();

		// The group spans all three vorklaerung buttons, including the one created inside the
		// nested panel below, because the anonymous initializer captures this final local; the
		// three exclude each other across panels.
		final ButtonGroup bgVorklaerung = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vorklaerungNein)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vorklaerung.nein", bgVorklaerung, true));
		builder.nextLine();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vorklaerungUebermittelt)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vorklaerung.uebermittelt", bgVorklaerung, true));
		builder.nextLine();
		// The nested panel keeps the vorhanden button, the date field and the trailing label on
		// one line. The date field is bound to felder(vorklaerungDatum), and the radio selection
		// does not enable or disable it.
		builder.addComponent(new JPanel() { {
			UIBuilder bu = new UIBuilder(this, false, 0, 0);
		
			bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
																		blattProperty + "wahrheitswerte(vorklaerungVorhanden)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vorklaerung.vorhanden", bgVorklaerung, true));
			bu.addComponent(new FeldDateTextField(getBoundParent(), blattProperty + "felder(vorklaerungDatum)", 10)
								.setInternalName("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vorklaerung.datum"));
			bu.addLabel("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.vorklaerung.vorhanden2");
		} });
		builder.nextLine();
		
		
		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.sondierung");
		builder.nextLine();

		// sondierung, umsetzung and beteiligung each use their own final ButtonGroup, with one
		// button per line; beteiligung has five mutually exclusive answers.
		final ButtonGroup bgSondierung = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sondierungNein)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.sondierung.nein", bgSondierung, true));
		builder.nextLine();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(sondierungJa)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.sondierung.ja", bgSondierung, true));
		builder.nextLine();

		
		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.umsetzung");
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.umsetzung.beschreibung");
		builder.nextLine();

		final ButtonGroup bgUmsetzung = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(umsetzungJa)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.umsetzung.ja", bgUmsetzung, true));
		builder.nextLine();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(umsetzungNein)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.umsetzung.nein", bgUmsetzung, true));
		builder.nextLine();

		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.beteiligung");
		builder.nextLine();

		final ButtonGroup bgBeteiligung = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungNein)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.beteiligung.nein", bgBeteiligung, true));
		builder.nextLine();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungErforderlich)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.beteiligung.erforderlich", bgBeteiligung, true));
		builder.nextLine();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungEntbehrlich)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.beteiligung.entbehrlich", bgBeteiligung, true));
		builder.nextLine();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungAntrag)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.beteiligung.antrag", bgBeteiligung, true));
		builder.nextLine();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beteiligungOeffentlichkeit)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.beteiligung.oeffentlichkeit", bgBeteiligung, true));
		builder.nextLine();
		
		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.einhaltung");
		builder.nextLine();

		// einhaltung has only a ja checkbox and no nein counterpart.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(einhaltungJa)",
																		"abschnitt12.formular12.1.erklaerungen.entwurfsverfasser.einhaltung.ja"));
		builder.nextLine();
		

		// enable stufe 2 buttongroup according to stufe1 button
		builder.setEnabledButtonGroup(bgSpielplatzJa, rbSpielplatzJa.isSelected());		
	}
}

/*
 * Lays out the Vorhaben block of form 12.1 group 3: a label and a multi-line text area for the
 * description, a Gebaeudeklasse field, and a Vorbescheid row of two mutually exclusive radio
 * buttons followed by a date field and an Aktenzeichen field. Values are bound under the sheet
 * prefix taken from the group path, and only initComponent builds anything.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe3Part1 extends AbschnittPanel
{
	private static final int	DEFAULT_TEXT_SIZE	= 60;

	public Abschnitt12p1Gruppe3Part1(Object boundParent, String boundProperty)
	{
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal()
	{
		// nothing
	}

	@Override
	public void initComponent()
	{
		// Keeps everything before the first gruppen, so F.blaetter(Blatt1).gruppen(Gruppe3) yields
		// F.blaetter(Blatt1).; a path without gruppen makes substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5, 5, 5, 5);

		// Vorhaben -------------------------------------
		builder.addLabel("abschnitt12.formular12.1.vorhaben.bezeichnung", 0, 8, 1);
		builder.nextLine();
		// The label and the text area both take the trailing 8, 1 arguments, so they line up in
		// width.
		builder.addComponent(0,
				new FeldTextArea(getBoundParent(), blattProperty + "felder(vorhabenBezeichnung)", 5, 58, new Dimension(600, 84)), 8, 1);
		builder.nextLine();

		builder.addLabel(0, "abschnitt12.formular12.1.vorhaben.gebaedeklasse", 3, 1);
		builder.addComponent(
				0,
				new FeldTextField(getBoundParent(), blattProperty + "felder(vorhabenGebaeudeklasse)", 50)
						.setInternalName("abschnitt12.formular12.1.vorhaben.gebaedeklasse"), 5, 1);
		builder.nextLine();

		// Vorbescheid
		final ButtonGroup bgVorbescheid = new ButtonGroup();
		// erteilt and beantragt share bgVorbescheid, so selecting one clears the other. No
		// nextLine follows, so the label, both buttons, the date and the Aktenzeichen controls are
		// added one after another until the final nextLine.
		builder.addLabel("abschnitt12.formular12.1.vorhaben.vorbescheid");
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vorhabenVorbescheidErteilt)",
				"abschnitt12.formular12.1.vorhaben.vorbescheid.erteilt", bgVorbescheid, true));

		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vorhabenVorbescheidBeantragt)",
				"abschnitt12.formular12.1.vorhaben.vorbescheid.beantragt", bgVorbescheid, true));

		// Vorbescheid Datum
		builder.addLabel("abschnitt12.formular12.1.vorhaben.vorbescheid.datum");
		builder.addComponent(new FeldDateTextField(getBoundParent(), blattProperty + "felder(vorbescheidDatum)", 20)
				.setInternalName("abschnitt12.formular12.1.vorhaben.vorbescheid.datum"));

		// Vorbescheid Aktenzeichen
		builder.addLabel("abschnitt12.formular12.1.vorhaben.vorbescheid.aktenzeichen");
		builder.addComponent(0,
				new FeldTextField(getBoundParent(), blattProperty + "felder(vorhabenAktenzeichen)", 50)
						.setInternalName("abschnitt12.formular12.1.vorhaben.vorbescheid.aktenzeichen"), 2, 1);
		builder.nextLine();
	}
}

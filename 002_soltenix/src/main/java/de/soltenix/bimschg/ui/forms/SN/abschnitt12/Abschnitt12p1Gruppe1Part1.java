/*
 * Lays out the Antragsart block of form 12.1 group 1: a header and a note, a left column of radio
 * buttons in group bgAntragTyp beside a right column in bgAntragGrund, then a Sonderbau row and an
 * umweltvertraeglichkeitspruefung checkbox. Values are stored under the sheet prefix rather than
 * the group path. initComponentInternal stays empty, and all layout happens in initComponent.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe1Part1 extends AbschnittPanel
{

	public Abschnitt12p1Gruppe1Part1(Object boundParent, String boundProperty)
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
		// Cuts the group path back to the sheet prefix, so F.blaetter(Blatt1).gruppen(Gruppe1)
		// becomes F.blaetter(Blatt1). with the dot kept. indexOf finds the first gruppen; a path
		// without it gives -1, and substring then throws.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 5);

		// Antragsart

		// Überschrift Antragsart
		builder.addHeader("abschnitt12.formular12.1.bauantrag", 0, 2, 1);
		builder.nextLine();

		builder.addText("abschnitt12.formular12.1.bauantrag.zusatz", 0, 2, 1);
		builder.nextLine();

		// Radiobuttons Antragsart
		final ButtonGroup bgAntragTyp = new ButtonGroup();
		// Swing lets at most one member of each ButtonGroup be selected, so
		// vereinfachtebaugenehmigung and baugenehmigung exclude each other, and errichtung,
		// aenderung and nutzungsaenderung exclude each other, but choices in different groups do
		// not.
		final ButtonGroup bgAntragGrund = new ButtonGroup();
		builder.addComponent(
				0,
				new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(vereinfachtebaugenehmigung)",
						"abschnitt12.formular12.1.vereinfachtebaugenehmigung", bgAntragTyp, true), 1, 1);
		// nextColumn puts the bgAntragGrund button beside the bgAntragTyp button on the same line.
		builder.nextColumn();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(errichtung)",
				"abschnitt12.formular12.1.errichtung", bgAntragGrund, true));
		builder.nextLine();
		builder.addComponent(
				0,
				new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(baugenehmigung)",
						"abschnitt12.formular12.1.baugenehmigung", bgAntragTyp, true));
		builder.nextColumn();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(aenderung)",
				"abschnitt12.formular12.1.aenderung", bgAntragGrund, true));
		builder.nextLine();

		// Sonderbau und Gebäudeklasse

		builder.addComponent(new JPanel() {
			{
				// Inside this initializer, this is the anonymous panel, so the nested builder
				// fills it; getBoundParent() resolves to the enclosing part because JPanel has no
				// such method.
				UIBuilder bu = new UIBuilder(this, false, 0, 0);
				bu.addComponent(
						20,
						new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sonderbau)",
								"abschnitt12.formular12.1.gebaeudeklasse.sonderbau"));
				bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(sonderbau)", 5)
						.setInternalName("abschnitt12.formular12.1.gebaeudeklasse.sonderbau.ergaenzung"));
				bu.addLabel("abschnitt12.formular12.1.gebaeudeklasse.sonderbau.ergaenzung");
			}
		});

		builder.nextColumn();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(nutzungsaenderung)",
				"abschnitt12.formular12.1.nutzungsaenderung", bgAntragGrund, true));
		builder.nextLine();
		builder.addComponent(
				20,
				new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(umweltvertraeglichkeitspruefung)",
						"abschnitt12.formular12.1.gebaeudeklasse.umweltvertraeglichkeitspruefung"));
	}
}

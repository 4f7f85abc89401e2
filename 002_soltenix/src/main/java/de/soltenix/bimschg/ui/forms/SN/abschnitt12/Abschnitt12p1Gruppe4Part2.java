/*
 * Lays out the Belastungen checkboxes of form 12.1 group 4: a heading label and six independent
 * checkboxes, two per line over three lines. Each checkbox is bound to a wahrheitswerte key under
 * the sheet prefix cut from the group path, and its text key is base plus a suffix.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe4Part2 extends AbschnittPanel
{
	private static final int	DEFAULT_TEXT_SIZE	= 60;

	public Abschnitt12p1Gruppe4Part2(Object boundParent, String boundProperty)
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
		// For F.blaetter(Blatt1).gruppen(Gruppe4) this yields F.blaetter(Blatt1).; a path lacking
		// gruppen makes substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 5);

		// Belastungen -------------------------------------
		// Haeckchen
		final String base = "abschnitt12.formular12.1.grundstueck.belastung";

		builder.addLabel(base, 0, 2, 1);
		builder.nextLine();
		// No ButtonGroup is used, so any combination of the six can be ticked; pairs share a line
		// because nextLine is called only after every second checkbox.
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(grundstueckBelastungBaulast)", base
				+ ".baulast"));
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(grundstueckBelastungDienstbarkeitSachrechtsbereinigung)", base + ".dienstbarkeit.sachrechtsbereinigung"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(grundstueckBelastungDienstbarkeitBeschraenkt)", base + ".dienstbarkeit.beschraenkt"));
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(grundstueckBelastungMitbenutzungsrecht)", base + ".mitbenutzungsrecht"));
		builder.nextLine();
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(grundstueckBelastungDienstbarkeitGrunddienstbarkeit)", base + ".dienstbarkeit.grunddienstbarkeit"));
		builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(grundstueckBelastungErklaerung)", base
				+ ".erklaerung"));

		builder.nextLine();
	}
}

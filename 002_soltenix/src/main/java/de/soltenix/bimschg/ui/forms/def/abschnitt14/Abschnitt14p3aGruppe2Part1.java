/*
 * Lays out the second group of form 14.3a as numbered yes/no rows: points 8 to 13, with sub-points
 * 9.x, 10.x, 11.x and 12.1 to 12.10 indented by 20. initComponent derives the sheet prefix and
 * calls createLine once per row, in display order. Each checkbox is bound to the prefix plus
 * "wahrheitswerte(key)". Unlike group 1, the rows are added straight to this panel and no remark
 * follows.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import javax.help.CSH;

public class Abschnitt14p3aGruppe2Part1 extends AbschnittPanel {

	private static final String HELP_ID = "nohelp";

	public Abschnitt14p3aGruppe2Part1(Object parent, String property) {
		super(parent, property);
		CSH.setHelpIDString(this, HELP_ID);
	}

	/**
	 * Builds one row: a point label, a checkbox, then a text label keyed and internally named
	 * "abschnitt14.formular14.3a.gruppe2." + key. For indent > 0 a dash label comes before the
	 * text, which then gets 2 instead of 3 as its third argument. Each row ends with nextLine and
	 * a row gap of 10.
	 */
	private void createLine(UIBuilder builder, String punktNr, String key,
			String blattProperty, int indent) {
		builder.addLabel("abschnitt14.formular14.3a.punkt" + punktNr, indent);
		builder.addComponent(
				new WahrheitswertCheckbox(getBoundParent(), blattProperty
						+ "wahrheitswerte(" + key + ")", null)
						.setInternalName("abschnitt14.formular14.3a.gruppe2."
								+ key));
		if (indent > 0) {
			builder.addLabel("abschnitt14.formular14.3a.gruppe1.bindestrich");
			builder.addLabel(
					"abschnitt14.formular14.3a.gruppe2." + key,
					indent, 2, 1);
		} else {
			builder.addLabel(
					"abschnitt14.formular14.3a.gruppe2." + key,
					indent, 3, 1);
		}
		builder.nextLine();
		builder.addRowGap(10);
	}

	/**
	 * Keeps the bound property up to its first "gruppen", so "x.blaetter(2).gruppen(Gruppe2)"
	 * yields "x.blaetter(2)." and point 8 binds
	 * "x.blaetter(2).wahrheitswerte(neuvorhabenmitaodersgrp2)". A property lacking "gruppen" makes
	 * substring throw.
	 */
	@Override
	public void initComponent() {

		// Vorbereitung
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		// Call order is row order, so a new sub-point must go after its main point and before the
		// next main point.
		createLine(builder, "8", "neuvorhabenmitaodersgrp2", blattProperty, 0);
		createLine(builder, "9", "aenderungsvorhabenuvpgrp2", blattProperty, 0);
		createLine(builder, "9.1", "aenderungsvorhabenuvpgrp2pkt1", blattProperty, 20);
		createLine(builder, "9.2", "aenderungsvorhabenuvpgrp2pkt2", blattProperty, 20);
		createLine(builder, "10", "aenderungsvorhabenkeineuvpgrp2", blattProperty, 0);
		createLine(builder, "10.1", "aenderungsvorhabenkeineuvpgrp2pkt1", blattProperty, 20);
		createLine(builder, "10.2", "aenderungsvorhabenkeineuvpgrp2pkt2", blattProperty, 20);
		createLine(builder, "11", "kumulierendevorhabengrp2", blattProperty, 0);
		createLine(builder, "11.1", "kumulierendevorhabengrp2pkt1", blattProperty, 20);
		createLine(builder, "11.2", "kumulierendevorhabengrp2pkt2", blattProperty, 20);
		createLine(builder, "12", "hinzutretendesvorhabengrp2", blattProperty, 0);
		createLine(builder, "12.1", "hinzutretendesvorhabengrp2pkt1", blattProperty, 20);
		createLine(builder, "12.2", "hinzutretendesvorhabengrp2pkt2", blattProperty, 20);
		createLine(builder, "12.3", "hinzutretendesvorhabengrp2pkt3", blattProperty, 20);
		createLine(builder, "12.4", "hinzutretendesvorhabengrp2pkt4", blattProperty, 20);
		createLine(builder, "12.5", "hinzutretendesvorhabengrp2pkt5", blattProperty, 20);
		createLine(builder, "12.6", "hinzutretendesvorhabengrp2pkt6", blattProperty, 20);
		createLine(builder, "12.7", "hinzutretendesvorhabengrp2pkt7", blattProperty, 20);
		createLine(builder, "12.8", "hinzutretendesvorhabengrp2pkt8", blattProperty, 20);
		createLine(builder, "12.9", "hinzutretendesvorhabengrp2pkt9", blattProperty, 20);
		createLine(builder, "12.10", "hinzutretendesvorhabengrp2pkt10", blattProperty, 20);
		createLine(builder, "13", "erprobungsvorhabengrp2", blattProperty, 0);
	}
}

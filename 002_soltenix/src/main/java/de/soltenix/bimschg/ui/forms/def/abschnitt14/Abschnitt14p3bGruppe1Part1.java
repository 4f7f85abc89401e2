/*
 * Lays out group 1 of form 14.3b as seven sections of text inputs, headed by the keys ending in
 * 11, zusammenwirken, nutzung, abfallerzeugung, umweltverschmutzung, stoerfallrisiko and
 * risikengesundheit. Each section is a header, a caption line and a run of label-plus-field rows,
 * with a row gap of 20 before the next section. initComponent derives the sheet prefix once and
 * passes it, with a help ID, to three wrappers that choose the field type through createLine.
 * Every field is bound on the bound parent to the prefix plus "felder(key)".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.help.CSH;

public class Abschnitt14p3bGruppe1Part1 extends AbschnittPanel {

	private static final String HELP_ID = "formular14.3b.1";

	public Abschnitt14p3bGruppe1Part1(Object parent, String property) {
		super(parent, property);
		CSH.setHelpIDString(this, HELP_ID);
	}

	/**
	 * The prefix is the bound property up to its first "gruppen". Abschnitt14p3b passes
	 * "p.blaetter(1).gruppen(Gruppe1)" through Abschnitt14p3bGruppe1, which gives "p.blaetter(1)."
	 * and so "p.blaetter(1).felder(pruefwerte)" for the first field. A property without "gruppen"
	 * makes substring throw.
	 */
	@Override
	public void initComponent() {

		// Vorbereitung
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		// Every section opens the same way: a header with arguments 0, 6, 1, then nextLine, then
		// nextColumn, so the caption starts one column in, where the rows below place their fields
		// after the label.
		builder.addHeader("abschnitt14.formular14.3b.gruppe1.11", 0, 6, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addLabel("abschnitt14.formular14.3b.gruppe1.angaben");
		builder.nextLine();
		// All nine rows here pass help ID "formular14.3b.11". The three formatted rows are the
		// only FeldTextFormattedField instances in the class.
		createExtendedLine(builder, "pruefwerte", blattProperty,
				"formular14.3b.11");
		createFormattedLine(builder, "inanspruchnahme", blattProperty,
				"formular14.3b.11");
		createFormattedLine(builder, "neuversiegelung", blattProperty,
				"formular14.3b.11");
		createFormattedLine(builder, "erdarbeiten", blattProperty,
				"formular14.3b.11");
		createSimpleLine(builder, "anzahl", blattProperty,
				"formular14.3b.11");
		createSimpleLine(builder, "produktionsmengen", blattProperty,
				"formular14.3b.11");
		createExtendedLine(builder, "verkehrsaufkommen", blattProperty,
				"formular14.3b.11");
		createSimpleLine(builder, "energieumfang", blattProperty,
				"formular14.3b.11");
		createSimpleLine(builder, "sonstigeangaben", blattProperty,
				"formular14.3b.11");

		// This gap of 20 is the only spacing between sections, because createLine adds no gap of
		// its own after a row.
		builder.addRowGap(20);

		builder.addHeader("abschnitt14.formular14.3b.gruppe1.zusammenwirken",
				0, 6, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addLabel("abschnitt14.formular14.3b.gruppe1.angaben");
		builder.nextLine();
		createSimpleLine(builder, "bestehendevorhaben", blattProperty,
				"formular14.3b.12");
		createSimpleLine(builder, "zugelassenevorhaben", blattProperty,
				"formular14.3b.12");

		builder.addRowGap(20);

		builder.addHeader("abschnitt14.formular14.3b.gruppe1.nutzung", 0, 6, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addLabel("abschnitt14.formular14.3b.gruppe1.angaben");
		builder.nextLine();
		// Section 13 splits its help IDs by suffix: .wasser for the first four rows, .boden for
		// the fifth and .natur for the last three.
		createExtendedLine(builder, "aenderungangewaesser", blattProperty,
				"formular14.3b.13.wasser");
		createSimpleLine(builder, "oberflaechengewaesser", blattProperty,
				"formular14.3b.13.wasser");
		createSimpleLine(builder, "entnahmeoberflaechenwasser", blattProperty,
				"formular14.3b.13.wasser");
		createSimpleLine(builder, "entnahmegrundwasser", blattProperty,
				"formular14.3b.13.wasser");
		createExtendedLine(builder, "inanspruchnahmeboden", blattProperty,
				"formular14.3b.13.boden");
		createSimpleLine(builder, "veraenderungenflora", blattProperty,
				"formular14.3b.13.natur");
		createSimpleLine(builder, "veraenderungenlandschaftsbild",
				blattProperty, "formular14.3b.13.natur");
		createSimpleLine(builder, "wasserverbrauch", blattProperty,
				"formular14.3b.13.natur");

		builder.addRowGap(20);

		builder.addHeader("abschnitt14.formular14.3b.gruppe1.abfallerzeugung", 0, 6, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addLabel("abschnitt14.formular14.3b.gruppe1.angaben");
		builder.nextLine();
		// This section uses help IDs 14.a to 14.d, and its first two rows share 14.a.
		createSimpleLine(builder, "artmengebeschaffenheitabfall",
				blattProperty, "formular14.3b.14.a");
		createSimpleLine(builder, "artmengebeschaffenheitabwasser",
				blattProperty, "formular14.3b.14.a");
		createExtendedLine(builder, "abfallklasse", blattProperty,
				"formular14.3b.14.b");
		createSimpleLine(builder, "abwasserklasse", blattProperty,
				"formular14.3b.14.c");
		createSimpleLine(builder, "entsorgungart", blattProperty,
				"formular14.3b.14.d");

		builder.addRowGap(20);

		builder.addHeader("abschnitt14.formular14.3b.gruppe1.umweltverschmutzung"
					, 0, 6, 1);
		builder.nextLine();
		builder.nextColumn();
		// This section and the next use their own caption keys instead of the shared "angaben"
		// caption.
		builder.addLabel(
				"abschnitt14.formular14.3b.gruppe1.umweltverschmutzungbeschreibung");
		builder.nextLine();
		createExtendedLine(builder, "stoffeintraege", blattProperty,
				"formular14.3b.15");
		createExtendedLine(builder, "artumfangemissionen", blattProperty,
				"formular14.3b.15");
		createSimpleLine(builder, "sonstigeangabenumweltverschmutzung",
				blattProperty, "formular14.3b.15");

		builder.addRowGap(20);

		builder.addHeader("abschnitt14.formular14.3b.gruppe1.stoerfallrisiko", 0,
						6, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addLabel(
				"abschnitt14.formular14.3b.gruppe1.ueberschlaegigeangaben");
		builder.nextLine();
		createExtendedLine(builder, "artundumfangclpvo", blattProperty,
				"formular14.3b.16");
		createExtendedLine(builder, "betriebsbereiche", blattProperty,
				"formular14.3b.16");
		createExtendedLine(builder, "vorhabensicherheitsabstand",
				blattProperty, "formular14.3b.16");
		createExtendedLine(builder, "sonstigeangabenstoerfall",
				blattProperty, "formular14.3b.16");

		builder.addRowGap(20);

		builder.addHeader("abschnitt14.formular14.3b.gruppe1.risikengesundheit"
					, 0, 6, 1);
		builder.nextLine();
		builder.nextColumn();
		builder.addLabel("abschnitt14.formular14.3b.gruppe1.angaben");
		builder.nextLine();
		createExtendedLine(builder, "risikenmenschlichegesundheit",
				blattProperty, "formular14.3b.17");

	}

	/**
	 * Adds the label (second argument 30) and one field whose internal name equals the label key.
	 * formatted is tested before extend, so a FeldTextFormattedField with argument 35 wins if both
	 * are set. extend gives a FeldTextArea with arguments 2 and 1, and otherwise a FeldTextField
	 * with 35 is used. A null or empty helpId selects the constructors without it, although every
	 * caller here passes a non-empty one. Rows end with nextLine only.
	 */
	private void createLine(UIBuilder builder, String key, String blattProperty,
			boolean formatted, boolean extend, String helpId) {
		builder.addLabel("abschnitt14.formular14.3b.gruppe1." + key, 30);
		if (helpId != null && helpId.length() > 0) {
			if (formatted) {
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty + "felder(" + key + ")",
						35, helpId).setInternalName("abschnitt14.formular14.3b.gruppe1."
						+ key));
			} else if (extend) {
				builder.addComponent(new FeldTextArea(getBoundParent(),
						blattProperty + "felder(" + key + ")", 2, 1, helpId)
						.setInternalName("abschnitt14.formular14.3b.gruppe1."
						+ key));
			} else {
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(" + key + ")", 35, helpId)
						.setInternalName("abschnitt14.formular14.3b.gruppe1."
						+ key));
			}
		} else {
			if (formatted) {
				builder.addComponent(
						new FeldTextFormattedField(getBoundParent(),
								blattProperty + "felder(" + key + ")", 35)
								.setInternalName("abschnitt14.formular14.3b.gruppe1."
						+ key));
			} else if (extend) {
				builder.addComponent(
						new FeldTextArea(getBoundParent(), blattProperty
								+ "felder(" + key + ")", 2, 1).setInternalName("abschnitt14.formular14.3b.gruppe1."
						+ key));
			} else {
				builder.addComponent(
						new FeldTextField(getBoundParent(), blattProperty
								+ "felder(" + key + ")", 35).setInternalName("abschnitt14.formular14.3b.gruppe1."
						+ key));
			}
		}
		builder.nextLine();
	}

	/**
	 * Each of the three wrappers fixes the flag pair: false/false gives a FeldTextField,
	 * true/false a formatted field and false/true a text area.
	 */
	private void createSimpleLine(UIBuilder builder, String key,
			String blattProperty, String helpId) {
		createLine(builder, key, blattProperty, false, false, helpId);
	}

	private void createFormattedLine(UIBuilder builder, String key,
			String blattProperty, String helpId) {
		createLine(builder, key, blattProperty, true, false, helpId);
	}

	private void createExtendedLine(UIBuilder builder, String key,
			String blattProperty, String helpId) {
		createLine(builder, key, blattProperty, false, true, helpId);
	}

}

/*
 * Lays out a grid for group 4 of form 12.2. A header row holds two column labels, followed by
 * thirteen rows. Each row is a row label followed by two text areas, one for a
 * beschreibungbauprodukte entry and one for a baustoffeigenschaft entry. Every field name is the
 * row's key with one of those two suffixes appended, bound under the sheet's felder(...) path
 * derived from the group path. To add a row, add a label and two areas with a new prefix, then
 * call nextLine. The prefixes must stay distinct, or two areas would be bound to the same property
 * path.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p2Gruppe4Part1 extends AbschnittPanel {
	/**
	 * Areas pass DEFAULT_TEXT_SIZE - 2, i.e. 78, after the 5, like the single-column parts of this
	 * form.
	 */
	private static final int DEFAULT_TEXT_SIZE = 80;
	/**
	 * Suffixes appended to each row prefix to form field names. They match the header label keys
	 * only as text, so renaming one here changes the stored field names but not the headers.
	 */
	private final String BESCHREIBUNG = "beschreibungbauprodukte";
	private final String EIGENSCHAFT = "baustoffeigenschaft";
	/**
	 * Two 300-pixel-wide areas per row add up to 600, the width of the single areas in groups 3
	 * and 5. Both kinds are 42 pixels high.
	 */
	private final int BOX_WIDTH = 300;
	private final int BOX_HEIGHT = 42;

	public Abschnitt12p2Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty; the grid is built in initComponent.
	 */
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cuts the group path before its first "gruppen", e.g. "a.blaetter(3).gruppen(Gruppe4)"
		// becomes "a.blaetter(3).". It throws StringIndexOutOfBoundsException if "gruppen" is
		// missing, because indexOf then returns -1.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5, 5);

		// Beschriftung der Spalten
		builder.nextColumn();
		// nextColumn is called before the two headers, so they start one step later than the row
		// labels below, over the two text-area columns.
		builder.addLabel("abschnitt12.formular12.2.beschreibungbauprodukte");
		builder.addLabel("abschnitt12.formular12.2.baustoffeigenschaft");
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.tragendewaende");
		// No separator is added between prefix and suffix. This area binds
		// "a.blaetter(3).felder(tragendewaendebeschreibungbauprodukte)" and the next one binds
		// "a.blaetter(3).felder(tragendewaendebaustoffeigenschaft)".
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(tragendewaende" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(tragendewaende" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		// nextLine ends each row after exactly one label and two areas, which keeps every row
		// aligned with the header's three positions.
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.aussenwaende");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(aussenwaende" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(aussenwaende" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.trennwaende");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(trennwaende" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(trennwaende" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.brandwaende");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(brandwaende" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(brandwaende" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		// Longer row keys only lengthen the field name, e.g.
		// felder(waendetreppenraeumebaustoffeigenschaft); the box size stays 300 by 42.
		builder.addLabel("abschnitt12.formular12.2.waendetreppenraeume");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(waendetreppenraeume" + BESCHREIBUNG + ")", 5,
				DEFAULT_TEXT_SIZE - 2, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(waendetreppenraeume" + EIGENSCHAFT + ")", 5,
				DEFAULT_TEXT_SIZE - 2, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.waendeflure");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(waendeflure" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(waendeflure" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.waendeschaechte");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(waendeschaechte" + BESCHREIBUNG + ")", 5,
				DEFAULT_TEXT_SIZE - 2, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(waendeschaechte" + EIGENSCHAFT + ")", 5,
				DEFAULT_TEXT_SIZE - 2, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.decken");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(decken" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(decken" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.unterdecken");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(unterdecken" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(unterdecken" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.treppen");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(treppen" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(treppen" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.dachtragwerk");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(dachtragwerk" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(dachtragwerk" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.2.bedachung");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(bedachung" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(bedachung" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.nextLine();

		// weitereangaben is the last of the thirteen rows and follows the same two-suffix pattern
		// as the others.
		builder.addLabel("abschnitt12.formular12.2.weitereangaben");
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(weitereangaben" + BESCHREIBUNG + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty
				+ "felder(weitereangaben" + EIGENSCHAFT + ")", 5, DEFAULT_TEXT_SIZE - 2,
				new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		// The final nextLine closes the last row; nothing is added after it.
		builder.nextLine();
	}
}

/*
 * Lays out a column of labelled multi-line text fields, one label and FeldTextArea per row, by
 * feeding UIBuilder calls in order and calling nextLine after each row. Every field binds to the
 * bound parent under a path built from the part of this panel's bound property that comes before
 * "gruppen", so the stored paths leave out the group segment. After the first two fields, a row
 * gap and a heading row of two labels separate them from the remaining fields.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt12p2Gruppe3Part1 extends AbschnittPanel {

	/**
	 * Base width for the text areas. Every call here passes 80 - 2 = 78, so changing this value
	 * changes all the fields together.
	 */
	private static final int DEFAULT_TEXT_SIZE = 80;

	public Abschnitt12p2Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty: the whole layout is built in initComponent.
	 */
	@Override
	protected void initComponentInternal() {
	}
	@Override
	public void initComponent() {
		// Keeps the bound property up to the start of "gruppen", so "a.gruppen(1)" gives "a.". If
		// "gruppen" is missing, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException, so this panel needs a group path.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		// All rows go through this one builder in call order, so the order of the calls below is
		// the order on screen.
		UIBuilder builder = new UIBuilder(this, 10, 5);
		// Each row pairs a label key with a text area bound to blattProperty + "felder(<name>)".
		// With the prefix "a." this first field binds to "a.felder(baugrund)". The label key and
		// the field name end in the same suffix, which keeps label and stored value matched when
		// rows are added or moved.
		builder.addLabelComponent("abschnitt12.formular12.2.baugrund", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(baugrund)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		// Ends the row so the next label starts on a new one.
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.grundwasserverhaeltnisse", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(grundwasserverhaeltnisse)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		// Extra vertical gap of 10 that sets the following heading row apart from the first two
		// fields.
		builder.addRowGap(10);
		// These two labels share one row and form a heading line before the remaining fields.
		builder.addLabel("abschnitt12.formular12.2.teilbau");
		builder.addLabel("abschnitt12.formular12.2.zuverwenden");
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.fundamente", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(fundamente)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.tragkonstruktion", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(tragkonstruktion)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.aussenwaende", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(aussenwaende)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.aussenputz", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(aussenputz)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.trennwaende", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(trennwaende)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.brandwaende", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(brandwaende)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.decken", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(decken)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.boeden", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(boeden)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.tragwerkdache", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(tragwerkdache)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.dachhaut", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(dachhaut)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.treppen", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(treppen)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.treppenraume", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(treppenraume)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.fenster", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(fenster)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		builder.addLabelComponent("abschnitt12.formular12.2.tueren", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(tueren)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
		// The last field is also followed by nextLine, which leaves the builder on a fresh row.
		builder.addLabelComponent("abschnitt12.formular12.2.sonstigeangaben", new JComponent[]{new FeldTextArea(getBoundParent(),  blattProperty + "felder(sonstigeangaben)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
		builder.nextLine();
	}
}

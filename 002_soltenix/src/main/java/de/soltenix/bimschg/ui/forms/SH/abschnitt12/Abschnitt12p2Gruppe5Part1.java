/*
 * Shows six labelled text areas, one per line, bound to the sheet's felder(...) entries
 * artdergebaeudeheizung, artdesbrennstoffes, nennleistungfeuerstaette, aufzuege, lueftung and
 * blitzschutz. initComponent first derives the sheet path from the group path. Each
 * addLabelComponent and nextLine pair then adds one label key with its single 600 by 42 area.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt12p2Gruppe5Part1 extends AbschnittPanel {
	/**
	 * Used as DEFAULT_TEXT_SIZE - 2, i.e. 78, in every area below.
	 */
	private static final int DEFAULT_TEXT_SIZE = 80;

	public Abschnitt12p2Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Same trimming as in group 3: "a.blaetter(3).gruppen(Gruppe5)" becomes "a.blaetter(3).".
		// A path without "gruppen" makes substring throw StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5, 5);

		builder.addLabelComponent("abschnitt12.formular12.2.artdergebaeudeheizung",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(artdergebaeudeheizung)", 5,
						DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)) });
		builder.nextLine();

		builder.addLabelComponent("abschnitt12.formular12.2.artdesbrennstoffes",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(artdesbrennstoffes)", 5,
						DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)) });
		builder.nextLine();

		builder.addLabelComponent(
				"abschnitt12.formular12.2.nennleistungfeuerstaette",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(nennleistungfeuerstaette)", 5,
						DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)) });
		builder.nextLine();

		builder.addLabelComponent("abschnitt12.formular12.2.aufzuege",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(aufzuege)", 5, DEFAULT_TEXT_SIZE - 2,
						new Dimension(600, 42)) });
		builder.nextLine();

		builder.addLabelComponent("abschnitt12.formular12.2.lueftung",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(lueftung)", 5, DEFAULT_TEXT_SIZE - 2,
						new Dimension(600, 42)) });
		builder.nextLine();

		// blitzschutz is the last line. As in every line of this panel, its label key and field
		// name end in the same word.
		builder.addLabelComponent("abschnitt12.formular12.2.blitzschutz",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(blitzschutz)", 5, DEFAULT_TEXT_SIZE - 2,
						new Dimension(600, 42)) });
		builder.nextLine();
	}
}

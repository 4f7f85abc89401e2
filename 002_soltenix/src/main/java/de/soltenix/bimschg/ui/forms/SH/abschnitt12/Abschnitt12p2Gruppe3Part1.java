/*
 * Shows five labelled text areas, one per line, for the fields artderwasserversorgung,
 * artderenergieversorgung, entsorgungabwaesser, entsorgungregenwasser and grundstueckszufahrt.
 * They bind to the sheet's felder(...) path, which initComponent derives by cutting the group path
 * at "gruppen". The fields therefore sit under the sheet, not under the group.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt12p2Gruppe3Part1 extends AbschnittPanel {
	/**
	 * Every area passes DEFAULT_TEXT_SIZE - 2, i.e. 78, right after the 5.
	 */
	private static final int DEFAULT_TEXT_SIZE = 80;

	public Abschnitt12p2Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty; all fields are built in initComponent.
	 */
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen": "a.blaetter(3).gruppen(Gruppe3)" becomes
		// "a.blaetter(3).", so the first area binds
		// "a.blaetter(3).felder(artderwasserversorgung)". If "gruppen" is absent, indexOf returns
		// -1 and substring throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 10, 5);

		builder.addLabelComponent("abschnitt12.formular12.2.artderwasserversorgung",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(artderwasserversorgung)", 5,
						DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)) });
		builder.nextLine();

		builder.addLabelComponent(
				"abschnitt12.formular12.2.artderenergieversorgung",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(artderenergieversorgung)", 5,
						DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)) });
		builder.nextLine();

		builder.addLabelComponent("abschnitt12.formular12.2.entsorgungabwaesser",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(entsorgungabwaesser)", 5,
						DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)) });
		builder.nextLine();

		builder.addLabelComponent("abschnitt12.formular12.2.entsorgungregenwasser",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(entsorgungregenwasser)", 5,
						DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)) });
		builder.nextLine();

		builder.addLabelComponent("abschnitt12.formular12.2.grundstueckszufahrt",
				new JComponent[] { new FeldTextArea(getBoundParent(),
						blattProperty + "felder(grundstueckszufahrt)", 5,
						DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42)) });
		builder.nextLine();
	}
}

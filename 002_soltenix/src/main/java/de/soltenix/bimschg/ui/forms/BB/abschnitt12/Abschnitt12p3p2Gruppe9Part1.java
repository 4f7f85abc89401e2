/*
 * Builds a nested grid whose header row holds the art, menge and ortlagerungschutzvorkehrungen
 * labels. Four rows follow (duengemittel, pflanzenschutz, kraftbetriebsstoffe, abfallstoffe), each
 * with a text field for art, a formatted field for menge and a text area for ort. A final row adds
 * a labelled text area for ordnungsgemaessenentsorgung. All fields bind under the sheet path cut
 * from the bound property at gruppen.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe9Part1 extends AbschnittPanel {
	/**
	 * Size argument for the art and menge fields; it is 10 here, against 6 in the Gruppe7Part1 and
	 * Gruppe8Part1 panels.
	 */
	private static final int DEFAULT_TEXT_SIZE = 10;

	public Abschnitt12p3p2Gruppe9Part1(Object boundParent,
			String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Everything before gruppen is kept, dot included. For example,
		// a.blaetter(B1).gruppen(Gruppe9) gives a.blaetter(B1)., so ortduengemittel binds to
		// a.blaetter(B1).felder(ortduengemittel).
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);

		JPanel temp = new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, true, 20);

				// The empty first cell sits above the row labels, so the three headers fall over
				// the field columns.
				builder.nextColumn();
				builder.addLabel("abschnitt12.formular12.3.2.art");
				builder.addLabel("abschnitt12.formular12.3.2.menge");
				builder
						.addLabel("abschnitt12.formular12.3.2.ortlagerungschutzvorkehrungen");
				builder.nextLine();

				builder.addLabel("abschnitt12.formular12.3.2.duengemittel");
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(artduengemittel)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(mengeduengemittel)", DEFAULT_TEXT_SIZE));
				// Each ort text area is built with the values 5 and 8 and a Dimension of 400 by
				// 42. The same variable is reassigned for every following row.
				FeldTextArea textarea = new FeldTextArea(getBoundParent(),
						blattProperty + "felder(ortduengemittel)", 5, 8, new Dimension(
								400, 42));
				builder.addComponent(textarea);

				builder.nextLine();

				builder.addLabel("abschnitt12.formular12.3.2.pflanzenschutz");
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(artpflanzenschutz)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(mengepflanzenschutz)", DEFAULT_TEXT_SIZE));
				textarea = new FeldTextArea(getBoundParent(), blattProperty
						+ "felder(ortpflanzenschutz)", 5, 8,
						new Dimension(400, 42));
				builder.addComponent(textarea);

				builder.nextLine();

				builder
						.addLabel("abschnitt12.formular12.3.2.kraftbetriebsstoffe");
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(artkraftbetriebsstoffe)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(mengekraftbetriebsstoffe)", DEFAULT_TEXT_SIZE));
				textarea = new FeldTextArea(getBoundParent(), blattProperty
						+ "felder(ortkraftbetriebsstoffe)", 5, 8,
						new Dimension(400, 42));
				builder.addComponent(textarea);

				builder.nextLine();

				builder.addLabel("abschnitt12.formular12.3.2.abfallstoffe");
				builder.addComponent(new FeldTextField(getBoundParent(),
						blattProperty + "felder(artabfallstoffe)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
								+ "felder(mengeabfallstoffe)", DEFAULT_TEXT_SIZE));
				textarea = new FeldTextArea(getBoundParent(), blattProperty
						+ "felder(ortabfallstoffe)", 5, 8, new Dimension(400,
						42));
				builder.addComponent(textarea);

				builder.nextLine();

				// This last text area gets a Dimension of 150 by 42. Unlike the rows above, it is
				// placed through the addLabelComponent overload that takes the extra values 0, 3
				// and 1.
				textarea = new FeldTextArea(getBoundParent(), blattProperty
						+ "felder(ordnungsgemaessenentsorgung)", 5, 8,
						new Dimension(150, 42));
				builder
						.addLabelComponent(
								"abschnitt12.formular12.3.2.ordnungsgemaessenentsorgung",
								0, textarea, 3, 1);
				builder.nextLine();

			}
		};

		builder.addComponent(temp);

	}

}

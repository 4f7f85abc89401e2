/*
 * Builds the project-type choice, the purpose text and, on one sheet variant, a class selection.
 * Six radio buttons share one ButtonGroup, but each writes its own boolean key. A text area holds
 * the purpose and is followed by an explanatory text. When the sheet prefix contains
 * "(Formular12-2)", a nested panel adds five labels over five checkboxes, and each checkbox's
 * internal name matches the label above it.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe2Part1 extends AbschnittPanel {

	public Abschnitt12p1Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Sheet prefix is everything before "gruppen" in the bound property, which must contain
		// "gruppen" or substring throws.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5);

		builder.addLabel("abschnitt12.formular12.1.artdesvorhabens", 0, 1, 3);

		// The six buttons share this group, while each binds its own wahrheitswerte key, for
		// example "errichtung" and "erweiterung" in the first row.
		ButtonGroup bgAntragTyp = new ButtonGroup();
		builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(errichtung)", "abschnitt12.formular12.1.errichtung", bgAntragTyp, true), 1, 1);
		builder.addComponent(20, new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erweiterung)", "abschnitt12.formular12.1.erweiterung", bgAntragTyp, true), 1, 1);
		builder.nextLine();

		// Skips the first cell of the new line, so the second and third pairs start in the same
		// column as the first pair, which follows the label.
		builder.nextColumn();

		builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(nutzungsaenderung)", "abschnitt12.formular12.1.nutzungsaenderung", bgAntragTyp, true), 1, 1);
		builder.addComponent(20, new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(sonderbau)", "abschnitt12.formular12.1.sonderbau", bgAntragTyp, true), 1, 1);
		builder.nextLine();

		builder.nextColumn();

		builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(aenderung)", "abschnitt12.formular12.1.aenderung", bgAntragTyp, true), 1, 1);
		builder.addComponent(20, new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(beseitigung)", "abschnitt12.formular12.1.ArtBeseitigung", bgAntragTyp, true), 1, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.zweckbestimmung");
		// Editability is fixed to true here rather than taken from a flag. setInternalName gives
		// the area the same key as the label beside it.
		builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(zweckbestimmung)", 5, 24,
				new Dimension(450, 42), true).setInternalName("abschnitt12.formular12.1.zweckbestimmung"), 2, 2);

		builder.nextLine();
		builder.addText("abschnitt12.formular12.1.zweckbestimmungtxt");
		builder.nextLine();

		// Only sheets whose prefix contains "(Formular12-2)" get the class block. For example,
		// "blaetter(Formular12-2)." shows it and "blaetter(Formular12-1)." does not.
		if (blattProperty.contains("(Formular12-2)")) {
			builder.addLabel("abschnitt12.formular12.1.gebaeudeklasse");
			builder.addComponent(new JPanel() {{
				// A separate builder for the inner panel, created with a boolean argument instead
				// of a spacing integer; it shadows the outer builder.
				UIBuilder builder = new UIBuilder(this, true);
				builder.addLabel("abschnitt12.formular12.1.punkt1");
				builder.addLabel("abschnitt12.formular12.1.punkt2");
				builder.addLabel("abschnitt12.formular12.1.punkt3");
				builder.addLabel("abschnitt12.formular12.1.punkt4");
				builder.addLabel("abschnitt12.formular12.1.punkt5");
				
				builder.nextLine();
				
				// Checkbox n binds "wahrheitswerte(klassen)" and carries the internal name of
				// label punktn, which pairs each box with the label above it.
				builder.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse1)").setInternalName("abschnitt12.formular12.1.punkt1"), 1, 1);
				builder.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse2)").setInternalName("abschnitt12.formular12.1.punkt2"), 1, 1);
				builder.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse3)").setInternalName("abschnitt12.formular12.1.punkt3"), 1, 1);
				builder.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse4)").setInternalName("abschnitt12.formular12.1.punkt4"), 1, 1);
				builder.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(klasse5)").setInternalName("abschnitt12.formular12.1.punkt5"), 1, 1);
			}});
		}

	}
}

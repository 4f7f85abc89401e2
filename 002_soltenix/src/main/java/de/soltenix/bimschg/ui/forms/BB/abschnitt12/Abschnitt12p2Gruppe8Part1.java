/*
 * Builds the form panel with three rows of mutually exclusive Ja/Nein/Entfällt radio buttons, one
 * row per norm. Each button is bound to a boolean under the sheet's "wahrheitswerte(...)" path.
 * The first two rows also carry a nested panel with an eight-column formatted text field bound
 * under "felder(...)". Every binding path is built from the prefix that initComponent derives from
 * the bound property, so the bound property must contain "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p2Gruppe8Part1 extends AbschnittPanel {

	public Abschnitt12p2Gruppe8Part1(Object boundParent, String boundProperty) {
		super(boundParent,boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Keeps everything before "gruppen", so "p.blaetter(A).gruppen(Gruppe8)" yields
		// "p.blaetter(A)." as the prefix for all bindings below. If "gruppen" is missing, indexOf
		// returns -1 and substring throws a StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		// Header row: the norms label and, in a later column, the label for the accessible-flat
		// counts that sit beside the first two rows.
		builder.addLabel("abschnitt12.formular12.2.erfuelltenormen", 0, 4, 1);
		builder.addLabel("abschnitt12.formular12.2.barrierefreiewohnungen", 25);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.2.erfuelltenormen_1");
		// Putting the three buttons in one ButtonGroup lets only one of Ja, Nein and Entfällt be
		// selected per row.
		ButtonGroup bgJaNeinEntfaellt = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_1_ja)", "abschnitt12.formular12.2.ja", bgJaNeinEntfaellt, true));
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_1_nein)", "abschnitt12.formular12.2.nein", bgJaNeinEntfaellt, true));
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_1_entfaellt)", "abschnitt12.formular12.2.entfaellt", bgJaNeinEntfaellt, true));
		// An anonymous JPanel with its own UIBuilder lays out the count field and its label side
		// by side, independent of the outer grid. The field reads the outer getBoundParent() and
		// the captured final blattProperty.
		builder.addComponent(0, new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 5, 5);
				builder.addComponent(25, new FeldTextFormattedField(getBoundParent(),
						blattProperty + "felder(barrierefreinutzbar)", 8).setInternalName("abschnitt12.formular12.2.barrierefreinutzbar"));
				builder.addLabel("abschnitt12.formular12.2.barrierefreinutzbar");
			}
		});
		builder.nextLine();
		
		builder.addLabel("abschnitt12.formular12.2.erfuelltenormen_2");
		// A fresh ButtonGroup per row keeps each row's choice independent; reusing the previous
		// group would make all six buttons exclusive with each other.
		bgJaNeinEntfaellt = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_2_ja)", "abschnitt12.formular12.2.ja", bgJaNeinEntfaellt, true));
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_2_nein)", "abschnitt12.formular12.2.nein", bgJaNeinEntfaellt, true));
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_2_entfaellt)", "abschnitt12.formular12.2.entfaellt", bgJaNeinEntfaellt, true));
		// Same nested field-and-label panel as in the first row, here for the wheelchair count and
		// added with the extra placement arguments 1 and 2.
		builder.addComponent(0, new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, 5, 5);
				builder.addComponent(25, new FeldTextFormattedField(getBoundParent(),
						blattProperty + "felder(barrierefreirollstuhl)", 8).setInternalName("abschnitt12.formular12.2.barrierefreirollstuhl"));
				builder.addLabel("abschnitt12.formular12.2.barrierefreirollstuhl");
			}
		},1,2);
		builder.nextLine();
		
		builder.addLabel("abschnitt12.formular12.2.erfuelltenormen_3");
		// The third row has radio buttons only and no count field.
		bgJaNeinEntfaellt = new ButtonGroup();
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_3_ja)", "abschnitt12.formular12.2.ja", bgJaNeinEntfaellt, true));
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_3_nein)", "abschnitt12.formular12.2.nein", bgJaNeinEntfaellt, true));
		builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
				blattProperty + "wahrheitswerte(erfuelltenormen_3_entfaellt)", "abschnitt12.formular12.2.entfaellt", bgJaNeinEntfaellt, true));
		builder.nextLine();
	}

}

/*
 * Builds a yes/no table whose row count and row texts come from message resources. Each row pairs
 * a number label and a text label with a Ja and a Nein radio button, bound to numbered sheet-level
 * properties.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p5Gruppe5Part1 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p5Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5, 5);
        // Every row puts its number and text labels in the first two columns, so skipping those
        // two here places the Ja and Nein headers above the radio-button columns.
        builder.skipColumns(2);
		builder.addLabel("abschnitt12.formular12.5.beurteilung.ja");
        builder.addLabel("abschnitt12.formular12.5.beurteilung.nein");
		builder.nextLine();
        // Parses the resource value as an integer, so a non-numeric value throws
        // NumberFormatException. For "3" the loop builds rows 1 to 3 and binds
        // beurteilungJa1/beurteilungNein1 through beurteilungJa3/beurteilungNein3; for "0" it
        // builds no rows.
        Integer anzahlKeys = Integer.valueOf(Messages.getString("abschnitt12.formular12.5.beurteilung.anzahl"));
        ButtonGroup bg = new ButtonGroup();
        for (int i = 1; i <= anzahlKeys; i++){
            builder.addLabel("abschnitt12.formular12.5.beurteilung.nr." + i);
            builder.addLabel("abschnitt12.formular12.5.beurteilung.text." + i);
            // A new ButtonGroup for each row makes Ja and Nein exclusive within that row only, so
            // each row is answered on its own.
            ButtonGroup bgBeurteilung = new ButtonGroup();
            builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beurteilungJa" + i + ")",
                    "empty"
                    , bgBeurteilung, true));
            builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(beurteilungNein" + i + ")",
                    "empty"
                    , bgBeurteilung, true));
            builder.nextLine();
        }

	}

}

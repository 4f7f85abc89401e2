/*
 * Builds the content of the first group of form 12.1: a bordered panel that stacks six sub-panels
 * vertically, all bound to the group's parent and property path. The same Part3 class is used
 * three times, once each for "antragsteller", "vertreter" and "entwurfsverfasser", and these
 * instances differ only in that last argument.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe1 extends GruppePane {


	public Abschnitt12p1Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.1.gruppe1", boundParent, boundProperty);
	}

    @Override
	public void initComponent() {
        JPanel mainPane = new JPanel();
		Border etched = BorderFactory.createEtchedBorder();
        // The compound border puts its first argument outermost, so the etched line is on the
        // outside and the 5-pixel padding on the inside.
        Border border = BorderFactory.createEmptyBorder(5,5,5,5);
        mainPane.setBorder(BorderFactory.createCompoundBorder(etched, border));
        // Y_AXIS stacks the sub-panels top to bottom in the order they are added: Part0, the three
        // Part3 panels, Part1, then Part2.
        mainPane.setLayout(new BoxLayout(mainPane, BoxLayout.Y_AXIS));

        // Tabelle aufbauen:
        JPanel tabellenPanel0 = new Abschnitt12p1Gruppe1Part0(getBoundParent(), getBoundProperty());
        mainPane.add(tabellenPanel0);

        // All three Part3 panels use the same message key prefix, so only the final role argument
        // tells them apart.
        JPanel tabellenPanel3 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "antragsteller");
        mainPane.add(tabellenPanel3);

        JPanel tabellenPanel3a = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "vertreter");
        mainPane.add(tabellenPanel3a);
		
        JPanel tabellenPanel3b = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "entwurfsverfasser");
        mainPane.add(tabellenPanel3b);

        JPanel tabellenPanel1 = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
        mainPane.add(tabellenPanel1);

        JPanel tabellenPanel2 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
        mainPane.add(tabellenPanel2);

		// The assembled panel is added to the group pane itself, which makes it the group's
		// visible content.
		this.add(mainPane);
    }



}

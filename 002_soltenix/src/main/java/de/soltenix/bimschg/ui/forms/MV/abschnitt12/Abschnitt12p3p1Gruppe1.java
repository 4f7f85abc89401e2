/*
 * Shows a bordered box that stacks two panels taken from form 12.1, both bound to this group's
 * path. The first one also gets the key prefix "abschnitt12.formular12.1.gruppe1." and the string
 * "antragsteller".
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe1 extends GruppePane {
    public Abschnitt12p3p1Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.1.gruppe1", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel1 = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // In the compound border, the etched line is on the outside and 5 pixels of empty space
        // lie inside it on every side.
        panel1.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
        // A Y_AXIS BoxLayout stacks the panels top to bottom in the order they are added.
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        JPanel panel = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "antragsteller");
        panel1.add(panel);
        panel = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
        panel1.add(panel);
        this.add(panel1);

    }
}

/*
 * Stacks the parts of group 1 of sheet 12.1 vertically inside an etched, padded panel. The
 * behoerde and application-type part comes first, then three Part3 blocks, the Part1 block, two
 * Part4 blocks, one Part5 block and finally Part2. Every part gets the same bound parent and group
 * path and works out its own sheet prefix from it.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe1 extends GruppePane {

    public Abschnitt12p1Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.1.gruppe1", boundParent, boundProperty);
    }

    public void initComponent() {
        JPanel panel = new JPanel();

        Border etched = BorderFactory.createEtchedBorder();
        Border empty = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(etched, empty));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // The on-screen order follows the add calls, not the numbers in the variable names: part1,
        // part4, part5, part6, part2, part7, part8, part9, part3.
        JPanel part1 = new Abschnitt12p1Gruppe1Part0(getBoundParent(), getBoundProperty());
        panel.add(part1);

        // The three Part3 blocks share one key prefix and differ only in the role string passed
        // after it.
        JPanel part4 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "antragsteller", true);
        panel.add(part4);

        JPanel part5 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "grundstueckseigentuemer", true);
        panel.add(part5);

        JPanel part6 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "entwurfsverfasser", true);
        panel.add(part6);

        JPanel part2 = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
        panel.add(part2);

        JPanel part7 = new Abschnitt12p1Gruppe1Part4(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "aufsteller", true);
        panel.add(part7);

        JPanel part8 = new Abschnitt12p1Gruppe1Part4(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "aufsteller2", true);
        panel.add(part8);

        JPanel part9 = new Abschnitt12p1Gruppe1Part5(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "bauleiter", true);
        panel.add(part9);

        JPanel part3 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty(), true);
        panel.add(part3);

        add(panel);
    }

}

/*
 * Builds a titled group, whose resource key goes to the parent, with five part panels stacked top
 * to bottom inside an etched frame with 5-pixel padding. Each part receives the group's own bound
 * parent and property, so all five bind against the same data. The order of the add calls is the
 * order on screen. initComponent adds the framed panel to this group as its body.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe7 extends GruppePane {
    public Abschnitt12p3p1Gruppe7(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.1.gruppe7.10umweltschutz", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        // Panel
        JPanel panel = new JPanel();

        // Border
        Border border1 = BorderFactory.createEtchedBorder();
        Border border2 = BorderFactory.createEmptyBorder( 5, 5, 5, 5 );

        panel.setBorder( BorderFactory.createCompoundBorder (border1, border2) );
        // The vertical BoxLayout stacks the parts in the order they are added below.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        //// ELEMENTE EINFUEGEN ////

        JPanel part1 = new Abschnitt12p3p1Gruppe7Part1(getBoundParent(), getBoundProperty());
        // Showing a further part only needs another constructor call with the same two arguments
        // and an add in the right position.
        panel.add(part1);

        JPanel part2 = new Abschnitt12p3p1Gruppe7Part2(getBoundParent(), getBoundProperty());
        panel.add(part2);

        JPanel part3 = new Abschnitt12p3p1Gruppe7Part3(getBoundParent(), getBoundProperty());
        panel.add(part3);

        JPanel part4 = new Abschnitt12p3p1Gruppe7Part4(getBoundParent(), getBoundProperty());
        panel.add(part4);

        JPanel part5 = new Abschnitt12p3p1Gruppe7Part5(getBoundParent(), getBoundProperty());
        panel.add(part5);

        //// ELEMENTE EINFUEGEN ENDE ////

        // geändertes Panel im Panel dieser Gruppe platzieren
        add(panel);
    }
}

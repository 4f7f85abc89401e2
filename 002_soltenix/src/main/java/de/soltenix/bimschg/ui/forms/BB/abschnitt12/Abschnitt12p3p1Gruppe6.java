/*
 * Builds a titled group, whose resource key goes to the parent, with one bordered panel as its
 * body. initComponent frames that panel and stacks the single part inside it. The part gets the
 * group's own bound parent and property, so its fields resolve against the same data.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe6 extends GruppePane {
    public Abschnitt12p3p1Gruppe6(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.1.gruppe6.9sozialraeume", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        // Panel
        JPanel panel = new JPanel();

        // Border
        Border border1 = BorderFactory.createEtchedBorder();
        Border border2 = BorderFactory.createEmptyBorder( 5, 5, 5, 5 );

        // The etched line is the outer border, and the 5-pixel empty border sits inside it as
        // padding.
        panel.setBorder( BorderFactory.createCompoundBorder (border1, border2) );
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        //// ELEMENTE EINFUEGEN ////

        JPanel part1 = new Abschnitt12p3p1Gruppe6Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);

        //// ELEMENTE EINFUEGEN ENDE ////

        // geändertes Panel im Panel dieser Gruppe platzieren
        add(panel);
    }
}

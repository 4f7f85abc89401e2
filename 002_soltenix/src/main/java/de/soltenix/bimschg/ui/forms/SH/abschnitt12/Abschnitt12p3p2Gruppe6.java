/*
 * Builds group 6 of form 12.3.2 as a GruppePane created with the key
 * "abschnitt12.formular12.3.2.gruppe6"; initComponent wraps one Abschnitt12p3p2Gruppe6Part1 in a
 * vertical box panel framed by an etched border with 5-pixel inner padding, passing the bound
 * parent and property on unchanged.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe6 extends GruppePane {

    public Abschnitt12p3p2Gruppe6(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe6", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel gruppePart1 = new JPanel();
        Border gruppePart1EtchBorder = BorderFactory.createEtchedBorder();
        Border gruppePart1EmptyBorder = BorderFactory.createEmptyBorder(5,5,5,5);
        // The etched border is the outer one and the empty border the inner one, so the padding
        // lies inside the frame.
        gruppePart1.setBorder(BorderFactory.createCompoundBorder(gruppePart1EtchBorder,gruppePart1EmptyBorder));
        gruppePart1.setLayout(new BoxLayout(gruppePart1, BoxLayout.Y_AXIS));
        JPanel g6p1 = new Abschnitt12p3p2Gruppe6Part1(getBoundParent(), getBoundProperty());
        gruppePart1.add(g6p1);
        add(gruppePart1);
    }

}

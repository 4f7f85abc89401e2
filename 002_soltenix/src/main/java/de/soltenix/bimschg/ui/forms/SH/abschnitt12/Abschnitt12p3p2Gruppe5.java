/*
 * Builds group 5 of form 12.3.2 as a GruppePane created with the key
 * "abschnitt12.formular12.3.2.gruppe5"; initComponent wraps one Abschnitt12p3p2Gruppe5Part1 in a
 * vertical box panel with an etched frame and 5-pixel padding, handing it the same bound parent
 * and property from which it derives its field keys.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe5 extends GruppePane {

    public Abschnitt12p3p2Gruppe5(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe5", boundParent, boundProperty);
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
        JPanel g5p1 = new Abschnitt12p3p2Gruppe5Part1(getBoundParent(), getBoundProperty());
        gruppePart1.add(g5p1);
        add(gruppePart1);
    }

}

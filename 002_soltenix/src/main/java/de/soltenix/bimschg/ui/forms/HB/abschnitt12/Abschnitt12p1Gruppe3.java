/*
 * Builds the framed container for group 3 of form 12.1: a bordered, vertically stacking panel
 * holding one Abschnitt12p1Gruppe3Part1. That part gets the same bound parent and property this
 * pane received.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe3 extends GruppePane {

    public Abschnitt12p1Gruppe3(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.1.gruppe3", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {

        JPanel jp = new JPanel();

        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // An etched line on the outside, with 5 pixels of empty padding inside it on every side.
        jp.setBorder(BorderFactory.createCompoundBorder(outer, inner));

        jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));

        JPanel part1 = new Abschnitt12p1Gruppe3Part1(getBoundParent(), getBoundProperty());
        jp.add(part1);

        add(jp);
    }
}

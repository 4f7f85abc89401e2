/*
 * Wraps Abschnitt12p3p2Gruppe9Part1 in a vertically stacking panel with an etched border and a
 * 5-pixel empty margin, then adds it to this group pane, whose title key goes to the superclass.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe9 extends GruppePane {

    public Abschnitt12p3p2Gruppe9(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe9", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {

        JPanel panel = new JPanel();
        Border border = BorderFactory.createEtchedBorder();
        Border margin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(border, margin));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // The part receives this group's binding unchanged.
        JPanel part1 = new Abschnitt12p3p2Gruppe9Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);

        this.add(panel);

    }

}

/*
 * Wraps the Gruppe10 part panel in a vertically stacking panel with an etched border around a
 * 5-pixel empty margin. It adds that panel to this group pane, which is constructed with the key
 * abschnitt12.formular12.5.gruppe10.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe10 extends GruppePane {
    public Abschnitt12p5Gruppe10(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.5.gruppe10", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Border border = BorderFactory.createEtchedBorder();
        Border marginBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // createCompoundBorder puts the etched border outside and the empty margin inside it.
        panel.setBorder(BorderFactory.createCompoundBorder(border, marginBorder));

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // Receives the group-level bound property as is.
        JPanel part1 = new Abschnitt12p5Gruppe10Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);

        add(panel);
    }


}

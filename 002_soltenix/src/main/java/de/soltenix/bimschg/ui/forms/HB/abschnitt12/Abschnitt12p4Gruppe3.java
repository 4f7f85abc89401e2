/*
 * Wraps group 3 of form 12.4 in the same etched, padded, vertically stacked panel as group 2. It
 * holds one Abschnitt12p4Gruppe3Part1 built from this pane's bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p4Gruppe3 extends GruppePane {

    public Abschnitt12p4Gruppe3(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.4.gruppe3", boundParent, boundProperty);
    }


    public void initComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        // The vertical BoxLayout overrides the FlowLayout passed to the constructor, so the parts
        // stack from top to bottom.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel part1 = new Abschnitt12p4Gruppe3Part1(this.getBoundParent(), this.getBoundProperty());
        panel.add(part1);
        this.add(panel);
    }
}

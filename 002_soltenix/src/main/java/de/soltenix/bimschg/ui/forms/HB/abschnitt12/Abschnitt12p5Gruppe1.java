/*
 * Wraps the Gruppe1 part panel in a panel with an etched border and a 5-pixel inner margin. It
 * adds that panel to this group pane, which is constructed with the key
 * abschnitt12.formular12.5.gruppe1.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe1 extends GruppePane {
    public Abschnitt12p5Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.5.gruppe1", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Border border = BorderFactory.createEtchedBorder();
        Border marginBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(border, marginBorder));

        // Replaces the FlowLayout given in the constructor, so children stack vertically.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // The bound property is passed through unchanged, and the part panel derives the sheet
        // prefix from it.
        JPanel part1 = new Abschnitt12p5Gruppe1Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);

        add(panel);
    }


}

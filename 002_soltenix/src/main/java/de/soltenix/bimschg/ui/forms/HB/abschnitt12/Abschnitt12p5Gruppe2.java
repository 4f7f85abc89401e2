/*
 * Places the Gruppe2 part panel inside a bordered panel, etched outside with a 5-pixel margin
 * inside, and adds it to this group pane. The pane is constructed with the key
 * abschnitt12.formular12.5.gruppe2.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe2 extends GruppePane {
    public Abschnitt12p5Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.5.gruppe2", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Border border = BorderFactory.createEtchedBorder();
        Border marginBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(border, marginBorder));

        // Swapping in a Y-axis BoxLayout overrides the FlowLayout passed to the JPanel
        // constructor.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // The part panel gets the full group path and derives the sheet prefix from it.
        JPanel part1 = new Abschnitt12p5Gruppe2Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);

        add(panel);
    }


}

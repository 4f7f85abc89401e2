/*
 * Frames Abschnitt12p5Gruppe8Part1 in an etched, 5-pixel padded box. The constructor hands
 * GruppePane the key "abschnitt12.formular12.5.gruppe8" and the binding, which the inner part gets
 * unchanged.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe8 extends GruppePane {
    public Abschnitt12p5Gruppe8(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.5.gruppe8", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        Border border = BorderFactory.createEtchedBorder();
        Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(border, border2));
        // This overrides the FlowLayout from the constructor; the BoxLayout stacks the part top to
        // bottom.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel part1 = new Abschnitt12p5Gruppe8Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);

        add(panel);
    }
}

/*
 * Wraps the first part of group 8 in a vertically stacked panel with an etched outline and a
 * 5-pixel empty inset, the same framing as group 7, and adds it to this GruppePane titled by the
 * gruppe8 key.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe8 extends GruppePane {

    public Abschnitt12p3p2Gruppe8(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe8", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel1 = new JPanel();
        Border border1 = BorderFactory.createEtchedBorder();
        Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel1.setBorder(BorderFactory.createCompoundBorder(border1, border2));
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        // Receives this pane's bound parent and property unchanged.
        JPanel abschnittPanel = new Abschnitt12p3p2Gruppe8Part1(getBoundParent(), getBoundProperty());
        panel1.add(abschnittPanel);
        add(panel1);
    }
}

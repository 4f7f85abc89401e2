/*
 * Wraps the group-3 section panel in a vertical BoxLayout panel with an etched border around a
 * 5-pixel empty margin. It builds this the same way as the group-2 pane, with the bound parent and
 * property passed straight through.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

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
        JPanel panel = new JPanel();
        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel part1 = new Abschnitt12p1Gruppe3Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);

        add(panel);
    }
}

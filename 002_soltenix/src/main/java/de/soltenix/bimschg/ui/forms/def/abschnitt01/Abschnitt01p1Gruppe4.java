/*
 * Places `Abschnitt01p1Gruppe4Part1` inside an inner panel and adds that panel to the "gruppe4"
 * group pane. The inner panel has an etched outer border, 5-pixel padding and a vertical
 * `BoxLayout`, so any further parts added to it would stack top to bottom.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt01p1Gruppe4 extends GruppePane {

    public Abschnitt01p1Gruppe4(Object boundParent, String boundProperty) {
        super("abschnitt01.formular1.1.gruppe4", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel();

        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel part1 = new Abschnitt01p1Gruppe4Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);
        add(panel);
    }

}

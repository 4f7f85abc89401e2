/*
 * Puts an Abschnitt12p3Gruppe11Part1 inside a panel with an etched border, 5-pixel inner padding
 * and a vertical BoxLayout. It then adds that panel to this group pane, which is registered under
 * the key abschnitt12.formular12.3.gruppe11.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe11 extends GruppePane {


    public Abschnitt12p3Gruppe11(Object root, String gruppe) {
        super("abschnitt12.formular12.3.gruppe11", root, gruppe);
        
    }

    @Override
    public void initComponent() {

        JPanel part1Panel = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5,5,5,5);
        part1Panel.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
        part1Panel.setLayout(new javax.swing.BoxLayout(part1Panel, BoxLayout.Y_AXIS));
        // The part gets this pane's own bound parent and property, so it cuts its prefix from the
        // same path.
        JPanel part1 = new Abschnitt12p3Gruppe11Part1(getBoundParent(), getBoundProperty());
        part1Panel.add(part1);
        add(part1Panel);
    }


}

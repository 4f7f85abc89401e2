/*
 * Wraps group 11's single Part1 panel in an inner panel and adds that panel to the group pane. The
 * inner panel has an etched border, a 5-pixel margin and a vertical BoxLayout.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe11 extends GruppePane {
    public Abschnitt12p2Gruppe11(Object boundParent, String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe11", boundParent, boundProperty);
    }
    
    public void initComponent() {
        JPanel innerPanel;
        
        innerPanel = new JPanel();
        Border etched = BorderFactory.createEtchedBorder();
        Border margin = BorderFactory.createEmptyBorder(5,5,5,5);
        innerPanel.setBorder(BorderFactory.createCompoundBorder(etched, margin));
        // Y_AXIS stacking means any further part added to innerPanel would appear below Part1,
        // inside the same border.
        innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.Y_AXIS));
        
        JPanel Gruppe11Part1 = new Abschnitt12p2Gruppe11Part1(getBoundParent(), getBoundProperty());
        innerPanel.add(Gruppe11Part1);
        
        add(innerPanel);
    }
}

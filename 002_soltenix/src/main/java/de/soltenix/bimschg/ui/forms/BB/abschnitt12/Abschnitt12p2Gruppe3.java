/*
 * Wraps group 3's Part1 panel in an inner panel and adds it to the group pane. The inner panel has
 * an etched border, a 5-pixel padding and vertical stacking.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe3 extends GruppePane {
    public Abschnitt12p2Gruppe3(Object boundParent, String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe3", boundParent, boundProperty);
    }
    
    public void initComponent() {
        JPanel innerPanel;
        
        innerPanel = new JPanel();
        Border etched = BorderFactory.createEtchedBorder();
        Border margin = BorderFactory.createEmptyBorder(5,5,5,5);
        innerPanel.setBorder(BorderFactory.createCompoundBorder(etched, margin));
        // The compound border draws the etched line outside and the empty margin inside it, so
        // content sits 5 pixels in from the line.
        innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.Y_AXIS));
        
        JPanel Gruppe3Part1 = new Abschnitt12p2Gruppe3Part1(getBoundParent(), getBoundProperty());
        innerPanel.add(Gruppe3Part1);
        
        add(innerPanel);
    }
}

/*
 * Builds the third group pane of form 13.1, stacking two parts, Part1 then Part2, in one etched,
 * padded vertical panel. Both parts receive the same bound parent and property, so each derives
 * its own field paths from the same group path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Gruppe 3 im Formular 13.1
 */
public class Abschnitt13p1Gruppe3 extends GruppePane {

    public Abschnitt13p1Gruppe3(Object boundParent, String boundProperty) {
        super("abschnitt13.formular13.1.gruppe3", boundParent, boundProperty);
    }

    public void initComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        Border etched = BorderFactory.createEtchedBorder();
        Border empty = BorderFactory.createEmptyBorder(5,5,5,5);
        panel.setBorder(BorderFactory.createCompoundBorder(etched, empty));
        
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel part = new Abschnitt13p1Gruppe3Part1(getBoundParent(), getBoundProperty());
        panel.add(part);
    	// The second part reuses the variable and is added below the first; add order sets their
    	// vertical order.
    	part = new Abschnitt13p1Gruppe3Part2(getBoundParent(), getBoundProperty());
    	panel.add(part);
        add(panel);
    }

}

/*
 * Assembles group 1 of form 12.2 as one bordered panel that stacks five parts vertically: first a
 * 12.2-specific date part, then parts reused from form 12.1, all bound to the same parent and
 * property path.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe1 extends GruppePane {
    public Abschnitt12p2Gruppe1(Object boundParent, String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe1", boundParent, boundProperty);
    }
    
    public void initComponent() {
        JPanel innerPanel;
        
        innerPanel = new JPanel();
        Border etched = BorderFactory.createEtchedBorder();
        Border margin = BorderFactory.createEmptyBorder(5,5,5,5);
        // The etched line is drawn outside, and the 5-pixel empty margin sits inside it on every
        // side.
        innerPanel.setBorder(BorderFactory.createCompoundBorder(etched, margin));
        innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.Y_AXIS));
        
        JPanel Gruppe1Part0 = new Abschnitt12p2Gruppe1Part0(getBoundParent(), getBoundProperty());
        innerPanel.add(Gruppe1Part0);
        
        JPanel Gruppe1Part1 = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
        innerPanel.add(Gruppe1Part1);
        
        JPanel Gruppe1Part2 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
        innerPanel.add(Gruppe1Part2);
        
        // The 12.1 Part3 class is used twice. The two instances differ only in key prefix, 12.1
        // versus 12.2, and in the last argument, antragsteller versus entwurfsverfasser.
        JPanel Gruppe1Part3 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "antragsteller");
        innerPanel.add(Gruppe1Part3);

        JPanel Gruppe1Part4 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.2.gruppe1.", "entwurfsverfasser");
        innerPanel.add(Gruppe1Part4);
        
        add(innerPanel);
    }
}

/*
 * Wraps the one Gruppe2 part of form 13.1 in an etched, padded panel inside a group pane titled by
 * its resource key. The group's binding is handed on unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Gruppe 2 im Formular 13.1
 */
public class Abschnitt13p1Gruppe2 extends GruppePane {

    public Abschnitt13p1Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt13.formular13.1.gruppe2", boundParent, boundProperty);
    }

    public void initComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        Border etched = BorderFactory.createEtchedBorder();
        Border empty = BorderFactory.createEmptyBorder(5,5,5,5);
        panel.setBorder(BorderFactory.createCompoundBorder(etched, empty));
        
        // The BoxLayout set here overrides the FlowLayout from the constructor, stacking parts
        // vertically.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel part = new Abschnitt13p1Gruppe2Part1(getBoundParent(), getBoundProperty());
        panel.add(part);
        add(panel);
    }

}

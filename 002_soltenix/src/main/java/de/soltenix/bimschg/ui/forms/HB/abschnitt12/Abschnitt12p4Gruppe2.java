/*
 * Wraps group 2 of form 12.4 in a group pane. initComponent builds an etched, padded panel that
 * stacks its content vertically and places one Abschnitt12p4Gruppe2Part1 in it, built from this
 * pane's bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p4Gruppe2 extends GruppePane {

    public Abschnitt12p4Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.4.gruppe2", boundParent, boundProperty);
    }


    public void initComponent() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        // The BoxLayout replaces the FlowLayout given in the constructor; BoxLayout must be given
        // the panel it lays out.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel part1 = new Abschnitt12p4Gruppe2Part1(this.getBoundParent(), this.getBoundProperty());
        panel.add(part1);
        this.add(panel);
    }
}

/*
 * Wraps the first part of group 7 in a vertically stacked panel with an etched outline and a
 * 5-pixel empty inset, then adds it to this GruppePane, whose title key goes to the superclass.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe7 extends GruppePane {

    public Abschnitt12p3p2Gruppe7(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe7", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel1 = new JPanel();
        Border border1 = BorderFactory.createEtchedBorder();
        Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel1.setBorder(BorderFactory.createCompoundBorder(border1, border2));
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        // Gets this pane's bound parent and property unchanged, so the part can cut its own field
        // prefix from them.
        JPanel abschnittPanel = new Abschnitt12p3p2Gruppe7Part1(getBoundParent(), getBoundProperty());
        panel1.add(abschnittPanel);
        add(panel1);
    }
}

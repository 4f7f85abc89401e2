/*
 * Wraps Abschnitt12p2Gruppe7Part1 in an inner panel with a vertical BoxLayout and an etched border
 * around a 5-pixel empty margin. It then adds that panel to this GruppePane, which is created with
 * the "abschnitt12.formular12.2.gruppe7" key.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe7 extends GruppePane {

    public Abschnitt12p2Gruppe7(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.2.gruppe7", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel();
        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // The part receives the bound parent and property unchanged and derives its own field
        // paths from them.
        JPanel j = new Abschnitt12p2Gruppe7Part1(getBoundParent(), getBoundProperty());
        panel.add(j);
        add(panel);
    }
}

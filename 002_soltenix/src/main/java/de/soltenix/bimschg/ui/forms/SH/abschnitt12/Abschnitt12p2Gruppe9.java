/*
 * Places Abschnitt12p2Gruppe9Part1 inside an inner panel that a BoxLayout stacks vertically, with
 * an etched border around a 5-pixel empty margin. The panel is added to this GruppePane, which
 * uses the "abschnitt12.formular12.2.gruppe9" key.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe9 extends GruppePane {

    public Abschnitt12p2Gruppe9(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.2.gruppe9", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel();
        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // Uses the same bound parent and property as this pane, and the part derives the
        // "felder(...)" paths from them.
        JPanel j = new Abschnitt12p2Gruppe9Part1(getBoundParent(), getBoundProperty());
        panel.add(j);
        add(panel);
    }
}

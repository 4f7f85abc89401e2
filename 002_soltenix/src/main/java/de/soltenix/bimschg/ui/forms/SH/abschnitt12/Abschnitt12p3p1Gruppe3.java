/*
 * Shows the Gruppe3Part1 panel inside a bordered container with a vertical BoxLayout, under the
 * group key abschnitt12.formular12.3.1.gruppe3 passed to GruppePane.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe3 extends GruppePane {

    public Abschnitt12p3p1Gruppe3(Object parent, String boundProperty) {
        super("abschnitt12.formular12.3.1.gruppe3", parent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel container = new JPanel();
        Border etched = BorderFactory.createEtchedBorder();
        Border margin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        container.setBorder(BorderFactory.createCompoundBorder(etched, margin));
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        // The part panel gets the same bound parent and property, so it derives its field paths
        // from this group's own path.
        JPanel gruppePane1 = new Abschnitt12p3p1Gruppe3Part1(getBoundParent(), getBoundProperty());
        container.add(gruppePane1);
        add(container);
    }
}

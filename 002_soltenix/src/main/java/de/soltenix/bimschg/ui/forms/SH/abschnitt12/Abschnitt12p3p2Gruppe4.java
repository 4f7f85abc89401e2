/*
 * Builds the group panel for the key abschnitt12.formular12.3.2.gruppe4: one bordered, vertically
 * stacked JPanel holding an Abschnitt12p3p2Gruppe4Part1 bound to the same parent and property.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe4 extends GruppePane {
    public Abschnitt12p3p2Gruppe4(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe4", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel pane = new JPanel();
        javax.swing.border.Border l1 = BorderFactory.createEtchedBorder();
        javax.swing.border.Border l2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // Etched line outside, 5 pixel empty padding inside.
        pane.setBorder(BorderFactory.createCompoundBorder(l1, l2));
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        JPanel abschnittPart1 = new Abschnitt12p3p2Gruppe4Part1(getBoundParent(), getBoundProperty());
        pane.add(abschnittPart1);
        add(pane);
    }
}

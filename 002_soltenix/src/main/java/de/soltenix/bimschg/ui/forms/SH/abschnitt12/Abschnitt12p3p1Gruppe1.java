/*
 * Stacks two panels from the 12.1 form in this pane's bordered, vertical inner panel. The first is
 * Abschnitt12p1Gruppe1Part3, configured with the "abschnitt12.formular12.1.gruppe1." key prefix,
 * "antragsteller" and false; Abschnitt12p1Gruppe1Part2 goes below it. Both get this pane's bound
 * parent and property.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe1 extends GruppePane {

    public Abschnitt12p3p1Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.1.gruppe1", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel();
        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel j = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.",
                "antragsteller", false);
        panel.add(j);
        // Added second, so the Y_AXIS BoxLayout places it under the first panel.
        j = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
        panel.add(j);
        add(panel);
    }
}

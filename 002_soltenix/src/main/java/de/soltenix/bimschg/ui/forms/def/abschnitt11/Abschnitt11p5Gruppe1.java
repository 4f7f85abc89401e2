/*
 * Group pane 1 of form 11-5 holds a single detail panel, laid out vertically inside an etched
 * frame with a 5-pixel inner margin. The detail panel receives the pane's parent and path
 * unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p5Gruppe1 extends GruppePane {

    public Abschnitt11p5Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt11.formular11.5.gruppe1", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        final JPanel p1 = new Abschnitt11p5Gruppe1Part1(getBoundParent(), getBoundProperty());
        panel.add(p1);
        // Only one part is added here, so the box layout holds a single child.
        add(panel);    }
}

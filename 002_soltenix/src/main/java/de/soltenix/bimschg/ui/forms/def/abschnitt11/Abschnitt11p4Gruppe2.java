/*
 * Group pane 2 of form 11-4 stacks its two detail panels vertically inside an etched frame with a
 * 5-pixel inner margin. Both panels get the same parent and path, and the order of the add calls
 * sets their top-to-bottom order.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p4Gruppe2 extends GruppePane {

    public Abschnitt11p4Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt11.formular11.4.gruppe2", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        final JPanel p1 = new Abschnitt11p4Gruppe2Part1(getBoundParent(), getBoundProperty());
        panel.add(p1);

        final JPanel p2 = new Abschnitt11p4Gruppe2Part2(getBoundParent(), getBoundProperty());
        panel.add(p2);

        add(panel);
    }
}

/*
 * Wraps the second group in a panel with an etched border and 5-pixel padding that stacks its
 * content vertically. Its only content is Abschnitt11p7Gruppe2Part1, which gets this pane's bound
 * parent and property unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p7Gruppe2 extends GruppePane {

    public Abschnitt11p7Gruppe2(final Object boundParent, final String boundProperty) {
        super("abschnitt11.formular11.7.gruppe2", boundParent, boundProperty);
    }

    public void initComponent() {
        JPanel panel = new JPanel();

        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel part1 = new Abschnitt11p7Gruppe2Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);

        add(panel);
    }
}

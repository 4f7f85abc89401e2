/*
 * Builds the group pane keyed "abschnitt12.formular12.2.gruppe1" from two panels stacked top to
 * bottom in a bordered inner panel: an Abschnitt12pBehoerde panel first, then
 * Abschnitt12p2Gruppe1Part1. Both are constructed with the group's bound parent and property
 * unchanged. Reordering the add calls reorders them on screen.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe1 extends GruppePane {

    public Abschnitt12p2Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.2.gruppe1", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel mainPanel = new JPanel();
        Border border = BorderFactory.createEtchedBorder();
        Border empty = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        mainPanel.setBorder(BorderFactory.createCompoundBorder(border, empty));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel teil0 = new Abschnitt12pBehoerde(getBoundParent(), getBoundProperty());
        mainPanel.add(teil0);

        JPanel teil1 = new Abschnitt12p2Gruppe1Part1(getBoundParent(), getBoundProperty());
        mainPanel.add(teil1);

        this.add(mainPanel);
    }

}

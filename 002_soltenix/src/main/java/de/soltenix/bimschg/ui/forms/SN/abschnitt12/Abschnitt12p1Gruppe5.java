/*
 * Builds the group pane keyed "abschnitt12.formular12.1.gruppe5" by putting one
 * Abschnitt12pBeteiligungNachbarn panel into a vertically stacked inner panel and adding that
 * inner panel to the group. The child is constructed with this group's bound parent and bound
 * property unchanged.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe5 extends GruppePane {

    public Abschnitt12p1Gruppe5(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.1.gruppe5", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel mainPanel = new JPanel();
        Border border = BorderFactory.createEtchedBorder();
        Border empty = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The compound border draws the etched line outside and the 5-pixel empty inset inside it,
        // so the content sits 5 pixels clear of the line on every side.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(border, empty));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel teil1 = new Abschnitt12pBeteiligungNachbarn(getBoundParent(), getBoundProperty());
        mainPanel.add(teil1);

        this.add(mainPanel);
    }

}

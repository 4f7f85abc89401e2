/*
 * Builds a framed, vertically stacked wrapper around one Abschnitt12p1Gruppe5Part1 panel, under
 * the group title key passed to GruppePane.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe5 extends GruppePane {

    public Abschnitt12p1Gruppe5(final Object boundParent, final String boundProperty) {
        super("abschnitt12.formular12.1.gruppe5", boundParent, boundProperty);
    }
    @Override
    public void initComponent() {
        JPanel gruppePanel = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        // Padding of 5 on every side sits inside the etched line, because the compound border is
        // built outer first.
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        gruppePanel.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
        gruppePanel.setLayout(new BoxLayout(gruppePanel, BoxLayout.Y_AXIS));
        // The bound parent and property pass through unchanged to the child panel.
        gruppePanel.add(new Abschnitt12p1Gruppe5Part1(getBoundParent(), getBoundProperty()));
        add(gruppePanel);
    }

}

/*
 * Wraps the single Part1 panel in an inner panel with a framed, padded border and a vertical
 * BoxLayout, under the title key passed to GruppePane.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe4 extends GruppePane {

    public Abschnitt12p1Gruppe4(final Object boundParent, final String boundProperty) {
        super("abschnitt12.formular12.1.gruppe4", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel gruppePanel = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The etched line sits outside and the 5-pixel padding inside, because
        // createCompoundBorder takes the outer border first.
        gruppePanel.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
        gruppePanel.setLayout(new BoxLayout(gruppePanel, BoxLayout.Y_AXIS));
        // The child receives the unaltered bound property and cuts its own sheet prefix.
        gruppePanel.add(new Abschnitt12p1Gruppe4Part1(getBoundParent(), getBoundProperty()));
        add(gruppePanel);
    }

}

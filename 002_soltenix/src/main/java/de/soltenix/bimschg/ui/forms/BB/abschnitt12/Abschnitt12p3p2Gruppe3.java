/*
 * Creates the group pane for the given title key and places Abschnitt12p3p2Gruppe3Part1 inside a
 * vertical box. The box has an etched border with 5 pixels of inner padding. The content panel
 * gets the same bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe3 extends GruppePane {

    public Abschnitt12p3p2Gruppe3(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe3.6betriebsflaechen", boundParent, boundProperty);
    }


    @Override
    public void initComponent() {
        // panel with etched border and inner padding
        JPanel panel = new JPanel();
        Border eb = BorderFactory.createEtchedBorder();
        Border blank = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The etched line is outside and the empty border inside, which keeps the content 5 pixels
        // clear of the line.
        panel.setBorder(BorderFactory.createCompoundBorder(eb, blank));
        // A vertical BoxLayout holding a single child, so any added parts would fall underneath
        // it.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // add panel content
        JPanel contentPanel = new Abschnitt12p3p2Gruppe3Part1(getBoundParent(), getBoundProperty());
        panel.add(contentPanel);

        // add panel to grouppane
        this.add(panel);
    }
}

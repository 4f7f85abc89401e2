/*
 * Creates the group pane for the given title key. Inside it sits one panel with an etched border
 * and padding, and that panel holds Abschnitt12p3p2Gruppe2Part1. The content panel gets the same
 * bound parent and property, so it works out its field keys from the same text.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe2 extends GruppePane {

    public Abschnitt12p3p2Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe2.5beantragtenvorhabens", boundParent, boundProperty);
    }


    @Override
    public void initComponent() {
        // panel with etched border and inner padding
        JPanel panel = new JPanel();
        Border eb = BorderFactory.createEtchedBorder();
        Border blank = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The etched border goes outside and the 5-pixel empty border inside. This keeps the
        // content 5 pixels away from the line on all four sides.
        panel.setBorder(BorderFactory.createCompoundBorder(eb, blank));
        // Y_AXIS stacks children from top to bottom. Only one child is added here, so any later
        // parts would stack below it.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // add panel content
        JPanel contentPanel = new Abschnitt12p3p2Gruppe2Part1(getBoundParent(), getBoundProperty());
        panel.add(contentPanel);

        // add panel to grouppane
        this.add(panel);
    }
}

/*
 * Builds the group pane keyed "abschnitt12.formular12.1.gruppe6" from two panels,
 * Abschnitt12pEntwurfsverfasserPart1 and Abschnitt12pEntwurfsverfasserPart2, placed in one
 * bordered inner panel. Both are constructed with the same bound parent and bound property as this
 * group.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe6 extends GruppePane {

    public Abschnitt12p1Gruppe6(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.1.gruppe6", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel mainPanel = new JPanel();
        Border border = BorderFactory.createEtchedBorder();
        Border empty = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        mainPanel.setBorder(BorderFactory.createCompoundBorder(border, empty));
        // A Y_AXIS BoxLayout stacks children top to bottom in add order, so Part1 appears above
        // Part2; swapping the add calls swaps them on screen.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel teil1 = new Abschnitt12pEntwurfsverfasserPart1(getBoundParent(), getBoundProperty());
        mainPanel.add(teil1);
        JPanel teil2 = new Abschnitt12pEntwurfsverfasserPart2(getBoundParent(), getBoundProperty());
        mainPanel.add(teil2);

        this.add(mainPanel);
    }

}

/*
 * Assembles group 5 of form 12.2 as a GruppePane titled by its message key. One bordered container
 * stacks the Part1, Part2 and Part3 panels top to bottom in that order. All three parts receive
 * the same bound parent and property, so each derives the same sheet prefix.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Gruppe 5
 */
public class Abschnitt12p2Gruppe5 extends GruppePane {

    public Abschnitt12p2Gruppe5(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.2.gruppe5", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {

        final JPanel container = new JPanel();
        // An etched outline with 5 pixels of inner padding on every side, wrapping all three parts
        // together.
        final Border border = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5));
        container.setBorder(border);
        // Y_AXIS lays out children in the order they are added, so the order of the add calls
        // below is the on-screen order.
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

        final JPanel part1 = new Abschnitt12p2Gruppe5Part1(getBoundParent(), getBoundProperty());
        container.add(part1);

        final JPanel part2 = new Abschnitt12p2Gruppe5Part2(getBoundParent(), getBoundProperty());
        container.add(part2);

        final JPanel part3 = new Abschnitt12p2Gruppe5Part3(getBoundParent(), getBoundProperty());
        container.add(part3);

        add(container);
    }
}

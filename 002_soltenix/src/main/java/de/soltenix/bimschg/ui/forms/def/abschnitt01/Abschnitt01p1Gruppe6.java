/*
 * Group pane for group 6 whose only content is an Abschnitt01p1Gruppe6Part1, placed in the center
 * and given this pane's bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt01p1Gruppe6 extends GruppePane {
    public Abschnitt01p1Gruppe6(Object boundParent, String boundProperty) {
        super("abschnitt01.formular1.1.gruppe6", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel part1 = new Abschnitt01p1Gruppe6Part1(getBoundParent(), getBoundProperty());

        setLayout(new BorderLayout());
        add(part1, BorderLayout.CENTER);
    }
}

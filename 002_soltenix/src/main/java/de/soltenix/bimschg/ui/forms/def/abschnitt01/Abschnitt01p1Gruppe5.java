/*
 * Fills the group pane for key "abschnitt01.formular1.1.gruppe5" with a single
 * `Abschnitt01p1Gruppe5Part1`, which receives the same bound parent and property and fills the
 * pane's center.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt01p1Gruppe5 extends GruppePane {

    public Abschnitt01p1Gruppe5(Object boundParent, String boundProperty) {
        super("abschnitt01.formular1.1.gruppe5", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel part1 = new Abschnitt01p1Gruppe5Part1(getBoundParent(), getBoundProperty());
        setLayout(new BorderLayout());
        add(part1, BorderLayout.CENTER);
    }

}

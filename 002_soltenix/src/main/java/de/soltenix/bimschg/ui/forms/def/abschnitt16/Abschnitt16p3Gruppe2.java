/*
 * Wraps Abschnitt16p3Gruppe2Part1, built with the same bound parent and property, in a GruppePane
 * under the key "abschnitt16.formular16.3.gruppe2", filling the centre of a BorderLayout.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt16p3Gruppe2 extends GruppePane{

    public Abschnitt16p3Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt16.formular16.3.gruppe2", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel part1 = new Abschnitt16p3Gruppe2Part1(getBoundParent(), getBoundProperty());

        setLayout(new BorderLayout());

        add(part1, BorderLayout.CENTER);

    }

}

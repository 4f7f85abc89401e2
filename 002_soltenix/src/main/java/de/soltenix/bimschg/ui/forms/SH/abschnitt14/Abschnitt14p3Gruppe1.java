/*
 * Group pane for group 1 of section 14.3. Its content is a single address panel that gets the same
 * bound parent and property and fills the center of a BorderLayout; the help ID is nohelp.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt14;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.help.CSH;
import javax.swing.JPanel;

/**
 * Abschnitt 14.3 Gruppe 1
 *
 */
public class Abschnitt14p3Gruppe1 extends GruppePane {

    private static final String HELP_ID = "nohelp";

    public Abschnitt14p3Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt14.formular14.3.gruppe1", boundParent, boundProperty);
        CSH.setHelpIDString(this, HELP_ID);
    }

    @Override
    public void initComponent() {

        JPanel part1 = new Abschnitt14p3Gruppe1Part1(getBoundParent(),
                getBoundProperty());

        setLayout(new BorderLayout());
        add(part1, BorderLayout.CENTER);

    }

}

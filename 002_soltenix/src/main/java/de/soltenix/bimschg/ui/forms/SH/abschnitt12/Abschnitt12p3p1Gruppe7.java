/*
 * Wraps a single Abschnitt12p3p1Gruppe7Part2 in a padded, etched panel and adds it to this
 * GruppePane. The same bound parent and property are passed on unchanged, so Part2's path
 * derivation depends on that property containing "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * GruppePane for group 7 of form 12.3.1 in Abschnitt 12.
 */
public class Abschnitt12p3p1Gruppe7 extends GruppePane {

    public Abschnitt12p3p1Gruppe7(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.1.gruppe7", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {

        JPanel backgroundPanel = new JPanel();

        // The etched border is the outer one and the 5-pixel empty border the inner one, which
        // leaves padding between the frame line and the content.
        Border darkBorder = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        backgroundPanel.setBorder(BorderFactory.createCompoundBorder(darkBorder, emptyBorder));
        backgroundPanel.setLayout(new BoxLayout(backgroundPanel, BoxLayout.Y_AXIS));

        final Abschnitt12p3p1Gruppe7Part2 panel2 = new Abschnitt12p3p1Gruppe7Part2(getBoundParent(), getBoundProperty());
        backgroundPanel.add(panel2);

        add(backgroundPanel);
    }
}

/*
 * Fills the tenth group pane of form 12.3.2 with a rich-text editor bound to the sheet-level
 * free-form entry "sonstiges". The editor sits in the center of a BorderLayout, so it fills the
 * pane.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Sonstiges
 */
public class Abschnitt12p3p2Gruppe10 extends GruppePane {


    public Abschnitt12p3p2Gruppe10(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe10", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        // Ends just before "gruppen", so the editor's path refers to the sheet. A path without it
        // makes substring throw.
        final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        //TOP PANEL
        JPanel topPanel = new RichTextEditPanel(getBoundParent(),
                blattProperty + "freiforms(sonstiges)"
        ).setInternalName("abschnitt12.formular12.3.2.gruppe10");

        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.CENTER);
    }
}

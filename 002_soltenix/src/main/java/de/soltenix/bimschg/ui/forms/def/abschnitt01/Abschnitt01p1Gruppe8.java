/*
 * Fills group 8 with a rich-text editor bound to the sheet's freiforms(beabsichtigteaenderungen)
 * entry, placed in the center.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt01p1Gruppe8 extends GruppePane {
    public Abschnitt01p1Gruppe8(Object boundParent, String boundProperty) {
        super("abschnitt01.formular1.1.gruppe8", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        // The sheet path is the bound property up to "gruppen". Without that substring, substring
        // throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

        JPanel part1 = new RichTextEditPanel(getBoundParent(), blattProperty + "freiforms(beabsichtigteaenderungen)")
                .setInternalName("abschnitt01.formular1.1.gruppe8");
        setLayout(new BorderLayout());
        add(part1, BorderLayout.CENTER);
    }
}

/*
 * Fills group 2 of sheet 12.0 with one rich-text editor bound to the sheet-level free-form entry
 * bauordnungsrechtlicheantragsunterlagen. BorderLayout.CENTER lets the editor take the whole pane.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p0Gruppe2 extends GruppePane {

    public Abschnitt12p0Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.0.gruppe2", boundParent, boundProperty);
    }

    public void initComponent() {

        // Applies the same cut as group 1: the sheet path up to and including the dot before
        // "gruppen".
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        JPanel part0 = new RichTextEditPanel(getBoundParent(), blattProperty + "freiforms(bauordnungsrechtlicheantragsunterlagen)")
                .setInternalName("abschnitt12.formular12.0.gruppe2");

        setLayout(new BorderLayout());
        add(part0, BorderLayout.CENTER);
    }
}

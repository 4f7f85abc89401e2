/*
 * Fills a group pane with a single rich-text editor bound to the free-form entry "sonstiges" of
 * the owning blatt, which it finds by cutting the bound path before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p2Gruppe9 extends GruppePane {
    public Abschnitt12p2Gruppe9(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.2.gruppe9", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        JPanel panel1 = new RichTextEditPanel(getBoundParent(), blattProperty + "freiforms(sonstiges)").setInternalName("abschnitt12.formular12.2.gruppe9");
        // BorderLayout with the editor in CENTER lets the editor take the whole area of the pane.
        this.setLayout(new BorderLayout());
        this.add(panel1, BorderLayout.CENTER);
    }
}

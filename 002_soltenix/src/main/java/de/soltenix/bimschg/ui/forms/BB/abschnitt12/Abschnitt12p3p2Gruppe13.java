/*
 * Fills the group pane with a single rich-text editor that takes up the pane's whole area. The
 * editor is bound to one free-form entry, stored under the prefix that comes before "gruppen" in
 * the bound property.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe13 extends GruppePane {

    public Abschnitt12p3p2Gruppe13(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe13.16sonstiges", boundParent, boundProperty);
    }


    @Override
    public void initComponent() {
        // This keeps the bound property up to where "gruppen" starts. For example, "x.gruppen(2)"
        // gives "x.". If the text has no "gruppen", indexOf returns -1 and substring throws.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
        JPanel freiformPanel = new RichTextEditPanel(getBoundParent(), blattProperty+"freiforms(sonstiges)").setInternalName("abschnitt12.formular12.3.2.gruppe13.16sonstiges");
        // BorderLayout with CENTER lets the editor grow to fill the pane, because there are no
        // side regions.
        this.setLayout(new BorderLayout());
        this.add(freiformPanel, BorderLayout.CENTER);
    }

}

/*
 * Fills group 10b with one rich text editor that spans the pane's center. It is bound to the
 * sheet's freiforms(nutzflaechen2) entry and shares the internal name used by group 10.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p2Gruppe10b extends GruppePane {
    public Abschnitt12p2Gruppe10b(Object boundParent, String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe10b", boundParent, boundProperty);
    }
    
    public void initComponent() {
        // Keeps only the sheet prefix, so the incoming Gruppe10 segment never reaches the binding.
        // Only nutzflaechen2 separates this editor's data from the other two.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));        
        JPanel richtext = new RichTextEditPanel(getBoundParent(),
                blattProperty+"freiforms(nutzflaechen2)").setInternalName("abschnitt12.formular12.2.gruppe10");
        setLayout(new BorderLayout());
        add(richtext, BorderLayout.CENTER);
    }
}

/*
 * Fills group 12 with one rich text editor in the pane's center region. The editor is bound to the
 * freiforms(ergaenzendeangaben) entry of the sheet, not of the group.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p2Gruppe12 extends GruppePane {
    public Abschnitt12p2Gruppe12(Object boundParent, String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe12", boundParent, boundProperty);
    }
    
    public void initComponent() {
        // Takes everything before the first gruppen, so p.blaetter(x).gruppen(Gruppe12) yields
        // p.blaetter(x).
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));        
        JPanel richtext = new RichTextEditPanel(getBoundParent(),
                blattProperty+"freiforms(ergaenzendeangaben)").setInternalName("abschnitt12.formular12.2.gruppe12");
        setLayout(new BorderLayout());
        add(richtext, BorderLayout.CENTER);
    }
}

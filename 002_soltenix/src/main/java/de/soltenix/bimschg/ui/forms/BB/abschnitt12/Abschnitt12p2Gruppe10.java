/*
 * Fills group 10a of form 12.2 with a single rich text editor in BorderLayout's center region, so
 * it takes the whole pane. The editor is bound to the sheet's freiforms(nutzflaechen1) entry.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p2Gruppe10 extends GruppePane {
    public Abschnitt12p2Gruppe10(Object boundParent, String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe10a", boundParent, boundProperty);
    }
    
    public void initComponent() {
        // Cuts the path just before the first gruppen, so p.blaetter(x).gruppen(Gruppe10) becomes
        // p.blaetter(x). and a path without gruppen makes substring throw.
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));        
        JPanel richtext = new RichTextEditPanel(getBoundParent(),
                blattProperty+"freiforms(nutzflaechen1)").setInternalName("abschnitt12.formular12.2.gruppe10");
        setLayout(new BorderLayout());
        add(richtext, BorderLayout.CENTER);
    }
}

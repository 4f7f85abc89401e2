/*
 * Wraps an Abschnitt12pGrundstueck panel in an etched, padded panel and adds it to this group. The
 * inner panel gets this group's bound parent and property path unchanged.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe4 extends GruppePane
{
    public Abschnitt12p2Gruppe4(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe4", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The etched line is the outer border and the 5-pixel empty margin the inner one, so the
        // part's content sits 5 pixels inside the line on every side.
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        final JPanel part1 = new Abschnitt12pGrundstueck(this.getBoundParent(), this.getBoundProperty()); 

        contentPane.add(part1);
        
        add(contentPane);
    }
    
}

/*
 * Puts one Abschnitt12pBeteiligungNachbarn panel inside an etched, 5-pixel-padded panel laid out
 * top to bottom, then adds it to this group. The group's bound parent and property path are passed
 * through as they are.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe6 extends GruppePane
{
    public Abschnitt12p2Gruppe6(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe6", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        // The layout is created for contentPane itself; BoxLayout reports an error if the
        // container it lays out differs from the one passed to its constructor.
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        final JPanel part1 = new Abschnitt12pBeteiligungNachbarn(this.getBoundParent(), this.getBoundProperty()); 

        contentPane.add(part1);
        
        add(contentPane);
    }
    

    
}

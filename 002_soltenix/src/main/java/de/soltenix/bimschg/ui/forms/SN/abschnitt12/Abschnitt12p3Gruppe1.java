/*
 * Builds the body of the first group of form 12.3 as an etched, 5-pixel-padded panel that stacks
 * one Abschnitt12p3Gruppe1Part1 vertically. The part gets this group's bound parent and property
 * path unchanged.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe1 extends GruppePane
{
    public Abschnitt12p3Gruppe1(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.3.gruppe1", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        // BoxLayout is given contentPane both as target and as the container it is set on; using a
        // different container makes Swing reject the layout.
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        final JPanel part1 = new Abschnitt12p3Gruppe1Part1(this.getBoundParent(), this.getBoundProperty()); 

        contentPane.add(part1);
        
        add(contentPane);
    }
    
}

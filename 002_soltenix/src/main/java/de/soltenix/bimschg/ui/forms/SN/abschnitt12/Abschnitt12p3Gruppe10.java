/*
 * Builds the body of group 10 of form 12.3. It places one Abschnitt12p3Gruppe10Part1, bound to
 * this group's parent and property path, inside a vertically stacked panel with an etched border
 * and a 5-pixel margin.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe10 extends GruppePane
{
    public Abschnitt12p3Gruppe10(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.3.gruppe10", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        // The path here ends in ".gruppen(Gruppe10)", as built by Abschnitt12p3, and is passed on
        // without trimming.
        final JPanel part1 = new Abschnitt12p3Gruppe10Part1(this.getBoundParent(), this.getBoundProperty()); 
        contentPane.add(part1);
        
        add(contentPane);
    }
    
}

/*
 * Builds the content of one group by placing a single Abschnitt12p2Gruppe5Part1 in a vertically
 * stacked panel with an etched border and 5-pixel inner margin. That panel is then added to this
 * pane.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe5 extends GruppePane
{
    public Abschnitt12p2Gruppe5(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe5", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        // The part receives the full group path ending in ".gruppen(...)" and trims it to the
        // sheet prefix itself before binding its fields.
        final JPanel part1 = new Abschnitt12p2Gruppe5Part1(this.getBoundParent(), this.getBoundProperty()); 

        contentPane.add(part1);
        
        add(contentPane);
    }
    
}

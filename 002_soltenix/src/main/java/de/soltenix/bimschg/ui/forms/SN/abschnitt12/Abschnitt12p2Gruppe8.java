/*
 * Fills one group with a single Abschnitt12p2Gruppe8Part1, held in a panel with an etched border,
 * a 5-pixel inner margin and top-to-bottom stacking. The group's binding is passed to the part
 * unchanged.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe8 extends GruppePane
{
    public Abschnitt12p2Gruppe8(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe8", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        // The group path is passed as is; the part strips it down to the sheet prefix when it
        // binds its field.
        final JPanel part1 = new Abschnitt12p2Gruppe8Part1(this.getBoundParent(), this.getBoundProperty()); 

        contentPane.add(part1);
        
        add(contentPane);
    }
}

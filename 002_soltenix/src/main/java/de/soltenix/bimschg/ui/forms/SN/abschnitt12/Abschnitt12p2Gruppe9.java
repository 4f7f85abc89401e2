/*
 * Puts a single Abschnitt12p2Gruppe9Part1 into a bordered, vertically stacked panel and adds that
 * panel to this group. The part gets the bound parent and property path of this group unchanged.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe9 extends GruppePane
{
    public Abschnitt12p2Gruppe9(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe9", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        // Setting the layout before adding part1 means the part is placed by BoxLayout; the margin
        // from the compound border keeps it off the etched line.
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        final JPanel part1 = new Abschnitt12p2Gruppe9Part1(this.getBoundParent(), this.getBoundProperty()); 

        contentPane.add(part1);
        
        add(contentPane);
    }
    
}

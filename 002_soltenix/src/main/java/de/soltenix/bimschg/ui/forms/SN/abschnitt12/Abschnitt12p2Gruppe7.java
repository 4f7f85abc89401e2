/*
 * Stacks two parts vertically inside one bordered panel: Abschnitt12pEntwurfsverfasserPart1 above
 * Abschnitt12pEntwurfsverfasserPart2. Both are given the same bound parent and property path as
 * this group.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe7 extends GruppePane
{
    public Abschnitt12p2Gruppe7(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe7", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        final JPanel part1 = new Abschnitt12pEntwurfsverfasserPart1(this.getBoundParent(), this.getBoundProperty()); 
        contentPane.add(part1);
        // Adding part2 after part1 is what places it below in the Y_AXIS BoxLayout; swapping the
        // two add calls swaps them on screen.
        final JPanel part2 = new Abschnitt12pEntwurfsverfasserPart2(this.getBoundParent(), this.getBoundProperty()); 
        contentPane.add(part2);

        add(contentPane);
    }
}

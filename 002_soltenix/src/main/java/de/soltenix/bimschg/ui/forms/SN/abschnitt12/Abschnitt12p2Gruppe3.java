/*
 * Builds the body of one collapsible group as a bordered panel that stacks one
 * Abschnitt12p2Gruppe3Part1 vertically. It passes the bound parent and property path this group
 * was given on to that part, unchanged.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe3 extends GruppePane
{
    public Abschnitt12p2Gruppe3(final Object boundParent, final String boundProperty)
    {
        super("abschnitt12.formular12.2.gruppe3", boundParent, boundProperty);
    }

    @Override
    public void initComponent()
    {
        final JPanel contentPane = new JPanel();

        final Border etchBorder = BorderFactory.createEtchedBorder();
        final Border borderWithMargin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        contentPane.setBorder(BorderFactory.createCompoundBorder(etchBorder, borderWithMargin));
        // BoxLayout must be built for the same panel it is set on, or Swing rejects it at layout
        // time. Y_AXIS stacks the added parts from top to bottom.
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        
        final JPanel part1 = new Abschnitt12p2Gruppe3Part1(this.getBoundParent(), this.getBoundProperty());
        contentPane.add(part1);

        add(contentPane);
    }
    
}

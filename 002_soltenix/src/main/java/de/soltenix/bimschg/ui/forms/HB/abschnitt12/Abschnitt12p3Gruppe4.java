/*
 * Shows Abschnitt12p3Gruppe4Part1 in a group pane created with the key
 * "abschnitt12.formular12.3.gruppe4". The part sits in an etched, 5-pixel-padded panel, and the
 * binding parent and path are passed through unchanged.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe4 extends GruppePane
{

    public Abschnitt12p3Gruppe4(Object boundParent, String boundProperty)
    {
        super("abschnitt12.formular12.3.gruppe4", boundParent, boundProperty);
    }


    @Override
    public void initComponent()
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        // Replaces the FlowLayout given in the constructor, so children stack vertically.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel part1 = new Abschnitt12p3Gruppe4Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);
        add(panel);
    }

}

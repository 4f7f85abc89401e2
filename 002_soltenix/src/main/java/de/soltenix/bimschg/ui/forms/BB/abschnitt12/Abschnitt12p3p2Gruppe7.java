/*
 * Puts the group 7 table in an etched box with 5-pixel padding inside a GruppePane titled by the
 * gruppe7 key. initComponent passes this pane's bound parent and property unchanged to
 * Abschnitt12p3p2Gruppe7Part1 and adds the box to the pane.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe7 extends GruppePane {

    public Abschnitt12p3p2Gruppe7(Object parent, String path) {
        super("abschnitt12.formular12.3.2.gruppe7.10fischzucht", parent, path);
    }

    @Override
    public void initComponent() {
        final JPanel panel = new JPanel();
        Border outerBorder = BorderFactory.createEtchedBorder();
        Border innerBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

        panel.setBorder(BorderFactory.createCompoundBorder(outerBorder, innerBorder));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel tabelle = new Abschnitt12p3p2Gruppe7Part1(getBoundParent(), getBoundProperty());
        panel.add(tabelle);
        add(panel);
    }
}

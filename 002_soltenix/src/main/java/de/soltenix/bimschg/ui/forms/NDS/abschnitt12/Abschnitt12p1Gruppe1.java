/*
 * Builds a group pane whose body is one bordered panel holding a single Abschnitt12p1Gruppe1Part1,
 * which gets the same bound parent and property as the group.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe1 extends GruppePane {

    public Abschnitt12p1Gruppe1(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.1.gruppe1", boundParent, boundProperty);
    }

    public void initComponent() {
        // The FlowLayout set here is replaced by the BoxLayout below, so the content is stacked
        // vertically, not laid out left-aligned in a row.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        //set Border
        Border outside_b = BorderFactory.createEtchedBorder();
        // The five-pixel empty border sits inside the etched line, so the content keeps its
        // distance from the frame.
        Border inside_b = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outside_b, inside_b));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel gruppe = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
        panel.add(gruppe);
        this.add(panel);
    }

}

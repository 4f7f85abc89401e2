/*
 * Builds the eighth group pane of form 12.3.1, created under the key
 * "abschnitt12.formular12.3.1.gruppe8". Its body panel stacks two subpanels vertically: first a
 * true/false choice, then a table. Both subpanels receive the same bound parent and property path,
 * and each derives its own data path from that path.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe8 extends GruppePane {

    public Abschnitt12p3p1Gruppe8(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.1.gruppe8", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel bodyPanel = new JPanel();
        Border border1 = BorderFactory.createEtchedBorder();
        Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The compound border draws the etched line on the outside and the empty five-pixel
        // padding inside it.
        bodyPanel.setBorder(BorderFactory.createCompoundBorder(border1, border2));
        bodyPanel.setLayout(new BoxLayout(bodyPanel, BoxLayout.Y_AXIS));

        //TOP PANEL
        JPanel topPanel = new Abschnitt12p3p1Gruppe8Part1(getBoundParent(), getBoundProperty());

        //TABLE PANEL
        JPanel tablePanel = new Abschnitt12p3p1Gruppe8Part2(getBoundParent(), getBoundProperty());

        bodyPanel.add(topPanel);
        bodyPanel.add(tablePanel);

        //add bodyPanel to this Panel
        add(bodyPanel);
    }


}

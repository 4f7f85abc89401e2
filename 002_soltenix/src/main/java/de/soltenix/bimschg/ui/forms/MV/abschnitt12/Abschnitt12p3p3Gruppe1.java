/*
 * Fills the first task pane of form 12.3.3 by reusing the panels of form 12.1 group 1. Its title
 * key belongs to 12.1. The panels are stacked vertically inside an etched border with 5-pixel
 * padding, and each receives the same bound parent and group property path.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p3Gruppe1 extends GruppePane {

    public Abschnitt12p3p3Gruppe1(Object boundParent, String boundProperty) {
        // The pane is titled with the 12.1 group-one key.
        super("abschnitt12.formular12.1.gruppe1", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel borderCenter = new JPanel();
        Border etchBorder = BorderFactory.createEtchedBorder();
        Border space = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        borderCenter.setBorder(BorderFactory.createCompoundBorder(etchBorder, space));
        borderCenter.setLayout(new BoxLayout(borderCenter, BoxLayout.Y_AXIS));

        JPanel panel1 = new Abschnitt12p1Gruppe1Part0(getBoundParent(), getBoundProperty());
        borderCenter.add(panel1);

        // The same panel class is used twice, once with the "antragsteller" argument and once with
        // "vertreter", under the same 12.1 key prefix.
        JPanel panel2 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
                "abschnitt12.formular12.1.gruppe1.", "antragsteller");
        borderCenter.add(panel2);

        JPanel panel3 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
                "abschnitt12.formular12.1.gruppe1.", "vertreter");
        borderCenter.add(panel3);

        JPanel panel4 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
        borderCenter.add(panel4);

        this.add(borderCenter);
    }

}

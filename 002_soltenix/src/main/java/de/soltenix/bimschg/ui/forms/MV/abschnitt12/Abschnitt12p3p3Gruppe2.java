/*
 * Second task pane of form 12.3.3. It wraps a single part panel in an etched, 5-pixel-padded
 * border and passes on its bound parent and group property path unchanged.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p3Gruppe2 extends GruppePane {

    public Abschnitt12p3p3Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.3.gruppe2", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel borderCenter = new JPanel();
        Border etchBorder = BorderFactory.createEtchedBorder();
        Border space = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        borderCenter.setBorder(BorderFactory.createCompoundBorder(etchBorder, space));
        borderCenter.setLayout(new BoxLayout(borderCenter, BoxLayout.Y_AXIS));

        // The part panel derives its sheet-level path from this group path itself.
        JPanel panel1 = new Abschnitt12p3p3Gruppe2Part1(getBoundParent(), getBoundProperty());
        borderCenter.add(panel1);

        this.add(borderCenter);
    }

}

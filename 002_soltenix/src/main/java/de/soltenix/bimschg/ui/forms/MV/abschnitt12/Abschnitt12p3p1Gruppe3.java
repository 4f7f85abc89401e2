/*
 * Puts Abschnitt12p3p1Gruppe3Part1 in a bordered, vertically stacked box; the border pairs an
 * etched line with 5 pixels of inner padding on each side.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe3 extends GruppePane {
    public Abschnitt12p3p1Gruppe3(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.1.gruppe3", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel1 = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel1.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        // The part is passed the unmodified group path and derives the blatt prefix itself.
        JPanel panel = new Abschnitt12p3p1Gruppe3Part1(getBoundParent(), getBoundProperty());
        panel1.add(panel);
        this.add(panel1);
    }
}

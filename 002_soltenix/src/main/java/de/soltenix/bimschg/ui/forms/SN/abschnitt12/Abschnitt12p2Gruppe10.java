/*
 * Builds the group pane keyed "abschnitt12.formular12.2.gruppe10": a bordered inner panel with
 * 5-pixel padding holds one Abschnitt12pVollmacht panel. This is the same class that
 * Abschnitt12p1Gruppe9 uses, and it is constructed with this group's bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe10 extends GruppePane {

    public Abschnitt12p2Gruppe10(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.2.gruppe10", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel mainPanel = new JPanel();
        Border border = BorderFactory.createEtchedBorder();
        Border empty = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        mainPanel.setBorder(BorderFactory.createCompoundBorder(border, empty));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel teil1 = new Abschnitt12pVollmacht(getBoundParent(), getBoundProperty());
        mainPanel.add(teil1);

        this.add(mainPanel);
    }

}

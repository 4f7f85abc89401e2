package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Group 8 of form 12.2, built the same way as groups 6 and 7: one part inside a bordered vertical
 * panel.
 */
public class Abschnitt12p2Gruppe8 extends GruppePane {

    /**
     * @param boundParent wie in Parent, oder super Klasse in ein Blatt (dot chain)
     * @param boundProperty Setzt den Pfad von dem Property, das gebunden werden soll.
     */
    public Abschnitt12p2Gruppe8(final Object boundParent, final String boundProperty) {
        super("abschnitt12.formular12.2.gruppe8", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel();
        Border lowBorder = BorderFactory.createEtchedBorder();
        Border inset = BorderFactory.createEmptyBorder(5, 5, 5, 5);

        // An etched outline, plus a 5 pixel empty inset between the border and the content.
        panel.setBorder(BorderFactory.createCompoundBorder(lowBorder, inset));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel abschnitt12p2Gruppe8Part1 = (new Abschnitt12p2Gruppe8Part1(getBoundParent(), getBoundProperty()));
        panel.add(abschnitt12p2Gruppe8Part1);
        add(panel);
    }
}

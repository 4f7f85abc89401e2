package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Group 7 of form 12.2. Its single part sits inside an etched border with a 5 pixel inset, in a
 * vertical box.
 */
public class Abschnitt12p2Gruppe7 extends GruppePane {

    /**
     * @param boundParent wie in Parent, oder super Klasse in ein Blatt (dot chain)
     * @param boundProperty Setzt den Pfad von dem Property, das gebunden werden soll.
     */
    public Abschnitt12p2Gruppe7(final Object boundParent, final String boundProperty) {
        // Passes the group's text key up to GruppePane.
        super("abschnitt12.formular12.2.gruppe7", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel panel = new JPanel();
        Border lowBorder = BorderFactory.createEtchedBorder();
        Border inset = BorderFactory.createEmptyBorder(5, 5, 5, 5);

        panel.setBorder(BorderFactory.createCompoundBorder(lowBorder, inset));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel abschnitt12p2Gruppe7Part1 = (new Abschnitt12p2Gruppe7Part1(getBoundParent(), getBoundProperty()));
        panel.add(abschnitt12p2Gruppe7Part1);
        add(panel);
    }
}

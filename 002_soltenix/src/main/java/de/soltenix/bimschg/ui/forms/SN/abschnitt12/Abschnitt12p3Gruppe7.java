/*
 * Builds group 7 as one inner panel that stacks its parts vertically. The panel has an etched
 * outer border and an empty 5-pixel inner border. It holds only Abschnitt12p3Gruppe7Part1, which
 * receives this pane's bound parent and property unchanged, and the panel is then added to the
 * pane.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Gruppe 7
 */
public class Abschnitt12p3Gruppe7 extends GruppePane {

    /**
     * @see de.soltenix.bimschg.ui.components.GruppePane#GruppePane(String, Object, String)
     */
    public Abschnitt12p3Gruppe7(Object boundParent, String boundProperty) {
        // The first argument is the message key for group 7; the binding arguments are passed
        // through as given.
        super("abschnitt12.formular12.3.gruppe7", boundParent, boundProperty);
    }

    /** {@inheritDoc} */
    @Override
    public void initComponent() {
        JPanel panel = new JPanel();
        Border outer = BorderFactory.createEtchedBorder();
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        // BoxLayout along Y_AXIS stacks the parts top to bottom, so parts added later appear below
        // part1.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel part1 = new Abschnitt12p3Gruppe7Part1(getBoundParent(), getBoundProperty());
        panel.add(part1);        
        add(panel);
    }

}

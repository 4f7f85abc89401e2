/*
 * Puts the group 6 table in a padded, etched box inside a GruppePane titled by the gruppe6 key.
 * The nested Abschnitt12p3p2Gruppe6Part1 gets this pane's own bound parent and property, so that
 * property must contain "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe6 extends GruppePane {

    public Abschnitt12p3p2Gruppe6(Object parent, String path) {
        super("abschnitt12.formular12.3.2.gruppe6.9tierhaltung", parent, path);
    }

    @Override
    public void initComponent() {
        final JPanel panel = new JPanel();
        Border outerBorder = BorderFactory.createEtchedBorder();
        Border innerBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

        panel.setBorder(BorderFactory.createCompoundBorder(outerBorder, innerBorder));
        // BoxLayout must be given the same container it is set on; a different panel makes Swing
        // throw when laying out.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JPanel tabelle = new Abschnitt12p3p2Gruppe6Part1(getBoundParent(), getBoundProperty());
        panel.add(tabelle);
        add(panel);
    }
}

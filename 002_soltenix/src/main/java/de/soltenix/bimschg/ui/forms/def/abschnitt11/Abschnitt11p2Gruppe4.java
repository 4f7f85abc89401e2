/*
 * Stacks the two parts of this group vertically inside a bordered panel and adds that panel to the
 * GruppePane, whose title key is passed to the super constructor.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p2Gruppe4 extends GruppePane {

    public Abschnitt11p2Gruppe4(Object boundParent, String boundProperty) {
        super("abschnitt11.formular11.2.gruppe4", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel jp = new JPanel();
        Border innerBorder = BorderFactory.createEtchedBorder();
        Border outerBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // createCompoundBorder takes the outside border first, so the etched line is drawn outside
        // and the 5-pixel empty border pads the content inside it.
        jp.setBorder(BorderFactory.createCompoundBorder(innerBorder, outerBorder));
        jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));

        // Both parts receive the same bound parent and property, and each derives its own binding
        // prefix from it.
        JPanel panel1 = new Abschnitt11p2Gruppe4Part1(getBoundParent(), getBoundProperty());
        jp.add(panel1);

        JPanel panel2 = new Abschnitt11p2Gruppe4Part2(getBoundParent(), getBoundProperty());
        jp.add(panel2);

        add(jp);
    }
}

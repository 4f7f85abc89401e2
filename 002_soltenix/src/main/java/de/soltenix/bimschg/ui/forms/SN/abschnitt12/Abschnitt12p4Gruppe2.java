/*
 * Places the single question panel Abschnitt12p4Gruppe2Part1 inside a bordered, vertically stacked
 * inner panel and adds that to this group pane, whose title key goes to the superclass. The bound
 * parent and property are passed down unchanged, so the inner panel derives its own sheet prefix
 * from them.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p4Gruppe2 extends GruppePane {

    public Abschnitt12p4Gruppe2(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.4.gruppe2", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {

        JPanel panel = new JPanel();
        Border etched = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The etched line is the outer border and the 5-pixel empty padding sits inside it.
        Border border = BorderFactory.createCompoundBorder(etched, emptyBorder);
        panel.setBorder(border);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        /*
         Frage
         */
        JPanel frage = new Abschnitt12p4Gruppe2Part1(getBoundParent(), getBoundProperty());
        panel.add(frage);

        add(panel);
    }
}

package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe12 extends GruppePane {

    /**
     * Passes the resource key of the group title. The bound property goes unchanged to the part,
     * which cuts its own sheet prefix from it.
     */
    public Abschnitt12p3p2Gruppe12(Object boundParent, String boundProperty) {
        super("abschnitt12.formular12.3.2.gruppe12.15betriebsform", boundParent, boundProperty);
    }

    @Override
    public void initComponent() {
        JPanel pane = new JPanel();

        // Rand
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // An etched outer line with 5 pixels of padding inside it.
        pane.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));

        // Layout
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        // Panel hinzufügen
        JPanel panel = new Abschnitt12p3p2Gruppe12Part1(getBoundParent(), getBoundProperty());
        pane.add(panel);
        this.add(pane);
    }
}

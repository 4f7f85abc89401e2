/*
 * Group pane for group 7 of section 12.2. It wraps Abschnitt12p2Gruppe7Part1 in a padded,
 * etched-bordered panel stacked on the Y axis, and passes the same bound parent and bound
 * property.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Gruppe 7 für den 12.2 Abschnitt
 */
public class Abschnitt12p2Gruppe7 extends GruppePane {

	public Abschnitt12p2Gruppe7(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.2.gruppe7", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel content = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border space = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        content.setBorder(BorderFactory.createCompoundBorder(etchedBorder, space));

        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        // The part uses the same binding and builds its own field paths from it.
        JPanel part1 = new Abschnitt12p2Gruppe7Part1(getBoundParent(), getBoundProperty());
        content.add(part1);
        add(content);

	}

}

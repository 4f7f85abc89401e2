/*
 * Group pane for group 5 of section 12.2, titled by the resource key passed to GruppePane. It
 * wraps Abschnitt12p2Gruppe5Part1 in a bordered panel and hands it the same bound parent and bound
 * property.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Gruppe 5 für den 12.2 Abschnitt
 */
public class Abschnitt12p2Gruppe5 extends GruppePane {

	public Abschnitt12p2Gruppe5(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.2.gruppe5", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel content = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border space = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The etched line is drawn outside and the 5-pixel empty border inside, which pads the
        // content away from the line.
        content.setBorder(BorderFactory.createCompoundBorder(etchedBorder, space));

        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        // The part receives the same binding unchanged and cuts the prefix before "gruppen" from
        // it itself.
        JPanel part1 = new Abschnitt12p2Gruppe5Part1(getBoundParent(), getBoundProperty());
        content.add(part1);
        add(content);

	}

}

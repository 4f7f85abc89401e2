/*
 * Fills the group for special procedures. A single subform is wrapped in an etched, padded
 * container, which is then added to this pane.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe8 extends GruppePane {

	public Abschnitt12p3p1Gruppe8(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe8.11besondereverfahren", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel part1Container = new JPanel();
		// The compound border draws an etched line outside and leaves 5 pixels of empty padding
		// inside on every side.
		Border border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		part1Container.setBorder(border1);
		part1Container.setLayout(new BoxLayout(part1Container, BoxLayout.Y_AXIS));
		// The bound property is passed on unchanged, and the subform cuts its own sheet-level
		// prefix from it.
		JPanel part1 = new Abschnitt12p3p1Gruppe8Part1(getBoundParent(), getBoundProperty());
		part1Container.add(part1);
		add(part1Container);

	}
}

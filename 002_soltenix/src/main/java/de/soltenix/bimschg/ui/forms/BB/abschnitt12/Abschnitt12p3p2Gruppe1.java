/*
 * Fills the first group of form 12.3.2. An etched, padded container stacks the form's own part 0
 * above part 1, part 2 and two copies of part 3 from form 12.1. Every part gets the same bound
 * parent and bound property.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe1 extends GruppePane {

	public Abschnitt12p3p2Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel part1Container = new JPanel();
		Border border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		part1Container.setBorder(border1);
		// Y_AXIS stacks the parts top to bottom in the order they are added.
		part1Container.setLayout(new BoxLayout(part1Container, BoxLayout.Y_AXIS));
		JPanel part0 = new Abschnitt12p3p2Gruppe1Part0(getBoundParent(), getBoundProperty());
		part1Container.add(part0);
		JPanel part1 = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
		part1Container.add(part1);
		JPanel part2 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
		part1Container.add(part2);
		// The two part-3 instances differ only in their key prefix and final string argument. One
		// uses the 12.1 prefix with "antragsteller", the other the 12.3.2 prefix with
		// "entwurfsverfasser".
		JPanel part3 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
				"abschnitt12.formular12.1.gruppe1.", "antragsteller");
		part1Container.add(part3);
		JPanel part4 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
				"abschnitt12.formular12.3.2.gruppe1.", "entwurfsverfasser");
		part1Container.add(part4);
		add(part1Container);
	}
}

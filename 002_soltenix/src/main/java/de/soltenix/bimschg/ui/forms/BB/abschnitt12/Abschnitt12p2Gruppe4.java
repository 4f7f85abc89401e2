/*
 * Stacks five sub-panels vertically inside one bordered box. Each sub-panel gets the same bound
 * parent and bound property, so all of them resolve their data from the same path. The border is
 * an etched line with an empty margin of 5 on every side.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe4 extends GruppePane {
	public Abschnitt12p2Gruppe4(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.2.gruppe4", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel mainPanel = new JPanel();
		Border roundedBorder = BorderFactory.createEtchedBorder();  
		Border margin = BorderFactory.createEmptyBorder(5, 5, 5, 5);  
		mainPanel.setBorder(BorderFactory.createCompoundBorder(roundedBorder, margin));  
		// The Y_AXIS BoxLayout keeps the parts in the order they are added, from Part1 at the top
		// to Part5 at the bottom.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		JPanel part1 = new Abschnitt12p2Gruppe4Part1(getBoundParent(), getBoundProperty());
		mainPanel.add(part1);
		JPanel part2 = new Abschnitt12p2Gruppe4Part2(getBoundParent(), getBoundProperty());
		mainPanel.add(part2);
		JPanel part3 = new Abschnitt12p2Gruppe4Part3(getBoundParent(), getBoundProperty());
		mainPanel.add(part3);
		JPanel part4 = new Abschnitt12p2Gruppe4Part4(getBoundParent(), getBoundProperty());
		mainPanel.add(part4);
		JPanel part5 = new Abschnitt12p2Gruppe4Part5(getBoundParent(), getBoundProperty());
		mainPanel.add(part5);
		// Only the bordered container is added directly to this group pane.
		add(mainPanel);
	}
}

/*
 * Shows a ChecklistTree, bound to the given parent and property with the key "checkliste", in a
 * scroll pane that fills the whole panel, and registers "checkliste" as the panel's context help
 * ID.
 */
package de.soltenix.bimschg.ui.forms.checkliste;

import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.ChecklistTree;

import java.awt.GridLayout;

import javax.help.CSH;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Checkliste extends JPanel implements BoundComponent {

	private static final long serialVersionUID = 1409522957315011655L;

	private final Object boundParent;

	private final String boundProperty;

	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	public Checkliste(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		// initComponent reads both final fields through the getters, so both assignments must stay
		// above this call.
		initComponent();
		CSH.setHelpIDString(this, "checkliste");
	}

	@Override
	public void initComponent() {
		JScrollPane scrollPane = new JScrollPane();

		ChecklistTree checklistTree = new ChecklistTree(getBoundParent(), getBoundProperty(), "checkliste");
		scrollPane.setViewportView(checklistTree);

		// A 1x1 GridLayout stretches the single scroll pane over all of the panel's space.
		setLayout(new GridLayout(1, 1));
		add(scrollPane);
	}
}

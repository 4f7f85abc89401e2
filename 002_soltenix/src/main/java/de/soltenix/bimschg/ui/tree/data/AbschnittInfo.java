package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.BImSchGApplication;

import java.util.Enumeration;

import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.TreeTableNode;

/**
 * Tree, checklist and table-of-contents view of one section. The name is the message key of the
 * section title, as AbschnittDescriptor.getName gives it.
 */
public class AbschnittInfo implements TreeModelNode {

	private final String name;
	private DefaultMutableTreeTableNode defaultMutableTreeTableNode;
	private TreeModelSupport treeModelSupport;

	public AbschnittInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The section of the current form linking with this name, or null for a sub-section that is
	 * built only in the tree (16.1).
	 */
	public AbschnittDescriptor getDescriptor() {
		if (BImSchGApplication.formularLinking == null) {
			return null;
		}
		for (AbschnittDescriptor abschnitt : BImSchGApplication.formularLinking.getAbschnitte()) {
			if (abschnitt.getName().equals(name)) {
				return abschnitt;
			}
		}
		return null;
	}

	/**
	 * A section is required when one of its forms is. Without a descriptor the forms below the
	 * linked node are asked.
	 */
	public boolean isRequired() {
		AbschnittDescriptor descriptor = getDescriptor();
		if (descriptor != null) {
			return descriptor.isNotwendig();
		}
		if (defaultMutableTreeTableNode != null) {
			Enumeration<? extends TreeTableNode> children = defaultMutableTreeTableNode.children();
			while (children.hasMoreElements()) {
				Object userObject = children.nextElement().getUserObject();
				if (userObject instanceof FormularInfo && ((FormularInfo) userObject).isRequired()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void setDefaultMutableTreeTableNode(DefaultMutableTreeTableNode node) {
		this.defaultMutableTreeTableNode = node;
	}

	@Override
	public void setTreeModelSupport(TreeModelSupport treeModelSupport) {
		this.treeModelSupport = treeModelSupport;
	}

	@Override
	public String toString() {
		return name;
	}
}

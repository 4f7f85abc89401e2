/*
 * Lets info objects receive the shared event support and the tree-table node they describe.
 */
package de.soltenix.bimschg.ui.tree.data;

import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public interface TreeModelNode {

	void setTreeModelSupport(TreeModelSupport treeModelSupport);

	void setDefaultMutableTreeTableNode(DefaultMutableTreeTableNode node);
}

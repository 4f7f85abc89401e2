/*
 * Presents one form as a three-column row in the form tree table: name, required flag and done
 * flag, all read from the FormularInfo user object. For multi-sheet forms it builds no stored
 * children; each child is created on request, one per sheet in the bound form's sheet list, plus a
 * trailing "new sheet" node. As the sheet listener of the bound form, it turns sheet additions and
 * removals into child events on the shared TreeModelSupport.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.tree.FormularTree;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.BlattListener;

import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.TreeTableNode;

public class FormularTableTreeNode extends DefaultMutableTreeTableNode implements BlattListener {

	/**
	 * Column indices used by getValueAt, isEditable and setValueAt.
	 */
	public static final int FORM_IDX = 0;
	public static final int REQUIRED_IDX = 1;
	public static final int DONE_IDX = 2;

	/**
	 * Fires child events for this node and is handed to every sheet child's BlattInfo.
	 */
	private TreeModelSupport treeModelSupport;

	public FormularTableTreeNode(TreeModelSupport treeModelSupport) {
		this.treeModelSupport = treeModelSupport;
	}

	@Override
	public void setUserObject(Object userObject) {
		super.setUserObject(userObject);
		// The listener is registered only for multi-sheet forms, since only their children follow
		// the sheet list.
		if (userObject instanceof FormularInfo) {
			FormularInfo info = (FormularInfo) getUserObject();
			if (info.getDescriptor().isMehrblatt()) {
				Formular myFormular = (Formular) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(),
					info.getDescriptor().getFormularProperty());
				myFormular.setBlattListener(this);
			}
		}
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public Object getValueAt(int column) {
		// Any user object other than a FormularInfo, or an unknown column, yields "n/a".
		if (getUserObject() instanceof FormularInfo) {
			FormularInfo info = (FormularInfo) getUserObject();
			switch (column) {
				case FORM_IDX:
					return Messages.getString(info.getDescriptor().getName());
				case REQUIRED_IDX:
					return new Boolean(info.isRequired());
				case DONE_IDX:
					return info.isDone();
			}
		}
		return "n/a";
	}

	@Override
	public boolean isEditable(int column) {
		if (column == REQUIRED_IDX || column == DONE_IDX) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setValueAt(Object aValue, int column) {
		if (getUserObject() instanceof FormularInfo) {
			FormularInfo info = (FormularInfo) getUserObject();
			switch (column) {
				case REQUIRED_IDX:
					// Boolean.valueOf gives true only for "true" in any case, so other text clears
					// the flag.
					info.setRequired(Boolean.valueOf(aValue.toString()));
					break;
				case DONE_IDX:
					info.setDone(Boolean.valueOf(aValue.toString()));
					break;
			}
		}
	}

	@Override
	public int getChildCount() {
		FormularInfo info = (FormularInfo) getUserObject();
		// Counts one child per sheet plus the trailing "new sheet" node, so a form with 2 sheets
		// reports 3 children.
		if (info.getDescriptor().isMehrblatt()) {
			return info.getBlaetter() + 1;
		}

		return super.getChildCount();
	}

	@Override
	public TreeTableNode getChildAt(int childIdx) {
		FormularInfo info = (FormularInfo) getUserObject();
		Formular myFormular = (Formular) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(),
			info.getDescriptor().getFormularProperty());

		if (childIdx == -1) {
			return null;
		}

		// With 2 sheets, indices 0 and 1 build nodes for those sheets, and index 2 or higher
		// builds the "new sheet" node.
		if (info.getDescriptor().isMehrblatt()) {
			if (childIdx < myFormular.getBlattList().size()) {
				return getBlattNode((Blatt) myFormular.getBlattList().get(childIdx));
			} else {
				return getNeuesBlattNode();
			}
		}

		return super.getChildAt(childIdx);
	}

	private TreeTableNode getBlattNode(Blatt blatt) {
		BlattTableTreeNode blattTableTreeNode = new BlattTableTreeNode();
		BlattInfo info = new BlattInfo(blatt, null, blatt);
		info.setDefaultMutableTreeTableNode(blattTableTreeNode);
		info.setTreeModelSupport(treeModelSupport);
		blattTableTreeNode.setUserObject(info);
		// Each call builds a new node, so identity is not stable and getIndex matches by the sheet
		// instead.
		blattTableTreeNode.setParent(this);
		return blattTableTreeNode;
	}

	private TreeTableNode getNeuesBlattNode() {
		BlattTableTreeNode blattTableTreeNode = new BlattTableTreeNode(new NeuesBlattInfo());
		blattTableTreeNode.setParent(this);
		return blattTableTreeNode;
	}

	@Override
	public void blattAdded(int index) {
		treeModelSupport.fireChildAdded(FormularTree.calculateTreePath(this), index,
			getChildAt(index));
	}

	@Override
	public void blattRemoved(int index) {
		treeModelSupport.fireChildRemoved(FormularTree.calculateTreePath(this), index,
			getChildAt(index));
		FormularInfo info = (FormularInfo) getUserObject();
		Formular myFormular = (Formular) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(),
			info.getDescriptor().getFormularProperty());

		// Removing a sheet shifts every later sheet down one position, so each row from the
		// removed index to the end of the list is reported as changed.
		for (int i = index; i < myFormular.getBlattList().size(); i++) {
			treeModelSupport.fireChildChanged(FormularTree.calculateTreePath(this), i,
				getChildAt(i));
		}
	}

	@Override
	public int getIndex(TreeNode node) {
		if (node instanceof BlattTableTreeNode) {
			BlattTableTreeNode blattNode = (BlattTableTreeNode) node;
			FormularInfo info = (FormularInfo) getUserObject();
			Formular myFormular = (Formular) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(),
				info.getDescriptor().getFormularProperty());

			// NeuesBlattInfo must be tested before BlattInfo because it is a subclass; the "new
			// sheet" node always sits after the last sheet.
			if (blattNode.getUserObject() instanceof NeuesBlattInfo) {
				return myFormular.getBlattList().size();
			} else if (blattNode.getUserObject() instanceof BlattInfo) {
				return myFormular.getBlattList().indexOf(((BlattInfo) blattNode.getUserObject()).getBlatt());
			}
		}
		return super.getIndex(node);
	}
}

/*
 * Read-only single-column node whose column 0 always shows the localized table-of-contents header,
 * whatever its user object; other columns show "n/a" and edits are ignored.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public class InhaltTableTreeNode extends DefaultMutableTreeTableNode {

	public static final int FORM_IDX = 0;

	public InhaltTableTreeNode(Object userObject) {
		super(userObject);
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public Object getValueAt(int column) {
		switch (column) {
			case FORM_IDX:
				return Messages.getString("inhaltsverzeichnis.nr");
		}
		return "n/a";
	}

	@Override
	public boolean isEditable(int column) {
		return false;
	}
	
	@Override
	public void setValueAt(Object aValue, int column) {
	}
}

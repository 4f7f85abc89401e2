/*
 * Root or header node of the checklist tree: a single read-only column whose label comes from the
 * "checkliste.nr" message.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public class ChecklistTableTreeNode extends DefaultMutableTreeTableNode {

    public ChecklistTableTreeNode(Object userObject) {
        super(userObject);
    }

    public static final int FORM_IDX = 0;

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int column) {

        // The user object given to the constructor is ignored here; column 0 always shows the same
        // label.
        switch (column) {

            case FORM_IDX:
                return Messages.getString("checkliste.nr");
        }
        return "n/a";
    }

    @Override
    public boolean isEditable(int column) {
        return false;
    }

    @Override
    public void setValueAt(Object value, int column) {

    }


}

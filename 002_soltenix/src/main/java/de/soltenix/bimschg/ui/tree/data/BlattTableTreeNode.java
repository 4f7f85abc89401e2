/*
 * Tree table node for a single sheet with three columns: the sheet name in column 0, the editable
 * done flag in column 2, and "n/a" in column 1. It keeps its own parent reference, which getParent
 * returns; FormularTableTreeModel reads that parent to decide whether the done cell may be edited.
 */
package de.soltenix.bimschg.ui.tree.data;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.MutableTreeTableNode;
import org.jdesktop.swingx.treetable.TreeTableNode;

public class BlattTableTreeNode extends DefaultMutableTreeTableNode {

    public static final int FORM_IDX = 0;
    public static final int DONE_IDX = 2;
    /**
     * getParent reads only this field, so it stays null until setParent has been called.
     */
    private MutableTreeTableNode parent;

    public void setParent(MutableTreeTableNode newParent) {
        parent = newParent;

    }

    @Override
    public TreeTableNode getParent(){
        return this.parent;
    }
    public BlattTableTreeNode() {
    }

    public BlattTableTreeNode(BlattInfo blattInfo) {
        super(blattInfo);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int column) {
        if (getUserObject() instanceof BlattInfo) {
            BlattInfo info = (BlattInfo) getUserObject();
            switch (column) {
                case FORM_IDX:
                    return info.getName();
                case DONE_IDX:
                    return info.getDone();
            }
        }
        // Column 1 and nodes without a BlattInfo land here.
        return "n/a";
    }

    @Override
    public boolean isEditable(int column) {
        if (column == DONE_IDX) {
            return true;
        }

        return false;
    }

    @Override
    public void setValueAt(Object value, int column) {
        if (getUserObject() instanceof BlattInfo) {
            BlattInfo info = (BlattInfo) getUserObject();
            switch (column) {
                case DONE_IDX:
                    // Only a string equal to "true", ignoring case, sets done; any other value
                    // clears it, and a null value throws a NullPointerException.
                    info.setDone(Boolean.valueOf(value.toString()));
                    break;
            }
        }

    }


}

/*
 * Read-only, single-column tree table node for a section: when its user object is an
 * AbschnittInfo, column 0 shows that info's name translated through Messages.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public class AbschnittTableTreeNode extends DefaultMutableTreeTableNode {

    public static final int FORM_IDX = 0;

    public AbschnittTableTreeNode() {
    }

    public AbschnittTableTreeNode(AbschnittInfo abschnittInfo) {
        super(abschnittInfo);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int column) {
        // Nodes built with the no-argument constructor have no AbschnittInfo and show "n/a".
        if (getUserObject() instanceof AbschnittInfo) {
            AbschnittInfo info = (AbschnittInfo) getUserObject();
            switch (column) {
                case FORM_IDX:
                    return Messages.getString(info.getName());
            }
        }
        // Any column other than FORM_IDX, or a different user object, also gives "n/a".
        return "n/a";
    }

    @Override
    public boolean isEditable(int column) {
        // Section rows never open an editor, so setValueAt is never reached through the table.
        return false;
    }

    @Override
    public void setValueAt(Object value, int column) {

    }


}

/*
 * Checklist row for one form with three columns: the translated form name, the required flag and a
 * remark. The last two are editable and write through to the FormularInfo, whose bindings carry
 * the change on to the form.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public class ChecklistFormularTreeNode extends DefaultMutableTreeTableNode {

    public static final int NAME_IDX = 0;

    public static final int NOTWENDIG_IDX = 1;

    public static final int BEMERKUNG_IDX = 2;

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int column) {
        if (getUserObject() instanceof FormularInfo) {
            FormularInfo info = (FormularInfo) getUserObject();
            switch (column) {
                case NAME_IDX:
                    // The descriptor's combined ".nr"/".text" key is resolved through Messages.
                    return Messages.getString(info.getDescriptor().getName());
                case NOTWENDIG_IDX:
                    return info.isRequired();
                case BEMERKUNG_IDX:
                    return info.getBemerkung();
            }
        }
        return "n/a";
    }

    @Override
    public boolean isEditable(int column) {
        // NOTWENDIG_IDX has no return of its own and falls through to the BEMERKUNG_IDX case, so
        // both columns are editable.
        switch (column) {
            case NAME_IDX:
                return false;

            case NOTWENDIG_IDX:

            case BEMERKUNG_IDX:
                return true;
        }
        return false;
    }

    @Override
    public void setValueAt(Object value, int column) {
        if (getUserObject() instanceof FormularInfo) {
            FormularInfo info = (FormularInfo) getUserObject();

            switch (column) {
                case NOTWENDIG_IDX:
                    // Only "true", ignoring case, marks the form as required; a null value throws
                    // a NullPointerException.
                    info.setRequired(Boolean.valueOf(value.toString()));
                    break;
                case BEMERKUNG_IDX:
                    // toString on a null value throws a NullPointerException, so a remark cannot
                    // be cleared to null from here.
                    info.setBemerkung(value.toString());
                    break;
            }

        }
    }

}

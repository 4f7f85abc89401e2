/*
 * Tree table model for the checklist, with three columns (section, required documents, remarks)
 * whose types follow the ChecklistFormularTreeNode column indices.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;

import java.util.Arrays;
import java.util.Vector;

import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableNode;

public class ChecklistTreeModel extends DefaultTreeTableModel {

    /**
     * The headers are translated once, when the class is loaded, so a later change of messages
     * does not reach models created afterwards.
     */
    private static String[] columnNames = new String[]{
        Messages.getString("checklist.abschnitt"),
        Messages.getString("checklist.notwendigeunterlagen"),
        Messages.getString("checklist.bemerkungen")
    };

    private static Vector<String> vectorNames = new Vector<String>(Arrays.asList(columnNames));

    public ChecklistTreeModel(TreeTableNode node) {
        super(node, vectorNames);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        switch (column) {
            case ChecklistFormularTreeNode.NAME_IDX:
                return String.class;
            case ChecklistFormularTreeNode.NOTWENDIG_IDX:
                return Boolean.class;
            case ChecklistFormularTreeNode.BEMERKUNG_IDX:
                return String.class;
        }
        // Any index beyond the three known columns falls back to the type given by the parent
        // class.
        return super.getColumnClass(column);

    }

    public TreeModelSupport getTreeModelSupport() {
        // Exposes the inherited modelSupport so that info beans can fire tree change events on
        // this model.
        return modelSupport;
    }

}

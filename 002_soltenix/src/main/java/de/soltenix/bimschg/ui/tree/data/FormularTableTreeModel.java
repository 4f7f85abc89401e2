/*
 * Tree table model for the form tree, with three columns (form, required, done). It decides per
 * node which cells may be edited. Whole-form rows of multi-sheet forms and of group-panel forms
 * are not edited in the done column; sheet rows are editable there only when their parent form is
 * one of the multi-sheet forms without groups.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import java.util.Arrays;
import java.util.Vector;

import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableNode;

public class FormularTableTreeModel extends DefaultTreeTableModel {

    /**
     * The headers are translated once, when the class is loaded.
     */
    private static String[] columnNames = new String[]{Messages.getString("tree.formular"), Messages.getString("tree.notwendig"), Messages.getString("tree.erledigt")};


    private static Vector<String> vectorNames = new Vector<String>(Arrays.asList(columnNames));

    public FormularTableTreeModel(TreeTableNode root) {
        super(root, vectorNames);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        switch (column) {
            case FormularTableTreeNode.FORM_IDX:
                return String.class;
            case FormularTableTreeNode.REQUIRED_IDX:
                return Boolean.class;
            case FormularTableTreeNode.DONE_IDX:
                return Boolean.class;
        }
        return super.getColumnClass(column);

    }

    public TreeModelSupport getTreeModelSupport() {
        return modelSupport;
    }

    @Override
    public boolean isCellEditable(Object node, int column) {
        // The parent class asks the node itself whether the column is editable.
        boolean result = super.isCellEditable(node, column);

        // Any column other than done that the node allows is editable without further checks.
        if (result) {
            if (column != FormularTableTreeNode.DONE_IDX) {
                return true;
            }
        }

        // From here on the column is done, or the node refused the cell; form rows that pass the
        // checks below still return true at the end, whatever the column.
        if (!(node instanceof FormularTableTreeNode)
            && !(node instanceof BlattTableTreeNode)) {
            // a groupnames node can not be edited
            return false;
        }
        FormularInfo formularInfo;
        if (node instanceof FormularTableTreeNode) {
            Object obj = ((FormularTableTreeNode) node).getUserObject();
            formularInfo = null;
            if (obj instanceof FormularInfo) {
                formularInfo = (FormularInfo) obj;

                // Such forms are edited per sheet, so the row of the whole form stays read-only.
                if (isMehrblattFormularWithoutGruppen(formularInfo)) {// Mehrblattformulare (5.4, 13.3, 16.1.8) are edited per Blatt
                    return false;
                }

                Class clazz = formularInfo.getDescriptor().getPanel();
                // The form's panel class decides here: any subclass of BlattGroupPanel makes the
                // row read-only.
                if (BlattGroupPanel.class.isAssignableFrom(clazz)) {// BlattGroup forms are not edited in the root node
                    return false;
                }

            }

        }

        if (node instanceof BlattTableTreeNode) {
            // getParent returns the node's own parent field, so a sheet node whose setParent was
            // never called throws a NullPointerException here.
            Object obj = ((BlattTableTreeNode) node).getParent().getUserObject();
            formularInfo = null;
            if (obj instanceof FormularInfo) {
                formularInfo = (FormularInfo) obj;
                // A sheet of any other form is read-only; a sheet under a parent without a
                // FormularInfo falls through to true.
                return isMehrblattFormularWithoutGruppen(formularInfo);

            }
        }


        // Form rows that pass both checks, and form nodes without a FormularInfo, are editable.
        return true;
    }

    private boolean isMehrblattFormularWithoutGruppen(FormularInfo formularInfo) {
        String formularProperty = formularInfo.getDescriptor().getFormularProperty();
        // Matches by substring, so any property path containing one of these fragments counts.
        return formularProperty.contains("Formular5-4") ||
            formularProperty.contains("Formular13-3") ||
            formularProperty.contains("Formular16-1-8");
    }

}

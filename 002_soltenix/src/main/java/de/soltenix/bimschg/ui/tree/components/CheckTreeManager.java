/*
 * Adds checkboxes to a JTree and keeps the checked paths in a separate selection model, apart from
 * the tree's own selection. A mouse click on the checkbox area, or the space key on the selected
 * row, calls toggle, which adds or removes the path in that model and repaints. The model keeps
 * the set minimal: a checked node is stored instead of its descendants, and a checked parent
 * replaces children once all siblings are checked. The renderer asks the model for the full and
 * partial check state of every row as it paints.
 */
package de.soltenix.bimschg.ui.tree.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Versieht einen JTree mit Checkboxen. Die angehakten Pfade liegen in einem eigenen
 * Selection-Model ({@link #getSelectionModel()}), getrennt von der normalen Auswahl des Trees.
 * Ein angehakter Knoten steht fuer alle seine Kinder: sind alle Kinder angehakt, wird statt
 * ihrer der Elternknoten gefuehrt; wird ein Kind eines angehakten Knotens abgehakt, werden
 * dessen uebrige Geschwister einzeln gefuehrt.
 */
public class CheckTreeManager extends MouseAdapter {

    private final JTree tree;
    private final CheckTreeSelectionModel selectionModel;
    /**
     * Breite der Checkbox; nur Klicks in diesem Bereich schalten den Haken um.
     */
    private final int hotspot = new JCheckBox().getPreferredSize().width;

    public CheckTreeManager(JTree tree) {
        this.tree = tree;
        // The model is built from the tree model as it is now, and it must exist before the
        // renderer is installed because the renderer reads it on every paint.
        selectionModel = new CheckTreeSelectionModel(tree.getModel());
        // The existing renderer is wrapped, so labels and icons still come from it and only the
        // checkbox is added.
        tree.setCellRenderer(new CheckTreeCellRenderer(tree.getCellRenderer()));
        tree.addMouseListener(this);
        // Leertaste schaltet den Haken des ausgewaehlten Knotens um
        tree.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE && CheckTreeManager.this.tree.getSelectionPath() != null) {
                    toggle(CheckTreeManager.this.tree.getSelectionPath());
                }
            }
        });
    }

    public TreeSelectionModel getSelectionModel() {
        return selectionModel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path == null) {
            return;
        }
        Rectangle bounds = tree.getPathBounds(path);
        // Only clicks from the left edge of the row up to the checkbox width toggle. Clicks on the
        // label fall through and only change the tree's normal selection.
        if (bounds == null || e.getX() > bounds.x + hotspot) {
            return;
        }
        toggle(path);
    }

    private void toggle(TreePath path) {
        // isChecked also counts checked ancestors. Toggling a child of a checked node therefore
        // removes it, and the removal splits the ancestor into its other children.
        if (selectionModel.isChecked(path)) {
            selectionModel.removeSelectionPath(path);
        } else {
            selectionModel.addSelectionPath(path);
        }
        // The tree does not listen to this selection model, so without the repaint the checkboxes
        // would show the old state.
        tree.repaint();
    }

    /**
     * Selection-Model, in dem ein angehakter Pfad fuer seinen ganzen Teilbaum steht.
     */
    private static class CheckTreeSelectionModel extends DefaultTreeSelectionModel {

        private static final long serialVersionUID = 1L;
        private final TreeModel model;

        CheckTreeSelectionModel(TreeModel model) {
            this.model = model;
            // Discontiguous mode lets unrelated subtrees be checked at the same time.
            setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        }

        /**
         * true, wenn der Pfad selbst oder einer seiner Vorfahren angehakt ist.
         */
        boolean isChecked(TreePath path) {
            // Walks from the path up to the root. Any selected path on the way covers this one.
            for (TreePath p = path; p != null; p = p.getParentPath()) {
                if (isPathSelected(p)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * true, wenn der Pfad nicht angehakt ist, aber ein Nachfahre.
         */
        boolean isPartiallyChecked(TreePath path) {
            if (isChecked(path)) {
                return false;
            }
            TreePath[] selectionPaths = getSelectionPaths();
            if (selectionPaths != null) {
                for (TreePath selected : selectionPaths) {
                    // isDescendant is also true for the path itself, but isChecked already ruled
                    // that out, so a hit here is a strict descendant.
                    if (path.isDescendant(selected)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void setSelectionPaths(TreePath[] paths) {
            // Clearing and re-adding sends every path through the normalising addSelectionPaths
            // instead of storing them as given.
            clearSelection();
            addSelectionPaths(paths);
        }

        @Override
        public void addSelectionPaths(TreePath[] paths) {
            if (paths == null) {
                return;
            }
            for (TreePath path : paths) {
                // Paths already covered by themselves or an ancestor are skipped, so there are no
                // duplicates or nested entries.
                if (isChecked(path)) {
                    continue;
                }
                TreePath current = path;
                // Checked descendants are dropped because the new path now stands for them. For
                // example, with P's children A, B and C, and B and C checked, adding A finds A's
                // siblings checked. The loop then moves to P, removes B and C, and stores only P.
                // It keeps climbing while P's own siblings are all checked.
                removeDescendants(current);
                // Sind alle Geschwister angehakt, steht der Elternknoten fuer sie.
                while (current.getParentPath() != null && areSiblingsChecked(current)) {
                    current = current.getParentPath();
                    removeDescendants(current);
                }
                // super is used because the override would run these checks again.
                super.addSelectionPaths(new TreePath[]{current});
            }
        }

        @Override
        public void removeSelectionPaths(TreePath[] paths) {
            if (paths == null) {
                return;
            }
            for (TreePath path : paths) {
                // A directly stored path is simply removed. A path covered only by an ancestor is
                // split. A path that is not checked at all is ignored.
                if (isPathSelected(path)) {
                    super.removeSelectionPaths(new TreePath[]{path});
                } else if (isChecked(path)) {
                    uncheckBelowCheckedAncestor(path);
                }
            }
        }

        private boolean areSiblingsChecked(TreePath path) {
            Object parent = path.getParentPath().getLastPathComponent();
            Object node = path.getLastPathComponent();
            for (int i = 0; i < model.getChildCount(parent); i++) {
                Object child = model.getChild(parent, i);
                // Children are compared by identity with the node. A sibling counts only if its
                // own path is stored; a sibling covered through an ancestor is not counted.
                if (child != node && !isPathSelected(path.getParentPath().pathByAddingChild(child))) {
                    return false;
                }
            }
            return true;
        }

        private void removeDescendants(TreePath path) {
            TreePath[] selectionPaths = getSelectionPaths();
            if (selectionPaths == null) {
                return;
            }
            List<TreePath> toRemove = new ArrayList<>();
            for (TreePath selected : selectionPaths) {
                // Strict descendants only, so the path itself stays if it is stored.
                if (path.isDescendant(selected) && !path.equals(selected)) {
                    toRemove.add(selected);
                }
            }
            // super avoids the split logic of the overridden removeSelectionPaths.
            super.removeSelectionPaths(toRemove.toArray(new TreePath[0]));
        }

        /**
         * Der Pfad liegt unter einem angehakten Vorfahren: der Vorfahre wird abgehakt und auf jeder
         * Ebene zwischen ihm und dem Pfad werden die Geschwister einzeln angehakt.
         */
        private void uncheckBelowCheckedAncestor(TreePath path) {
            Deque<TreePath> between = new ArrayDeque<>();
            TreePath ancestor = path.getParentPath();
            // The caller has checked that the path is covered but not stored, so the climb reaches
            // a stored ancestor before the root runs out.
            while (!isPathSelected(ancestor)) {
                between.push(ancestor);
                ancestor = ancestor.getParentPath();
            }
            // The stack now holds the checked ancestor on top, followed by each level down to the
            // parent of path. Popping therefore goes from the ancestor downwards.
            between.push(ancestor);
            List<TreePath> toAdd = new ArrayList<>();
            while (!between.isEmpty()) {
                TreePath level = between.pop();
                // keep is the child on the way to path: the next level's node, or path itself at
                // the last level. Every other child of the level is checked individually. For
                // example, with R checked and path R/A/A1, this adds R/B and R/A/A2.
                Object keep = (between.isEmpty() ? path : between.peek()).getLastPathComponent();
                Object node = level.getLastPathComponent();
                for (int i = 0; i < model.getChildCount(node); i++) {
                    Object child = model.getChild(node, i);
                    if (child != keep) {
                        toAdd.add(level.pathByAddingChild(child));
                    }
                }
            }
            // The ancestor is removed first and the children are added through super. The override
            // would skip them as already covered while the ancestor is stored, or merge them back
            // into the parent.
            super.removeSelectionPaths(new TreePath[]{ancestor});
            super.addSelectionPaths(toAdd.toArray(new TreePath[0]));
        }
    }

    /**
     * Zeichnet vor jeden Knoten eine Checkbox; teilweise angehakte Knoten erscheinen gedrueckt.
     */
    private class CheckTreeCellRenderer extends JPanel implements TreeCellRenderer {

        private static final long serialVersionUID = 1L;
        private final TreeCellRenderer delegate;
        private final JCheckBox checkBox = new JCheckBox();

        CheckTreeCellRenderer(TreeCellRenderer delegate) {
            super(new BorderLayout());
            this.delegate = delegate;
            setOpaque(false);
            checkBox.setOpaque(false);
        }

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                      boolean leaf, int row, boolean hasFocus) {
            Component renderer = delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            // A negative row gives no path, and the checkbox is then drawn unchecked.
            TreePath path = row >= 0 ? tree.getPathForRow(row) : null;
            boolean partial = path != null && selectionModel.isPartiallyChecked(path);
            checkBox.setSelected(path != null && selectionModel.isChecked(path));
            // One shared checkbox is reused for all rows. Armed and pressed together draw it
            // pushed in, which marks a partially checked node, so both must be reset for every
            // row.
            checkBox.getModel().setArmed(partial);
            checkBox.getModel().setPressed(partial);
            // The panel is rebuilt on every call, so that the component the delegate returned this
            // time is the one shown.
            removeAll();
            add(checkBox, BorderLayout.WEST);
            add(renderer, BorderLayout.CENTER);
            return this;
        }
    }
}

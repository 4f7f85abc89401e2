/*
 * Bean for one sheet (Blatt) of a form in the tree. The constructor binds its done flag in both
 * directions to the "erledigt" property of the object at boundParent plus boundProperty. setDone
 * fires a property change, which the binding uses to write the value back, and, once a tree node
 * has been attached, has the tree model reload that node's path. setTreeModelSupport has to be
 * called before a node is attached and done changes, or setDone throws a NullPointerException.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.tree.FormularTree;
import de.soltenix.bimschg.util.Binder;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public class BlattInfo implements BoundComponent, Comparable<BlattInfo>, TreeModelNode {

    private final Blatt blatt;
    private final Object boundParent;
    private final String boundProperty;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private DefaultMutableTreeTableNode defaultMutableTreeTableNode;
    private boolean done;
    private TreeModelSupport treeModelSupport;

    /**
     * Leaves the blatt null and sets up no binding, so calling getName on such an instance throws
     * a NullPointerException.
     */
    protected BlattInfo() {
        boundParent = null;
        boundProperty = null;
        blatt = null;
    }

    public BlattInfo(Object boundParent, String boundProperty, Blatt blatt) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.blatt = blatt;

        // With READ_WRITE, a change to "erledigt" calls setDone here, and the "done" events fired
        // by setDone are written back to "erledigt".
        Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "erledigt", this, "done");
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    @Override
    public int compareTo(BlattInfo other) {
        // Compares the name strings as text, so "Blatt 10" sorts before "Blatt 2" because '1' is
        // less than '2'.
        return getName().compareTo(other.getName());
    }

    public Blatt getBlatt() {
        return blatt;
    }

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    public boolean getDone() {
        return done;
    }

    public String getName() {
        return "Blatt " + blatt.getBlattNummer();
    }

    @Override
    public void initComponent() {
    }


    public boolean isDone() {
        return done;
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }

    public void setDefaultMutableTreeTableNode(DefaultMutableTreeTableNode defaultMutableTreeTableNode) {
        this.defaultMutableTreeTableNode = defaultMutableTreeTableNode;
    }

    public void setDone(boolean done) {
        boolean old = this.done;
        this.done = done;
        // PropertyChangeSupport fires nothing when the old and new values are equal, so setting
        // the same value does not reach the binding again.
        changes.firePropertyChange("done", old, this.done);

        // Until a node is attached, only the bean event is fired and the tree is not refreshed.
        if (defaultMutableTreeTableNode != null) {
            // A structure change makes the tree table reload the node and everything below it, not
            // only repaint the row.
            treeModelSupport.fireTreeStructureChanged(FormularTree.calculateTreePath(defaultMutableTreeTableNode));

        }
    }

    @Override
    public void setTreeModelSupport(TreeModelSupport treeModelSupport) {
        this.treeModelSupport = treeModelSupport;
    }


}

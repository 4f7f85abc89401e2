/*
 * Bean that ties one form in the tree to the form object stored at boundParent under the path
 * boundProperty plus "." plus the descriptor's form property. The constructor binds required, done
 * and remark in both directions to that object's "notwendig", "erledigt" and "bemerkungen", and
 * the sheet count one way from "blattCount". Changes to required or done also make the tree model
 * reload the attached node. setTreeModelSupport has to be called before a node is attached and
 * those flags change, or the setters throw a NullPointerException.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.tree.FormularTree;
import de.soltenix.bimschg.util.Binder;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public class FormularInfo implements BoundComponent, TreeModelNode {

    private final Object boundParent;
    private final String boundProperty;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    /**
     * Tree node whose subtree is reloaded when required or done changes; while it is null, only
     * bean events are fired.
     */
    private DefaultMutableTreeTableNode defaultMutableTreeTableNode;
    private FormularDescriptor descriptor;
    private boolean done;
    private boolean required;
    private String bemerkung;
    /**
     * Filled only by the one-way binding from "blattCount"; nothing in this bean writes it back.
     */
    private int blaetter;
    private TreeModelSupport treeModelSupport;

    public FormularInfo(Object boundParent, String boundProperty, FormularDescriptor descriptor) {
        this.descriptor = descriptor;
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        // With boundProperty "antrag" and form property "formular1", the bound source path is
        // "antrag.formular1".
        Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty + "." + descriptor.getFormularProperty(), "notwendig", this, "required");
        Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty + "." + descriptor.getFormularProperty(), "erledigt", this, "done");
        Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty + "." + descriptor.getFormularProperty(), "bemerkungen", this, "bemerkung");
        // READ copies blattCount into this bean only, so calling setBlaetter does not change the
        // form.
        Binder.bind(AutoBinding.UpdateStrategy.READ, boundParent, boundProperty + "." + descriptor.getFormularProperty(), "blattCount", this, "blaetter");
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    public FormularDescriptor getDescriptor() {
        return descriptor;
    }

    public boolean getDone() {
        // Bean-style getter kept alongside isDone; both return the same field.
        return isDone();
    }

    public boolean getRequired() {
        return isRequired();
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

    public boolean isRequired() {
        return required;
    }

    public void setDefaultMutableTreeTableNode(DefaultMutableTreeTableNode defaultMutableTreeTableNode) {
        this.defaultMutableTreeTableNode = defaultMutableTreeTableNode;
    }

    public void setDescriptor(FormularDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setDone(boolean done) {
        boolean old = this.done;
        this.done = done;
        // No event is fired when the value does not change, so the binding does not loop back.
        changes.firePropertyChange("done", old, this.done);

        if (defaultMutableTreeTableNode != null) {
            treeModelSupport.fireTreeStructureChanged(FormularTree.calculateTreePath(defaultMutableTreeTableNode));
        }

    }

    public void setRequired(boolean required) {
        boolean old = this.required;
        this.required = required;
        // The "required" event is what the binding writes back to "notwendig".
        changes.firePropertyChange("required", old, this.required);

        if (defaultMutableTreeTableNode != null) {
            treeModelSupport.fireTreeStructureChanged(FormularTree.calculateTreePath(defaultMutableTreeTableNode));
        }

    }

    public String getBemerkung() {
        return bemerkung;
    }

    public void setBemerkung(String bemerkung) {
        String old = this.bemerkung;
        this.bemerkung = bemerkung;
        // Only the bean event is fired; a remark change does not reload the tree.
        changes.firePropertyChange("bemerkung", old, this.bemerkung);
    }

    @Override
    public void setTreeModelSupport(TreeModelSupport treeModelSupport) {
        this.treeModelSupport = treeModelSupport;
    }

    public int getBlaetter() {
        return blaetter;
    }

    public void setBlaetter(int blaetter) {
        int old = this.blaetter;
        this.blaetter = blaetter;
        changes.firePropertyChange("blaetter", old, blaetter);
    }

    public Attachment[] getAttachments() {
        // Looks up the form object at the bound path on each call and casts it to Formular.
        Formular formular = (Formular) Binder.getObject(this.boundParent, this.boundProperty + "." + this.descriptor.getFormularProperty());
        return formular.getAllAttachments();
    }

}

/*
 * Mutable holder that lets a section node, the form descriptors under it and the model's event
 * support be passed around together. It has no logic of its own. The setters replace references
 * and copy nothing.
 */
package de.soltenix.bimschg.ui.tree.data;

import java.util.Collection;

import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

public class AbschnittNodeDto {
    /**
     * Tree node that stands for the section.
     */
    private DefaultMutableTreeTableNode abschnitt;
    /**
     * Descriptors of the forms that belong under this section node.
     */
    private Collection<FormularDescriptor> formularDescriptors;
    /**
     * Event support of the tree model, kept so that code receiving this holder can fire tree
     * change events for the section.
     */
    private TreeModelSupport treeModelSupport;


    public AbschnittNodeDto(DefaultMutableTreeTableNode abschnitt,
                            Collection<FormularDescriptor> formularDescriptors,
                            TreeModelSupport treeModelSupport) {
        this.abschnitt = abschnitt;
        this.formularDescriptors = formularDescriptors;
        this.treeModelSupport = treeModelSupport;
    }

    public DefaultMutableTreeTableNode getAbschnitt() {
        return abschnitt;
    }

    public void setAbschnitt(DefaultMutableTreeTableNode abschnitt) {
        this.abschnitt = abschnitt;
    }

    public Collection<FormularDescriptor> getFormularDescriptors() {
        return formularDescriptors;
    }

    public void setFormularDescriptors(Collection<FormularDescriptor> formularDescriptors) {
        this.formularDescriptors = formularDescriptors;
    }

    public TreeModelSupport getTreeModelSupport() {
        return treeModelSupport;
    }

    public void setTreeModelSupport(TreeModelSupport treeModelSupport) {
        this.treeModelSupport = treeModelSupport;
    }
}

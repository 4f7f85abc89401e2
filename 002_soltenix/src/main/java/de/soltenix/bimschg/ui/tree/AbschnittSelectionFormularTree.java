package de.soltenix.bimschg.ui.tree;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.tree.components.CheckTreeManager;
import de.soltenix.bimschg.ui.tree.data.AbschnittDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.util.PositionBasedComparator;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree der die Formulare gegliedert nach den Abschnitten darstellt.
 */
public class AbschnittSelectionFormularTree extends JTree {

    /**
     * Der Manager des Checked Trees.
     */
    private final CheckTreeManager checkTreeManager;

    /**
     * Create a tree that allows one or more nodes to be selected.
     *
     * @param hiddenAbschnitte
     */
    public AbschnittSelectionFormularTree(int... hiddenAbschnitte) {
        // createTree is static because it must run before super, while no instance fields exist
        // yet.
        super(createTree(hiddenAbschnitte));
        // The root only groups the sections and stays hidden. It still needs its RootDescriptor so
        // that a checked root can be recognized in getSelectedTreeNodes.
        setRootVisible(false);
        setShowsRootHandles(true);
        // Check state is kept in the CheckTreeManager's selection model, separate from the JTree's
        // own selection. The getSelected methods read only that model.
        checkTreeManager = new CheckTreeManager(this);
    }

    /**
     * Erzeugt den Tree aus den Formularen, geliedert nach den Abschnitten.
     *
     * @return der Tree
     */
    private static TreeNode createTree(int... hiddenAbschnitte) {
        DefaultMutableTreeNode rootTreeNode = new DefaultMutableTreeNode(new RootDescriptor());

        // hiddenAbschnitte holds 1-based positions: the value 1 hides the section at index 0. Null
        // or empty hides nothing, out-of-range values are ignored, and duplicates do no harm.
        for (int i = 0; i < BImSchGApplication.formularLinking.getAbschnitte().length; i++) {
            boolean über_nicht_darstellen = false;
            if (hiddenAbschnitte != null && hiddenAbschnitte.length > 0) {
                for (int n = 0; n < hiddenAbschnitte.length; n++) {
                    if (hiddenAbschnitte[n] == i + 1) {
                        über_nicht_darstellen = true;
                        break;
                    }
                }
            }
            if (!über_nicht_darstellen) {
                AbschnittDescriptor abschnittDescriptor = BImSchGApplication.formularLinking.getAbschnitte()[i];
                DefaultMutableTreeNode abschnittTreeNode = new DefaultMutableTreeNode(abschnittDescriptor);

                // Form nodes keep the order returned by getFormulare.
                for (FormularDescriptor formularDescriptor : abschnittDescriptor.getFormulare()) {
                    DefaultMutableTreeNode formularTreeNode = new DefaultMutableTreeNode(formularDescriptor);
                    abschnittTreeNode.add(formularTreeNode);
                }

                rootTreeNode.add(abschnittTreeNode);
            }
        }

        return rootTreeNode;
    }

    /**
     * Liefert ein Array mit den FormularDescriptors, die markiert wurden.
     *
     * @return Array mit den markierten FormularDescriptors
     */
    public FormularDescriptor[] getSelectedNodes() {
        // The TreeSet drops entries the comparator reports as equal, so a form reached both
        // directly and through its section appears once. The result follows the comparator's
        // order, not the order in which items were checked.
        final Set<FormularDescriptor> pdfDescriptors =
                new TreeSet<FormularDescriptor>(new PositionBasedComparator(BImSchGApplication.formularLinking
                        .getAlleFormulare()));
        DefaultMutableTreeNode[] ausgewaehlteTreeNodes = getSelectedTreeNodes();
        if (ausgewaehlteTreeNodes != null) {
            for (DefaultMutableTreeNode selectedTreeNode : ausgewaehlteTreeNodes) {
                Object userObject = selectedTreeNode.getUserObject();
                if (userObject instanceof FormularDescriptor) {
                    pdfDescriptors.add((FormularDescriptor) userObject);
                }
            }
        }
        return pdfDescriptors.toArray(new FormularDescriptor[pdfDescriptors.size()]);
    }

    /**
     * Diese Methode liefert die PDF TreeNodes, die ein Formular repräsentieren.
     *
     * @return Array von TreeNodes, die ein Formular repräsentieren. Ist nur ein angemeldeter Formular angemeldet, so wird
     * dieser in einem Arrays mit einem Eintrag zurückgegeben. Bei weniger als einem angemeldeten Formular wird ein
     * Array mit 0 Eintraegen zurückgeliefert.
     */
    private DefaultMutableTreeNode[] getSelectedTreeNodes() {
        final TreePath[] selectionPaths = checkTreeManager.getSelectionModel().getSelectionPaths();

        final List<DefaultMutableTreeNode> selectedFormularNodes = new ArrayList<DefaultMutableTreeNode>();

        final List<DefaultMutableTreeNode> selectedAbschnittNodes = new ArrayList<DefaultMutableTreeNode>();

        // A checked path may end at the root, a section or a form. Each case is collected
        // separately and expanded to forms further down.
        for (final TreePath treePath : selectionPaths) {
            final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();

            // A checked root adds its sections, not its forms, because addChildrenToList goes only
            // one level deep.
            addAbschnitteFromRootDescriptorToList(selectedAbschnittNodes, treeNode);
            addAbschnitteFromAbschnittDescriptorToList(selectedAbschnittNodes, treeNode);
            addFormulareFromFormularDescriptorToList(selectedFormularNodes, treeNode);
        }

        // Must run after the loop so that sections added via the root are expanded as well. A form
        // can be listed twice here; getSelectedNodes removes the duplicates.
        addAbschnittFormulareToFormularList(selectedFormularNodes, selectedAbschnittNodes);

        /* Array erzeugen. */
        DefaultMutableTreeNode[] selectedTreeNodes = new DefaultMutableTreeNode[selectedFormularNodes.size()];
        return selectedFormularNodes.toArray(selectedTreeNodes);
    }

    /**
     * Fuegt die Formulare der Abschnitte der gefundenen Abschnitte in die Formular TreeNode Liste.
     *
     * @param selectedFormularNodes
     * @param selectedAbschnittNodes
     */
    private void addAbschnittFormulareToFormularList(List<DefaultMutableTreeNode> selectedFormularNodes, final List<DefaultMutableTreeNode> selectedAbschnittNodes) {
        for (DefaultMutableTreeNode selectedAbschnittNode : selectedAbschnittNodes) {
            addChildrenToList(selectedFormularNodes, selectedAbschnittNode);
        }
    }

    /**
     * Falls es ein Formular Descriptor ist, fuege das zugehoerige TreeNode in die Liste ein.
     *
     * @param selectedFormularNodes Liste mit den ausgewaehlten Formularen.
     * @param treeNodeAbschnitt     TreeNode, das geprueft wird, ob es ein Formular TreeNode darstellt.
     */
    private void addFormulareFromFormularDescriptorToList(List<DefaultMutableTreeNode> selectedFormularNodes, final DefaultMutableTreeNode treeNodeAbschnitt) {
        if (treeNodeAbschnitt.getUserObject() instanceof FormularDescriptor) {
            selectedFormularNodes.add(treeNodeAbschnitt);
        }
    }

    /**
     * Falls es ein Abschnitt Descriptor ist, fuege das zugehoerige TreeNode in die Liste ein.
     *
     * @param treeNodesAbschnitte   Liste mit den Abschnitten.
     * @param treeNodeAbschnitt     TreeNode, das geprueft wird, ob es ein Abschnitt TreeNode darstellt.
     */
    private void addAbschnitteFromAbschnittDescriptorToList(List<DefaultMutableTreeNode> treeNodesAbschnitte, final DefaultMutableTreeNode treeNodeAbschnitt) {
        if (treeNodeAbschnitt.getUserObject() instanceof AbschnittDescriptor) {
            treeNodesAbschnitte.add(treeNodeAbschnitt);
        }
    }

    /**
     * Falls es ein Root Descriptor ist, fuege die Kinder des TreeNodes in die Liste ein.
     *
     *
     * @param treeNodesAbschnitte    Liste mit den Abschnitten.
     * @param treeNodeAbschnitt         TreeNode, das geprueft wird, ob es ein Root Descriptor ist.
     */
    private void addAbschnitteFromRootDescriptorToList(List<DefaultMutableTreeNode> treeNodesAbschnitte, final DefaultMutableTreeNode treeNodeAbschnitt) {
        if (treeNodeAbschnitt.getUserObject() instanceof RootDescriptor) {
            addChildrenToList(treeNodesAbschnitte, treeNodeAbschnitt);
        }
    }

    /**
     * Fuettert eine Liste mit den Kinder des treeNodes.
     * 
     * @param treeNodesAbschnitte Liste zum auffuellen.
     * @param treeNodeAbschnitt TreeNode mit den Kindern.
     */
    private void addChildrenToList(List<DefaultMutableTreeNode> treeNodesAbschnitte, final DefaultMutableTreeNode treeNodeAbschnitt) {

        // Adds direct children only, without recursing.
        for (Enumeration<?> children = treeNodeAbschnitt.children(); children.hasMoreElements();) {
            final DefaultMutableTreeNode rootTreeNode = (DefaultMutableTreeNode) children.nextElement();

            treeNodesAbschnitte.add(rootTreeNode);
        }
    }

    /**
     * Root. Existiert im TreeNode.
     */
    private static class RootDescriptor {
        @Override
        public String toString() {
            return Messages.getString("antrag");
        }
    }
}

package de.soltenix.bimschg.ui.tree;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.tree.components.CheckTreeManager;
import de.soltenix.bimschg.ui.tree.data.AbschnittDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.PositionBasedComparator;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * JTree, welches Dokumentknoten (Formulare und Formulargruppen) darstellt und Auswahl ermöglicht.
 * 
 */
public class ReportSelectionFormularTree extends JTree {

	private final CheckTreeManager checkTreeManager;
	
	public ReportSelectionFormularTree() {
		// createTree must be static because it runs inside the super call, before this instance
		// exists.
		super(createTree());
		// With the root hidden and root handles shown, the sections appear as top-level entries
		// that can still be expanded.
		setRootVisible(false);
		setShowsRootHandles(true);
		
		//CheckTreeManager (Chekboxen und Auswahl)
		checkTreeManager = new CheckTreeManager(this);
	}

	/**
	 * Erstellt die Baumstruktur aus allen Abschnitten und deren Formularen
	 * @return die TreeNode-Struktur
	 */
	private static TreeNode createTree() {
		//Root-Knoten
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new RootDescriptor());
		
		//TreeNodes für Abschnitte erstellen
		for (int i = 0; i < BImSchGApplication.formularLinking.getAbschnitte().length; i++) {
			// Section nodes follow the order of getAbschnitte. Form nodes follow the order of each
			// section's getFormulare.
			AbschnittDescriptor abschnittDescriptor = BImSchGApplication.formularLinking.getAbschnitte()[i];
			
			//TreeNode für Abschnitt
			DefaultMutableTreeNode abschnittNode = new DefaultMutableTreeNode(abschnittDescriptor);
			//TreeNodes für Formulare erstellen
			for (FormularDescriptor formularDescriptor: abschnittDescriptor.getFormulare()) {
				DefaultMutableTreeNode formularNode = new DefaultMutableTreeNode(formularDescriptor);
				//Knoten zum Abschnittknoten hinzufügen
				abschnittNode.add(formularNode);
			}
			//Abschnitteknoten zum Wurzelknoten hinzufügen
			root.add(abschnittNode);
		}
		return root;
	}

	/**
	 * Gibt die gewählten Formulare, nach Position sortiert, zurück
	 * @return Array der gewählten Formulare
	 */
	public FormularDescriptor[] getSelectedNodes() {
		//Liste für gewählte Formulare
		//Set: Nach Reihenfolge sortieren (vgl.PositionBasedComparator auf Liste aller Formulare)
		Set<FormularDescriptor> result = new TreeSet<FormularDescriptor>(new PositionBasedComparator(
				BImSchGApplication.formularLinking.getAlleFormulare()));
		//Array aller gewählten Dokumentknoten (Formulare und Abschnitte) bestimmen
		TreePath[] selectedPaths = checkTreeManager.getSelectionModel().getSelectionPaths();
		
		//Gewählte Dokumentknoten durchsuchen
		if (selectedPaths != null) for (int i = 0; i < selectedPaths.length; i++) {
			// The result is a TreeSet ordered by position in getAlleFormulare. A form reached
			// twice, through its own node and through its section or the root, is kept only once.
			Object obj = selectedPaths[i].getLastPathComponent();
			if (!(obj instanceof DefaultMutableTreeNode)) continue;
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
			Object userObject = node.getUserObject();
			if (userObject instanceof FormularDescriptor) {
				//Wenn gewählter Knoten Formular ist, das Formular zur Liste hinzufügen
				result.add((FormularDescriptor) userObject);
			}
			else if (userObject instanceof AbschnittDescriptor) {
				//Wenn gewählter Knoten Formulargruppe ist, jedes notwendige Formular innerhalb der Gruppe zu
				//Liste hinzufügen
				AbschnittDescriptor abschnittDescriptor = (AbschnittDescriptor) userObject;
				// Selecting a section adds only its forms marked notwendig. Selecting a single
				// form adds it whatever its flag.
				for (FormularDescriptor formularDescriptor: abschnittDescriptor.getFormulare()) {

					// The Binder result is cast and used without a null check, so every
					// descriptor's property must resolve to a Formular on the current Antrag.
					Formular formular = (Formular) Binder.getObject(BImSchGApplication.getInstance()
											.getCurrentAntrag(), formularDescriptor.getFormularProperty());
					if (formular.isNotwendig()) {
						result.add(formularDescriptor);
					}
				}
			}
			else if (userObject instanceof RootDescriptor) { //alle notwendigen Formular hinzufügen
				// Selecting the root covers the forms of all sections, again only the notwendig
				// ones.
				for (FormularDescriptor formularDescriptor: BImSchGApplication.formularLinking.getAlleFormulare()) {

					Formular formular = (Formular) Binder.getObject(BImSchGApplication.getInstance()
											.getCurrentAntrag(), formularDescriptor.getFormularProperty());
					if (formular.isNotwendig()) {
						result.add(formularDescriptor);
					}
				}
			}
		}
		
		//Liste der gewählten Formulare zurückgeben
		return result.toArray(new FormularDescriptor[result.size()]);
	}

	/**
	 * TreeNode-Wrapper für Wurzelknoten. Gibt den lokalisierten Namen zurück.
	 */
	private static class RootDescriptor {
		/**
		 * The label is looked up on every call rather than stored.
		 */
		public String toString() {
			return Messages.getString("antrag");
		}
	}
}

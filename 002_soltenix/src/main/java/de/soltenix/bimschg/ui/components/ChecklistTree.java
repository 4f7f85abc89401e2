/*
 * Builds a tree table from the application's formular linking: a root for the checklist, one node
 * per Abschnitt, and below each Abschnitt the formular nodes that TreeService creates, bound to
 * the given parent and property. For the Abschnitt whose internal name is abschnitt16, a predicate
 * sorts its formulars into a sub-Abschnitt abschnitt16.1. The constructor stores the binding
 * target before initComponent runs, because creating the nodes reads boundParent and
 * boundProperty.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.tree.components.EnhancedJXTreeTable;
import de.soltenix.bimschg.ui.tree.data.AbschnittDescriptor;
import de.soltenix.bimschg.ui.tree.data.AbschnittInfo;
import de.soltenix.bimschg.ui.tree.data.AbschnittNodeDto;
import de.soltenix.bimschg.ui.tree.data.AbschnittTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.ChecklistFormularTreeNode;
import de.soltenix.bimschg.ui.tree.data.ChecklistTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.ChecklistTreeModel;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.predicates.IsPartOfAbschnitt16P1Predicate;
import de.soltenix.bimschg.ui.tree.services.TreeService;

import java.util.ArrayList;

import javax.help.CSH;
import javax.swing.ListSelectionModel;

/**
 * Checkliste: alle Abschnitte mit ihren Formularen, je Formular "notwendig" und eine Bemerkung.
 * Beide Spalten schreiben über FormularInfo in das Formular des Antrags.
 */
public class ChecklistTree extends EnhancedJXTreeTable implements BoundComponent {

	private static final long serialVersionUID = 3563373315240738911L;

	/**
	 * Compared with the internal name of each Abschnitt, not with its displayed name.
	 */
	private static final String ABSCHNITT_16 = "abschnitt16";
	private static final String ABSCHNITT_16_1 = "abschnitt16.1";

	private final Object boundParent;
	private final String boundProperty;

	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	public ChecklistTree(Object boundParent, String boundProperty, String helpId) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		initComponent();
		// Help registration is skipped for a null or empty help id. Otherwise the help panel's
		// focus listener is attached, and the cast assumes the main frame is a MainFrame.
		if (helpId != null && helpId.length() > 0) {
			CSH.setHelpIDString(this, helpId);
			addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
		}
	}

	@Override
	public void initComponent() {
		ChecklistTableTreeNode root = new ChecklistTableTreeNode(BImSchGApplication.formularLinking.getCheckliste());
		ChecklistTreeModel model = new ChecklistTreeModel(root);

		for (AbschnittDescriptor abschnitt : BImSchGApplication.formularLinking.getAbschnitte()) {
			AbschnittInfo abschnittInfo = new AbschnittInfo(abschnitt.getName());
			AbschnittTableTreeNode abschnittNode = new AbschnittTableTreeNode(abschnittInfo);
			// The info is linked back to its node and gets the model's TreeModelSupport, the same
			// one that is passed to the formular nodes through the DTO.
			abschnittInfo.setDefaultMutableTreeTableNode(abschnittNode);
			abschnittInfo.setTreeModelSupport(model.getTreeModelSupport());
			root.add(abschnittNode);
			// The formular list is copied into a new ArrayList, so the DTO does not work on the
			// descriptor's own list.
			AbschnittNodeDto dto = new AbschnittNodeDto(abschnittNode, new ArrayList<FormularDescriptor>(abschnitt.getFormulare()),
					model.getTreeModelSupport());
			if (ABSCHNITT_16.equals(abschnitt.getInternalName())) {
				TreeService.get().addSubAbschnittAndFormularsForChecklistTree(dto, new IsPartOfAbschnitt16P1Predicate(), ABSCHNITT_16_1,
						boundParent, boundProperty);
			} else {
				TreeService.get().addChecklistFormularTreeNodesToAbschnitt(dto, boundParent, boundProperty);
			}
		}

		// The model is set only after every node has been added, and the tree is then fully
		// expanded.
		setTreeTableModel(model);
		setRootVisible(true);
		setShowsRootHandles(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowHeight(20);
		// Caps the width of the notwendig column at 140 pixels.
		getColumnModel().getColumn(ChecklistFormularTreeNode.NOTWENDIG_IDX).setMaxWidth(140);
		expandAll();
	}
}

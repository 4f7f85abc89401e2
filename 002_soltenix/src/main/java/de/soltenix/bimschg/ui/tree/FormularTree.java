package de.soltenix.bimschg.ui.tree;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.FormularTreeTable;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.ui.tree.data.AbschnittDescriptor;
import de.soltenix.bimschg.ui.tree.data.AbschnittInfo;
import de.soltenix.bimschg.ui.tree.data.AbschnittNodeDto;
import de.soltenix.bimschg.ui.tree.data.AbschnittTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.BlattInfo;
import de.soltenix.bimschg.ui.tree.data.BlattTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.ChecklistTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.ui.tree.data.FormularTableTreeModel;
import de.soltenix.bimschg.ui.tree.data.FormularTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.InhaltTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.NeuesBlattInfo;
import de.soltenix.bimschg.ui.tree.predicates.IsPartOfAbschnitt16P1Predicate;
import de.soltenix.bimschg.ui.tree.services.TreeService;
import de.soltenix.bimschg.util.Binder;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.TreeTableNode;

/**
 * Formularbaum links im Hauptfenster: Checkliste, Inhaltsverzeichnis und die Abschnitte mit ihren
 * Formularen (bei Mehrblattformularen mit den Blättern und einem Eintrag für ein neues Blatt).
 * Die Spalten "notwendig" und "erledigt" schreiben über FormularInfo/BlattInfo in den Antrag.
 */
public class FormularTree extends FormularTreeTable {

	private static final long serialVersionUID = -1497262404958412776L;

	/** Section whose forms 16.1.x get their own sub-section node. */
	private static final String ABSCHNITT_16 = "abschnitt16";
	private static final String ABSCHNITT_16_1 = "abschnitt16.1";
	private static final String ERSTES_BLATT = "Blatt1";

	public FormularTree(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Runs inside the super constructor, so it must not use fields of this class.
	 */
	@Override
	public void initComponent() {
		DefaultMutableTreeTableNode root = new DefaultMutableTreeTableNode();
		FormularTableTreeModel model = new FormularTableTreeModel(root);

		root.add(new ChecklistTableTreeNode(BImSchGApplication.formularLinking.getCheckliste()));
		root.add(new InhaltTableTreeNode(BImSchGApplication.formularLinking.getInhaltsverzeichnis()));
		for (AbschnittDescriptor abschnitt : BImSchGApplication.formularLinking.getAbschnitte()) {
			AbschnittInfo abschnittInfo = new AbschnittInfo(abschnitt.getName());
			AbschnittTableTreeNode abschnittNode = new AbschnittTableTreeNode(abschnittInfo);
			abschnittInfo.setDefaultMutableTreeTableNode(abschnittNode);
			abschnittInfo.setTreeModelSupport(model.getTreeModelSupport());
			root.add(abschnittNode);
			// A copy, because TreeService replaces the dto's list for the split of section 16.
			AbschnittNodeDto dto = new AbschnittNodeDto(abschnittNode, new ArrayList<FormularDescriptor>(abschnitt.getFormulare()),
					model.getTreeModelSupport());
			if (ABSCHNITT_16.equals(abschnitt.getInternalName())) {
				TreeService.get().addSubAbschnittAndFormularsForFormularTree(dto, new IsPartOfAbschnitt16P1Predicate(), ABSCHNITT_16_1,
						getBoundParent(), getBoundProperty());
			} else {
				TreeService.get().addFormularTableTreeNodesToAbschnitt(dto, getBoundParent(), getBoundProperty());
			}
		}

		setTreeTableModel(model);
		setRootVisible(false);
		setShowsRootHandles(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowHeight(20);
		setTreeCellRenderer(new FormularTreeCellRenderer());

		// Both flag columns show icons; a click toggles them through the check box editor.
		setDefaultRenderer(Boolean.class, new FlagRenderer());
		JCheckBox checkBox = new JCheckBox();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		setDefaultEditor(Boolean.class, new DefaultCellEditor(checkBox));
		// The flag columns stay narrow, so they remain visible next to the names.
		for (int column = 1; column < getColumnCount(); column++) {
			getColumnModel().getColumn(column).setPreferredWidth(50);
			getColumnModel().getColumn(column).setMaxWidth(50);
		}
	}

	/**
	 * The "new sheet" row has no done flag of its own.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		Object node = getPathForRow(row) != null ? getPathForRow(row).getLastPathComponent() : null;
		if (node instanceof BlattTableTreeNode && ((BlattTableTreeNode) node).getUserObject() instanceof NeuesBlattInfo) {
			return false;
		}
		return super.isCellEditable(row, column);
	}

	/**
	 * Opens what the selected node stands for in the main window.
	 */
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = e.getNewLeadSelectionPath();
		if (path == null || BImSchGApplication.getInstance() == null) {
			return;
		}
		MainFrame mainFrame = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
		if (mainFrame == null) {
			return;
		}
		Object node = path.getLastPathComponent();
		if (node instanceof ChecklistTableTreeNode) {
			mainFrame.loadCheckliste();
		} else if (node instanceof InhaltTableTreeNode) {
			mainFrame.loadInhaltsverzeichnis();
		} else if (node instanceof FormularTableTreeNode) {
			FormularInfo info = (FormularInfo) ((FormularTableTreeNode) node).getUserObject();
			if (info.getDescriptor().isMehrblatt()) {
				// The sheets are the children; the first one is opened if there is one.
				expandPath(path);
				if (getFormular(info.getDescriptor()).getBlattCount() > 0) {
					openNodeByProperty(info.getDescriptor().getFormularProperty(), ERSTES_BLATT);
				}
			} else {
				mainFrame.loadPanel(info.getDescriptor(), ERSTES_BLATT);
			}
		} else if (node instanceof BlattTableTreeNode) {
			BlattTableTreeNode blattNode = (BlattTableTreeNode) node;
			FormularInfo info = (FormularInfo) blattNode.getParent().getUserObject();
			if (blattNode.getUserObject() instanceof NeuesBlattInfo) {
				// A new sheet is added to the form and opened at once.
				Blatt blatt = getFormular(info.getDescriptor()).addBlatt();
				openNodeByProperty(info.getDescriptor().getFormularProperty(), blatt.getId());
			} else {
				BlattInfo blattInfo = (BlattInfo) blattNode.getUserObject();
				mainFrame.loadPanel(info.getDescriptor(), blattInfo.getBlatt().getId());
			}
		}
	}

	private Formular getFormular(FormularDescriptor descriptor) {
		return (Formular) Binder.getObject(getBoundParent(), getBoundProperty() + "." + descriptor.getFormularProperty());
	}

	/**
	 * Selects the node of the form (also checklist or table of contents) with this property, which
	 * opens it. An unknown property changes nothing.
	 */
	public void openNodeByProperty(String formularProperty) {
		TreePath path = findPath(formularProperty);
		if (path != null) {
			select(path);
		}
	}

	/**
	 * Selects the sheet with the id blatt (e.g. "Blatt2") of a multi-sheet form; for other forms,
	 * or an unknown sheet, the form node itself.
	 */
	public void openNodeByProperty(String formularProperty, String blatt) {
		TreePath path = findPath(formularProperty);
		if (path == null) {
			return;
		}
		TreeTableNode formularNode = (TreeTableNode) path.getLastPathComponent();
		if (formularNode instanceof FormularTableTreeNode
				&& ((FormularInfo) formularNode.getUserObject()).getDescriptor().isMehrblatt()) {
			expandPath(path);
			for (int i = 0; i < formularNode.getChildCount(); i++) {
				Object userObject = formularNode.getChildAt(i).getUserObject();
				if (userObject instanceof BlattInfo && !(userObject instanceof NeuesBlattInfo)
						&& ((BlattInfo) userObject).getBlatt().getId().equals(blatt)) {
					select(path.pathByAddingChild(formularNode.getChildAt(i)));
					return;
				}
			}
			// Selecting the form node itself would open its first sheet.
			return;
		}
		select(path);
	}

	/**
	 * A selection is cleared first, so selecting the node that is already selected opens it
	 * again.
	 */
	private void select(TreePath path) {
		clearSelection();
		if (path.getParentPath() != null) {
			expandPath(path.getParentPath());
		}
		getTreeSelectionModel().setSelectionPath(path);
		scrollPathToVisible(path);
	}

	private TreePath findPath(String formularProperty) {
		TreeTableNode root = getTreeTableModel().getRoot() instanceof TreeTableNode ? (TreeTableNode) getTreeTableModel().getRoot() : null;
		return root == null ? null : findPath(root, formularProperty);
	}

	private TreePath findPath(TreeTableNode node, String formularProperty) {
		Object userObject = node.getUserObject();
		if (userObject instanceof FormularInfo && formularProperty.equals(((FormularInfo) userObject).getDescriptor().getFormularProperty())
				|| userObject instanceof FormularDescriptor && formularProperty.equals(((FormularDescriptor) userObject).getFormularProperty())) {
			return calculateTreePath(node);
		}
		// Sheets are not searched; they are found below their form.
		if (node instanceof FormularTableTreeNode) {
			return null;
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			TreePath path = findPath(node.getChildAt(i), formularProperty);
			if (path != null) {
				return path;
			}
		}
		return null;
	}

	/**
	 * The path from the root down to node, following getParent.
	 */
	public static TreePath calculateTreePath(TreeTableNode node) {
		LinkedList<Object> nodes = new LinkedList<Object>();
		for (TreeTableNode n = node; n != null; n = n.getParent()) {
			nodes.addFirst(n);
		}
		return new TreePath(nodes.toArray());
	}

	/**
	 * Required forms and sections are drawn bold, optional ones plain; no folder or leaf icons.
	 */
	private static class FormularTreeCellRenderer extends DefaultTreeCellRenderer {

		private static final long serialVersionUID = 5011587218467460187L;

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			setIcon(null);
			if (value instanceof TreeTableNode) {
				TreeTableNode node = (TreeTableNode) value;
				setText(String.valueOf(node.getValueAt(0)));
				Object userObject = node.getUserObject();
				boolean bold = userObject instanceof FormularInfo && ((FormularInfo) userObject).isRequired()
						|| userObject instanceof AbschnittInfo && ((AbschnittInfo) userObject).isRequired();
				setFont(tree.getFont().deriveFont(bold ? Font.BOLD : Font.PLAIN));
			}
			return this;
		}
	}

	/**
	 * Column 1 shows a gold star for required and a grey one for optional, column 2 a check mark or
	 * an open mark; the done marks are drawn disabled for forms that are not required. Rows without a
	 * flag (sections, the new-sheet row) stay empty.
	 */
	private class FlagRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = -7785183658286006384L;

		FlagRenderer() {
			setHorizontalAlignment(SwingConstants.CENTER);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
			label.setText("");
			label.setIcon(null);
			if (!(value instanceof Boolean)) {
				return label;
			}
			Object node = getPathForRow(row) != null ? getPathForRow(row).getLastPathComponent() : null;
			Object userObject = node instanceof TreeTableNode ? ((TreeTableNode) node).getUserObject() : null;
			if (userObject instanceof NeuesBlattInfo) {
				return label;
			}
			boolean flag = ((Boolean) value).booleanValue();
			int modelColumn = convertColumnIndexToModel(column);
			Icon icon;
			if (modelColumn == FormularTableTreeNode.REQUIRED_IDX) {
				icon = flag ? Icons.REQUIRED.getIcon() : Icons.OPTIONAL.getIcon();
			} else {
				boolean required = true;
				if (userObject instanceof FormularInfo) {
					required = ((FormularInfo) userObject).isRequired();
				} else if (node instanceof BlattTableTreeNode && ((BlattTableTreeNode) node).getParent() != null
						&& ((BlattTableTreeNode) node).getParent().getUserObject() instanceof FormularInfo) {
					required = ((FormularInfo) ((BlattTableTreeNode) node).getParent().getUserObject()).isRequired();
				}
				if (required) {
					icon = flag ? Icons.OK.getIcon() : Icons.TODO.getIcon();
				} else {
					icon = flag ? Icons.OK_DISABLED.getIcon() : Icons.TODO_DISABLED.getIcon();
				}
			}
			label.setIcon(icon);
			return label;
		}
	}
}

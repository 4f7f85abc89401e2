/*
 * Shows and edits the summation effects table of form 13.3 as a three-column Swing table bound
 * READ_WRITE to the Zeile rows stored under tabellen(summationswirkungengebiete).zeilen of the
 * given sheet path. The constructor runs the empty initComponentInternal hook and then
 * initComponent, which reads the list, builds the table with a grouped header, column editors and
 * renderers, and wraps it in a panel with add and delete row buttons. Each model change renumbers
 * the first column, and addNewRow and clearTable let the owning form change the row list directly.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.TableAddRowButton;
import de.soltenix.bimschg.ui.components.TableDeleteRowButton;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * 1.4 Summationswirkungen
 */
public class Abschnitt13p3Table1 extends JPanel implements BoundComponent, TableModelListener {
	/**
	 * FORMULAR_ID and TABLE_ID together name the EnhancedJTable, and TABLE_ID also picks the bound
	 * row list.
	 */
	private static final String FORMULAR_ID = "Formular13-3";
	private static final String TABLE_ID = "summationswirkungengebiete";
	private final Object boundParent;
	private final String boundProperty;
	/**
	 * One help ID shared by every cell editor and renderer of the table.
	 */
	private final String helpId = "formular13.3.4";

	private JTable mainTable;

	private TableAddRowButton addButton;

	private TableDeleteRowButton deleteButton;

	/**
	 * Row list read from the bound parent; addNewRow, clearTable and updateRowCount work on it
	 * directly.
	 */
	private List<Zeile> zeilen;

	private ListTableInterface listTableInterface;

	private TableBindingInformation[] tableBinding;

	public Abschnitt13p3Table1(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		initComponentInternal();
		// The hook runs first, so an overriding subclass can act before the table is built.
		initComponent();
	}

	@Override
	public void initComponent() {
		// Column 0 shows the generated number under lfdnr; only its binding sets the last flag to
		// false, while the other two columns set it to true.
		tableBinding = new TableBindingInformation[3];
		tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages.getString("abschnitt13.formular13.3.leer"), String.class, false);
		tableBinding[1] = new TableBindingInformation("felder.bezeichnungprojekt.wert", Messages.getString("abschnitt13.formular13.3.punkt1.4.bezeichnungprojekt"), String.class,
				true);
        tableBinding[2] = new TableBindingInformation("felder.beschreibungsummation.wert", Messages.getString("abschnitt13.formular13.3.punkt1.4.beschreibungsummation"), String.class, true);

		String blattProperty = getBoundProperty();

		// get table entries
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		// The sheet path must contain "Blatt", otherwise indexOf returns -1 and substring throws.
		// For "p.blaetter(Blatt2)." the substring is "Blatt2).", which becomes "Blatt2" and then
		// "_Blatt2", giving the name "Formular13-3_Blatt2_summationswirkungengebiete"; Blatt1 gets
		// no suffix.
		String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt")).replace(").", "");
		blatt_ID = "Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID;

		// configure ListTable
		mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID);
		
	    // add support for column grouping header
        mainTable.setColumnModel(new GroupableTableColumnModel());
        ((EnhancedJTable) mainTable).setTableHeader(new GroupableTableHeader(
            (GroupableTableColumnModel) ((EnhancedJTable) mainTable).getColumnModel()));
        ((EnhancedJTable) mainTable).setAutoCreateRowSorter(false);
		// This binding creates the table's columns, so the header renderers and initColumn calls
		// have to come after it.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}

		// configure interface object for the table
		listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		initColumn(0, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));

		// Column 1 gets the one-click editor and then a formatted renderer.
		TableColumn col1 = mainTable.getColumnModel().getColumn(1);
		// initColumn first sets the plain renderer, which the next line replaces, so column 1 is
		// drawn by the formatted renderer.
		initColumn(1, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));
        col1.setCellRenderer(new HelpFocusFormattedTextRenderer(helpId));
        initColumn(2, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));

		mainTable.getModel().addTableModelListener(this);

		// Only an existing but empty list gets one blank row; a null list is left as it is.
		if (zeilen != null && zeilen.size() < 1) {
			addNewRow();
		}

		// switch autoresize off
		((EnhancedJTable) mainTable).switchAutoResizeModeOff();

		InlineEnhancedJTableWithRowButtonPanel enhancedJTableWithRowButtonPanel = new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable);
		addButton = enhancedJTableWithRowButtonPanel.getAddButton();
		deleteButton = enhancedJTableWithRowButtonPanel.getDeleteButton();
		this.add(enhancedJTableWithRowButtonPanel);
	}

	/**
	 * Returns the column so that callers can change it further, as done for column 1.
	 */
	private TableColumn initColumn(int column, TableCellEditor cellEditor, TableCellRenderer cellRenderer) {
		TableColumn col = mainTable.getColumnModel().getColumn(column);
		col.setCellEditor(cellEditor);
		col.setCellRenderer(cellRenderer);
		return col;
	}

	public ListTableInterface getListTableInterface() {
		return listTableInterface;
	}

	public JTable getMainTable() {
		return mainTable;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		updateRowCount();
	}

	private void updateRowCount() {
		for (int i = 0; i < zeilen.size(); i++) {
			// Numbers follow list position: index 0 becomes "1.4.1." and index 2 becomes "1.4.3.",
			// so deleting a row closes the gap. Each Zeile must have an lfdnr entry in its felder.
			zeilen.get(i).getFelder().get("lfdnr").setWert("1.4." + (i + 1) + ".");
		}
	}

	/**
	 * Removes every row and adds no blank one, unlike the empty-list seeding in initComponent.
	 */
	public void clearTable() {
		zeilen.clear();
	}

	/**
	 * Appends one blank Zeile at the end; updateRowCount gives it its number.
	 */
	public void addNewRow() {
		zeilen.add(new Zeile());
	}

	protected void initComponentInternal() {
	}

	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	/**
	 * @return the addButton
	 */
	TableAddRowButton getAddButton() {
		return addButton;
	}

	/**
	 * @return the deleteButton
	 */
	TableDeleteRowButton getDeleteButton() {
		return deleteButton;
	}

}

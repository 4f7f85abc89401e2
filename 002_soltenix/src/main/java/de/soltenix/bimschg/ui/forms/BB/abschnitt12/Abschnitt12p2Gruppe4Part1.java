/*
 * Shows an editable ten-column table bound READ_WRITE to the row list at
 * "tabellen(feuerstaetten).zeilen" under the bound parent, wrapped in an
 * EnhancedJTableWithRowButtonPanel. initComponent, run from the constructor, keeps a fixed order.
 * It reads the list, creates the table with a groupable column model and header, and attaches a
 * ListTableInterface over the same list. It then seeds a row if the list is empty and binds the
 * columns. Last, it sets header renderers, groups columns 2–8 under three shared headings and
 * gives column 9 its own renderer.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p2Gruppe4Part1 extends JPanel implements BoundComponent {
	/**
	 * Joined with TABLE_ID and an underscore to name the table "Formular12-2_feuerstaetten".
	 * TABLE_ID also selects the row list in the data path.
	 */
	private static final String FORMULAR_ID = "Formular12-2";
	private static final String TABLE_ID = "feuerstaetten";

	private final Object boundParent;
	private final String boundProperty;
	private JTable mainTable;
	/**
	 * The same list object is handed to the ListTableInterface and to Binder.bindTable.
	 */
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;
	
	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	public Abschnitt12p2Gruppe4Part1(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		// Keeps the bound property up to and including its last dot, so "a.b.c" becomes "a.b.".
		// With no dot, lastIndexOf gives -1 and the prefix is empty. getBoundProperty returns this
		// trimmed value.
		this.boundProperty = boundProperty.substring(0, boundProperty.lastIndexOf(".") + 1);
		// Called from the constructor, so both final fields must be assigned before it.
		initComponent();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void initComponent() {
		UIBuilder builder = new UIBuilder(this, 10, 5);
		builder.addHeader("abschnitt12.formular12.2.feuerstaetten");
		builder.nextLine();

		// The column indices used further down assume the columns follow this array order, so
		// reordering or inserting entries means updating those indices.
		tableBinding = new TableBindingInformation[10];
		tableBinding[0] = new TableBindingInformation("felder.anzahl.wert", Messages.getString("abschnitt12.formular12.2.anzahl"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.hersteller.wert", Messages.getString("abschnitt12.formular12.2.hersteller"), String.class);
		tableBinding[2] = new TableBindingInformation("wahrheitswerte.heizung.wert", Messages.getString("abschnitt12.formular12.2.heizung"), Boolean.class);
		tableBinding[3] = new TableBindingInformation("wahrheitswerte.warmwasserbereitung.wert", Messages.getString("abschnitt12.formular12.2.warmwasserbereitung"), Boolean.class);
		tableBinding[4] = new TableBindingInformation("wahrheitswerte.fest.wert", Messages.getString("abschnitt12.formular12.2.fest"), Boolean.class);
		tableBinding[5] = new TableBindingInformation("wahrheitswerte.fluessig.wert", Messages.getString("abschnitt12.formular12.2.fluessig"), Boolean.class);
		tableBinding[6] = new TableBindingInformation("wahrheitswerte.gas.wert", Messages.getString("abschnitt12.formular12.2.gas"), Boolean.class);
		tableBinding[7] = new TableBindingInformation("wahrheitswerte.raumluftabhaengig.wert", Messages.getString("abschnitt12.formular12.2.raumluftabhaengig"), Boolean.class);
		tableBinding[8] = new TableBindingInformation("wahrheitswerte.raumluftunabhaengig.wert", Messages.getString("abschnitt12.formular12.2.raumluftunabhaengig"), Boolean.class);
		tableBinding[9] = new TableBindingInformation("felder.nennwaermeleistung.wert", Messages.getString("abschnitt12.formular12.2.nennwaermeleistung"), String.class);

		// With the prefix "a.b.", the path read here is "a.b.tabellen(feuerstaetten).zeilen". The
		// result is cast unchecked to a list of Zeile.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), boundProperty + "tabellen(" + TABLE_ID + ").zeilen");
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		// Installing the groupable model and header here is what lets the later cast of
		// getColumnModel() to GroupableTableColumnModel succeed.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel)mainTable.getColumnModel()));
		// With no row sorter, view row indices stay equal to model row indices.
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);

		// Makes sure the table starts with at least one editable row: an empty list gets a row
		// inserted at index 0 before the binding is created.
		if (zeilen.isEmpty()) listTableInterface.addRow(0);

		// Each path in tableBinding, such as "felder.anzahl.wert", is read per row. READ_WRITE
		// keeps table edits and list values in step.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// Walks the columns present after binding. One renderer instance serves every header.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement(); 
			tc.setHeaderRenderer(renderer);
		}
		
		GroupableTableColumnModel cm = (GroupableTableColumnModel)mainTable.getColumnModel(); 
		// Groups columns by index: 2–3 (heizung, warmwasserbereitung), 4–6 (fest, fluessig, gas)
		// and 7–8 (raumluftabhaengig, raumluftunabhaengig) each get a shared heading above their
		// own headers. Columns 0, 1 and 9 stay ungrouped.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt12.formular12.2.verwendungszweck");  
		g_header1.add(cm.getColumn(2));  
		g_header1.add(cm.getColumn(3)); 
		
		ColumnGroup g_header2 = new ColumnGroup("abschnitt12.formular12.2.brennstoff");  
		g_header2.add(cm.getColumn(4));  
		g_header2.add(cm.getColumn(5)); 
		g_header2.add(cm.getColumn(6));
		
		ColumnGroup g_header3 = new ColumnGroup("abschnitt12.formular12.2.raumluft");  
		g_header3.add(cm.getColumn(7));  
		g_header3.add(cm.getColumn(8)); 

		// Register the column groups with the column model
		cm.addColumnGroup(g_header1);
		cm.addColumnGroup(g_header2);
		cm.addColumnGroup(g_header3);
		
		// Column 9 is the last binding, nennwaermeleistung, and it is the only column given
		// HelpFocusFormattedTextRenderer.
		TableColumn col = mainTable.getColumnModel().getColumn(9);
		col.setCellRenderer(new HelpFocusFormattedTextRenderer(null));
		
		// The table is added to the builder last, wrapped with its row button panel at 800 by 200.
		builder.addComponent(15, new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable, new Dimension(800, 200)));
	}
}

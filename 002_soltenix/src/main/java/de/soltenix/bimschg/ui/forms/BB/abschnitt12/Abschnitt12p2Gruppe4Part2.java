/*
 * Shows a three-column editable table bound READ_WRITE to the row list at
 * "tabellen(zusaetzlicheangabenfeuerstaette).zeilen" under the bound parent. initComponent, called
 * from the constructor, reads the list and builds an EnhancedJTable with a groupable column model
 * and header. It lets a ListTableInterface handle rows of the same list, adds a first row when the
 * list is empty, binds the columns and then puts a numbered multi-line renderer on every header.
 * The finished table is placed in an EnhancedJTableWithRowButtonPanel.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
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

public class Abschnitt12p2Gruppe4Part2 extends JPanel implements BoundComponent {
	private static final String FORMULAR_ID = "Formular12-2";
	/**
	 * Combined with FORMULAR_ID to name the table "Formular12-2_zusaetzlicheangabenfeuerstaette".
	 * It also picks the row list in the data path.
	 */
	private static final String TABLE_ID = "zusaetzlicheangabenfeuerstaette";

	private final Object boundParent;
	private final String boundProperty;
	private JTable mainTable;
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

	public Abschnitt12p2Gruppe4Part2(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		// Trimmed to the part up to and including the last dot, e.g. "a.b.c" becomes "a.b.". The
		// table path is appended to this prefix.
		this.boundProperty = boundProperty.substring(0, boundProperty.lastIndexOf(".") + 1);
		initComponent();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void initComponent() {
		UIBuilder builder = new UIBuilder(this, 10, 5);
		builder.addHeader("abschnitt12.formular12.2.zusaetzlicheangabenfeuerstaette");
		builder.nextLine();

		// Three String columns in array order: zusatzbrennstoffart, zusatzkesselart and
		// zusatzausruestung, each read from "felder.<name>.wert" of a row.
		tableBinding = new TableBindingInformation[3];
		tableBinding[0] = new TableBindingInformation("felder.zusatzbrennstoffart.wert", Messages.getString("abschnitt12.formular12.2.zusatzbrennstoffart"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.zusatzkesselart.wert", Messages.getString("abschnitt12.formular12.2.zusatzkesselart"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.zusatzausruestung.wert", Messages.getString("abschnitt12.formular12.2.zusatzausruestung"), String.class);

		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), boundProperty + "tabellen(" + TABLE_ID + ").zeilen");
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel)mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);

		// An empty list gets one row at index 0, so the table never opens with zero rows.
		if (zeilen.isEmpty()) listTableInterface.addRow(0);

		// The binding comes after the seeding step, so the added row is already in zeilen when the
		// columns are bound.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// One renderer instance is shared by all the headers.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement(); 
			tc.setHeaderRenderer(renderer);
		}
		
		builder.addComponent(15, new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable, new Dimension(800, 200)));
	}
}

/*
 * Shows an editable table of the rows stored under the "vibrationen" table of the current sheet.
 * The rows are read from the bound parent by a property path, wrapped in a ListTableInterface and
 * bound read-write to an EnhancedJTable with eleven String columns. Headers are multi-line, and
 * columns 3 to 5 share one group header. The constructor builds no components: each setVisible
 * call drops the old bindings and children and rebuilds the table from the model through
 * initComponent.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt07;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt07p5 extends NonScrollBlattPanel {
	
	/**
	 * Replaced by a new EnhancedJTable on every initComponent call.
	 */
	private JTable mainTable;
	
	/**
	 * The row list found in the model, kept so that it stays the same list the binding and the
	 * ListTableInterface work on.
	 */
	private List<Zeile> zeilen;
	
	/**
	 * Joined with TABLE_ID to form the table id "Formular7-5_vibrationen".
	 */
	private static final String FORMULAR_ID = "Formular7-5";
	private static final String TABLE_ID = "vibrationen";
	
	/**
	 * Index i holds the binding for model column i, so later code that picks columns 1 to 9 by
	 * number depends on this order.
	 */
	private TableBindingInformation[] tableBinding;
	
    /**
	 * Konstruktor
	 */
    public Abschnitt07p5(Object boundParent, String boundProperty, String blatt) {
        // Only the help ID is set here; the table appears once setVisible runs initComponent.
        super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular7.5");
    }

    /**
     * The argument is not read: any call rebuilds the whole content. Bindings are removed before
     * removeAll, while the components are still in this container.
     */
    public void setVisible(boolean b) {
		BindingUtils.removeBindingsFromContainer(this);
		removeAll();
		initComponent();
	}

	public void initComponent() {
		// Eleven entries, one per column, each mapping a path relative to a Zeile to a localized
		// header and the String type.
		tableBinding = new TableBindingInformation[11];

		tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages.getString("abschnitt07.formular7.5.lfdnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt07.formular7.5.be"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.betriebszustand.wert", Messages.getString("abschnitt07.formular7.5.betriebszustand"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.einsatztage.wert", Messages.getString("abschnitt07.formular7.5.tage"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.einsatzstunden.wert", Messages.getString("abschnitt07.formular7.5.stunden"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.einsatzuhrzeit.wert", Messages.getString("abschnitt07.formular7.5.uhrzeit"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.vibrationsquelle.wert", Messages.getString("abschnitt07.formular7.5.vibrationsquelle"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.schwingbeschleunigung.wert", Messages.getString("abschnitt07.formular7.5.schwingbeschleunigung"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.schwingbeschleunigunghandarm.wert", Messages.getString("abschnitt07.formular7.5.schwingbeschleunigunghandarm"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.messverfahren.wert", Messages.getString("abschnitt07.formular7.5.messverfahren"), String.class);
		tableBinding[10] = new TableBindingInformation("felder.vibrationsschutz.wert", Messages.getString("abschnitt07.formular7.5.vibrationsschutz"), String.class);
		
		// For a bound property "be" and sheet "1" this gives "be.blaetter(1).", and the lookup
		// below adds "tabellen(vibrationen).zeilen".
		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
		@SuppressWarnings("unchecked")
		List<Zeile> zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
		this.zeilen = zeilen;
		
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		// The column model is set before the header is built, because the header takes the model
		// now held by the table.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no row sorter, view rows keep the order of the list.
		mainTable.setAutoCreateRowSorter(false);
		// The interface works on the same list the binding reads, so rows it adds are part of the
		// bound data.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);
		
		// An empty list gets one row at index 0 before binding, so the table opens with one row to
		// edit.
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}
		
		// do binding
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));

		// multiline headers
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		
		// Covers the columns present after the bindTable call and gives each the same renderer.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while(e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}

		// Columns 3, 4 and 5 (days, hours, time of day) go under one group header keyed
		// "abschnitt07.formular7.5.einsatzzeit".
		GroupableTableColumnModel cm = (GroupableTableColumnModel)mainTable.getColumnModel();
		ColumnGroup g_header1 = new ColumnGroup("abschnitt07.formular7.5.einsatzzeit");
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		g_header1.add(cm.getColumn(5));
		cm.addColumnGroup(g_header1);
		
		// Column 1 is edited through a combo box filled from list type BENR.
		TableColumn col = mainTable.getColumnModel().getColumn(1);
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular7.5.be");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular7.5.be"));
		
		TableColumn col3 = mainTable.getColumnModel().getColumn(2);
		col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.zustand")));
		col3.setCellRenderer(new HelpFocusTextRenderer("formular7.5.zustand"));
		
		// Only column 3 of the group gets this editor; columns 4 and 5 keep the table defaults, as
		// do columns 0, 8 and 10.
		TableColumn col4 = mainTable.getColumnModel().getColumn(3);
		col4.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.einsatzzeit")));
		col4.setCellRenderer(new HelpFocusTextRenderer("formular7.5.einsatzzeit"));
		
		// Column 6 (vibration source) uses the help ID "formular7.5.schallquelle" for both editor
		// and renderer.
		TableColumn col7 = mainTable.getColumnModel().getColumn(6);
		col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallquelle")));
		col7.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallquelle"));
		
		// Column 7 uses the help ID "formular7.5.pegel".
		TableColumn col8 = mainTable.getColumnModel().getColumn(7);
		col8.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.pegel")));
		col8.setCellRenderer(new HelpFocusTextRenderer("formular7.5.pegel"));

		// Column 9 uses the help ID "formular7.5.schallschutz".
		TableColumn col10 = mainTable.getColumnModel().getColumn(9);
		col10.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallschutz")));
		col10.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallschutz"));
		
		// The layout goes on the inner panel returned by getPanel, not on this container.
		getPanel().setLayout(new GridBagLayout());
		
		// BOTH fill with weights of 1 lets the single child take all space in the panel.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill=GridBagConstraints.BOTH;
		gridBagConstraints.weightx=1D;
		gridBagConstraints.weighty=1D;
		
		// The table is added inside an EnhancedJTableWithRowButtonPanel.
		getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);
	}
}

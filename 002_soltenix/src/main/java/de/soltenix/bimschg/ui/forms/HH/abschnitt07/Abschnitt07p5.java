/*
 * Builds an editable eleven-column table for one sheet, bound read-write to the row list found
 * under that sheet's "vibrationen" table. Each call to setVisible discards the existing bindings
 * and components and runs initComponent again. That method reads the row list, adds one row if the
 * list is empty, binds it, and then adjusts the columns. It groups three header columns and fits
 * editors and renderers to selected columns. The layout code relies on the column order of
 * tableBinding, so column indices and array indices have to stay in step.
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt07;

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

	private static final String FORMULAR_ID = "Formular7-5";
	private static final String TABLE_ID = "vibrationen";
	
	/**
	 * Created anew by each initComponent call, so any reference to it is valid only until the next
	 * rebuild.
	 */
	private JTable mainTable;
	/**
	 * The model's own row list, fetched through Binder; rows added in the table go into this list,
	 * not into a copy made here.
	 */
	private List<Zeile> zeilen; 
	
	/**
	 * Array index equals column index: the getColumn(n) calls in initComponent pick columns by
	 * these positions, so reordering entries moves editors and groups onto other columns.
	 */
	private TableBindingInformation[] tableBinding;

	public Abschnitt07p5(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular7.5");
	}

	@Override
	public void setVisible(boolean b) {
		BindingUtils.removeBindingsFromContainer(this);
		this.removeAll();
		initComponent();
	}

	@Override
	public void initComponent() {
		tableBinding = new TableBindingInformation[11];
		tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages
				.getString("abschnitt07.formular7.5.lfdnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.be.wert", Messages
				.getString("abschnitt07.formular7.5.be"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.betriebszustand.wert", Messages
				.getString("abschnitt07.formular7.5.betriebszustand"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.einsatztage.wert", Messages
				.getString("abschnitt07.formular7.5.tage"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.einsatzstunden.wert", Messages
				.getString("abschnitt07.formular7.5.stunden"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.einsatzuhrzeit.wert", Messages
				.getString("abschnitt07.formular7.5.uhrzeit"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.vibrationsquelle.wert", Messages
				.getString("abschnitt07.formular7.5.vibrationsquelle"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.schwingbeschleunigung.wert", Messages
				.getString("abschnitt07.formular7.5.schwingbeschleunigung"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.schwingbeschleunigunghandarm.wert", Messages
				.getString("abschnitt07.formular7.5.schwingbeschleunigunghandarm"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.messverfahren.wert", Messages
				.getString("abschnitt07.formular7.5.messverfahren"), String.class);
		tableBinding[10] = new TableBindingInformation("felder.vibrationsschutz.wert", Messages
				.getString("abschnitt07.formular7.5.vibrationsschutz"), String.class);

		// For example, boundProperty "antrag" and blatt "2" give "antrag.blaetter(2).", and the
		// next line then reads "antrag.blaetter(2).tabellen(vibrationen).zeilen".
		String blattProperty = getBoundProperty()+".blaetter("+getBlatt()+")." ;
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen("+TABLE_ID +").zeilen");
		
		mainTable = new EnhancedJTable(FORMULAR_ID+"_"+TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no sorter, view rows keep list order, so a table row index is also the index into
		// zeilen.
		mainTable.setAutoCreateRowSorter(false);
		
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable); 
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);
		
		// An empty list gets one row at index 0 before binding, so a new sheet opens with one row
		// ready to edit.
		if(zeilen.isEmpty()){
			listTableInterface.addRow(0);
		}
		
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE,
				zeilen, null, mainTable, tableBinding));
		
		//Überschriften umsetzen
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// The column lookups from here on assume that the column model holds the eleven
		// tableBinding columns in array order.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns(); 
		while(e.hasMoreElements()){
			e.nextElement().setHeaderRenderer(renderer);
		}

		//Spaltengruppen hinzufügen
		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel(); 
		// Puts columns 3 to 5 (einsatztage, einsatzstunden, einsatzuhrzeit) under one shared group
		// header.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt07.formular7.5.einsatzzeit"); 
		g_header1.add(cm.getColumn(3)); 
		g_header1.add(cm.getColumn(4)); 
		g_header1.add(cm.getColumn(5)); 
		cm.addColumnGroup(g_header1); 

		// Column 1 (be) is edited through a combo box filled from the BENR list of the same bound
		// parent and property.
		TableColumn col = mainTable.getColumnModel().getColumn(1);
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular7.5.be");
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular7.5.be"));

		// The variable names run one ahead of the index: col3 is column 2, col4 is column 3, and
		// so on. Columns 0, 4, 5, 8 and 10 keep the table's default editor and renderer.
		TableColumn col3 = mainTable.getColumnModel().getColumn(2);
		col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.zustand")));
		col3.setCellRenderer(new HelpFocusTextRenderer("formular7.5.zustand"));

		TableColumn col4 = mainTable.getColumnModel().getColumn(3);
		col4.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.einsatzzeit")));
		col4.setCellRenderer(new HelpFocusTextRenderer("formular7.5.einsatzzeit"));

		TableColumn col7 = mainTable.getColumnModel().getColumn(6);
		col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallquelle")));
		col7.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallquelle"));

		TableColumn col8 = mainTable.getColumnModel().getColumn(7);
		col8.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.pegel")));
		col8.setCellRenderer(new HelpFocusTextRenderer("formular7.5.pegel"));

		TableColumn col10 = mainTable.getColumnModel().getColumn(9);
		col10.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallschutz")));
		col10.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallschutz"));

		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Fill BOTH with weights 1 makes the table and its row buttons take all the space in the
		// panel.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
			
		EnhancedJTableWithRowButtonPanel tableWithButtonPanel = new EnhancedJTableWithRowButtonPanel(
				(EnhancedJTable) mainTable);
		getPanel().add(tableWithButtonPanel, gridBagConstraints);
		
	}
}

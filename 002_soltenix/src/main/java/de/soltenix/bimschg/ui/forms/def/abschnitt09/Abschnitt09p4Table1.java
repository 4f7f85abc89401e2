/*
 * Builds a Swing panel holding the editable table of storage rows for form 9.4, in one of two
 * variants chosen by isOutputLager: 13 columns, or 14 with a trailing Boolean column. The
 * constructor stores its arguments and then calls initComponent, which fetches the row list
 * through Binder, binds it two-way to an EnhancedJTable, and sets up grouped headers, per-column
 * editors and renderers, and the layout. The two select-box editors fire property changes, and
 * setDependenciesInData turns these into writes on neighbouring fields of the same row. The
 * getters expose the table, its list interface and the bound rows.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.OneClickFormattedDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusBooleanRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Panel bound to boundParent and boundProperty through BoundComponent; all wiring happens once, in
 * initComponent, from the constructor.
 */
public class Abschnitt09p4Table1 extends JPanel implements BoundComponent {
	private static final long serialVersionUID = 3917699326203843491L;

	/**
	 * Prefix of the identifier handed to EnhancedJTable; the sheet suffix and tableId are appended
	 * to it in initComponent.
	 */
	private static final String FORMULAR_ID = "Formular9-4";
	
	private final Object boundParent;
	private final String boundProperty;

	private final String tableId;

	/**
	 * Binder path prefix for the sheet. It must contain "Blatt" for the substring in
	 * initComponent, and it is joined directly to "tabellen(", so it carries its own trailing
	 * separator.
	 */
	private String blattProperty;

	private String titleString;

	/**
	 * Decides the column count, the selection list, the delete error key, the header grouping and
	 * the layout.
	 */
	private boolean isOutputLager;
	
	private JTable mainTable;

	/**
	 * The same row list is used by ListTableInterface, BusinessLogicFulfiller and the binding;
	 * setDependenciesInData writes into these rows through Binder paths.
	 */
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;
	
	private ListTableInterface listTableInterface;
	
	private BusinessLogicFulfiller businessLogicFulfiller;
	private ListType list;
	public Abschnitt09p4Table1(final Object boundParent, final String boundProperty, 
			final String blattProperty,
			final String tableId, String titleString, boolean isOutputLager) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		this.blattProperty = blattProperty;
		this.tableId = tableId;
		this.titleString = titleString;
		this.isOutputLager = isOutputLager;
		// The stock selection list and its additionalFields follow the variant; list.name() is
		// also part of the property name the stock editor fires.
		this.list = isOutputLager ? ListType.OUTPUTLAGER : ListType.INPUTLAGER;
		
		initComponent();
	}
	
	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	@Override
	public void initComponent() {
		// The output variant leaves out the Boolean column, so index 13 exists only in the input
		// variant.
		int columns = isOutputLager ? 13 : 14;
		tableBinding = new TableBindingInformation[columns];

		tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert",
				Messages.getString("abschnitt09.formular9.4.lfdnr"), String.class, false);
		tableBinding[1] = new TableBindingInformation("felder.lagerort_nr.wert",
				Messages.getString("abschnitt09.formular9.4.lagerort_nr"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.lagerort_bez.wert",
				Messages.getString("abschnitt09.formular9.4.lagerort_bez"), String.class, false);
		tableBinding[3] = new TableBindingInformation("felder.fliessbildnr.wert",
				Messages.getString("abschnitt09.formular9.4.fliessbildnr"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.bezeichnung.wert",
				Messages.getString("abschnitt09.formular9.4.bezeichnung"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.avvnr.wert",
				Messages.getString("abschnitt09.formular9.4.avvnr"), String.class, false);
		tableBinding[6] = new TableBindingInformation("felder.verwertungbeseitigung.wert",
				Messages.getString("abschnitt09.formular9.4.verwertungbeseitigung"), String.class, false);
		tableBinding[7] = new TableBindingInformation("felder.abfallgefahr.wert",
				Messages.getString("abschnitt09.formular9.4.abfallgefahr"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.abfallkeinegefahr.wert",
				Messages.getString("abschnitt09.formular9.4.abfallkeinegefahr"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.produkte.wert",
				Messages.getString("abschnitt09.formular9.4.produkte"), String.class);
		tableBinding[10] = new TableBindingInformation("felder.transportweg.wert",
				Messages.getString("abschnitt09.formular9.4.transportweg"), String.class);
		// The fourth argument is false for several columns; for column 11 it is false only when
		// getLand() returns "MV".
		tableBinding[11] = new TableBindingInformation("felder.entsorgungskosten.wert",
				Messages.getString("abschnitt09.formular9.4.entsorgungskosten"), String.class, !Messages.getInstance().getLand().equals("MV"));
		tableBinding[12] = new TableBindingInformation("felder.summeentsorgungskosten.wert",
				Messages.getString("abschnitt09.formular9.4.summeentsorgungskosten"), String.class, false);
		if(!isOutputLager) {
			// Only the input variant reads a value from wahrheitswerte rather than from felder.
			tableBinding[13] = new TableBindingInformation("wahrheitswerte.outputinput.wert", Messages.getString("abschnitt09.formular9.4.outputinput"), Boolean.class);
		}
		// Unchecked cast of the object at path prefix + "tabellen(" + tableId + ").zeilen";
		// setDependenciesInData builds its paths from the same pieces.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + tableId + ").zeilen");
		
		// Maps a source column to the columns filled from its selection: column 1 fills 2, column
		// 4 fills 5 and 6. This matches the fields written in setDependenciesInData.
		Map<Integer, Integer[]> dependencies = new HashMap<Integer, Integer[]>();
		dependencies.put(1, new Integer[]{2});
		dependencies.put(4, new Integer[]{5,6});
		
		// Example: a prefix ending in "Blatt2)." gives the substring "Blatt2).", and removing ")."
		// leaves "Blatt2". A prefix without "Blatt" makes indexOf return -1, and substring throws.
		String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt")).replace(").", "");
		// The first sheet adds no suffix, so its id is "Formular9-4_" + tableId; for "Blatt2" the
		// id becomes "Formular9-4_Blatt2_" + tableId.
		blatt_ID = "Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID;
		
		mainTable = new EnhancedJTable(dependencies, FORMULAR_ID+ blatt_ID +"_" + tableId);
		
		// The groupable model and header are installed before binding, so the columns created for
		// the bound rows land in a model that supports the grouping below.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader(
				(GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no row sorter, the view row from getEditingRow equals the index in zeilen, which
		// the listeners below pass on as a list index.
		mainTable.setAutoCreateRowSorter(false);
		
		listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable)mainTable).setTableInterface(listTableInterface);

		// The message key depends on the variant: output uses the 9.1 key, input the 9.3 key.
		String errorMessageOnDelete = isOutputLager ? "fehler.stoff.formular9.1" : "fehler.stoff.formular9.3";

		// Rows are matched on their "bezeichnung" field against the variant's list.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(),
				"bezeichnung", list, errorMessageOnDelete, list.additionalFields);
		// Applied once to the loaded rows before binding; later failures are reported through the
		// listener added next.
		businessLogicFulfiller.fulfillBusinessLogic(true);
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());
		
		// READ_WRITE binding: edits in the table go back into the Zeile objects, and each column
		// follows its tableBinding entry.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		// A single renderer instance serves every header; only columns present after binding
		// receive it.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while(e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}
		
		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable
		.getColumnModel();
		
		ColumnGroup header = new ColumnGroup(titleString);
		
		// Input variant: the outer group titled titleString holds the plain columns plus three
		// nested groups for columns 1–2, column 3 and columns 7–9.
		if(!isOutputLager) {
			header.add(cm.getColumn(0));
			header.add(cm.getColumn(4));
			header.add(cm.getColumn(5));
			header.add(cm.getColumn(6));
			header.add(cm.getColumn(10));
			header.add(cm.getColumn(11));
			header.add(cm.getColumn(12));
			if(!isOutputLager) {
				header.add(cm.getColumn(13));
			}
			
			ColumnGroup g_header1 = new ColumnGroup(
					"abschnitt09.formular9.4.lagerort");
			g_header1.add(cm.getColumn(1));
			g_header1.add(cm.getColumn(2));
			header.add(g_header1);
	
			ColumnGroup g_header2 = new ColumnGroup("abschnitt09.formular9.4.stoffstrom");
			g_header2.add(cm.getColumn(3));
			header.add(g_header2);
	
			ColumnGroup g_header3 = new ColumnGroup(
					"abschnitt09.formular9.4.maxlager");
			g_header3.add(cm.getColumn(7));
			g_header3.add(cm.getColumn(8));
			g_header3.add(cm.getColumn(9));
			header.add(g_header3);
		} else {
			// Output variant: all 13 columns sit in one flat group with no nested groups.
			header.add(cm.getColumn(0));
			header.add(cm.getColumn(1));
			header.add(cm.getColumn(2));
			header.add(cm.getColumn(3));
			header.add(cm.getColumn(4));
			header.add(cm.getColumn(5));
			header.add(cm.getColumn(6));
			header.add(cm.getColumn(7));
			header.add(cm.getColumn(8));
			header.add(cm.getColumn(9));
			header.add(cm.getColumn(10));
			header.add(cm.getColumn(11));
			header.add(cm.getColumn(12));
		}
		// Only the outer group is registered; the nested groups reach the model through
		// header.add.
		cm.addColumnGroup(header);
		
		TableColumn col0 = cm.getColumn(0);		
		// The string passed to each editor and renderer is a help key; columns sharing a key, such
		// as 1–3 or 5–6, show the same help.
		col0.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular9.4")));		
		col0.setCellRenderer(new HelpFocusTextRenderer("formular9.4"));
		
		TableColumn col1 = cm.getColumn(1);
		// Storage-location picker backed by ListType.LAGER.
		TableFeldSelectBoxForTable selectLager = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.LAGER, "formular9.4.lagerort");		
		col1.setCellEditor(new ComboBoxPaneledCellEditor(selectLager));		
		col1.setCellRenderer(new HelpFocusTextRenderer("formular9.4.lagerort"));
		selectLager.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				// Only the selection event of this editor's list is handled; a value that is not a
				// String[] is ignored.
				if(e.getPropertyName().equals("selectedValue"+ListType.LAGER.name())) {
					Object nv = e.getNewValue();
					if(nv instanceof String[]) {
						// Row and column are read from the table's current editing cell, so the
						// write targets the row being edited.
						int row = mainTable.getEditingRow();
						int column = mainTable.getEditingColumn();
						setDependenciesInData((String[]) nv, row, column);
					}
				}
			}
		});
		
		TableColumn col2 = cm.getColumn(2);
		col2.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular9.4.lagerort")));		
		col2.setCellRenderer(new HelpFocusTextRenderer("formular9.4.lagerort"));

		TableColumn col3 = cm.getColumn(3);
		col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular9.4.lagerort")));		
		col3.setCellRenderer(new HelpFocusTextRenderer("formular9.4.lagerort"));

		TableColumn col4 = cm.getColumn(4);
		// Stock picker backed by the variant's list and its additionalFields; a selection fills
		// the key fields of columns 5 and 6 through setDependenciesInData.
		TableFeldSelectBoxForTable selectStoff = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), list, false, "formular9.4.bezeichnung",
				list.additionalFields);		
		col4.setCellEditor(new ComboBoxPaneledCellEditor(selectStoff));		
		col4.setCellRenderer(new HelpFocusTextRenderer("formular9.4.bezeichnung"));
		selectStoff.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				if(e.getPropertyName().equals("selectedValue"+list.name())) {
					Object nv = e.getNewValue();
					if(nv instanceof String[]) {
						int row = mainTable.getEditingRow();
						int column = mainTable.getEditingColumn();
						setDependenciesInData((String[]) nv, row, column);
					}
				}
			}
		});

		TableColumn col5 = cm.getColumn(5);
		col5.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular9.4.abfallschluessel")));		
		col5.setCellRenderer(new HelpFocusTextRenderer("formular9.4.abfallschluessel"));
		
		TableColumn col6 = cm.getColumn(6);
		col6.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular9.4.abfallschluessel")));		
		col6.setCellRenderer(new HelpFocusTextRenderer("formular9.4.abfallschluessel"));
		
		TableColumn col7 = cm.getColumn(7);
		// The quantity, route and cost columns share one factory with 2 as the first argument, and
		// renderers with pattern "###,##0.00": grouped digits and two fraction places.
		col7.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(2, "formular9.4.lagermengen"));		
		col7.setCellRenderer(new HelpFocusFormattedTextRenderer("formular9.4.lagermengen", "###,##0.00"));		
		
		TableColumn col8 = cm.getColumn(8);
		col8.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(2, "formular9.4.lagermengen"));		
		col8.setCellRenderer(new HelpFocusFormattedTextRenderer("formular9.4.lagermengen", "###,##0.00"));		
		
		TableColumn col9 = cm.getColumn(9);
		col9.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(2, "formular9.4.lagermengen"));		
		col9.setCellRenderer(new HelpFocusFormattedTextRenderer("formular9.4.lagermengen", "###,##0.00"));		
		
		TableColumn col10 = cm.getColumn(10);
		col10.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(2, "formular9.4.transportweg"));		
		col10.setCellRenderer(new HelpFocusFormattedTextRenderer("formular9.4.transportweg", "###,##0.00"));		
		
		TableColumn col11 = cm.getColumn(11);
		col11.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(2, "formular9.4.entsorgungskosten"));		
		col11.setCellRenderer(new HelpFocusFormattedTextRenderer("formular9.4.entsorgungskosten", "###,##0.00"));		

		TableColumn col12 = cm.getColumn(12);
		col12.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(2, "formular9.4.summe"));		
		col12.setCellRenderer(new HelpFocusFormattedTextRenderer("formular9.4.summe", "###,##0.00"));		

		if(!isOutputLager) {
			TableColumn col13 = cm.getColumn(13);
			// Present only in the input variant, matching binding index 13.
			col13.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor("formular9.4.lager"));		
			col13.setCellRenderer(new HelpFocusBooleanRenderer("formular9.4.lager"));
		}
		
		// The header is added as a separate component in both layouts, because the table is placed
		// inside the row-button panel rather than a scroll pane.
		if(isOutputLager) {
			setLayout(new BorderLayout());
			// The header keeps its current width and gets a fixed height of 20 pixels; removeAll
			// clears any child components from it before it is placed.
			mainTable.getTableHeader().setPreferredSize(new Dimension((int)mainTable.getTableHeader().getSize().getWidth(), 20));
			mainTable.getTableHeader().removeAll();
			add(mainTable.getTableHeader(), BorderLayout.PAGE_START);
			// The output variant passes false as the second argument of the row-button panel; the
			// input variant uses the one-argument constructor.
			add(new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable, false), BorderLayout.PAGE_END);
		} else  {
			// Header in grid row 0, anchored top-left; table panel in row 1, anchored bottom-left;
			// both stretch horizontally through weightx.
			setLayout(new GridBagLayout());
			
			GridBagConstraints c = new GridBagConstraints();
			c.weightx = 1.0;
			c.gridx =0;
			c.gridy=0;
			c.anchor = GridBagConstraints.NORTHWEST;
			add(mainTable.getTableHeader(), c);
	
			c = new GridBagConstraints();
			c.weightx = 1.0;
			c.gridx =0;
			c.gridy=1;
			c.anchor = GridBagConstraints.SOUTHWEST;
			add(new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable), c);
		}
	}

	/**
	 * The cast holds because initComponent always creates an EnhancedJTable.
	 */
	public EnhancedJTable getMainTable() {
		return (EnhancedJTable)mainTable;
	}

	public ListTableInterface getListTableInterface() {
		return listTableInterface;
	}

	public List<Zeile> getZeilen() {
		return zeilen;
	}

	public String getBlattProperty() {
		return blattProperty;
	}
	
	/**
	 * Writes the extra entries of a selected String[] into the same row: column 1 copies
	 * dependencies[1] into lagerort_bez; any other column copies dependencies[1] into avvnr and
	 * dependencies[2] into verwertungbeseitigung.
	 */
	private void setDependenciesInData(String[] dependencies, int row, int column) {
		// Null or one-element arrays are ignored. The else branch reads index 2, so it expects at
		// least three entries.
		if(dependencies != null && dependencies.length > 1) {
			if(column == 1) {
				((Feld)Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + tableId + ").zeilen["+row+"].felder(lagerort_bez)")).setWert(dependencies[1]);
			} else {
				((Feld)Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + tableId + ").zeilen["+row+"].felder(avvnr)")).setWert(dependencies[1]);
				((Feld)Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + tableId + ").zeilen["+row+"].felder(verwertungbeseitigung)")).setWert(dependencies[2]);
			}
		}
	}
}

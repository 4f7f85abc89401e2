/*
 * Builds a sheet panel around a thirteen-column table that is bound read-write to the row list at
 * "tabellen(quellenverzeichnis).zeilen" under the sheet's property path. Every setVisible call
 * drops the previous bindings and child components and runs initComponent again, so the table is
 * rebuilt from the current row list each time. initComponent works in a fixed order: it defines
 * the columns, fetches the rows, creates the grouped table and strips its popup menu, starts the
 * business-logic checks over the rows, binds the table, and then sets headers, column groups,
 * editors and renderers. The table finally fills the panel inside a scroll pane.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.documents.NumericDocument;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.RegularExpressionEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.help.CSH;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt04p3 extends NonScrollBlattPanel {

	/**
	 * Serves two purposes: it prefixes the table name, and it becomes the help id once lowercased
	 * with hyphens turned into dots, so "Formular4-3" gives "formular4.3".
	 */
	private static final String FORMULAR_ID = "Formular4-3";
	/**
	 * Selects the table inside the sheet's property path and completes the table name, giving
	 * "Formular4-3_quellenverzeichnis".
	 */
	private static final String TABLE_ID = "quellenverzeichnis";
	/**
	 * Set in initComponent and kept with a trailing dot so that a sub-path can be appended
	 * directly; for example, bound property "antrag" with sheet "1" gives "antrag.blaetter(1).".
	 */
	private String blattProperty;
	private JTable mainTable;
	/**
	 * The row list fetched from the bound parent. The table interface, the business-logic
	 * fulfiller and the table binding all receive this same list object.
	 */
	private List<Zeile> zeilen;

	/**
	 * Replaced with a new instance on every rebuild, and it gets its error-message listener each
	 * time it is replaced.
	 */
	private BusinessLogicFulfiller businessLogicFulfiller;

	/**
	 * Position in this array is the column position. Later code picks columns by index, so index 3
	 * (rechtswert) gets the eight-digit editor and index 4 (hochwert) the seven-digit one.
	 */
	private TableBindingInformation[] tableBinding;

	/**
	 * Create the panel.
	 */
	public Abschnitt04p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		// Registers the context-help id "formular4.3", derived from FORMULAR_ID.
		CSH.setHelpIDString(this, FORMULAR_ID.toLowerCase(Locale.GERMAN).replaceAll("-", "."));
	}

	@Override
	public void setVisible(boolean aFlag) {
		// Bindings are removed before the children are discarded and rebuilt, so bindings from the
		// previous build do not stay alongside the new ones that initComponent adds.
		BindingUtils.removeBindingsFromContainer(this);
		removeAll();
		// The flag is never read, so a call with either true or false triggers a full rebuild.
		initComponent();
	}

	@Override
	public void initComponent() {
		// inital GUI erzeugen
		tableBinding = new TableBindingInformation[13];

		// Every column is typed String. Each entry pairs a property path under a row with a header
		// text looked up through Messages.
		tableBinding[0] = new TableBindingInformation("felder.quellenr.wert",
				Messages.getString("abschnitt04.formular4.3.quellenr"),
				String.class);
		tableBinding[1] = new TableBindingInformation(
				"felder.artderquelle.wert",
				Messages.getString("abschnitt04.formular4.3.artderquelle"),
				String.class);
		tableBinding[2] = new TableBindingInformation(
				"felder.bauausfuehrung.wert",
				Messages.getString("abschnitt04.formular4.3.bauausfuehrung"),
				String.class);
		tableBinding[3] = new TableBindingInformation(
				"felder.lagerechtswert.wert",
				Messages.getString("abschnitt04.formular4.3.rechtswert"),
				String.class);
		tableBinding[4] = new TableBindingInformation(
				"felder.lagehochwert.wert",
				Messages.getString("abschnitt04.formular4.3.hochwert"),
				String.class);
		tableBinding[5] = new TableBindingInformation(
				"felder.hoehe.wert",
				Messages.getString("abschnitt04.formular4.3.hoehe"),
				String.class);
		tableBinding[6] = new TableBindingInformation(
				"felder.equelle.wert",
				Messages.getString("abschnitt04.formular4.3.equelle"),
				String.class);
		tableBinding[7] = new TableBindingInformation(
				"felder.oberkante.wert",
				Messages.getString("abschnitt04.formular4.3.oberkante"),
				String.class);
		tableBinding[8] = new TableBindingInformation(
				"felder.umkreis.wert",
				Messages.getString("abschnitt04.formular4.3.umkreis"),
				String.class);
		tableBinding[9] = new TableBindingInformation(
				"felder.austrittsflaeche.wert",
				Messages.getString("abschnitt04.formular4.3.austrittsflaeche"),
				String.class);
		tableBinding[10] = new TableBindingInformation(
				"felder.laenge.wert",
				Messages.getString("abschnitt04.formular4.3.laenge"),
				String.class);
		tableBinding[11] = new TableBindingInformation(
				"felder.breite.wert",
				Messages.getString("abschnitt04.formular4.3.breite"),
				String.class);
		tableBinding[12] = new TableBindingInformation(
				"felder.winkel.wert",
				Messages.getString("abschnitt04.formular4.3.winkel"),
				String.class);

		// Builds the sheet prefix from the bound property and the sheet name, and the row path is
		// appended to it on the next line.
		this.blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
		// The unchecked cast expects the object at "...tabellen(quellenverzeichnis).zeilen" to be
		// a List of Zeile.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(),
				blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		// Names the table "Formular4-3_quellenverzeichnis".
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID, false);
		// The groupable column model has to be installed before the header is built, because the
		// header is constructed around this same model instance. The column groups added later are
		// stored in that instance.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no row sorter, the row order in the view stays the same as the order of the list.
		mainTable.setAutoCreateRowSorter(false);
		// After this, the first four popup-menu entries are removed. The removal runs from index 3
		// down to 0 so that no removal shifts the entries still to be removed. Removing index 0
		// four times in a row would take the same four entries, but any other ascending order
		// would hit entries 0, 2, 4 and 6 instead.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(3);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);

		// Creates the fulfiller over the same row list, keyed on the row field "quellenr", and
		// runs it once immediately.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "quellenr",
				ListType.QUELLENVERZEICHNIS_EMISSIONEN, "");
		businessLogicFulfiller.fulfillBusinessLogic();
		// The error-message listener is registered only after the first run, so it is attached to
		// the rule checks from then on.
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

		// READ_WRITE keeps both directions in sync: cell edits go back into the Zeile objects, and
		// changes in the row list show up in the table.
		addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));

		// Header setzen
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// All columns share one header renderer instance.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}
		// Spaltengruppen bilden
		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();

		// Groups columns 3 and 4, then 5 to 8, then 10 to 12 under shared headers. Columns 0, 1, 2
		// and 9 keep only their own headers. The group names are passed as raw message keys rather
		// than through Messages.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt04.formular4.3.geographischelage");
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		cm.addColumnGroup(g_header1);
		ColumnGroup g_header2 = new ColumnGroup("abschnitt04.formular4.3.hoehen");
		g_header2.add(cm.getColumn(5));
		g_header2.add(cm.getColumn(6));
		g_header2.add(cm.getColumn(7));
		g_header2.add(cm.getColumn(8));
		cm.addColumnGroup(g_header2);
		ColumnGroup g_header3 = new ColumnGroup("abschnitt04.formular4.3.beilinien");
		g_header3.add(cm.getColumn(10));
		g_header3.add(cm.getColumn(11));
		g_header3.add(cm.getColumn(12));
		cm.addColumnGroup(g_header3);

		// Spalten anpassen
		// Quellenart
		TableColumn col = mainTable.getColumnModel().getColumn(1);
		// Column 1 is edited through a combo box that is filled from the QUELLEN_ART list and
		// wrapped in a paneled cell editor.
		TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
				ListType.QUELLEN_ART, false, "formular4.3.artquelle", false);
		col.setCellEditor(new ComboBoxPaneledCellEditor(box));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.artquelle"));
		// Quellenerbezeichnung
		col = mainTable.getColumnModel().getColumn(0);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.quelle")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.quelle"));
		// Bauerläuterungen
		col = mainTable.getColumnModel().getColumn(2);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.bauquelle")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.bauquelle"));
		// Ost
		col = mainTable.getColumnModel().getColumn(3);
		// The pattern accepts exactly eight digits, so "32512345" matches and "3251234" does not.
		// The text field then gets a numeric document with the same length of 8.
		RegularExpressionEditor regularExpressionEditor = new RegularExpressionEditor("[0-9]{8}");
		col.setCellEditor(regularExpressionEditor);
		// The cast requires the regex editor's component to be a JTextField.
		JTextField ostTextField = (JTextField) regularExpressionEditor.getComponent();
		NumericDocument.setNumericDocumentForTableTextField(ostTextField, 8);
		// A tooltip text from section 1 is reused, and the seven-digit field below shares the same
		// text.
		String toolTipText = Messages
				.getString("abschnitt01.formular1.1.gruppe2.standort.lage.hoch_rechts" + ".tooltip");
		ostTextField.setToolTipText(toolTipText);
		// Columns 3 and 4 both render with the help id "formular4.3.geolage".
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.geolage"));
		// Nord
		col = mainTable.getColumnModel().getColumn(4);
		// Same setup as the column before, but with exactly seven digits; for example "5678901" is
		// accepted and "56789012" is rejected.
		regularExpressionEditor = new RegularExpressionEditor("[0-9]{7}");
		col.setCellEditor(regularExpressionEditor);
		JTextField nordTextField = (JTextField) regularExpressionEditor.getComponent();
		NumericDocument.setNumericDocumentForTableTextField(nordTextField, 7);
		nordTextField.setToolTipText(toolTipText);
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.geolage"));
		// Höhe erde
		col = mainTable.getColumnModel().getColumn(5);
		// The remaining columns from 5 to 12 each get a one-click text editor and a renderer that
		// share the same help id.
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.hoeheerde")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.hoeheerde"));
		// Höhe Emissionsquelle
		col = mainTable.getColumnModel().getColumn(6);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.equelle")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.equelle"));
		// Höhe Gebäude
		col = mainTable.getColumnModel().getColumn(7);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.oberkante")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.oberkante"));
		// Höhe Umkreisradius
		col = mainTable.getColumnModel().getColumn(8);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.umkreis")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.umkreis"));
		// Austrittsfläche
		col = mainTable.getColumnModel().getColumn(9);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.austrittflaeche")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.austrittflaeche"));
		// Laenge
		col = mainTable.getColumnModel().getColumn(10);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.laenge")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.laenge"));
		// Breite
		col = mainTable.getColumnModel().getColumn(11);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.breite")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.breite"));
		// Winkel
		col = mainTable.getColumnModel().getColumn(12);
		col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular4.3.winkel")));
		col.setCellRenderer(new HelpFocusTextRenderer("formular4.3.winkel"));

		JScrollPane jScrollPane1 = new javax.swing.JScrollPane();

		// A 1x1 grid gives the single scroll pane the whole panel area.
		getPanel().setLayout(new GridLayout(1, 1));
		jScrollPane1.setViewportView(mainTable);

		getPanel().add(jScrollPane1);
	}

}

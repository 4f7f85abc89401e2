/*
 * Builds the Swing panel for the site group of form 1.1. It holds a works name field, postal code
 * and place, street and number, two numeric coordinate fields, and an editable table of Gemarkung,
 * Flur and Flurstücke rows. Every field is bound to a path made from the part of the bound
 * property before "gruppen". The table works on the row list read from the bound parent:
 * ListTableInterface and a read-write Binder binding connect it to the table. A model listener
 * copies the first row into three Formular12-1 fields, except when the configured Land is "NDS".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.documents.NumericDocument;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Formular 1.1 > Gruppe 2: Standort
 */
public class Abschnitt01p1Gruppe2Part1 extends AbschnittPanel {

	/**
	 * Joined with TABLE_ID to name the EnhancedJTable, giving
	 * "Formular1-1_gemarkungflurflurstuecke".
	 */
	private static final String FORMULAR_ID = "Formular1-1";

	/**
	 * Serves two purposes: it is the key of the table in the bound data ("tabellen(...)"), and it
	 * is the prefix of every column field name in tableBinding.
	 */
	private static final String TABLE_ID = "gemarkungflurflurstuecke";

	private JTable mainTable;

	/**
	 * Row objects of the cadastral table. This same list object is passed to both
	 * ListTableInterface and Binder.bindTable.
	 */
	private List<Zeile> zeilen;

	private JPanel pane;

	private TableBindingInformation[] tableBinding;

	public Abschnitt01p1Gruppe2Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Sheet prefix that all field paths are appended to. For "a.blaetter(Blatt1).gruppen(g2)"
		// it is "a.blaetter(Blatt1).". If the bound property lacks "gruppen", indexOf returns -1
		// and substring throws, so that substring is a precondition.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5);

		builder.addHeader("abschnitt01.formular1.1.gruppe2.standort", 0, 6, 1);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe2.bezeichnungdeswerkes", 0, 4, 1);
		builder.nextLine();
		builder.addComponent(0,
				new FeldTextField(getBoundParent(), blattProperty + "felder(bezeichnungdeswerkes)", 30).setInternalName("abschnitt01.formular1.1.gruppe2.bezeichnungdeswerkes"), 4, 1);
		builder.nextLine();
		builder.addRowGap(5);
		builder.nextLine();

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe2.plzort", 0, new JPanel() {
			{
				final UIBuilder builder = new UIBuilder(this, true, 5);
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(werkplz)", 12));
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(werkort)", 28));
			}
		}, 3, 1);
		builder.nextLine();

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe2.strassenr", 0, new JPanel() {

			{
				final UIBuilder builder = new UIBuilder(this, true, 5);
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(werkstrasse.strasse)", 27));
				builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(werkstrasse.nr)", 13));
			}
		}, 3, 1);
		builder.nextLine();

		builder.addLabelComponent("abschnitt01.formular1.1.gruppe2.standort.lage.hoch_rechts", 0, new JPanel() {
			{
				final UIBuilder builder = new UIBuilder(this, true, 5);

				final FeldTextField rechts = new FeldTextField(getBoundParent(), blattProperty + "felder(lage.rechts)", 20);
				final FeldTextField hoch = new FeldTextField(getBoundParent(), blattProperty + "felder(lage.hoch)", 20);
				NumericDocument.setNumericDocumentForTextField(rechts, 8);
				NumericDocument.setNumericDocumentForTextField(hoch, 7);

				// Both coordinate fields show the same tooltip text.
				final String toolTipText = Messages.getString("abschnitt01.formular1.1.gruppe2.standort.lage.hoch_rechts.tooltip");
				hoch.setToolTipText(toolTipText);
				rechts.setToolTipText(toolTipText);

				builder.addComponent(rechts);
				builder.addComponent(hoch);
			}
		}, 3, 1);
		builder.addRowGap(5);
		builder.nextLine();

		builder.addLabel("abschnitt01.formular1.1.gruppe2.gemarkungflurflurstuecke", 0, 6, 1);
		builder.addRowGap(5);
		builder.nextLine();

		// create interactive table
		tableBinding = new TableBindingInformation[3];
		// The array order fixes the column index: 0 Gemarkung, 1 Flur, 2 Flurstücke. The copy
		// listener below reads cells by exactly these indices. Each path addresses a field inside
		// a row, e.g. "felder.gemarkungflurflurstuecke_gemarkung.wert", shown under a localized
		// header as String.
		tableBinding[0] = new TableBindingInformation("felder." + TABLE_ID + "_" + "gemarkung" + ".wert", Messages.getString("abschnitt01.formular1.1.gruppe2.gemarkung"), String.class);
		tableBinding[1] = new TableBindingInformation("felder." + TABLE_ID + "_" + "flur" + ".wert", Messages.getString("abschnitt01.formular1.1.gruppe2.flur"), String.class);
		tableBinding[2] = new TableBindingInformation("felder." + TABLE_ID + "_" + "flurstuecke" + ".wert", Messages.getString("abschnitt01.formular1.1.gruppe2.flurstuecke"), String.class);

		// Unchecked cast of the bound value. Whatever list sits at that path is used as the
		// table's backing list.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);

		// Swing-related
		mainTable.setColumnModel(new GroupableTableColumnModel());
		// GroupableTableHeader takes the GroupableTableColumnModel, so the column model must be
		// installed first.
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);
		mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Connects the row list to the table. Row additions, such as the one below, go through
		// this interface.
		final ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		// if there is no entry in the table in the beginning, add an empty line.
		if (zeilen.isEmpty()) {
			// Inserts a row at index 0 so that a fresh form offers one line to type into.
			listTableInterface.addRow(0);
		}

		// Beansbinding
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		// One renderer instance is shared by every column. The loop runs after bindTable, so it
		// covers the columns that exist at that point.
		final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		final Enumeration<TableColumn> en = mainTable.getColumnModel().getColumns();
		while (en.hasMoreElements()) {
			final TableColumn tc = en.nextElement();
			tc.setHeaderRenderer(renderer);
		}

		// The table is embedded together with its row button panel and spans six grid columns, the
		// full width of the header above.
		builder.addComponent(0, new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), 6, 1);
		builder.nextLine();
		builder.addRowGap(5);
		builder.nextLine();

		// add a TableModelListener that copies the first row of the table into the Baugrundstueck fields of Formular 12-1
		mainTable.getModel().addTableModelListener(new TableModelListener() {
			@Override
			public void tableChanged(final TableModelEvent e) {
				// Only events whose first row is 0 lead to a copy. Editing cell (2,1) fires
				// firstRow 2 and copies nothing, while a header or structure event uses -1 and is
				// ignored too. The row count check keeps getValueAt(0, …) from reading a missing
				// row.
				if (mainTable.getModel().getRowCount() > 0) {
					if (e.getFirstRow() == 0) {

						// Null cells become "" so the target fields receive an empty string rather
						// than null.
						String gemarkung = "";
						if (mainTable.getModel().getValueAt(0, 0) != null) {
							gemarkung = mainTable.getModel().getValueAt(0, 0).toString();
						}
						String flur = "";
						if (mainTable.getModel().getValueAt(0, 1) != null) {
							flur = mainTable.getModel().getValueAt(0, 1).toString();
						}
						String flurstuecke = "";
						if (mainTable.getModel().getValueAt(0, 2) != null) {
							flurstuecke = mainTable.getModel().getValueAt(0, 2).toString();
						}

						// The three values are read first, but for "NDS" the method returns before
						// writing any Formular12-1 field.
						if (Messages.getInstance().getLand().equals("NDS")) {
							// No copying for Niedersachsen
							return;
						}

						((Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckgemarkung)")).setWert(gemarkung);

						((Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflur)")).setWert(flur);

						((Feld) Binder.getObject(getBoundParent(), "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).felder(baugrundstueckflurstuecke)")).setWert(flurstuecke);
					}
				}
			}
		});
	}

}

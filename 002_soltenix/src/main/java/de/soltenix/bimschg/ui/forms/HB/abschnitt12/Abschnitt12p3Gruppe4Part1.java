/*
 * Builds one form panel out of four stacked blocks. Each block has a title and a note beside a
 * Ja/Nein radio pair, followed by its input widgets: an editable two-column table, a grid of eight
 * text areas, a column of five text areas, and a row of three text fields. initComponent derives a
 * sheet-level property prefix from the bound property. Every widget binds to that prefix plus
 * "felder(...)", "wahrheitswerte(...)" or "tabellen(...)". createTable loads the row list from the
 * bound parent, adds a starting row if the list is empty, and binds the columns through Binder; it
 * also leaves the list in zeilen.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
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

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

@SuppressWarnings("serial")
public class Abschnitt12p3Gruppe4Part1 extends AbschnittPanel {

	/**
	 * Row list of the table most recently built by createTable. Each call overwrites it, and the
	 * only call builds the "gefaehrdung" table, so it holds that table's rows.
	 */
	private List<Zeile> zeilen;
	/**
	 * Column bindings for the gefaehrdung table, filled inside the first block's initializer: two
	 * String columns, each with a per-row property path and a header text looked up through
	 * Messages.
	 */
	private TableBindingInformation[] tableBinding;

	/**
	 * Only stores the binding target; no widgets exist until initComponent runs.
	 */
	public Abschnitt12p3Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty because all construction happens in the overridden initComponent.
	 */
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen", so paths address the sheet rather than the
		// group. For example, "p.blaetter(B).gruppen(Gruppe4)" becomes "p.blaetter(B).", and
		// adding "felder(angaben_plaetze)" gives "p.blaetter(B).felder(angaben_plaetze)". The
		// bound property must contain "gruppen": if it does not, indexOf returns -1 and substring
		// throws.
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		// The outer builder stacks the four blocks, separating each from the next with nextLine
		// and a row gap of 5.
		final UIBuilder builder = new UIBuilder(this, 5, 5);

		// Each block is an anonymous JPanel whose instance initializer lays out its contents. That
		// code runs while the panel is being constructed, before the builder adds it.
		builder.addComponent(new JPanel() {

			{
				UIBuilder bu = new UIBuilder(this, false, 0);
				bu.addComponent(new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						buTable.addLabel(
								"abschnitt12.formular12.3.schutz.gefaehrdung");
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.gefaehrdung2");
					}
				});
				bu.addComponent(new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						// Passing one ButtonGroup to both buttons ties Ja and Nein into a single
						// group, while each button still binds to its own wahrheitswerte entry.
						// Every block creates a fresh group, so the four pairs stay independent of
						// one another.
						final ButtonGroup bgJaNein = new ButtonGroup();
						buTable.addComponent(new WahrheitswertMultipleRadioButton(
								getBoundParent(), blattProperty
										+ "wahrheitswerte(gefaehrdungJa)",
								"abschnitt12.formular12.3.schutz.ja",
								bgJaNein, true));
						buTable.nextLine();
						buTable.addComponent(new WahrheitswertMultipleRadioButton(
								getBoundParent(), blattProperty
										+ "wahrheitswerte(gefaehrdungNein)",
								"abschnitt12.formular12.3.schutz.nein",
								bgJaNein, true));
					}
				});
				bu.nextLine();
				// The array order sets the column order: index 0 binds each row's
				// felder.gefaehrdung_art.wert, and index 1 binds
				// felder.gefaehrdung_massnahme.wert.
				tableBinding = new TableBindingInformation[2];
				tableBinding[0] = new TableBindingInformation(
						"felder.gefaehrdung_art.wert",
						Messages.getString(
								"abschnitt12.formular12.3.schutz.gefaehrdung.art"),
						String.class);
				tableBinding[1] = new TableBindingInformation(
						"felder.gefaehrdung_massnahme.wert",
						Messages.getString(
								"abschnitt12.formular12.3.schutz.gefaehrdung.massnahme"),
						String.class);

				// Placed after nextLine, so the table sits on its own line below the title and the
				// radio pair. Its rows come from "tabellen(gefaehrdung)" under the sheet prefix.
				bu.addComponent(
						0,
						createTable(blattProperty, tableBinding, "gefaehrdung"),
						3, 1);
			}
		});
		builder.nextLine();
		builder.addRowGap(5);
		// Second block: the same title-plus-radio pattern, followed by a grid that has no table.
		builder.addComponent(new JPanel() {

			{
				UIBuilder bu = new UIBuilder(this, false, 0);
				bu.addComponent(new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						buTable.addLabel(
								"abschnitt12.formular12.3.schutz.einrichtung");
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.einrichtung2");
					}
				});
				bu.addComponent(new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						final ButtonGroup bgJaNein = new ButtonGroup();
						buTable.addComponent(new WahrheitswertMultipleRadioButton(
								getBoundParent(), blattProperty
										+ "wahrheitswerte(einrichtungJa)",
								"abschnitt12.formular12.3.schutz.ja",
								bgJaNein, true));
						buTable.nextLine();
						buTable.addComponent(new WahrheitswertMultipleRadioButton(
								getBoundParent(), blattProperty
										+ "wahrheitswerte(einrichtungNein)",
								"abschnitt12.formular12.3.schutz.nein",
								bgJaNein, true));
					}
				});
				bu.nextLine();

				// Grid layout: a header line of three texts, then four lines, each holding a row
				// label, an angaben_* area and a massnahmen_* area, all built with the arguments 3
				// and 30. A new row needs its own label key and two felder names that follow the
				// same pattern.
				bu.addComponent(0, new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						buTable.addText(
								"abschnitt12.formular12.3.schutz.einrichtung.art");
						buTable.addText(
								"abschnitt12.formular12.3.schutz.einrichtung.angaben");
						buTable.addText(
								"abschnitt12.formular12.3.schutz.einrichtung.massnahmen");
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.einrichtung.plaetze");
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(angaben_plaetze)", 3,
								30));
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(massnahmen_plaetze)", 3,
								30));

						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.einrichtung.fenster");
						buTable.addComponent(0,
								new FeldTextArea(getBoundParent(),
										blattProperty
												+ "felder(angaben_fenster)",
										3, 30));
						buTable.addComponent(0,
								new FeldTextArea(getBoundParent(),
										blattProperty
												+ "felder(massnahmen_fenster)",
										3, 30));

						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.einrichtung.aggregate");
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(angaben_aggregate)", 3,
								30));
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(massnahmen_aggregate)",
								3, 30));

						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.einrichtung.technik");
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(angaben_technik)", 3,
								30));
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(massnahmen_technik)", 3,
								30));

					}
				}, 2, 1);
			}
		});
		builder.nextLine();
		builder.addRowGap(5);
		// Third block: its radio pair binds verarbeitungJa and verarbeitungNein.
		builder.addComponent(new JPanel() {

			{
				UIBuilder bu = new UIBuilder(this, false, 0);
				bu.addComponent(new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						buTable.addLabel(
								"abschnitt12.formular12.3.schutz.verarbeitung");
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.verarbeitung2");
					}
				});
				bu.addComponent(new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						final ButtonGroup bgJaNein = new ButtonGroup();
						buTable.addComponent(new WahrheitswertMultipleRadioButton(
								getBoundParent(), blattProperty
										+ "wahrheitswerte(verarbeitungJa)",
								"abschnitt12.formular12.3.schutz.ja",
								bgJaNein, true));
						buTable.nextLine();
						buTable.addComponent(new WahrheitswertMultipleRadioButton(
								getBoundParent(), blattProperty
										+ "wahrheitswerte(verarbeitungNein)",
								"abschnitt12.formular12.3.schutz.nein",
								bgJaNein, true));
					}
				});
				bu.nextLine();
				// Five label-and-area lines. setInternalName is chained inside addComponent, so
				// whatever it returns is the component that gets added. Each area reuses its
				// label's message key as its internal name.
				bu.addComponent(0, new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						buTable.addText(
								"abschnitt12.formular12.3.schutz.verarbeitung.taetigkeit");
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(verarbeitungtaetigkeit)",
								2, 30).setInternalName("abschnitt12.formular12.3.schutz.verarbeitung.taetigkeit"));
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.verarbeitung.rohstoffe");
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(verarbeitungrohstoffe)",
								2, 30).setInternalName("abschnitt12.formular12.3.schutz.verarbeitung.rohstoffe"));
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.verarbeitung.erzeugnis");
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(verarbeitungerzeugnis)",
								2, 30).setInternalName("abschnitt12.formular12.3.schutz.verarbeitung.erzeugnis"));
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.verarbeitung.lagerung");
						buTable.addComponent(0, new FeldTextArea(
								getBoundParent(),
								blattProperty + "felder(verarbeitunglagerung)",
								2, 30).setInternalName("abschnitt12.formular12.3.schutz.verarbeitung.lagerung"));
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.verarbeitung.einwirkungen");
						buTable.addComponent(
								0,
								new FeldTextArea(
										getBoundParent(),
										blattProperty
												+ "felder(verarbeitungeinwirkungen)",
										2, 30).setInternalName("abschnitt12.formular12.3.schutz.verarbeitung.einwirkungen"));
					}
				}, 2, 1);
			}
		});
		builder.nextLine();
		
		builder.addRowGap(5);
		// Fourth block: three column headings, then one line of three text fields under them.
		builder.addComponent(new JPanel() {

			{
				UIBuilder bu = new UIBuilder(this, false, 0);
				bu.addComponent(new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						buTable.addLabel(
								"abschnitt12.formular12.3.schutz.anlage");
						buTable.nextLine();
						buTable.addText(
								"abschnitt12.formular12.3.schutz.anlage2");
					}
				});
				bu.addComponent(new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						final ButtonGroup bgJaNein = new ButtonGroup();
						buTable.addComponent(new WahrheitswertMultipleRadioButton(
								getBoundParent(), blattProperty
										+ "wahrheitswerte(anlageJa)",
								"abschnitt12.formular12.3.schutz.ja",
								bgJaNein, true));
						buTable.nextLine();
						buTable.addComponent(new WahrheitswertMultipleRadioButton(
								getBoundParent(), blattProperty
										+ "wahrheitswerte(anlageNein)",
								"abschnitt12.formular12.3.schutz.nein",
								bgJaNein, true));
					}
				});
				bu.nextLine();
				bu.addComponent(0, new JPanel() {

					{
						UIBuilder buTable = new UIBuilder(this, false, 0);
						buTable.addText(
								"abschnitt12.formular12.3.schutz.anlage.art");
						buTable.addText(
								"abschnitt12.formular12.3.schutz.anlage.beschreibung");
						buTable.addText(
								"abschnitt12.formular12.3.schutz.anlage.massnahme");
						buTable.nextLine();
						// Each field is named with the key of the heading above it, matching the
						// text-area naming in the third block.
						buTable.addComponent(0, new FeldTextField(
								getBoundParent(), blattProperty + "felder(anlageart)",
								30).setInternalName("abschnitt12.formular12.3.schutz.anlage.art"));
						buTable.addComponent(0, new FeldTextField(
								getBoundParent(),
								blattProperty + "felder(anlagebeschreibung)", 30).setInternalName("abschnitt12.formular12.3.schutz.anlage.beschreibung"));
						buTable.addComponent(0, new FeldTextField(
								getBoundParent(),
								blattProperty + "felder(anlagemassnahme)",
										30).setInternalName("abschnitt12.formular12.3.schutz.anlage.massnahme"));
					}
				}, 2, 1);
			}
		});
		builder.nextLine();
	}

	/**
	 * Builds one bound, editable table for tableID, reading its rows from the sheet and its
	 * columns from tableBinding, and returns it wrapped in a panel that carries row buttons.
	 */
	private JPanel createTable(final String blattProperty,
			final TableBindingInformation[] tableBinding, String tableID) {

		// Used to form the table's identifier. For tableID "gefaehrdung" the name is
		// "Formular12-3_gefaehrdung".
		final String FORMULAR_ID = "Formular12-3";
		// Resolves "<prefix>tabellen(<tableID>).zeilen" on the bound parent with an unchecked
		// cast. The path must yield a List, because a null result would fail at zeilen.isEmpty()
		// below.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(),
				blattProperty + "tabellen(" + tableID + ").zeilen");
		JTable mainTable = new EnhancedJTable(FORMULAR_ID + "_" + tableID);
		// The column model has to be installed first, because the header is constructed from it
		// and casts it to GroupableTableColumnModel.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(
				new GroupableTableHeader(
						(GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no row sorter, view rows map one-to-one onto the order of zeilen.
		mainTable.setAutoCreateRowSorter(false);
		mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// The table interface wraps the same zeilen list that is bound below, and is registered on
		// the table.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen,
				mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		// An empty list gets a row added at index 0 before binding, so the table opens with one
		// line ready for input.
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}
		// READ_WRITE keeps the cells and the row objects in sync in both directions, with one
		// column per tableBinding entry.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null,
				mainTable, tableBinding);

		ColumnNumberedMultiLineHeaderRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// Every column receives the same renderer instance, so all headers share one renderer
		// object.
		Enumeration en = mainTable.getColumnModel().getColumns();
		// renderer für alle spalten
		while (en.hasMoreElements()) {
			TableColumn tc = (TableColumn) en.nextElement();
			tc.setHeaderRenderer(renderer);
		}

		mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// The caller places this wrapper, not the bare table, into the layout.
		return new InlineEnhancedJTableWithRowButtonPanel(
				(EnhancedJTable) mainTable);
	}
}

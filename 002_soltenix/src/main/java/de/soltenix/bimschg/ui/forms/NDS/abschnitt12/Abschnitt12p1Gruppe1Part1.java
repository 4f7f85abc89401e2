/*
 * Builds the first group's input panel from top to bottom. It holds a title block, a select box
 * fed by ListType.BAUAUFSICHTSBEHOERDE whose choice fills three address fields, an identification
 * number, a description area, the site address, a table of parcel rows and a block of Bauherr
 * fields. Every field is bound to a path made by cutting the panel's bound property at "gruppen"
 * and appending a key such as felder(ort), so all fields write into the same sheet under the bound
 * parent. initComponent calls getGemarkungFlurStueckeTable for the table, and that call also fills
 * the zeilen and tableBinding fields.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p1Gruppe1Part1 extends AbschnittPanel {
	/**
	 * Rows of the parcel table, read from the bound parent by getGemarkungFlurStueckeTable; the
	 * same list instance is handed both to the table interface and to the binding.
	 */
	private List<Zeile> zeilen;
	/**
	 * Four column bindings for the parcel table, each pairing a row property path with a localized
	 * header text and the String column type.
	 */
	private TableBindingInformation[] tableBinding;

	public Abschnitt12p1Gruppe1Part1(final Object boundParent, final String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {

		// Cuts the bound property just before "gruppen" to get the sheet path; e.g. "x.gruppen(1)"
		// gives "x.", so "felder(ort)" becomes "x.felder(ort)". The bound property must contain
		// "gruppen", because indexOf returns -1 otherwise and substring(0, -1) throws.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		final UIBuilder builder = new UIBuilder(this, 5, 5);
		builder.addLabel("abschnitt12.formular12.1.bauantrag");
		builder.nextLine();

		builder.addText("abschnitt12.formular12.1.pflichtfelder");
		builder.nextLine();

		builder.addLabel("abschnitt12.formular12.1.bauaufsichtsbehoerde");
		builder.nextLine();
		// Nested panel that stacks the select box and the three text fields it fills, each on its
		// own line.
		builder.addComponent(0, new JPanel() {
			{

				final UIBuilder bu = new UIBuilder(this, true, 5);

				// The address fields below are declared final so the item listener can write into
				// them after a selection.
				final TableFeldSelectBox tableSelectBox = new TableFeldSelectBox(getBoundParent(), blattProperty
						+ "felder(behoerde)", ListType.BAUAUFSICHTSBEHOERDE, true, null, true);
				bu.addComponent(tableSelectBox);
				bu.nextLine();
				final FeldTextField behoerdestrasse = new FeldTextField(getBoundParent(), blattProperty
						+ "felder(behoerdestrasse)", 20, false);
				bu.addComponent(behoerdestrasse);
				bu.nextLine();
				final FeldTextField behoerdeplz = new FeldTextField(getBoundParent(), blattProperty
						+ "felder(behoerdeplz)", 20, false);
				bu.addComponent(behoerdeplz);
				bu.nextLine();
				final FeldTextField behoerdeort = new FeldTextField(getBoundParent(), blattProperty
						+ "felder(behoerdeort)", 20, false);
				bu.addComponent(behoerdeort);
				// fill the address fields from the selected authority entry
				tableSelectBox.addItemListener(event -> {
					// Only a newly selected item that is a String[] is handled; deselection events
					// and items of any other type leave the address fields unchanged.
					if (event.getStateChange() == ItemEvent.SELECTED && event.getItem() instanceof String[]) {
						final String[] genehmigungsbehoerde = ((String[]) event.getItem());
						// Entries 2, 3 and 4 of the array go into behoerdestrasse, behoerdeplz and
						// behoerdeort, so every selectable item must hold at least five entries.
						behoerdestrasse.setText(genehmigungsbehoerde[2]);
						behoerdeplz.setText(genehmigungsbehoerde[3]);
						behoerdeort.setText(genehmigungsbehoerde[4]);
					}
				});


			};
		}, 2, 1);

		builder.nextLine();

		builder.addRowGap(5);
		builder.addLabel("abschnitt12.formular12.1.beantragung", 0, 2, 1);

		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.identifikationsnummer", 0, 2, 1);

		builder.nextLine();

		builder.addComponent(0, new JPanel() {
			{
				final UIBuilder bu = new UIBuilder(this, true, 5);
				bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(identifikationsnummer)", 10)
						.setInternalName("abschnitt12.formular12.1.identifikationsnummer"));
			}
		}, 2, 1);
		builder.nextLine();
		builder.addRowGap(5);



		builder.addHeader("abschnitt12.formular12.1.bezeichnung", 0, 1, 1);
		builder.nextLine();
		builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungbaumassnahme)", 8, 60, new Dimension(
				600, 72)), 2, 1);
		builder.nextLine();
		builder.addRowGap(5);


		builder.addHeader("abschnitt12.formular12.1.baugrundstueck");
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.gemeinde");
		builder.addLabel("abschnitt12.formular12.1.ort");
		builder.nextLine();
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(gemeinde)", 20)
				.setInternalName("abschnitt12.formular12.1.gemeinde"));
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(ort)", 20)
				.setInternalName("abschnitt12.formular12.1.ort"));
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.strasse");
		builder.addLabel("abschnitt12.formular12.1.hausnummer");
		builder.nextLine();
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(strasse)", 20)
				.setInternalName("abschnitt12.formular12.1.strasse"), 1, 1);
		builder.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(hausnummer)", 20)
				.setInternalName("abschnitt12.formular12.1.hausnummer"), 1, 1);


		builder.nextLine();
		builder.addRowGap(5);
		// getGemarkungFlurStueckeTable runs here, so zeilen and tableBinding stay unset until
		// initComponent reaches this line.
		builder.addComponent(0, new InlineEnhancedJTableWithRowButtonPanel(getGemarkungFlurStueckeTable(blattProperty)), 2, 1);




		builder.nextLine();
		builder.nextLine();
		builder.addRowGap(5);
		builder.addHeader("abschnitt12.formular12.1.bauherr");
		builder.nextLine();
		builder.addComponent(0, new JPanel() {
			{

				// Inside this panel each line of labels is followed by a line of fields in the
				// same order, so a label and its field share a column.
				final UIBuilder bu = new UIBuilder(this, false, 0, 0, 0);

				bu.addLabel("abschnitt12.formular12.1.bauherrfirma", 0, 4, 1);
				bu.nextLine();
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrfirma)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrfirma"), 4, 1);
				bu.nextLine();

				bu.addLabel("abschnitt12.formular12.1.bauherrname.info", 0, 4, 1);
				bu.nextLine();

				bu.addLabel("abschnitt12.formular12.1.bauherrvorname", 0, 2, 1);
				bu.addLabel("abschnitt12.formular12.1.bauherrname", 0, 2, 1);
				bu.nextLine();
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrvorname)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrvorname"), 2, 1);
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrname)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrname"), 2, 1);
				bu.nextLine();
				bu.addLabel("abschnitt12.formular12.1.bauherrstrasse");
				bu.addLabel("abschnitt12.formular12.1.bauherrhausnummer");
				bu.addLabel("abschnitt12.formular12.1.bauherrtelefon", 0, 2, 1);
				bu.nextLine();
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrstrasse)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrstrasse"));
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrhausnummer)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrhausnummer"));
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrtelefon)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrtelefon"), 2, 1);
				bu.nextLine();
				bu.addLabel("abschnitt12.formular12.1.bauherrplz");
				bu.addLabel("abschnitt12.formular12.1.bauherrort");
				bu.addLabel("abschnitt12.formular12.1.bauherrmail", 0, 2, 1);
				bu.nextLine();
				bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrplz)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrplz"));
				bu.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrort)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrort"));
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauherrmail)", 20)
						.setInternalName("abschnitt12.formular12.1.bauherrmail"), 2, 1);
				bu.nextLine();


			}
		}, 2, 1);
		builder.nextLine();

	}

	/**
	 * Builds the parcel table. It sets up four String columns and fetches the row list from the
	 * bound parent, then wires that list into a table interface. It makes sure at least one row
	 * exists, binds rows to cells read-write, and finally gives every column the numbered
	 * multi-line header renderer.
	 */
	private EnhancedJTable getGemarkungFlurStueckeTable(final String blattProperty) {
		final String FORMULAR_ID = "Formular12-1";
		final String TABLE_ID = "gemarkungflurflurstuecke";


		tableBinding = new TableBindingInformation[4];

		// Each column path has the form felder.<table ID>_<column>.wert, e.g.
		// felder.gemarkungflurflurstuecke_flur.wert; the header texts are resolved through
		// Messages here.
		tableBinding[0] = new TableBindingInformation("felder.gemarkungflurflurstuecke_gemarkung.wert", Messages
				.getString("abschnitt12.formular12.1.gemarkung"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.gemarkungflurflurstuecke_flur.wert", Messages
				.getString("abschnitt12.formular12.1.flur"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.gemarkungflurflurstuecke_flurstueck_zahler.wert", Messages
				.getString("abschnitt12.formular12.1.flurstueck.zaehler"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.gemarkungflurflurstuecke_flurstueck_nenner.wert", Messages
				.getString("abschnitt12.formular12.1.flurstueck.nenner"), String.class);


		// The row list path reuses TABLE_ID, e.g. "x.tabellen(gemarkungflurflurstuecke).zeilen"; a
		// null result would fail at zeilen.isEmpty() below.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");


		// The table ID joins both constants into "Formular12-1_gemarkungflurflurstuecke".
		final EnhancedJTable mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		// The header is built from the column model set on the line before, so these two calls
		// must stay in this order or the cast to GroupableTableColumnModel fails.
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);
		mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		final ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		mainTable.setTableInterface(listTableInterface);
		// An empty list gets one row through the table interface, so the table never opens without
		// a row to type into.
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}

		// READ_WRITE keeps the row objects and the cells in step in both directions, using the
		// four bindings above for paths, headers and types.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// Walks the columns present after binding and gives each the same shared renderer
		// instance.
		final Enumeration<TableColumn> en = mainTable.getColumnModel().getColumns();
		while (en.hasMoreElements()) {

			final TableColumn tc = en.nextElement();
			tc.setHeaderRenderer(renderer);
		}
		return mainTable;

	}

}

/*
 * Builds a panel with a twelve-column table bound read-write to the rows at
 * "tabellen(tablerepowering).zeilen" under the bound parent: a running number, then anlagentyp,
 * betreiber, gemeinde, gemarkung, flur, flurstuecke, etrsost, etrsnord, datum, az, and a Boolean
 * zustimmung. The east and north columns get regex editors limited to eight and seven digits. The
 * panel also listens to its own table model, and every model event renumbers the lfdnr field of
 * all rows as "1.", "2.", …, so the numbers follow list order. The table sits in an
 * EnhancedJTableWithRowButtonPanel, and an empty list gets one starting row.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.documents.NumericDocument;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.editor.RegularExpressionEditor;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt16p1p8Table3 extends JPanel implements BoundComponent, TableModelListener {

  private final Object boundParent;
  private final String boundProperty;
  private static final String FORMULAR_ID = "Formular16-1-8";
  private static final String TABLE_ID = "tablerepowering";
  private JTable mainTable;
  private List<Zeile> zeilen;
  private TableBindingInformation[] tableBinding;
  private ListTableInterface listTableInterface;

  public Abschnitt16p1p8Table3(final Object boundParent, final String boundProperty) {
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    initComponentInternal();
    initComponent();
  }

  /**
   * Empty hook that runs before initComponent, so an override sees none of the fields set there.
   */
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

  @Override
  public void initComponent() {

    tableBinding = new TableBindingInformation[12];

    // Column 0 has an empty header and false as last argument, unlike every other column; setLfdNr
    // overwrites its value on each model change.
    tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", "", String.class, false);
    tableBinding[1] = new TableBindingInformation("felder.anlagentyp.wert",
            Messages.getString("abschnitt16.formular16.1.8.anlagentyp"), String.class, true);
    tableBinding[2] = new TableBindingInformation("felder.betreiber.wert",
            Messages.getString("abschnitt16.formular16.1.8.betreiber"), String.class, true);
    tableBinding[3] = new TableBindingInformation("felder.gemeinde.wert",
            Messages.getString("abschnitt16.formular16.1.8.gemeinde"), String.class, true);

    tableBinding[4] = new TableBindingInformation("felder.gemarkung.wert",
            Messages.getString("abschnitt16.formular16.1.8.gemarkung"), String.class, true);

    tableBinding[5] = new TableBindingInformation("felder.flur.wert",
            Messages.getString("abschnitt16.formular16.1.8.flur"), String.class, true);
    tableBinding[6] = new TableBindingInformation("felder.flurstuecke.wert",
            Messages.getString("abschnitt16.formular16.1.8.flurstuecke"), String.class, true);
    tableBinding[7] = new TableBindingInformation("felder.etrsost.wert",
            Messages.getString("abschnitt16.formular16.1.8.etrsost"), String.class, true);
    tableBinding[8] = new TableBindingInformation("felder.etrsnord.wert",
            Messages.getString("abschnitt16.formular16.1.8.etrsnord"), String.class, true);
    tableBinding[9] = new TableBindingInformation("felder.datum.wert",
            Messages.getString("abschnitt16.formular16.1.8.datum"), String.class, true);
    tableBinding[10] = new TableBindingInformation("felder.az.wert",
            Messages.getString("abschnitt16.formular16.1.8.az"), String.class, true);
    tableBinding[11] = new TableBindingInformation("wahrheitswerte.zustimmung.wert",
            Messages.getString("abschnitt16.formular16.1.8.zustimmung"), Boolean.class, true);

    final String blattProperty = getBoundProperty();
    zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen("
            + TABLE_ID + ").zeilen");
    // "x(Blatt2)." becomes "_Blatt2" and "Blatt1" becomes "", so the first sheet keeps the plain
    // name; a property without "Blatt" makes substring throw.
    String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt"));
    blatt_ID = blatt_ID.replace(").", "");
    blatt_ID = ("Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID);

    // E.g. "Formular16-1-8_tablerepowering" on Blatt1 and "Formular16-1-8_Blatt2_tablerepowering"
    // on Blatt2.
    mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID);
    mainTable.setColumnModel(new GroupableTableColumnModel());
    mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
    mainTable.setAutoCreateRowSorter(false);

    listTableInterface = new ListTableInterface(zeilen, mainTable);
    ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

    Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable,
            tableBinding);

    // Runs after bindTable has created the columns, which this loop and the index lookups below
    // need.
    final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
    final Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();

    while (e.hasMoreElements()) {
      e.nextElement().setHeaderRenderer(renderer);
    }

    // Ost festlegen
    final TableColumn colOst = mainTable.getColumnModel().getColumn(7);
    // Column 7 is etrsost in the binding order; the pattern allows exactly eight digits, and the
    // NumericDocument on the editor's text field gets the same length of 8.
    RegularExpressionEditor regularExpressionEditor = new RegularExpressionEditor("[0-9]{8}");
    colOst.setCellEditor(regularExpressionEditor);
    final JTextField ostTextField = (JTextField) regularExpressionEditor.getComponent();
    NumericDocument.setNumericDocumentForTableTextField(ostTextField, 8);
    // One tooltip text, taken from a section 01 message key, is shared by the east and north
    // fields.
    final String toolTipText = Messages.getString("abschnitt01.formular1.1.gruppe2.standort.lage.hoch_rechts.tooltip");
    ostTextField.setToolTipText(toolTipText);

    // Nord festlegen
    final TableColumn colNord = mainTable.getColumnModel().getColumn(8);
    // Column 8 is etrsnord and allows exactly seven digits. Both indexes must move if the order of
    // tableBinding changes.
    regularExpressionEditor = new RegularExpressionEditor("[0-9]{7}");
    colNord.setCellEditor(regularExpressionEditor);
    final JTextField nordTextField = (JTextField) regularExpressionEditor.getComponent();
    NumericDocument.setNumericDocumentForTableTextField(nordTextField, 7);
    nordTextField.setToolTipText(toolTipText);

    UIBuilder builder = new UIBuilder(this, 10, 5);
    builder.addComponent(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable, new Dimension(940, 200)));

    // Registered before the empty-list row is added, so any model event from that insert reaches
    // tableChanged and numbers the row.
    mainTable.getModel().addTableModelListener(this);

    if (zeilen.size() == 0) {
      listTableInterface.addRow(0);
    }

  }

  /**
   * Example: three rows get "1.", "2.", "3."; after the middle row is removed, the next event
   * gives "1.", "2.". An empty list changes nothing, and a row without an lfdnr field gives a
   * NullPointerException.
   */
  private void setLfdNr() {
    int index = 1;
    for (final Zeile zeile : zeilen) {
      final Feld<String> lfdnrFeld = (Feld<String>) zeile.getFelder().get("lfdnr");
      lfdnrFeld.setWert(index + ".");
      index++;
    }
  }

  @Override
  public void tableChanged(final TableModelEvent e) {
    // Lfd. Nummerierung immer lückenlos halten
    setLfdNr();
  }

  /**
   * The cast holds because initComponent always assigns an EnhancedJTable.
   */
  public EnhancedJTable getMainTable() {
    return (EnhancedJTable) mainTable;
  }

  public ListTableInterface getListTableInterface() {
    return listTableInterface;
  }
}

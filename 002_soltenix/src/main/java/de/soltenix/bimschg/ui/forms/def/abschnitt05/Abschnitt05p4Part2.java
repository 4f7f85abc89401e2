/*
 * Shows one sheet's rows as a four-column table with grouped headers and a row-button panel.
 * initComponent looks up the row list through Binder and makes sure it has a row. It binds the
 * list read-write to the table and binds each row's rohgas and reingas values to its abscheidegrad
 * value through Abschnitt5p4p1Calculator. Abschnitt05p4Part2CalcListTableInterface adds and
 * removes rows in that same list and gives new rows the same calculator bindings.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt05;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.converter.Abschnitt5p4p1Calculator;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.ListenContainer;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.TableSelectBox;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.OneClickFormattedDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt05p4Part2 extends JPanel implements BoundComponent {
  private final Object boundParent;
  private final String boundProperty;
  private final String blattProperty;
  private JTable mainTable;
  private List<Zeile> zeilen;
  private static final String FORMULAR_ID = "Formular5-4";
  private static final String TABLE_ID = "abluftreinigung";
  /**
   * Assigned in the constructor before initComponent reads it to build the table ID.
   */
  private static String BLATT_ID;
  private TableSelectBox box;
  /**
   * Column specs in display order: property path, localized header and value class. The
   * abscheidegrad entry passes an extra false flag.
   */
  private TableBindingInformation[] tableBinding;

  @Override
  public Object getBoundParent() {
    return this.boundParent;
  }

  @Override
  public String getBoundProperty() {
    return this.boundProperty;
  }

  public Abschnitt05p4Part2(Object boundParent, String boundProperty, String blatt) {
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    this.blattProperty = boundProperty + ".blaetter(" + blatt + ").";
    Abschnitt05p4Part2.BLATT_ID = blatt;
    initComponent();
  }

  @Override
  public void initComponent() {
    tableBinding = new TableBindingInformation[4];
    tableBinding[0] = new TableBindingInformation("felder.stoffarten.wert", Messages.getString("abschnitt05.formular5.4.stoffarten"), String.class); //$NON-NLS-1$
    tableBinding[1] = new TableBindingInformation("felder.rohgas.wert", Messages.getString("abschnitt05.formular5.4.rohgas"), String.class); //$NON-NLS-1$
    tableBinding[2] = new TableBindingInformation("felder.reingas.wert", Messages.getString("abschnitt05.formular5.4.reingas"), String.class); //$NON-NLS-1$
    tableBinding[3] = new TableBindingInformation("felder.abscheidegrad.wert", Messages.getString("abschnitt05.formular5.4.abscheidegrad"), String.class, false); //$NON-NLS-1$

    // The cast assumes this path resolves to a List of Zeile. That same list object is handed to
    // the table interface and to bindTable.
    zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
    // Sheet "Blatt1" gets no suffix and gives the ID "Formular5-4_abluftreinigung". "Blatt2" gives
    // "Formular5-4_Blatt2_abluftreinigung".
    String blatt_ID = "Blatt1".equals(Abschnitt05p4Part2.BLATT_ID) ? "" : "_" + Abschnitt05p4Part2.BLATT_ID;
    mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID);

    // The groupable model and header are installed first because the grouping code below casts
    // getColumnModel to GroupableTableColumnModel.
    mainTable.setColumnModel(new GroupableTableColumnModel());
    mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
    mainTable.setAutoCreateRowSorter(false);
    Abschnitt05p4Part2CalcListTableInterface listTableInterface = new Abschnitt05p4Part2CalcListTableInterface(zeilen,
        mainTable);
    ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
    // Seeding a row before binding means an empty sheet still shows a row. addRow also attaches
    // that row's calculator bindings.
    if (zeilen.isEmpty()) {
      listTableInterface.addRow(0);
    }
    Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);
    // Rows loaded from the model get the same two READ bindings that addRow gives new rows. One is
    // keyed on rohgas with a calculator given "reingas", the other on reingas with one given
    // "rohgas", and both target abscheidegrad.
    for (Zeile zeile : zeilen) {
      Binder.bind(AutoBinding.UpdateStrategy.READ, zeile, null, "felder.rohgas.wert", zeile, "felder.abscheidegrad.wert",
          new Abschnitt5p4p1Calculator("reingas", zeile));
      Binder.bind(AutoBinding.UpdateStrategy.READ, zeile, null, "felder.reingas.wert", zeile, "felder.abscheidegrad.wert",
          new Abschnitt5p4p1Calculator("rohgas", zeile));
    }

    TableCellRenderer renderer;
    renderer = new ColumnNumberedMultiLineHeaderRenderer();
    // Runs after bindTable so that the bound columns exist. One renderer instance serves every
    // column.
    for (Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns(); e.hasMoreElements();) {
      TableColumn tc = e.nextElement();
      tc.setHeaderRenderer(renderer);
    }

    GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();

    // The result is one top group over all four columns, with columns 1 and 2 nested in a second
    // group inside it.
    ColumnGroup g_header1 = new ColumnGroup("abschnitt05.formular5.4.wirksamkeit");
    g_header1.add(cm.getColumn(0));
    ColumnGroup g_header2 = new ColumnGroup("abschnitt05.formular5.4.konzentration");
    g_header2.add(cm.getColumn(1));
    g_header2.add(cm.getColumn(2));
    g_header1.add(g_header2);
    g_header1.add(cm.getColumn(3));

    cm.addColumnGroup(g_header1);

    TableColumn col = mainTable.getColumnModel().getColumn(0);
    box = new TableSelectBox(getBoundParent(), getBoundProperty(), ListType.EMISSIONSSTOFFE);
    col.setCellEditor(new OneClickDefaultCellEditor(box));
    box.addPopupMenuListener(new PopupMenuListener() {
      @Override
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Each time the popup opens, the EMISSIONSSTOFFE list is fetched from the box's bound
        // parent, which must be a ListenContainer or the cast throws.
        System.out.println("visible" + e);
        ((ListenContainer) box.getBoundParent()).getListen().getList(ListType.EMISSIONSSTOFFE);
      }

      @Override
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        System.out.println("invisible" + e);
      }

      @Override
      public void popupMenuCanceled(PopupMenuEvent e) {
        System.out.println("canceled" + e);
      }
    });

    TableColumn col1 = mainTable.getColumnModel().getColumn(1);
    // Both concentration columns use the help ID "formular5.4.konzentration" for their editor and
    // their renderer.
    col1.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular5.4.konzentration"));
    col1.setCellRenderer(new HelpFocusFormattedTextRenderer("formular5.4.konzentration"));
    TableColumn col2 = mainTable.getColumnModel().getColumn(2);
    col2.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular5.4.konzentration"));
    col2.setCellRenderer(new HelpFocusFormattedTextRenderer("formular5.4.konzentration"));
    TableColumn col3 = mainTable.getColumnModel().getColumn(3);
    // Column 3 gets only a renderer, with an extra true flag, and no editor is set here.
    col3.setCellRenderer(new HelpFocusFormattedTextRenderer("formular5.4.konzentration", true));

    final UIBuilder builder = new UIBuilder(this);
    // Wraps the table in a panel with row buttons, sized by a Dimension of 720 by 500.
    builder.addComponent(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable, new Dimension(720, 500)));
  }
}

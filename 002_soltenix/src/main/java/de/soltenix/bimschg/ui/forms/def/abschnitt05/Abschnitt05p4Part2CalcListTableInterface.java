/*
 * Adds and removes rows of a Zeile list on behalf of a table and returns that table on request.
 * Each new row gets the calculator bindings that tie its rohgas and reingas values to
 * abscheidegrad before it is inserted.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt05;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.converter.Abschnitt5p4p1Calculator;
import de.soltenix.bimschg.ui.components.table.TableInterface;
import de.soltenix.bimschg.util.Binder;

import java.util.List;

import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt05p4Part2CalcListTableInterface implements TableInterface {
  private List<Zeile> list;
  private JTable table;

  public Abschnitt05p4Part2CalcListTableInterface(List<Zeile> list, JTable table) {
    this.list = list;
    this.table = table;
  }

  @Override
  public void addRow(int index) {
    Zeile zeile = new Zeile();
    Binder.bind(AutoBinding.UpdateStrategy.READ, zeile, null, "felder.rohgas.wert", zeile, "felder.abscheidegrad.wert",
        new Abschnitt5p4p1Calculator("reingas", zeile));
    Binder.bind(AutoBinding.UpdateStrategy.READ, zeile, null, "felder.reingas.wert", zeile, "felder.abscheidegrad.wert",
        new Abschnitt5p4p1Calculator("rohgas", zeile));
    // The row is bound before it enters the list. The index must lie between 0 and the list size,
    // or List.add throws.
    list.add(index, zeile);
  }

  @Override
  public void deleteRow(int index) {
    // Removes by position, and an index outside the list makes List.remove throw.
    list.remove(index);
  }

  @Override
  public JTable getTable() {
    return table;
  }
}

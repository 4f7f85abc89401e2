/*
 * Implements the table operations for the section 9.2 row list: inserting a row, removing a row,
 * and exposing the table. Each inserted row gets a read binding that derives its key from its own
 * description.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.converter.Abschnitt9p2Calculator;
import de.soltenix.bimschg.ui.components.table.TableInterface;
import de.soltenix.bimschg.util.Binder;

import java.util.List;

import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt09p2CalcListTableInterface implements TableInterface {

	private List<Zeile> list;
	private JTable table;

	public Abschnitt09p2CalcListTableInterface(List<Zeile> list, JTable table) {
		this.list = list;
		this.table = table;
	}

	@Override
	public void addRow(int index) {
		Zeile zeile = new Zeile();
		// Binds the new row to itself, so that whenever felder.bezeichnung.wert changes,
		// Abschnitt9p2Calculator converts it into felder.schluessel.wert, one way only.
		Binder.bind(AutoBinding.UpdateStrategy.READ, zeile, null, "felder.bezeichnung.wert", zeile,
				"felder.schluessel.wert",
				new Abschnitt9p2Calculator(zeile));

		// List.add throws IndexOutOfBoundsException when the index is below 0 or above the list
		// size.
		list.add(index, zeile);
	}

	@Override
	public void deleteRow(int index) {
		list.remove(index);
	}

	@Override
	public JTable getTable() {
		return table;
	}

}

/*
 * Adds and removes rows in the same Zeile list the table is bound to, giving each new row the
 * calculator binding between its benr and betriebseinheit fields.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.converter.Abschnitt3p4Calculator;
import de.soltenix.bimschg.ui.components.table.TableInterface;
import de.soltenix.bimschg.util.Binder;

import java.util.List;

import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;

/** Interface der Tabelle das neue Zeilen berechnete Felder haben */
public class Abschnitt03p4CalcListTableInterface implements TableInterface {

	private List<Zeile> list;
	private JTable table;

	public Abschnitt03p4CalcListTableInterface(List<Zeile> list, JTable table) {
		this.list = list;
		this.table = table;
	}

	@Override
	public void addRow(int index) {
		Zeile zeile = new Zeile();
		// The binding is attached before insertion, so the row's calculated field is coupled as
		// soon as the row is in the list.
		Binder.bind(AutoBinding.UpdateStrategy.READ, zeile, null, "felder.benr.wert", zeile, "felder.betriebseinheit.wert",
				new Abschnitt3p4Calculator(zeile));

		// The index must lie between 0 and the list size, or List.add throws.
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

/*
 * Wraps a table's row list in an observable list on first access and stores it back, so later
 * calls return the same wrapper.
 */
package de.soltenix.bimschg;

import java.util.List;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class Tabelle extends de.soltenix.bimschg.iface.Tabelle {
	@Override
	public List<de.soltenix.bimschg.iface.Zeile> getZeilen() {
		super.getZeilen();
		if (!(zeilen instanceof ObservableList)) {
			zeilen = ObservableCollections.observableList(zeilen);
		}
		return super.getZeilen();
	}
}

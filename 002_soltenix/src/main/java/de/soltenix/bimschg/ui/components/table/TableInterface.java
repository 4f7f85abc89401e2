package de.soltenix.bimschg.ui.components.table;

import javax.swing.JTable;

/**
 * Zusätzliches Interface für Tabellen. Bietet methoden zum Hinzufügen und
 * löschen von Reihen. Diese werden in dem TablePopupMenu benötigt.
 * 
 */
public interface TableInterface {

	/**
	 * Ermöglicht das hinzufügen einer Zeile an der position index.
	 * 
	 * @param index
	 *            an dieser Stelle wird die neue Zeile eingefügt
	 */
	public void addRow(int index);

	/**
	 * Ermöglicht das Löschen einer Zeile an der position index.
	 * 
	 * @param index
	 *            an dieser Stelle wird die Zeile entfernt
	 */
	public void deleteRow(int index);

	/**
	 * @return Gibt die Tabelle zurück, die dieses Interface benutzt.
	 */
	public JTable getTable();
}

/*
 * Adapts a List of Zeile rows to TableInterface: addRow inserts a new Zeile at the index, and
 * deleteRow removes the one there. Indices outside the list make the list throw.
 */
package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.Zeile;

import java.util.List;

import javax.swing.JTable;

public class ListTableInterface implements TableInterface
{
	private List<Zeile> list;
	private JTable table;
	public ListTableInterface( List<Zeile> list, JTable table )
	{
		this.list = list;
		this.table = table;
	}

	public void addRow( int index )
	{
		list.add( index,new Zeile());
	}

	public void deleteRow( int index )
	{
		list.remove( index );
	}

	public JTable getTable()
	{
		return table;
	}
}

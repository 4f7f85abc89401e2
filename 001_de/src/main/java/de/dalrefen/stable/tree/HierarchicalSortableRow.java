package de.dalrefen.stable.tree;

import de.dalrefen.stable.table.SortableRow;

import java.util.Collection;
import java.util.Comparator;

/**
 * Daten-Zeile, die hierarchische Strukturen unterstuetzt
 */
public interface HierarchicalSortableRow<T> extends SortableRow<T> {
	/**
	 * @return <code>true</code>, wenn der Knoten ein Blatt ist und damit keine Kinder besitzen kann.
	 */
	public boolean isLeaf();
	/**
	 * @return die Anzahl der Kinder
	 */
	public int getChildCount();
	/**
	 * @return die Kinder dieses Knotens
	 */
	public Collection<HierarchicalSortableRow<T>> getChilds();
	/**
	 * @return alle Kinder einschließlich aller Enkel usw.
	 */
	public Collection<HierarchicalSortableRow<T>> getAllChilds();
	/**
	 * @return der Vater dieses Knotens, <code>null</code> wenn dieser Knoten ein Root ist, also selbst keinen Vater besitzt
	 */
	public HierarchicalSortableRow<T> getParent();
	/**
	 * @return die Ebene / Tiefe, 0 wenn Root, ansonsten Level des Vaters + 1
	 */
	public int getLevel();
	/**
	 * markiert den expandierten Zustand 
	 */
	public void expand(boolean _all);
	/**
	 * markiert den collabierten Zustand
	 */
	public void collapse(boolean _all);
	/**
	 * @return <code>true</code>, wenn der Knoten expandiert ist
	 */
	public boolean isExpanded();
	/**
	 * sortiert bei Bedarf die Kinder
	 */
	public void sortRows(Comparator<HierarchicalSortableRow<T>> _comparator);
}

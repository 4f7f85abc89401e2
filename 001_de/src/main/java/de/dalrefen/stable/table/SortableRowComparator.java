package de.dalrefen.stable.table;

import java.util.Comparator;

/**
 * Orders rows by the column chain, starting at the lead sorting column. The first column that
 * finds a difference decides.
 */
public class SortableRowComparator<R extends SortableRow<T>, T> implements Comparator<R> {
	protected SortableTableModel<R,T> model = null;
	
	public SortableRowComparator(SortableTableModel<R,T> _model) {
		model = _model;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(R r1, R r2) {
		for (SortableColumn<R, T> c = model.getLeadSortingColumn(); c != null; c = c.getNext()) {
			SortableColumn<R, T> sc = c;
			int result = sc.compare(r1, r2);
			if (result != 0) {
				// Descending columns negate the result. Example: lead equal, next column returns 3
				// and is descending, result -3.
				return result * ( sc.isAscending() ? 1:-1);
			}
		}
		// Rows are equal when every chained column ties or no lead column exists.
		return 0;
	}
	
	/* (non-Javadoc)
	   * Will always return <code>false</code>.
	   * @see java.util.Comparator#equals(java.lang.Object)
	   */
	@Override
	public boolean equals(Object obj) {
		return false;
	}
	
	/**
	 * ""Note that it is not possible to implement a Comparator to generate exactly
	 * the same ordering as equals if elements may have different classes. [...]"
	 * For this comparator two different objects will always return <code>false</code>.
	 * So the <code>hashCode()</code> can never be equal for to unequal objects.
	 * Thus it is forbidden to call this method.
	 *
	 * @see java.util.Comparator#hashCode() 
	 */
	@Override
	public int hashCode() {
		throw new UnsupportedOperationException();
	}	
}

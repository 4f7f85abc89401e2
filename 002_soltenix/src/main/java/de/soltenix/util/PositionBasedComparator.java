/*
 * Orders elements by their index in a reference list, so sorting follows that list's order.
 */
package de.soltenix.util;

import java.util.Comparator;
import java.util.List;

public class PositionBasedComparator<T> implements Comparator<T> {

	private List<T> referenceList;

	public PositionBasedComparator(List<T> referenceList) {
		this.referenceList = referenceList;
	}

	
	@Override
	public int compare(T o1, T o2) {
		int pos1 = referenceList.indexOf(o1);
		int pos2 = referenceList.indexOf(o2);
		// Elements missing from the list get index -1 and sort before all listed ones.
		return pos1 - pos2;
	}

}

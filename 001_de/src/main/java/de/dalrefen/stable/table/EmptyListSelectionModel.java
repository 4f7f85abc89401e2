package de.dalrefen.stable.table;

import javax.swing.DefaultListSelectionModel;

/**
 * Selection model that never holds a selection; used for the columns of a sortable table.
 */
public class EmptyListSelectionModel extends DefaultListSelectionModel {
	private static final long serialVersionUID = 1L;

	@Override
	public void setSelectionInterval(int _index0, int _index1) {
		// nothing can be selected
	}

	@Override
	public void addSelectionInterval(int _index0, int _index1) {
		// nothing can be selected
	}

	@Override
	public void setLeadSelectionIndex(int _leadIndex) {
		// nothing can be selected
	}

	@Override
	public void setAnchorSelectionIndex(int _anchorIndex) {
		// nothing can be selected
	}
}

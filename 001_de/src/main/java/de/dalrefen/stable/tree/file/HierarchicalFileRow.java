/*
 * Models one file as a tree row whose children are built lazily from the directory listing. Root
 * rows come from the public constructor at level 0, and each child made by expand sits one level
 * below its parent. expand and collapse only change the children list and the expanded flag, and
 * most access to that list is synchronized on it. sortRows reorders children recursively, and
 * flatten turns the expanded subtrees into display order.
 */
package de.dalrefen.stable.tree.file;

import de.dalrefen.stable.table.file.StandardFileRow;
import de.dalrefen.stable.tree.HierarchicalSortableRow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class HierarchicalFileRow extends StandardFileRow implements HierarchicalSortableRow<File> {
	
	/**
	 * Live list of child rows, also used as the lock for expand, collapse, getAllChilds and
	 * getChildCount.
	 */
	protected final List<HierarchicalSortableRow<File>> children = new ArrayList<HierarchicalSortableRow<File>>();
	protected final HierarchicalFileRow parent;
	protected boolean expanded;
	protected final int level;

	public HierarchicalFileRow(File _file) {
		this(_file,null);
	}
	
	private HierarchicalFileRow(File _file,HierarchicalFileRow _parent) {
		super(_file);
		parent = _parent;
		// A root is level 0, so a file two directories below a root gets level 2.
		level = (parent == null) ? 0 : parent.getLevel() + 1;
	}

	@Override
	public void expand(boolean _all) {
		// Re-reading the directory merges the listing into the existing children. Rows for
		// vanished files are dropped, rows for new files are appended, and rows still present keep
		// their own state. Each pass compares every child with every listed file.
		synchronized (children) {
			File[] ff = file.listFiles();
			// A null listing (not a directory, or unreadable) returns without touching the
			// children or the expanded flag.
			if (ff == null) return;
			List<File> newChilds = Arrays.asList(ff);
			Iterator<HierarchicalSortableRow<File>> it = children.iterator();
			while (it.hasNext()) {
				HierarchicalSortableRow<File> child = it.next();
				boolean b = false;
				File f = child.getRowObject();
				for (File newChild : newChilds) {
					if (f.equals(newChild)) {
						b = true;
						break;
					}
				}
				if (!b) it.remove();
			}
			for (File newChild : newChilds) {
				boolean b = false;
				for (HierarchicalSortableRow<File> child : children) {
					if (newChild.equals(child.getRowObject())) {
						b = true;
						break;
					}
				}
				if (!b) {
					HierarchicalFileRow row = new HierarchicalFileRow(newChild,this);
					children.add(row);
					// Only newly created rows are expanded recursively; children that already
					// existed are not re-expanded even when _all is set.
					if (_all) row.expand(_all);
				}
			}
			expanded = true;
		}
	}

	@Override
	public void collapse(boolean _all) {
		synchronized (children) {
			// Children are kept; collapsing only clears flags, so a later expand reuses them and
			// merges in any changes.
			if (_all) for (HierarchicalSortableRow<File> child : children) {
				child.collapse(_all);
			}
			expanded = false;
		}	
	}

	@Override
	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public HierarchicalFileRow getParent() {
		return parent;
	}
	
	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public Collection<HierarchicalSortableRow<File>> getChilds() {
		return children;
	}

	@Override
	public Collection<HierarchicalSortableRow<File>> getAllChilds() {
		synchronized (children) {
			Collection<HierarchicalSortableRow<File>> result = new ArrayList<HierarchicalSortableRow<File>>();
			for (HierarchicalSortableRow<File> child : children) {
				result.add(child);
				result.addAll(child.getAllChilds());
			}
			return result;
		}
	}

	@Override
	public int getChildCount() {
		synchronized (children) {
			return children.size();
		}
	}

	@Override
	public boolean isLeaf() {
		// Any non-directory counts as a leaf, even if it has not been listed yet.
		return !file.isDirectory();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void sortRows(Comparator<HierarchicalSortableRow<File>> _comp) {
		if (children.isEmpty()) return;
		// The children are sorted on a copy, each child sorts its own subtree, and the list is
		// then refilled in the new order.
		List<HierarchicalSortableRow<File>> v = new ArrayList<HierarchicalSortableRow<File>>(children);
		children.clear();
		
		Iterator<HierarchicalSortableRow<File>> iter = v.iterator();
		while (iter.hasNext()) {
			HierarchicalSortableRow<File> child = iter.next();
			if (child.getLevel() > getLevel() + 1) iter.remove(); 
		}
		
		Collections.sort(v,_comp);
		
		Iterator<HierarchicalSortableRow<File>> iter1 = v.iterator();
		while (iter1.hasNext()) {
			HierarchicalSortableRow<File> child = iter1.next();
			child.sortRows(_comp);
		}
		Collection<HierarchicalSortableRow<File>> flattened = new ArrayList<HierarchicalSortableRow<File>>();
		flatten(v,flattened);
		for (HierarchicalSortableRow<File> r : v) children.add(r);
	}
	
	/**
	 * Appends rows in pre-order and descends only into expanded rows, giving the order in which
	 * rows appear on screen.
	 */
	public void flatten(Collection<HierarchicalSortableRow<File>> _list,Collection<HierarchicalSortableRow<File>> _result) {
		for (HierarchicalSortableRow<File> child : _list) {
			_result.add(child);
			if (child.isExpanded()) flatten(child.getChilds(),_result);
		}
	}
	
	@Override
	public String toString() {
		return (file == null) ? "null" : file.getAbsolutePath();
	}

}

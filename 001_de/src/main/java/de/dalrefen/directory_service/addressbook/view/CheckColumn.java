/*
 * Checkbox column for checkable address entries. Every row gives the same comparable and compares
 * as equal, so this column puts no order between rows. Drawing is done only through a
 * DLTableCellRenderer, which gets the entry's checked state and a dark red colour for an expired
 * certificate.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.Util;
import de.dalrefen.directory_service.addressbook.CheckableAI;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;
import de.dalrefen.stable.table.SortableColumn;

import java.awt.Color;

import javax.swing.Icon;

public class CheckColumn extends SortableColumn<CheckableAI,DSEntry> {
	
	static final long serialVersionUID = -2100000000000123456L;
	
	public CheckColumn() {
		super(CheckableAI.class,"check",(Icon)null);
	}
	
	@Override
	public Boolean getComparable(CheckableAI _rowObject) {
		return Boolean.TRUE;
	}
		
	@Override
	public int compare(CheckableAI _o1,CheckableAI _o2) {
		return 0;
	}
	
	@Override
	public void render(DefaultSortableRowTableCellRenderer<CheckableAI, DSEntry> _renderer,
			CheckableAI e) {
		if (e == null) {
			return;
		}
		
		// Renderers of any other type are left as they are.
		if (_renderer instanceof DLTableCellRenderer) {
			DLTableCellRenderer renderer = (DLTableCellRenderer)_renderer;
			renderer.setForeground((e.getUserCertificate() != null && Util.isExpired(e.getUserCertificate())) ? Color.red.darker() : Color.BLACK);
			renderer.setSelected(e.isChecked());
		}
	}
}

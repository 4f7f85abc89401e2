/*
 * Table column that shows one business-card field of each directory entry, chosen by the BCKey
 * given to the constructor. The same field text is used both as the cell text and as the sort key,
 * compared lowercased in the default locale. Rows whose user certificate is present and expired
 * are drawn in dark red, all other rows in black.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.businesscard.BusinessCard;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.Util;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;
import de.dalrefen.stable.table.SortableColumn;

import java.awt.Color;
import java.util.Locale;

import javax.swing.SwingConstants;

public class BCKeyColumn extends SortableColumn<DSEntry,DSEntry> {
	
	static final long serialVersionUID = -2000000000000123456L;
	
	protected BCKey key = null;
	
	public BCKeyColumn(BCKey _key) {
		super(DSEntry.class,_key.name(),_key.getViewString());
		key = _key;
	}
	
	public BCKeyColumn(BCKey _key,String _viewstring) {
		super(DSEntry.class,_key.name(),_viewstring);
		key = _key;
	}
	
	/**
	 * Reads the keyed field from the entry's business card, and turns a missing field into an
	 * empty string so that sorting and rendering get a non-null value.
	 */
	protected String getValue(DSEntry e) {
		BusinessCard bc = e.getBusinessCard();
		String v = bc.get(key);
		if (v == null) {
			v = "";
		}
		return v;
	}
	
	@Override
	public int compare(DSEntry _o1,DSEntry _o2) {
		return this.getComparable(_o1).compareTo(this.getComparable(_o2));
	}
	
	@Override
	public String getComparable(DSEntry _rowObject) {
		// Lowercasing makes the order ignore case: "Bauer" and "bauer" compare equal.
		return this.getValue(_rowObject).toLowerCase(Locale.getDefault());
	}
	
	@Override
	public void render(DefaultSortableRowTableCellRenderer<DSEntry, DSEntry> _renderer,
			DSEntry e) {
		if (e == null) {
			return;
		}
		
		_renderer.setForeground((e.getUserCertificate() != null && Util.isExpired(e.getUserCertificate())) ? Color.red.darker() : Color.BLACK);
		_renderer.setHorizontalAlignment(SwingConstants.LEFT);
		_renderer.setHorizontalTextPosition(SwingConstants.RIGHT);
		_renderer.setVerticalAlignment(SwingConstants.CENTER);
		_renderer.setVerticalTextPosition(SwingConstants.CENTER);
		// The icon is cleared because the renderer object is reused from cell to cell.
		_renderer.setIcon(null);
		_renderer.setText(this.getValue(e));
	}
}

/*
 * Shows one text field of a distribution list, picked by the DLKey the column was built with, and
 * sorts rows by that same text. The key's enum name is stored as the column identifier, and
 * getComparable turns it back into a key on each call, so compare and render always use the same
 * string.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.directory_service.addressbook.DLKey;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;
import de.dalrefen.stable.table.SortableColumn;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * table column that displays a distribution lists name
 */
public class DLNameColumn extends SortableColumn<DistList, DistList> {

  private static final long serialVersionUID = 1L;

  /**
   * constructor
   * 
   * @param _key
   *          DLKey to use as identifier for this column
   */
  public DLNameColumn(DLKey _key) {
    // The enum name becomes the identifier so that DLKey.valueOf in getComparable can recover the
    // key; the view string becomes the header.
    super(DistList.class, _key.name(), _key.getViewString());
  }

  @Override
  public int compare(DistList _o1, DistList _o2) {
    return getComparable(_o1).compareTo(getComparable(_o2));
  }

  @Override
  public String getComparable(DistList _row) {
    DLKey key = DLKey.valueOf((String) getIdentifier());
    if (key == DLKey.NAME) {
      // A null name or description becomes an empty string, so compareTo in compare does not meet
      // a null for these keys.
      return _row.getName() == null ? "" : _row.getName();
    } else if (key == DLKey.DESC) {
      return _row.getDescription() == null ? "" : _row.getDescription();
    }

    // else
    return _row.getId();
  }

  @Override
  public void render(DefaultSortableRowTableCellRenderer<DistList, DistList> _renderer,
      DistList _rowObject) {
    if (_rowObject == null) {
      return;
    }

    _renderer.setHorizontalAlignment(SwingConstants.LEFT);
    _renderer.setHorizontalTextPosition(SwingConstants.RIGHT);
    _renderer.setVerticalAlignment(SwingConstants.CENTER);
    _renderer.setVerticalTextPosition(SwingConstants.CENTER);
    _renderer.setToolTipText(null);
    _renderer.setIcon(null);
    _renderer.setFont(UIManager.getFont("Table.font"));

    _renderer.setText(getComparable(_rowObject));
  }
}

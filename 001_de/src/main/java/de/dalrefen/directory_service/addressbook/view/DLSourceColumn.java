/*
 * Shows an edit icon for distribution lists whose id DistList.isLocal accepts, and an empty icon
 * for all others, with no text. The icon is loaded once into a static field on first construction
 * and sets the column's size, and getComparable feeds both sorting and rendering.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;
import de.dalrefen.stable.table.SortableColumn;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * table column that displays an icon to indicate whether the dl is local or not
 */
public class DLSourceColumn extends SortableColumn<DistList, DistList> {

  private static final long serialVersionUID = 1L;

  private static Icon editable;

  /**
   * constructor
   * 
   * @param _identifier
   *          identifier for the column
   * @param _colTitle
   *          name/display of the column
   */
  public DLSourceColumn(String _identifier, Icon _colTitle) {
    super(DistList.class, _identifier, _colTitle);

    // The icon is shared by every instance, so only the first constructor call reads the resource.
    if (editable == null) {
      editable = new ImageIcon(DLSourceColumn.class.getResource(getImgPath() + "b_edit.png"));
    }

    // Min, max, preferred and current width are all set to icon width plus 4, so a 16 pixel icon
    // gives a fixed 20 pixel column the user cannot resize.
    int w = editable.getIconWidth() + 4;
    setPreferredWidth(w);
    setMinWidth(w);
    setMaxWidth(w);
    setWidth(w);
  }

  /**
   * Builds the absolute classpath folder "img" inside this class's package, e.g.
   * "/de/dalrefen/directory_service/addressbook/view/img/".
   */
  private String getImgPath() {
    String s = "/" + DLSourceColumn.class.getName();
    s = s.substring(0, s.lastIndexOf('.'));
    s = s.replace('.', '/');
    s += "/img/";
    return s;
  }

  @Override
  public int compare(DistList _o1, DistList _o2) {
    // Boolean ordering puts false before true, so ascending order lists non-local rows first.
    return getComparable(_o1).compareTo(getComparable(_o2));
  }

  @Override
  public Boolean getComparable(DistList _row) {
    return DistList.isLocal(_row.getId());
  }

  @Override
  public void render(DefaultSortableRowTableCellRenderer<DistList, DistList> _renderer,
      DistList _rowObject) {
    if (_rowObject == null) {
      return;
    }

    _renderer.setHorizontalAlignment(SwingConstants.CENTER);
    _renderer.setHorizontalTextPosition(SwingConstants.CENTER);
    _renderer.setVerticalAlignment(SwingConstants.CENTER);
    _renderer.setVerticalTextPosition(SwingConstants.CENTER);
    _renderer.setToolTipText(null);

    _renderer.setIcon(getComparable(_rowObject) ? editable : EmptyIcon.EMPTYICON16);

    _renderer.setText(null);
  }
}

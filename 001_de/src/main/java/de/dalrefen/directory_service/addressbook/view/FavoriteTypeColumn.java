/*
 * Marks directory entries whose business card carries no FILTER_ID value with a distribution-list
 * icon and leaves others with an empty icon, with no text. The icon is loaded once into a static
 * field and fixes the column's width, and getComparable supplies the flag for both sorting and
 * rendering.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;
import de.dalrefen.stable.table.SortableColumn;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * table column that displays an icon informing whether or not an entry is a favorite
 * (dl) or not (icon)
 */
public class FavoriteTypeColumn extends SortableColumn<DSEntry, DSEntry> {

  private static final long serialVersionUID = 1L;

  private static Icon distlist;

  /**
   * constructor
   * 
   * @param _identifier
   *          identifier for the column
   * @param _colTitle
   *          name/display of the column
   */
  public FavoriteTypeColumn(String _identifier, Icon _colTitle) {
    super(DSEntry.class, _identifier, _colTitle);

    if (distlist == null) {
      distlist = new ImageIcon(FavoriteTypeColumn.class.getResource(getImgPath() + "distlist.16.png"));
    }

    // Width is pinned to icon width plus 4 pixels, so a 16 pixel icon yields a fixed 20 pixel
    // column.
    int w = distlist.getIconWidth() + 4;
    setPreferredWidth(w);
    setMinWidth(w);
    setMaxWidth(w);
    setWidth(w);
  }

  private String getImgPath() {
    String s = "/" + FavoriteTypeColumn.class.getName();
    s = s.substring(0, s.lastIndexOf('.'));
    s = s.replace('.', '/');
    s += "/img/";
    return s;
  }

  @Override
  public int compare(DSEntry _o1, DSEntry _o2) {
    // false sorts before true, so ascending order lists entries that have a FILTER_ID first.
    return getComparable(_o1).compareTo(getComparable(_o2));
  }

  @Override
  public Boolean getComparable(DSEntry ai) {
    // A missing FILTER_ID gives true, which selects the icon in render; an empty string still
    // counts as present.
    String s = ai.getBusinessCard().get(BCKey.FILTER_ID);
    return s == null;
  }

  @Override
  public void render(DefaultSortableRowTableCellRenderer<DSEntry, DSEntry> _renderer, DSEntry ai) {
    if (ai == null) {
      return;
    }

    _renderer.setHorizontalAlignment(SwingConstants.CENTER);
    _renderer.setHorizontalTextPosition(SwingConstants.CENTER);
    _renderer.setVerticalAlignment(SwingConstants.CENTER);
    _renderer.setVerticalTextPosition(SwingConstants.CENTER);
    _renderer.setToolTipText(null);
    _renderer.setIcon(getComparable(ai) ? distlist : EmptyIcon.EMPTYICON16);

    _renderer.setText(null);
  }
}

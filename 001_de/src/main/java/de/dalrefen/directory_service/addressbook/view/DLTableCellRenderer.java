/*
 * Renders cells of a distribution-list management table by handing out one of two reused
 * components: a check box for CheckColumn cells and a label for all others.
 * getTableCellRendererComponent picks the component into the current field, sets colours, then
 * lets the column's render method call back into this renderer; every overridden setter forwards
 * to current, so those callbacks reach whichever component was picked. The table's model must be a
 * DLManageTableModel, since it is cast to one to find the column.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.bosui.CellUI;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.addressbook.CheckableAI;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;
import de.dalrefen.stable.renderer.Utilities;
import de.dalrefen.stable.table.SortableColumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class DLTableCellRenderer extends DefaultSortableRowTableCellRenderer<CheckableAI, DSEntry> {

  private static final long serialVersionUID = 1L;

  private final JCheckBox check;

  private final JLabel label;

  /**
   * Component chosen by the latest getTableCellRendererComponent call; the forwarding setters and
   * getters act on it, so they depend on that method having chosen it first.
   */
  private JComponent current;

  /**
   * Constructor
   */
  public DLTableCellRenderer() {
    super();

    check = new JCheckBox();
    check.setHorizontalAlignment(SwingConstants.LEFT);
    check.setHorizontalTextPosition(SwingConstants.RIGHT);
    check.setVerticalAlignment(SwingConstants.CENTER);
    check.setVerticalTextPosition(SwingConstants.CENTER);
    check.setBorder(TEXTBORDER);
    check.setOpaque(false);

    label = new JLabel();
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setHorizontalTextPosition(SwingConstants.RIGHT);
    label.setVerticalAlignment(SwingConstants.CENTER);
    label.setVerticalTextPosition(SwingConstants.CENTER);
    label.setUI(new CellUI());
    label.setBorder(TEXTBORDER);
    label.setOpaque(true);

    fontSet = false;
  }

  @Override
  public Component getTableCellRendererComponent(JTable _table, Object _value, boolean _isSelected,
      boolean _hasFocus, int _row, int _column) {
    DLManageTableModel ctm = (DLManageTableModel) _table.getModel();
    SortableColumn<CheckableAI, DSEntry> tc = ctm.getSortableColumn(_column);

    Color c = _isSelected ? Utilities.TABLE_SELECTION_FOREGROUND : Utilities.TABLE_FOREGROUND;
    // Which component is used depends only on whether the column is a CheckColumn.
    current = tc instanceof CheckColumn ? check : label;

    // Colours are set only when they differ, which saves a property change and repaint for each
    // cell that keeps its colour; unselected backgrounds come from Utilities.getBackground by row.
    if (!c.equals(current.getForeground())) {
      current.setForeground(c);
    }
    c = _isSelected ? _table.getSelectionBackground() : Utilities.getBackground(_row);
    if (!c.equals(current.getBackground())) {
      current.setBackground(c);
    }
    // The table font is copied only on the first call; fontSet keeps later calls from setting it
    // again.
    if (!fontSet) {
      setFont(_table.getFont());
      fontSet = true;
    }

    // The column fills text, icon, alignment and check state through this renderer's forwarding
    // setters.
    tc.render(this, (CheckableAI) _value);

    // Pins the preferred size the component computes for its new content.
    current.setPreferredSize(current.getPreferredSize());
    return current;
  }

  @Override
  public void setIcon(Icon _icon) {
    if (current instanceof JLabel) {
      // A label showing an icon loses its text border, so the icon is not inset; without an icon
      // the text border comes back.
      current.setBorder(_icon == null ? TEXTBORDER : null);
      ((JLabel) current).setIcon(_icon);
    }
  }

  @Override
  public void setText(String _text) {
    if (current instanceof JLabel) {
      ((JLabel) current).setText(_text);
    } else if (current instanceof JCheckBox) {
      ((JCheckBox) current).setText(_text);
    }
  }

  @Override
  public void setFont(Font _font) {
    current.setFont(_font);
  }

  @Override
  public Font getFont() {
    return current.getFont();
  }

  @Override
  public void setForeground(Color _c) {
    current.setForeground(_c);
  }

  @Override
  public Color getForeground() {
    return current.getForeground();
  }

  @Override
  public void setHorizontalAlignment(int _horizontalAlignment) {
    if (current instanceof JLabel) {
      ((JLabel) current).setHorizontalAlignment(_horizontalAlignment);
    } else if (current instanceof JCheckBox) {
      ((JCheckBox) current).setHorizontalAlignment(_horizontalAlignment);
    }
  }

  @Override
  public void setHorizontalTextPosition(int _horizontalTextPosition) {
    if (current instanceof JLabel) {
      ((JLabel) current).setHorizontalTextPosition(_horizontalTextPosition);
    } else if (current instanceof JCheckBox) {
      ((JCheckBox) current).setHorizontalTextPosition(_horizontalTextPosition);
    }
  }

  @Override
  public void setVerticalAlignment(int _verticalAlignment) {
    if (current instanceof JLabel) {
      ((JLabel) current).setVerticalAlignment(_verticalAlignment);
    } else if (current instanceof JCheckBox) {
      ((JCheckBox) current).setVerticalAlignment(_verticalAlignment);
    }
  }

  @Override
  public void setVerticalTextPosition(int _verticalTextPosition) {
    if (current instanceof JLabel) {
      ((JLabel) current).setVerticalTextPosition(_verticalTextPosition);
    } else if (current instanceof JCheckBox) {
      ((JCheckBox) current).setVerticalTextPosition(_verticalTextPosition);
    }
  }

  /**
   * Sets whether or not the current "CheckBox" is checked...
   * 
   * @param _checked
   *          whether the current "CheckBox" is checked
   */
  public void setSelected(boolean _checked) {
    // Only the check box has a checked state; for label cells this does nothing.
    if (current instanceof JCheckBox) {
      ((JCheckBox) current).setSelected(_checked);
    }
  }
}

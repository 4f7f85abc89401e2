package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.DLListListener;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.stable.table.AbstractSortableTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.event.TableModelEvent;

/**
 * the table model for distribution lists
 */
public class DLTableModel extends AbstractSortableTableModel<DistList, DistList> implements
    DLListListener {

  /**
   * One listener is shared by all rows. A property change on a row fires an update for that row's
   * index only.
   */
  private final PropertyChangeListener pcl = new PropertyChangeListener() {

    @Override
    public void propertyChange(PropertyChangeEvent _evt) {
      int i = rows.indexOf(_evt.getSource());
      fireTableChanged(new TableModelEvent(DLTableModel.this, i, i, TableModelEvent.ALL_COLUMNS,
          TableModelEvent.UPDATE));
    }
  };

  /**
   * constructor
   * 
   * @param _addressbook
   *          the addressbook whose distribution lists initialize the model
   */
  public DLTableModel(AddressBook _addressbook) {
    // this should initialize the rows with the addresses
    _addressbook.addDLListListener(this);
    // The model registers before loading, so lists the address book adds later arrive through
    // distListAdded.
    addRows(_addressbook.getDistLists());
  }

  @Override
  public void addRow(DistList _row) {
    if (_row == null) {
      return;
    }
    super.addRow(_row);
    // The listener is attached only if the row is in the model after adding.
    if (getRowIndex(_row) != -1) {
      _row.addPropertyChangeListener(pcl);
    }
  }

  @Override
  public void addRows(Collection<DistList> _rows) {
    List<DistList> dls = new ArrayList<DistList>();
    for (DistList row : _rows) {
      // check if row needs to be added
      if (!rows.contains(row)) {
        row.addPropertyChangeListener(pcl);
        dls.add(row);
      }
    }
    super.addRows(dls);
  }

  @Override
  public void removeRow(DistList _row) {
    super.removeRow(_row);
    // if it isn't there anymore, no change events anyway
    if (getRowIndex(_row) == -1) {
      _row.removePropertyChangeListener(pcl);
    }
  }

  @Override
  public void removeRows() {
    // first remember to remove all listeners
    for (DistList row : rows) {
      row.removePropertyChangeListener(pcl);
    }
    super.removeRows();
  }

  @Override
  public void distListAdded(DistList _aidl) {
    addRow(_aidl);
  }

  @Override
  public void distListRemoved(DistList _aidl) {
    removeRow(_aidl);
  }

}

package de.dalrefen.directory_service.addressbook.view;

/**
 * interface that can be used for updating a table
 */
public interface UpdateTable {

  /**
   * updates the table's contents
   * 
   * @param _reSort
   *          if true sorts the table
   */
  public void updateTable(boolean _reSort);
}

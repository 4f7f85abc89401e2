package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.directory_service.GUser;

import java.util.List;

import javax.swing.event.ListSelectionListener;

/**
 * this interface is implemented by those panels that can be used as search panels The panels use to
 * display a search operation and the results. E.g. application with an addressbook can use the
 * contents of the addressbook as one search panel, filter list another and the search results as
 * another search panel. This interface allows the search panels to inform about the selection of
 * objects in a generic way.
 */
public interface SearchPanel {

  /**
   * removes the object passed as an argument from the set of ListSelectionListeners for this
   * SearchPanel. If the listener isn't in the current set, the method takes no effect
   * 
   * @param _listener
   *          the ListSelectionListener to remove
   */
  public void removeListSelectionListener(ListSelectionListener _listener);

  /**
   * adds the ListSelectionListener to the set of listeners, who get an event when the selection
   * changes. The listener will be invoked if there are any changes to the selection in the search
   * panel, i.e. both objects were added to the select panel or both were selected in it.
   * 
   * @param _listener
   *          the ListSelectionListener to add
   */
  public void addListSelectionListener(ListSelectionListener _listener);

  /**
   * returns true if the selection of this search panel is empty, false otherwise. How many objects
   * are selected basically depends on the kind of objects the search panel has to deal with and the
   * mode of operation of the search panel.
   * 
   * @return true if the selection is empty, false otherwise
   */
  public boolean isSelectionEmpty();

  /**
   * returns the current selection of objects This might be a single object or several objects -
   * does not matter. Although depending on the kind of data the search panel uses to deal with, the
   * objects are different...
   * 
   * @return the current selection of objects
   */
  public List<GUser<?>> getSelection();

  /** tells the search panel to clean up everything before disposal */
  public void cleanup();

  /**
   * returns the number of selected objects in this search panel's view
   * 
   * @return the selection count in the current search panel
   */
  public int getSelectionCount();
}

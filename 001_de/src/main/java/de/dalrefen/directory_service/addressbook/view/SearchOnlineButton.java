package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSEntryFilter;
import de.dalrefen.directory_service.DirectoryService;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.addressbook.AddressBook;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * a button that has the same functionality as the online search button of the addressbook
 */
public class SearchOnlineButton extends JButton implements ActionListener {

  /**
   * interface to query the button's controller...
   */
  public interface SOBController {

    /** if true, the search case is a conditional lookup */
    public boolean isLookup();

    /**
     * in case of an conditional lookup, these are the user's IDs for the condition...
     * 
     * @return the user's IDs for the condition...
     */
    public Set<String> getUserIDs();
  }

  private static final long serialVersionUID = 1L;

  private static final Log LOG = LogFactory.getLog(SearchOnlineButton.class);

  private final AddressBook ab;

  private final Component parent;

  private final BCSearch search;

  private final DSEntryFilter filter;

  private final ImageIcon spinningWheel;

  private final SOBController controller;

  /**
   * constructor
   * 
   * @param _parent
   *          the parent component, if the addressbook isn't own by a window
   * @param _resources
   *          resource bundle for buttons
   * @param _ab
   *          the address book
   * @param _search
   *          the search object
   * @param _filter
   *          filter for the search
   * @param _controller
   *          button's controller
   */
  public SearchOnlineButton(Component _parent, ResourceBundle _resources, AddressBook _ab,
      BCSearch _search, DSEntryFilter _filter, SOBController _controller) {
    super();

    parent = _parent;
    ab = _ab;
    search = _search;
    filter = _filter;
    controller = _controller;
    try {
      // A missing resource key or icon file throws. The exception is caught, and the button stays
      // without an icon.
      String resPath = _resources.getString("button.onlinesearch.icon");
      URL url = SearchOnlineButton.class.getResource(resPath);
      ImageIcon icon = new ImageIcon(url);
      setIcon(icon);
    } catch (Exception _ex) {
      // button stays without icon
    }

    // The path is absolute, so ABDSEntryPanel only supplies the class loader.
    spinningWheel = new ImageIcon(
        ABDSEntryPanel.class.getResource(getImgPath() + "spinningwheel.016.gif"));

    setMargin(new Insets(2, 2, 2, 2));

    addActionListener(this);
  }

  @Override
  public void actionPerformed(ActionEvent _e) {
    // Without a sync module the online search runs; with one, the table is only refreshed.
    if (ab.getController().getSyncModule() == null) {
      startAnimation();
      // The search runs on its own thread so the event dispatch thread is not blocked. The button
      // stays disabled until the finally block.
      Thread t = new Thread() {

        @Override
        public void run() {
          try {
            // A lookup runs only when a controller exists and reports isLookup. Otherwise the
            // shared search is run online.
            if ((controller != null) && controller.isLookup()) {
              lookup(controller.getUserIDs());
            } else {
              searchOnline(search);
            }
          } catch (DirectoryServiceException ex) {
            // Directory errors are shown to the user in the window that holds the parent.
            ab.getController().showMessage(SwingUtilities.windowForComponent(parent), ex);
          } finally {
            // The button is restored and the table refreshed whether the search succeeded or
            // failed.
            endAnimation();
            if (parent instanceof UpdateTable) {
              ((UpdateTable) parent).updateTable(true);
            }
          }
        }
      };
      t.start();
    } else {
      // with a sync module no online search is run, but the table still needs an update
      if (parent instanceof UpdateTable) {
        ((UpdateTable) parent).updateTable(true);
      }

    }
  }

  private void lookup(Set<String> _userIds) throws DirectoryServiceException {
    // Null or empty IDs return without touching the address book.
    if ((_userIds == null) || _userIds.isEmpty()) {
      return;
    }
    LOG.debug("lookup");
    Window window = SwingUtilities.windowForComponent(parent);
    // The parent's window must be a JDialog, or this cast fails.
    if (window != null) {
      ((JDialog) window).getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    try {
      List<DSEntry> users = new ArrayList<DSEntry>();
      for (String id : _userIds) {
        DSEntry entry = ab.findDSEntry(BCKey.USER_ID, id);
        // IDs with no matching entry are skipped.
        if (entry == null) {
          continue;
        }
        users.add(entry);
      }
      // The found entries are stored under the search's identifier.
      ab.setAddresses(search.getIdentifier(), users);
    } finally {
      // The cursor is restored even when the lookup throws.
      if (window != null) {
        ((JDialog) window).getContentPane().setCursor(Cursor.getDefaultCursor());
      }
    }
  }

  private void searchOnline(BCSearch _search) throws DirectoryServiceException {
    LOG.debug("search online");
    Window window = SwingUtilities.windowForComponent(parent);
    if (window != null) {
      ((JDialog) window).getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    try {
      DirectoryService directoryService = ab.getDirectoryService();
      // The search runs as the controller's directory-service user and applies the filter given to
      // the constructor.
      List<DSEntry> users = directoryService.searchOnline(ab.getController().getDSUser(), _search, filter);
      ab.setAddresses(search.getIdentifier(), users);
    } finally {
      if (window != null) {
        ((JDialog) window).getContentPane().setCursor(Cursor.getDefaultCursor());
      }
    }
  }

  /**
   * start animation of the button
   */
  public void startAnimation() {
    // disable the button and display the spinning wheel
    setEnabled(false);
    // The button is disabled, so its disabled icon is the one displayed.
    setDisabledIcon(spinningWheel);
    // With the button as image observer, each frame of the animated GIF repaints the button.
    // endAnimation removes it again.
    spinningWheel.setImageObserver(this);
  }

  /**
   * end animation of the button
   */
  public void endAnimation() {
    // remove the spinning wheel and enable the button again
    spinningWheel.setImageObserver(null);
    setDisabledIcon(null);
    setEnabled(true);
  }

  private String getImgPath() {
    String s = "/" + SearchOnlineButton.class.getName();
    s = s.substring(0, s.lastIndexOf('.'));
    s = s.replace('.', '/');
    s += "/img/";
    return s;
  }
}

package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.bos_dialogs.AbstractDialog;
import de.dalrefen.businesscard.BCKey;
import de.dalrefen.ci.Hex;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSType;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.CheckableAI;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchOP;
import de.dalrefen.search.view.SearchView;
import de.dalrefen.stable.table.SortableColumn;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dialog to manage entries of a distlist.
 *
 */
public class DLManageDialog extends AbstractDialog implements UpdateTable {

  private static final long serialVersionUID = 1L;
  
  private static final Log LOG = LogFactory.getLog(DLManageDialog.class);


  /**
   * Node for column settings and the saved page size, relative to the dialog's preferences.
   */
  private static final String prefsPath = "addressbook/table/dllists/columns";

  /** lines found in search */
  private int count;

  /** Limit count of entries to show */
  private int limit;

  /** Offset for searchable entries to start from */
  private int offset;


  /** distlist to manage */
  private final DistList distList;

  /** the search to use */
  private final BCSearch search;

  /** Table to show adresses and checkbox*/
  private JTable addressesTable;

  /** Table model for {@link #addressesTable} */
  private final DLManageTableModel atm;

  /** Preferences for current user */
  private final Preferences prefs;

  /** Task scheduled by updateTable() */
  private SearchTask searchTask;

  /** Handler for changes at search criteria **/
  private SearchChangeHandler sch;

  /**
   * Instance of the addressbook.
   */
  private AddressBook ab;
  
  /**
   * Resourcebundle to use.
   */
  private final ResourceBundle res;
  
  /**
   * Guards timer, searchTask, offset and lasttime, and serialises the bodies of SearchTask.
   */
  private final Object monitor = new Object();

  /**
   * Button to search online.
   */
  private SearchOnlineButton button_online;

  /**
   * Timer for (delayed) updateTable().
   */
  private Timer timer;

  /**
   * Create the dialog
   * @param _parent Parent of the dialog
   * @param _res Resource to use
   * @param _ab Instance of addressbook
   * @param _distList DistList to edit
   * @param _prefs Preferences to use
   * @param _searchOP
   * @param _searchEntryOP
   * @param _searchKeys keys to search for
   */
  public DLManageDialog(
      final AbstractDialog _parent,
      final ResourceBundle _res, final AddressBook _ab, final DistList _distList,
      final Preferences _prefs,
      final SearchOP _searchOP, final SearchOP _searchEntryOP,
      final BCSearchableKey[] _searchKeys) {
    super(_parent, null, null, true, null);

    this.res = _res;
    this.ab = _ab;
    this.distList = _distList;
    this.prefs = _prefs;
    // User ids of a list that is not local are loaded before the table is built, because the
    // checkbox state and the online search read getUserIDs().
    if (!DistList.isLocal(distList.getId())) {
      this.ab.loadUserIDs(distList);
    }
    this.atm = new DLManageTableModel();
    this.search = new BCSearch(_searchKeys,
        _searchOP, _searchEntryOP);
    // Only SAFE searches get an identifier. cleanup() clears the address book's prepared data by
    // this identifier, and the select and deselect actions read addresses under the same simple
    // class name.
    if (ab.getDirectoryService().getType() == DSType.SAFE) {
      search.setIdentifier(this.getClass().getSimpleName());
    }
    initComponents();
    //
    setTitle(getTitle() + " \"" + distList.getName() + "\"");
    Preferences p = getPreferences().node(
        "addressbook/distlist/" + distList.getId() + "/frame");
    // An x of -1 means no bounds are stored for this list yet, so the dialog is packed and
    // centred. Otherwise the bounds written by cleanup() are reused.
    if (p.getInt("x", -1) == -1) {
      pack();
      setLocationRelativeTo(getParent());
    } else {
      setBounds(p.getInt("x", 0), p.getInt("y", 0),
          p.getInt("w", 100), p.getInt("h", 100));
    }
    // Runs last, after button_online is built. searchOnline() returns early for every type except
    // SAFE, which is the only case where button_online is created.
    searchOnline();
  }

  /**
   * Starts an online search automatically only for a local list of a SAFE directory service that
   * already has user ids. It does this by pressing the online button for 200 ms.
   */
  private void searchOnline() {
    /*
     * should only do an online search if we know that we are allowed to
     * to do it. E.g. at this point already for SAFE directory service.
     */
    if (ab.getDirectoryService().getType() != DSType.SAFE) {
      return;
    }
    /*
     * for safe directory-service we have to check, if we
     * are working on a local distribution list...
     */
    if (!DistList.isLocal(distList.getId())) {
      return;
    }
    /*
     * Now we have a local distribution list...
     */
    Set<String> ids = distList.getUserIDs();
    if (ids.isEmpty()) {
      return;
    }
    /*
     * and with entries ?
     *
     * Now it is the same as selecting "Search online" if you have a local
     * distribution list with entries...
     */
    button_online.doClick(200);

  }

  // overrides
  @Override
  protected JComponent buildIconPanel() {
    return null;
  }
  // overrides
  @Override
  protected JComponent buildCenterPanel() {

    JPanel result = new JPanel(new BorderLayout());

    result.setBorder(new EmptyBorder(10, 10, 10, 10));

    addressesTable = new JTable(atm, atm); // create table with sortable table header
    //
    sch = new SearchChangeHandler(atm, search, this);
    //
    // search section *************************************************
    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
    final SearchView<DSEntry> searchView = new ABDSEntryPanel.AISearchView(search);
    p.add(searchView);
    //
    // buttons search
    if (ab.getDirectoryService().getType() != DSType.SAFE) {
      // Without SAFE, changes to any search entry or to the search itself refresh the table
      // through sch. With SAFE, the online button and Enter drive the search instead.
      List<SearchEntry<DSEntry>> entries = search.entries();
      for(SearchEntry<DSEntry> se : entries) {
        se.addPropertyChangeListener(sch);
      }
      search.addABSearchListener(sch);
    } else {
      SearchOnlineButton.SOBController sobc = new SearchOnlineButton.SOBController() {

        // The online button is offered only when every check passes: local list, no sync module,
        // SAFE, showOnlySelected on, the list has user ids, and no search text has been entered.
        @Override
        public boolean isLookup() {
          // only show with local distribution list
          if (!DistList.isLocal(distList.getId())) {
            return false;
          }
          //
          // should not show, if distribution list is loaded by
          // synchronize module
          if (ab.getController().getSyncModule()!=null) {
            return false;
          }
          //
          // button is only for safe directory service
          // allowed
          if (ab.getDirectoryService().getType() != DSType.SAFE) {
            return false;
          }
          Preferences prefs = getPreferences().node("addressbook/distlists/" + distList.getId());
          boolean selected = prefs.getBoolean("showOnlySelected", false);
          // if entries are shown, normal search button is sufficient
          if (!selected) {
            return false;
          }
          Set<String> ids = distList.getUserIDs();
          // without entries, normal button is sufficient
          if (ids.isEmpty()) {
            return false;
          }
          // search string is given by user
          if (!searchView.getSearch().isEmpty()) {
            return false;
          }
          return true;
        }

        @Override
        public Set<String> getUserIDs() {
          return distList.getUserIDs();
        }
      };
      button_online = new SearchOnlineButton(
          this, res, ab, search, null, sobc);
      searchView.add(button_online, new GridBagConstraints(
          2, 0, 1, 1, 0.0, 0.0,
          GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
          new Insets(0, 0, 0, 0), 0, 0));
      // if the user presses return, the online search should start:
      addressesTable.registerKeyboardAction(
          new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
              // Enter is bound with WHEN_IN_FOCUSED_WINDOW, so it reaches here from anywhere in
              // the dialog, not only from the table.
              button_online.doClick(200);
            }
          },
          KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
          JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    //
    result.add(p, BorderLayout.NORTH);
    result.add(createAITable(), BorderLayout.CENTER);
    // Adds the initial NAME criterion once the table and the listeners exist.
    search.add(search.createEntry(new BCSearchableKey(BCKey.NAME)));
    return result;
  }


  private Preferences getPreferences() {
    return prefs;
  }

  private JPanel createAITable() {

    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createTitledBorder(
        resources.getString("label_searchresults")));

    //
    JCheckBox showOnlySelected = new JCheckBox(resources.getString("showOnlySelected.label"));
    //
    Preferences prefs = getPreferences().node("addressbook/distlists/" +
        distList.getId() );
    // default for local distribution-lists SHOW checked elements only
    prefs.putBoolean("showOnlySelected", !distList.getUserIDs().isEmpty());
    // Lists that are not local always show only their members. Local lists start that way only if
    // they already have members.
    showOnlySelected.setSelected(!DistList.isLocal(distList.getId()) || !distList.getUserIDs().isEmpty());
    showOnlySelected.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent _e) {
        Preferences p = getPreferences();
        p = p.node("addressbook/distlists/" + distList.getId() );
        p.putBoolean("showOnlySelected", showOnlySelected.isSelected());
        search.setSearchSubSet(showOnlySelected.isSelected());
        if (ab.getDirectoryService().getType() != DSType.SAFE) {
          return; // results are client side...
        }
        // updateTable, so that change in selected will be reflected
        // only for safe directory service
        updateTable(true);
      }
    });
    if (!DistList.isLocal(distList.getId())) {
      // not allowed for not local distribution lists
      showOnlySelected.setEnabled(false);
    }
    // The search is restricted to the list's members only while the checkbox is selected.
    search.setSubSet(distList);
    search.setSearchSubSet(showOnlySelected.isSelected());
    panel.add(showOnlySelected, BorderLayout.NORTH);
    //
    final JScrollPane scroller = atm.initForTable(
        addressesTable, prefs.node(prefsPath), null /* Ignore order */,
        null /* Ignore format */);
    panel.add(scroller, BorderLayout.CENTER);
    // setting renderer for changed elements:
    addressesTable.setDefaultRenderer(DSEntry.class, new DLTableCellRenderer());
    //
    atm.addColumn(new CheckColumn());
    atm.addColumn(new BCKeyColumn(BCKey.NAME));
    atm.addColumn(new BCKeyColumn(BCKey.CHRISTIANNAME));
    atm.addColumn(new BCKeyColumn(BCKey.ORGANIZATION));
    atm.addColumn(new BCKeyColumn(BCKey.ZIPCODE));
    atm.addColumn(new BCKeyColumn(BCKey.CITY));
    atm.addColumn(new StreetColumn());
    atm.addColumn(new BCKeyColumn(BCKey.USER_ID));
    // adjust columns from settings at preferences
    // note: the result shows on screen BEFORE this call
    prefs = getPreferences();
    // call as a invokeLater task, so that adjustments of column
    // are done, as soon the result appears on screen:
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        atm.adjustColumnsFromPreferences();
      }
    });
    // listen to any search change event
    search.setUserObject(atm);
    atm.addPropertyChangeListener(sch);
    addressesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    JPanel np = new JPanel(new BorderLayout());
    JPanel p = new JPanel(new GridBagLayout());
    int gridx = 0;

    Icon icon = new ImageIcon(DLManageDialog.class.getResource(resources.getString("button.first")));
    final JButton button_first = new JButton(icon);
    button_first.setActionCommand("first");
    button_first.setToolTipText(resources.getString("button.first.tooltip"));
    button_first.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent _e) {
        offset = 0;
        updateTable(false);
      }
    });
    p.add(button_first, new GridBagConstraints(gridx++, 0, 1, 1,
        /* weightx */0.0, /* weighty */0.0, GridBagConstraints.WEST,
        /* fill */GridBagConstraints.NONE,
        /* insets */ new Insets(5, 5, 5, 5), /* ipadx */0, /* ipady */0));
    // *
    icon = new ImageIcon(DLManageDialog.class.getResource(resources.getString("button.prev")));
    final JButton button_prev = new JButton(icon);
    button_prev.setActionCommand("prev");
    button_prev.setToolTipText(resources.getString("button.prev.tooltip"));
    button_prev.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent _e) {
        // Only reachable while offset > 0, because the model listener disables the button
        // otherwise.
        offset -= limit;
        updateTable(false);
      }
    });
    p.add(button_prev, new GridBagConstraints(gridx++, 0, 1, 1,
        /* weightx */0.0, /* weighty */0.0, GridBagConstraints.WEST,
        /* fill */GridBagConstraints.NONE,
        /* insets */ new Insets(5, 5, 5, 5), /* ipadx */0, /* ipady */0));
    // *
    final JLabel status = new JLabel(resources.getString("label.no.results"));
    p.add(status, new GridBagConstraints(gridx++, 0, 1, 1,
        /* weightx */0.0, /* weighty */0.0, GridBagConstraints.WEST,
        /* fill */GridBagConstraints.NONE,
        /* insets */ new Insets(5, 5, 5, 5), /* ipadx */0, /* ipady */0));
    // *
    icon = new ImageIcon(DLManageDialog.class.getResource(resources.getString("button.next")));
    final JButton button_next = new JButton(icon);
    button_next.setActionCommand("next");
    button_next.setToolTipText(resources.getString("button.next.tooltip"));
    button_next.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent _e) {
        // Only enabled while offset + limit is below count.
        offset = offset + limit;
        updateTable(false);
      }
    });
    p.add(button_next, new GridBagConstraints(gridx++, 0, 1, 1,
        /* weightx */0.0, /* weighty */0.0, GridBagConstraints.WEST,
        /* fill */GridBagConstraints.NONE,
        /* insets */ new Insets(5, 5, 5, 5), /* ipadx */0, /* ipady */0));
    // *
    icon = new ImageIcon(DLManageDialog.class.getResource(resources.getString("button.last")));
    final JButton button_last = new JButton(icon);
    button_last.setActionCommand("last");
    button_last.setToolTipText(resources.getString("button.last.tooltip"));
    button_last.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent _e) {
        // Jumps to the start of the final page. Example with limit 50: count 120 gives 120 % 50 =
        // 20, so offset 100 shows rows 101 to 120. Count 100 divides evenly, so offset 50 shows
        // rows 51 to 100.
        if (count % limit == 0) {
          offset = count - limit;
        } else {
          offset = count - (count % limit);
        }
        updateTable(false);
      }
    });
    p.add(button_last, new GridBagConstraints(gridx++, 0, 1, 1,
        /* weightx */0.0, /* weighty */0.0, GridBagConstraints.WEST,
        /* fill */GridBagConstraints.NONE,
        /* insets */ new Insets(5, 5, 5, 5), /* ipadx */0, /* ipady */0));
    //
    addressesTable.getModel().addTableModelListener(new TableModelListener() {
      @Override
      public void tableChanged(final TableModelEvent _e) {
        // Recomputes the paging state after every model change; SearchTask triggers this by
        // removing and adding rows. Example: offset 100, limit 50, count 120 shows 101 to 120 of
        // 120. Next and last are disabled because 150 is not below 120. With count 0, both FROM
        // and TO show 0.
        final int offset2 = offset + limit;
        button_first.setEnabled(offset > 0);
        button_prev.setEnabled(offset > 0);
        button_next.setEnabled(offset2 < count);
        button_last.setEnabled(offset2 < count);
        String text = resources.getString("label.step.count");
        text = Hex.replace(text, "#FROM#",
            Integer.toString(offset + (count == 0 ? 0 : 1)));
        text = Hex.replace(text, "#TO#",
            Integer.toString(Math.min(offset2, count)));
        text = Hex.replace(text, "#FOUND#", Integer.toString(count));
        status.setText(text);
      }
    });
    //
    np.add(p, BorderLayout.WEST);
    //
    p = new JPanel(new GridBagLayout());
    final JLabel label = new JLabel(
        resources.getString("cb.limit.text"));
    p.add(label, new GridBagConstraints(gridx++, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    @SuppressWarnings({ "unchecked", "rawtypes" })
    final JComboBox cb = new JComboBox();
    cb.setToolTipText(resources.getString("cb.limit.tooltip"));
    cb.addItem(50);
    cb.addItem(100);
    cb.addItem(250);
    cb.addItem(500);
    // The page size defaults to 50, the first choice in the box.
    limit = getPreferences().node(prefsPath).getInt("limit", 50);
    cb.setSelectedItem(limit);
    cb.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(final ItemEvent e) {
        // itemStateChanged fires twice per change, once to deselect the old item and once to
        // select the new one. getSelectedItem already returns the new value on the first call, so
        // the equality check makes the second call a no-op. A new page size resets offset to 0.
        int newLimit = (Integer) cb.getSelectedItem();
        if (limit == newLimit) {
          return;
        }
        limit = newLimit;
        updateTable(true);
      }
    });
    p.add(cb, new GridBagConstraints(gridx++, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    np.add(p, BorderLayout.EAST);
    //
    panel.add(np, BorderLayout.SOUTH);

    if (DistList.isLocal(distList.getId())) {
      // No selection of safe dist. list to prevent deselection of user ids
      new MouseHandler();
    }
    new AIMouseHandler();
    /*
     * do an update to fill the table.
     */
    updateTable(true);
    //
    return panel;
  }

  // overrides
  @Override
  protected JButton createOKButton() {
    return null;
  }
  // overrides
  @Override
  protected JButton[] createMiscellaneousButtons() {
    // Lists that are not local get no select or deselect buttons, matching the disabled checkbox
    // and the missing toggle handler.
    if (!DistList.isLocal(distList.getId())) {
      return new JButton[0];
    }
    Action selectAction = new AbstractAction() {

      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent _e) {
        // Adds the id of every address the address book returns for this dialog's name. The page
        // offset is kept.
        Collection<DSEntry> entries = ab.getAddresses("DLManageDialog");
        for (DSEntry ai : entries) {
          distList.add(ai.getId());
        }
        updateTable(false);
      }
    };
    JButton selectAll = new JButton(selectAction);
    selectAll.setText(resources.getString("button.select.all"));
    Action deSelectAction = new AbstractAction() {

      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent _e) {
        // Removes the ids of the same addresses that select-all adds.
        Collection<DSEntry> entries = ab.getAddresses("DLManageDialog");
        for (DSEntry ai : entries) {
          distList.remove(ai.getId());
        }
        updateTable(false);
      }
    };
    JButton deselectAll = new JButton(deSelectAction);
    deselectAll.setText(resources.getString("button.deselect.all"));
    return new JButton[] { selectAll, deselectAll };
  }

  // overrides
  @Override
  public void dialogWillApprove() {
    cleanup();
  }

  // overrides
  @Override
  public void dialogWillCancel() {
    cleanup();
  }

  /**
   * Saves column settings, page size and frame bounds, then clears the prepared address data. Runs
   * on both approve and cancel.
   */
  private void cleanup() {
    Preferences p = getPreferences();
    p = p.node(prefsPath);
    //
    DLManageTableModel model = (DLManageTableModel) addressesTable.getModel();
    model.storeColumnSettings();
    p.putInt("limit", limit);
    p = getPreferences().node("addressbook/distlist/" + distList.getId() + "/frame");
    p.putInt("x", getX());
    p.putInt("y", getY());
    p.putInt("w", getWidth());
    p.putInt("h", getHeight());
    // finally clear prepared data in control
    ab.clearAddresses(search.getIdentifier());
    synchronized (monitor) {
      if (timer != null) {
        timer.cancel();
        timer = null;
      }
    }
  }

  /** last time, updateTable() was called */
  private long lasttime = 0L;

  /**
   * Null until the first checkbox toggle. After that, every rebuild scrolls back to the last
   * captured rectangle.
   */
  Rectangle visibleRect;

  /**
   * Should be called to update the entries in the table.
   * Because this might be done from different threads (events, timer),
   * it is done asynchronous, using {@link #timer}.
   * @param _reset true, if offset should be set to 0.
   */
  @Override
  public void updateTable(final boolean _reset) {
    // Debounces refresh requests, which come from the event thread and from the timer thread. The
    // monitor also guards offset and searchTask and wraps SearchTask.run, so a page change cannot
    // interleave with a running search.
    synchronized (monitor) {
      if (timer == null) {
        // One Timer, created lazily, runs every SearchTask one after another on its own background
        // thread, not on the Swing event thread.
        timer = new Timer();
      }
      //
      // solve reset of offset
      if (_reset) {
        offset = 0;
      }
      //
      if (searchTask == null) {
        // First request: it is scheduled without any cancel check. lasttime is set, so the next
        // call measures elapsed from this one.
        searchTask = new SearchTask();
        timer.schedule(searchTask, 500);
        lasttime = System.currentTimeMillis();
        return;
      }
      // determine delta time:
      long now = System.currentTimeMillis();
      long elapsed = now - lasttime;
      lasttime = now;
      //
      // many updateTable() calls in a short duration:
      // cancel the previously scheduled task, so that only
      // the newest one is run.
      //
      // reject only, if the elapsed time is
      // smaller than our wait time...
      if (elapsed < 500) {
        // Only a request arriving within 500 ms of the previous one cancels the pending task. A
        // task that has already started is not stopped by cancel(); it finishes under the monitor
        // before the next one runs.
        searchTask.cancel();
      }
      searchTask = new SearchTask();
      timer.schedule(searchTask, 500);
    }
  }

  /**
   * Sub task that is called for updateTable()
   */
  private class SearchTask extends TimerTask {
    public SearchTask() {
    }
    // overrides
    @Override
    public void run() {
      LOG.info("");
      synchronized(monitor) {
        //
        // we must use a copy of the search, because it might be changed while
        // search is running:
        BCSearch s1;
        if ((ab.getDirectoryService().getType() == DSType.SAFE) &&
            (ab.getController().getSyncModule() == null)) {
          // For SAFE without a sync module, the search is copied so that edits made while it runs
          // do not change the query in flight. Otherwise the live search is used.
          s1 = search.copy();
        } else {
          s1 = search;
        }
        LOG.info("search : " + s1);
        // Search and save in AddressBook's data storage
        Collection<DSEntry> visibleEntries = new ArrayList<DSEntry>();
        // save count for calculation in page-buttons
        count = ab.searchEntry(s1, offset, limit, visibleEntries, null);
        final Collection<CheckableAI> v = new ArrayList<CheckableAI>();
        if (!visibleEntries.isEmpty()) {
          for (DSEntry ai : visibleEntries) {
            v.add(new CheckableAI(ai, distList));
          }
          visibleEntries.clear();
        }
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            // Row settings survive the rebuild through a temporary node. They are stored here, the
            // rows are replaced, then the settings are restored and the node is removed. The model's
            // own preferences node is swapped back afterwards.
            Preferences p = Preferences.userRoot().node("tmp/table/rows");
            DLManageTableModel atm = (DLManageTableModel) addressesTable.getModel();
            //
            Preferences oldPreferences = atm.getPreferences();
            atm.setPreferences(p);
            atm.storeRowSettings();
            atm.removeRows();
            if (!v.isEmpty()) {
              atm.addRows(v);
            }
            atm.adjustRowsFromPreferences();
            atm.setPreferences(oldPreferences);
            try {
              // A failure to remove the temporary node is only logged; by this point the table has
              // already been filled.
              p.removeNode();
            } catch (BackingStoreException ex) {
              LOG.error("", ex);
            }
            // Restores the scroll position captured before a checkbox toggle, so that toggling does
            // not move the view.
            if (visibleRect != null) {
              addressesTable.scrollRectToVisible(visibleRect);
            }
          }
        });
      }
    }
  }


  /**
   * MouseHandler for the addresses table
   */
  private class AIMouseHandler extends MouseAdapter {
    public AIMouseHandler() {
      addressesTable.addMouseListener(this);
    }
    @Override
    public void mouseClicked(MouseEvent _e) {
      //
      if (_e == null) {
        return;
      }
      // Single clicks are left to the checkbox handling. A double click on any column except the
      // checkbox column opens the entry dialog.
      if (_e.getClickCount() < 2) {
        return;
      }
      //
      DLManageTableModel m = (DLManageTableModel) addressesTable.getModel();
      int colIndex = addressesTable.columnAtPoint(_e.getPoint());
      SortableColumn<CheckableAI, DSEntry> col = m.getSortableColumn(colIndex);
      if (col instanceof CheckColumn) {
        // not if it is the checkbox column...
        return;
      }
      int rowIndex = addressesTable.rowAtPoint(_e.getPoint());
      CheckableAI row = m.getRow(rowIndex);
      DSEntry ai = row;
      ABDSEntryDialog dialog = new ABDSEntryDialog(DLManageDialog.this, null, ai, ab);
      dialog.setVisible(true);
    }
  }


  /**
   * MouseHandler for the addresses table
   */
  private class MouseHandler
  extends AbstractAction
  implements MouseListener, MouseMotionListener {
    private static final long serialVersionUID = 1L;

    public MouseHandler() {

      addressesTable.addMouseListener(this);
      addressesTable.addMouseMotionListener(this);
      KeyStroke stroke = KeyStroke.getKeyStroke(' ', 0, false);
      addressesTable.getInputMap(JComponent.WHEN_FOCUSED).put(stroke, "space");
      // Space toggles the selected rows through actionPerformed below. The handler is only
      // installed for local lists.
      addressesTable.getActionMap().put("space", this);
    }

    @Override
    public void mouseClicked(MouseEvent _e) {
      DLManageTableModel m = (DLManageTableModel) addressesTable.getModel();
      int colIndex = addressesTable.columnAtPoint(_e.getPoint());
      SortableColumn<CheckableAI, DSEntry> col = m.getSortableColumn(colIndex);
      if (!(col instanceof CheckColumn)) {
        // only a click in the checkbox column toggles the row
        return;
      }
      int rowIndex = addressesTable.rowAtPoint(_e.getPoint());
      // Captured before toggling, so SearchTask can scroll back here once the table is rebuilt.
      visibleRect = addressesTable.getVisibleRect();
      CheckableAI row = m.getRow(rowIndex);
      row.setChecked(!row.isChecked());
      // Rebuilds the current page without resetting offset, so the toggled row stays on the same
      // page.
      updateTable(false);
    }

    @Override
    public void mouseEntered(MouseEvent _e) {
    }

    @Override
    public void mouseExited(MouseEvent _e) {
    }

    @Override
    public void mousePressed(MouseEvent _e) {
    }

    @Override
    public void mouseReleased(MouseEvent _e) {
    }

    @Override
    public void mouseDragged(MouseEvent _e) {
    }

    @Override
    public void mouseMoved(MouseEvent _e) {
    }

    @Override
    public void actionPerformed(ActionEvent _e) {
      // a space hits, check for all selected rows:
      DLManageTableModel m = (DLManageTableModel) addressesTable.getModel();
      ListSelectionModel selectionModel =
          addressesTable.getSelectionModel();
      int min = selectionModel.getMinSelectionIndex();
      if (min == -1) {
        // no selection
        return;
      }
      CheckableAI minRow = m.getRow(min);
      // The new state is the inverse of the first selected row and is applied to every selected
      // row, so a mixed selection becomes uniform.
      boolean checked = !minRow.isChecked();
      visibleRect = addressesTable.getVisibleRect();
      //
      for (int i = selectionModel.getMinSelectionIndex();
          i <= selectionModel.getMaxSelectionIndex(); i++) {
        // MULTIPLE_INTERVAL_SELECTION allows gaps between min and max, hence the per-index check.
        if (selectionModel.isSelectedIndex(i)) {
          CheckableAI row = m.getRow(i);
          row.setChecked(checked);
        }
      }
      updateTable(false);
    }
  }

  /**
   * @return the distributions list
   */
  public DistList getDistList() {
    return distList;
  }

}

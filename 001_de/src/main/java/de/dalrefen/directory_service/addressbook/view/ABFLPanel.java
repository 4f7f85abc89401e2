/*
 * Shows the address book's favourites in a sortable, paged Swing table that is filtered by a
 * search form. Favourites are cached in a concurrent map keyed by id. A background thread fills
 * the map at construction, and the address-book listener callbacks keep it current; favourites
 * that are not DSEntry objects are wrapped in a business card holding only id and name. Every
 * change goes through updateTable, which debounces by scheduling a timer task 500 ms ahead. That
 * task runs on the event thread, filters the cache, sorts it, cuts out one page by offset and
 * limit, and replaces the model rows. Paging buttons, a page-size box and a status label follow
 * the model's change events, and cleanup detaches the listeners and stops the timer.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.businesscard.BusinessCard;
import de.dalrefen.ci.Hex;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchEntry;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.GUser;
import de.dalrefen.directory_service.UserSearchModeController;
import de.dalrefen.directory_service.addressbook.ABListener;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.DLListListener;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.directory_service.addressbook.FLListener;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchMode;
import de.dalrefen.search.view.SearchView;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;
import de.dalrefen.stable.table.AbstractSortableTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.prefs.Preferences;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts as search panel, favourite, distribution-list and address-book listener, and table updater
 * all at once, so the constructor registers it three times with the address book and cleanup must
 * undo each registration.
 */
public class ABFLPanel extends JPanel implements SearchPanel, FLListener, DLListListener, ABListener, UpdateTable {
	
	private static final long serialVersionUID = 1L;
	
	private static final Log LOG = LogFactory.getLog(ABFLPanel.class);
	
	private final Preferences prefs;
	
	/**
	 * count is the total number of matches from the last search, offset is the index of the first
	 * row shown, and limit is the page size; limit stays 0 until getCenterPanel reads it from
	 * preferences.
	 */
	private int count,limit,offset;
	
	/**
	 * Holds only the rows of the current page; it is also the table's column model, and its row
	 * comparator decides the sort order in searchEntry.
	 */
	private final AbstractSortableTableModel<GUser<DSEntry>, DSEntry> m;
	
	private final JTable favListTable;
	
	private final BCSearch search;
	
	/**
	 * The pending debounced refresh; null until the first updateTable call, then replaced on every
	 * call.
	 */
	private SearchTask searchTask;
	
	/**
	 * All favourites keyed by id; concurrent because the filler thread writes while the event
	 * thread iterates in searchEntry.
	 */
	private final Map<String, DSEntry> favorites;
	
	/**
	 * One handler shared by every search entry, the search itself and the model's property
	 * changes, built with this panel as its table updater.
	 */
	private final SearchChangeHandler sch;
	
	private final ResourceBundle resources;
	
	private final AddressBook ab;
	
	/**
	 * Created lazily in updateTable and cancelled and cleared in cleanup; both accesses hold the
	 * panel's monitor.
	 */
	private Timer timer;
	
	/**
	 * panel to display the favourite list of the {@link AddressBook}
	 * 
	 * @param _doubleClicked {@link ActionListener} to manage the double clicking
	 */
	public ABFLPanel(ActionListener _doubleClicked , AddressBook _ab , ResourceBundle _resources , Preferences _prefs , UserSearchModeController _usmc){
		this.ab = _ab;
		this.resources = _resources;
		this.favorites = new ConcurrentHashMap<String, DSEntry>();
		// The search takes its keys and operators from the mode controller, so this panel filters
		// with the same criteria set as the other search panels.
		this.search = new BCSearch(_usmc.getSearchKeys(), _usmc.getSearchOP(), _usmc.getSearchEntryOP());
		this.search.setSearchSubSet(true);
		this.ab.addFLListener(this);
		this.ab.addDLListListener(this);
		this.ab.addABListener(this);
		this.prefs = _prefs;
		this.m = new AbstractSortableTableModel<GUser<DSEntry>, DSEntry>();
		this.sch = new SearchChangeHandler(this.m, this.search, this);
		// The handler is attached to the entries the search holds now; the default entries added
		// below go through search.add after the search listener is registered.
		List<SearchEntry<DSEntry>> entries = this.search.entries();
		for(SearchEntry<DSEntry> searchEntry : entries){
			searchEntry.addPropertyChangeListener(this.sch);
		}
		this.search.addABSearchListener(this.sch);
		BCSearchEntry[] defaultSearchEntries = _usmc.getDefaultSearchEntries();
		for(SearchEntry<DSEntry> se : defaultSearchEntries){
			this.search.add(se);
		}
		// Passing the model twice makes it both the data model and the column model of the table.
		this.favListTable = new JTable(this.m, this.m);
		this.favListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.favListTable.setDefaultRenderer(DSEntry.class, new DefaultSortableRowTableCellRenderer<GUser<DSEntry>, DSEntry>());
		this.setLayout(new BorderLayout());
		// getCenterPanel must run before the first refresh, since it sets limit from preferences;
		// with limit 0 every page would be empty.
		this.add(this.getNorthPanel(), BorderLayout.NORTH);
		this.add(this.getCenterPanel(_doubleClicked), BorderLayout.CENTER);
		this.add(this.getSouthPanel(), BorderLayout.SOUTH);
		// This first refresh runs while the map is still empty; fillFavourites fills it
		// asynchronously and triggers its own refreshes.
		this.updateTable(true);
		this.fillFavourites();
	}
	
	/**
	 * read the favourites from the underlying {@link AddressBook}
	 */
	private void fillFavourites(){
		// Runs off the event thread in two passes: DSEntry favourites are stored first and shown
		// right away, then the remaining kinds are wrapped and the table is refreshed again.
		Thread t = new Thread() {
			@Override
			public void run() {
				Collection<GUser<?>> ads = ABFLPanel.this.ab.getFavouriteList();
				for(GUser<?> u : ads){
					if(u instanceof DSEntry){
						ABFLPanel.this.favorites.put(u.getId(), (DSEntry)u);
					}
				}
				ABFLPanel.this.updateTable(true);
				for(GUser<?> u : ads){
					// The first loop skipped nulls through instanceof; this loop has to skip them
					// explicitly before calling getId.
					if(u == null){
						continue;
					}
					if(u instanceof DSEntry){
						continue;
					}
					BusinessCard bc = new BusinessCard();
					bc.set(BCKey.USER_ID, u.getId());
					bc.set(BCKey.NAME, u.getName());
					ABFLPanel.this.favorites.put(u.getId(), new DSEntry(bc,null));
				}
				ABFLPanel.this.updateTable(true);
			}
		};
		t.start();
	}
	
	/**
	 * @return String to the icons directory
	 */
	private String getImgPath(){
		// For this class this yields "/de/dalrefen/directory_service/addressbook/view/img/".
		String s = "/" + ABFLPanel.class.getName();
		// Drops the simple class name, leaving only the package part.
		s = s.substring(0,s.lastIndexOf('.'));
		s = s.replace('.', '/');
		s = s + "/img/";
		return s;
	}
	
	@Override
	public void favouriteAdded(GUser<?> _u) {
		// Uses the same wrapping as fillFavourites; put replaces an earlier entry with the same
		// id, and the refresh returns to the first page.
		if(_u instanceof DSEntry){
			this.favorites.put(_u.getId(), (DSEntry)_u);
		} else {
			BusinessCard bc = new BusinessCard();
			bc.set(BCKey.USER_ID, _u.getId());
			bc.set(BCKey.NAME, _u.getName());
			this.favorites.put(_u.getId(), new DSEntry(bc,null));
		}
		this.updateTable(true);
	}

	@Override
	public void favouriteRemoved(GUser<?> _u) {
		// Only the cached entry is dropped; an unknown id leaves the map unchanged.
		this.favorites.remove(_u.getId());
	}

	@Override
	public void distListAdded(DistList _aidl) {
		// do nothing
	}

	@Override
	public void distListRemoved(DistList _aidl) {
		// A distribution list can sit among the favourites under its own id; the table is
		// refreshed only when something was actually removed, and the current page is kept.
		DSEntry removed = this.favorites.remove(_aidl.getId());
		if(removed!=null){
			this.updateTable(false);
		}
	}
	
	@Override
	public void entryAdded(AddressBook _addressbook, DSEntry _ai) {
		// Ignores null and entries that are not already favourites; a known favourite has its
		// cached copy replaced by the newer entry.
		if(_ai==null){
			return;
		}
		if(!this.favorites.containsKey(_ai.getId())){
			return;
		}
		this.favorites.put(_ai.getId(), _ai);
		this.updateTable(false);
	}

	@Override
	public void entryRemoved(AddressBook _addressbook, DSEntry _ai) {
		// Refreshes only when the id was cached, staying on the current page.
		DSEntry removed = this.favorites.remove(_ai.getId());
		if(removed!=null){
			this.updateTable(false);
		}
	}
	
	@Override
	public void updateFinished() {
		// do nothing
		
	}

	@Override
	public void updateStarted() {
		// do nothing
	}
	
	@Override
	public void addListSelectionListener(ListSelectionListener _lsl) {
		this.favListTable.getSelectionModel().addListSelectionListener(_lsl);
	}
	
	@Override
	public void removeListSelectionListener(ListSelectionListener _lsl) {
		this.favListTable.getSelectionModel().removeListSelectionListener(_lsl);
	}
	
	private long lasttime = 0;
	
	/**
	 * Debounces refreshes: a call at 0 ms schedules a task for 500 ms; a call at 200 ms finds 200
	 * < 500, cancels that task and schedules one for 700 ms. Because lasttime is reset on every
	 * call, the gap is measured between consecutive calls. After cleanup has cleared the timer, a
	 * later call creates a new one.
	 */
	@Override
	public void updateTable(final boolean _reset){
		synchronized (this) {
			if(this.timer==null){
				this.timer = new Timer();
			}
			if(_reset){
				// Reset moves to the first page; without it the current offset is reused.
				this.offset = 0;
			}
			if(this.searchTask==null){
				this.searchTask = new SearchTask();
				this.timer.schedule(this.searchTask, 500);
				this.lasttime = System.currentTimeMillis();
				return;
			}
			long now = System.currentTimeMillis();
			long elapsed = now - this.lasttime;
			this.lasttime = now;
			// A gap of 500 ms or more means the old task has most likely run already, so only a
			// new one is scheduled.
			if(elapsed<500){
				this.searchTask.cancel();
			}
			this.searchTask = new SearchTask();
			this.timer.schedule(this.searchTask, 500);
		}
	}
	
	/**
	 * The timer thread only hands the work to the event thread, so the model and the table are
	 * touched on that thread alone.
	 */
	private class SearchTask extends TimerTask {

		public SearchTask() {
		}

		@Override
		public void run() {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					LOG.debug("search : " + ABFLPanel.this.search);
					Collection<GUser<DSEntry>> visibleEntries = new ArrayList<GUser<DSEntry>>();
					// searchEntry puts the current page into visibleEntries and returns the total,
					// which the paging buttons and the status label read.
					ABFLPanel.this.count = ABFLPanel.this.searchEntry(ABFLPanel.this.offset, ABFLPanel.this.limit, visibleEntries);
					ABFLPanel.this.m.removeRows();
					// The old rows are cleared first, so an empty result leaves an empty table.
					if(visibleEntries.isEmpty()){
						return;
					}
					ABFLPanel.this.m.addRows(visibleEntries);
					// Scrolls to the last row only when this is the final page: with count 120,
					// offset 100 and limit 50, 120 <= 150 holds and row 19 is made visible.
					if(ABFLPanel.this.count<=ABFLPanel.this.offset+ABFLPanel.this.limit){
						ABFLPanel.this.favListTable.scrollRectToVisible(
							ABFLPanel.this.favListTable.getCellRect(visibleEntries.size()-1, 0, false));
					}
				}
			});
		}
	}
	
	@Override
	public boolean isSelectionEmpty() {
		return this.favListTable.getSelectionModel().isSelectionEmpty();
	}
	
	/**
	 * searches all favourites that match the search criteria 
	 * @param _offset
	 * @param _limit
	 * @param _visibleEntries
	 * @return total number of entries
	 */
	public int searchEntry(int _offset, int _limit, Collection<GUser<DSEntry>> _visibleEntries) {
		// When the search reports an empty subset, nothing is added and 0 is returned, which
		// leaves the table empty.
		if(this.search.isEmptySubSet()){
			return 0;
		}
		List<GUser<DSEntry>> allResults = new ArrayList<GUser<DSEntry>>();
		for(Map.Entry<String, DSEntry> entry :this.favorites.entrySet()){
			DSEntry dl = entry.getValue();
			if(this.entryMatches(dl)){
				allResults.add(dl);
			}
		}
		LOG.debug("allResults.size : " + allResults.size());
		LOG.debug(" offset : " + _offset);
		LOG.debug(" offset + limit : " + Math.min(_offset + _limit, allResults.size()));
		// Sorting the full result before slicing keeps each page in the table's sort order across
		// all pages.
		if(this.m.getRowComparator()!=null){
			Collections.sort(allResults, this.m.getRowComparator());
		}
		// Both bounds are clamped to the result size: with 30 results, offset 0 and limit 50 gives
		// subList(0,30), and offset 50 gives subList(30,30), which is empty.
		_visibleEntries.addAll(allResults.subList(Math.min(_offset, allResults.size()), Math.min(_offset + _limit, allResults.size())));
		return allResults.size();
	}
	
	/**
	 * Returns true only when every search entry with a non-empty value matches, so with no field
	 * filled every favourite matches. Within one entry, matching any one of its regular
	 * expressions is enough. A card with no value for the entry's key fails at once.
	 */
	private boolean entryMatches(DSEntry _ai) {
		for(SearchEntry<DSEntry> entry : this.search.entries()){
			if(entry.getValue()==null||entry.getValue().isEmpty()){
				continue;
			}
			Collection<String> regExs = SearchEntry.getRegEx(entry);
			BCSearchableKey key = (BCSearchableKey)entry.getKey();
			String text = _ai.getBusinessCard().get(key.key);
			if(text==null){
				return false;
			}
			// Every mode except EXACT lowercases the card text before matching, so those patterns
			// are compared against lowercase text.
			if(entry.getMode()!=SearchMode.EXACT){
				text = text.toLowerCase();
			}
			boolean OR = false;
			for(String regEx : regExs){
				// Pattern.matches has to match the whole text, not just a part of it.
				OR |= Pattern.matches(regEx, text);
				if(OR){
					break;
				}
			}
			if(!OR){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @return selected favourites
	 */
	@Override
	public List<GUser<?>> getSelection() {
		// The table allows a single selection, so at most one row comes back; the indexes are
		// passed to the model unchanged.
		int[] rowIndexes = this.favListTable.getSelectedRows();
		List<GUser<?>> result = new ArrayList<GUser<?>>();
		for(int rowIndex : rowIndexes){
			result.add(this.m.getRow(rowIndex));
		}
		return result;
	}
	
	@Override
	public void cleanup() {
		this.ab.removeFLListener(this);
		this.ab.removeDLListListener(this);
		this.ab.removeABListener(this);
		// Column settings are stored before the timer is stopped; stopping the timer discards any
		// pending refresh.
		this.m.storeColumnSettings();
		// Holds the same monitor as updateTable, so a refresh cannot be scheduling on the timer
		// while it is cancelled.
		synchronized (this) {
			if(this.timer!=null){
				this.timer.cancel();
				this.timer = null;
			}
		}
	}
	
	@Override
	public int getSelectionCount() {
		return this.favListTable.getSelectedRowCount();
	}
	
	@SuppressWarnings({"unchecked"})
	private JPanel getNorthPanel() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The view edits the same search object the handler listens to, so typing in it triggers
		// refreshes.
		SearchView<DSEntry> searchView = new ABDSEntryPanel.AISearchView(this.search);
		p.add(searchView);
		return p;
	}
	
	private JPanel getSouthPanel() {
		JPanel p = new JPanel(new GridBagLayout());
		p.setBackground(p.getBackground().darker());
		// Details goes to grid column 0 and remove to column 1, whose horizontal weight pushes
		// both buttons to the left.
		this.showSelected(p);
		this.removeSelected(p);
		return p;
	}
	
	private JPanel getCenterPanel(final ActionListener _doubleClicked) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(this.resources.getString("label.distlist.border.title")));
		// Binds the table to the preference node that keeps its column settings and returns the
		// scroll pane; the columns are added afterwards.
		JScrollPane scroller = this.m.initForTable(this.favListTable, this.prefs.node("addressbook/table/favlpanel/columns"), null, null);
		this.m.addColumn(new FavoriteTypeColumn("source", null));
		this.m.addColumn(new BCKeyColumn(BCKey.NAME));
		this.m.addColumn(new BCKeyColumn(BCKey.CHRISTIANNAME));
		this.m.addColumn(new BCKeyColumn(BCKey.ORGANIZATION));
		this.m.addColumn(new BCKeyColumn(BCKey.ZIPCODE));
		this.m.addColumn(new BCKeyColumn(BCKey.CITY));
		this.m.addColumn(new StreetColumn());
		this.m.addColumn(new BCKeyColumn(BCKey.USER_ID));
		// Column sizes from preferences are applied on a later event-queue turn, after all columns
		// exist.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				ABFLPanel.this.m.adjustColumnsFromPreferences();
			}
		});
		this.search.setUserObject(this.m);
		this.m.addPropertyChangeListener(this.sch);
		this.favListTable.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a double click with a selected row fires the callback, which receives a
				// null event.
				if (e.getClickCount() != 2) {
					return;
				}
				if (ABFLPanel.this.favListTable.getSelectionModel().isSelectionEmpty()) {
					return;
				}
				_doubleClicked.actionPerformed(null);
			}
		});
		// Enter fires the same callback directly, without the selection check used for mouse
		// clicks.
		this.favListTable.registerKeyboardAction(_doubleClicked,
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
				JComponent.WHEN_FOCUSED);
		panel.add(scroller,BorderLayout.CENTER);
		JPanel np = new JPanel(new BorderLayout());
		JPanel p = new JPanel(new GridBagLayout());
		// gridx keeps counting into the second panel below, so the limit label and combo box get
		// columns 5 and 6; only their relative order matters.
		int gridx = 0;
		Icon icon = new ImageIcon(ABFLPanel.class.getResource(this.resources.getString("button.first")));
		final JButton button_first = new JButton(icon);
		button_first.setActionCommand("first");
		button_first.setToolTipText(this.resources.getString("button.first.tooltip"));
		button_first.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent _e) {
				ABFLPanel.this.offset = 0;
				ABFLPanel.this.updateTable(false);
			}
		});
		p.add(button_first ,
				new GridBagConstraints(gridx++, 0, 1,1,0.0,0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));
		icon = new ImageIcon(ABFLPanel.class.getResource(this.resources.getString("button.prev")));
		final JButton button_prev = new JButton(icon);
		button_prev.setActionCommand("prev");
		button_prev.setToolTipText(this.resources.getString("button.prev.tooltip"));
		button_prev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent _e) {
				// Steps back by one page size.
				ABFLPanel.this.offset = ABFLPanel.this.offset - ABFLPanel.this.limit;
				ABFLPanel.this.updateTable(false);
			}
		});
		p.add(button_prev ,
				new GridBagConstraints(gridx++, 0, 1,1,0.0,0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));
		final JLabel status = new JLabel(this.resources.getString("label.no.results"));
		p.add(status ,
				new GridBagConstraints(gridx++, 0, 1,1,0.0,0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));
		icon = new ImageIcon(ABFLPanel.class.getResource(this.resources.getString("button.next")));
		final JButton button_next = new JButton(icon);
		button_next.setActionCommand("next");
		button_next.setToolTipText(this.resources.getString("button.next.tooltip"));
		button_next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent _e) {
				ABFLPanel.this.offset = ABFLPanel.this.offset + ABFLPanel.this.limit;
				ABFLPanel.this.updateTable(false);
			}
		});
		p.add(button_next ,
				new GridBagConstraints(gridx++, 0, 1,1,0.0,0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));
		icon = new ImageIcon(ABFLPanel.class.getResource(this.resources.getString("button.last")));
		final JButton button_last = new JButton(icon);
		button_last.setActionCommand("last");
		button_last.setToolTipText(this.resources.getString("button.last.tooltip"));
		button_last.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent _e) {
				// Moves to the start of the last page: with count 120 and limit 50, 120 % 50 = 20
				// gives offset 100 (rows 101–120); with count 100 the remainder is 0, giving
				// offset 50 (rows 51–100).
				if(ABFLPanel.this.count%ABFLPanel.this.limit==0){
					ABFLPanel.this.offset = ABFLPanel.this.count - ABFLPanel.this.limit;
				} else {
					ABFLPanel.this.offset = ABFLPanel.this.count - (ABFLPanel.this.count%ABFLPanel.this.limit);
				}
				ABFLPanel.this.updateTable(false);
			}
		});
		p.add(button_last ,
				new GridBagConstraints(gridx++, 0, 1,1,0.0,0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));
		// Runs after every model change from removeRows and addRows, so the buttons and the status
		// always reflect the latest search. With offset 100, limit 50 and count 120 the label
		// reads from 101 to 120 of 120 found; with count 0 the start is offset plus 0.
		this.favListTable.getModel().addTableModelListener(new TableModelListener() {
			
			@Override
			public void tableChanged(TableModelEvent _e) {
				int offset2 = ABFLPanel.this.offset + ABFLPanel.this.limit;
				button_first.setEnabled(ABFLPanel.this.offset>0);
				button_prev.setEnabled(ABFLPanel.this.offset>0);
				button_next.setEnabled(offset2<ABFLPanel.this.count);
				button_last.setEnabled(offset2<ABFLPanel.this.count);
				String text = ABFLPanel.this.resources.getString("label.step.count");
				text = Hex.replace(text, "#FROM#", Integer.toString(ABFLPanel.this.offset+(ABFLPanel.this.count==0?0:1)));
				text = Hex.replace(text, "#TO#", Integer.toString(Math.min(offset2, ABFLPanel.this.count)));
				text = Hex.replace(text, "#FOUND#", Integer.toString(ABFLPanel.this.count));
				status.setText(text);
			}
		});
		np.add(p,BorderLayout.WEST);
		p = new JPanel(new GridBagLayout());
		JLabel label = new JLabel(this.resources.getString("cb.limit.text"));
		p.add(label ,
				new GridBagConstraints(gridx++, 0, 1,1,0.0,0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));
		final JComboBox cb = new JComboBox();
		cb.setToolTipText(this.resources.getString("cb.limit.tooltip"));
		cb.addItem(Integer.valueOf(50));
		cb.addItem(Integer.valueOf(100));
		cb.addItem(Integer.valueOf(250));
		cb.addItem(Integer.valueOf(500));
		
		// Defaults to 50 when no preference is stored; the selection is set before the listener is
		// added, so no refresh fires here.
		this.limit = this.prefs.getInt("limit", 50);
		cb.setSelectedItem(Integer.valueOf(this.limit));
		cb.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent _e) {
				// A new page size starts again from the first page; picking the current size again
				// is ignored.
				int newLimit = (Integer)cb.getSelectedItem();
				if(ABFLPanel.this.limit==newLimit){
					return;
				}
				ABFLPanel.this.limit = newLimit;
				ABFLPanel.this.updateTable(true);
			}
		});
		p.add(cb ,
				new GridBagConstraints(gridx++, 0, 1,1,0.0,0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));
		np.add(p,BorderLayout.EAST);
		panel.add(np,BorderLayout.SOUTH);
		return panel;
	}
	
	private void showSelected(JPanel p) {
		Action a = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent _e) {
				int row = ABFLPanel.this.favListTable.getSelectedRow();
				if(row==-1){
					return;
				}
				// The row is read now, while the selection is valid, and the dialog is opened on a
				// later event-queue turn; the owner cast expects the panel to sit inside a
				// JDialog.
				final GUser<DSEntry> sortableRow = ABFLPanel.this.m.getRow(row);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JDialog d = new ABDSEntryDialog((JDialog)SwingUtilities.windowForComponent(ABFLPanel.this), null ,sortableRow.getRowObject(), ABFLPanel.this.ab);
						d.setVisible(true);
					}
				});
			}
		};
		JButton details = new JButton(a);
		details.setIcon(new ImageIcon(ABFLPanel.class.getResource(this.getImgPath() + "b_show.png")));
		details.setToolTipText(this.resources.getString("button.detail.tooltiptext"));
		details.setPreferredSize(new Dimension(26, 26));
		details.setSize(new Dimension(26, 26));
		details.setOpaque(false);
		p.add(details ,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						3, 3, 3, 3), 0, 0));
		// Details is enabled only when the selected row's card has a FILTER_ID value; a null row
		// disables it.
		this.favListTable.getSelectionModel().addListSelectionListener(new  ListSelectionListener() {
			public void valueChanged(ListSelectionEvent _e) {
				if(_e.getValueIsAdjusting()){
					return;
				}
				int i = ABFLPanel.this.favListTable.getSelectedRow();
				GUser<DSEntry> row = ABFLPanel.this.m.getRow(i);
				if(row==null){
					details.setEnabled(false);
					return;
				}
				String test = row.getRowObject().getBusinessCard().get(BCKey.FILTER_ID);
				details.setEnabled(test!=null);
			}
		});
		details.setEnabled(false);
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_I, 0);
		InputMap inputMap = this.favListTable.getInputMap(JComponent.WHEN_FOCUSED);
		ActionMap actionMap = this.favListTable.getActionMap();
		Object binding = inputMap.get(keyStroke);
		if (binding != null) {
			inputMap.remove(keyStroke);
			Action action = actionMap.get(binding);
			if (action != null) {
				actionMap.remove(binding);
			}
		}
		inputMap.put(keyStroke, "show row");
		actionMap.put("show row", a);
	}
	
	private void removeSelected(JPanel p) {
		Action a = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent _e) {
				int row = ABFLPanel.this.favListTable.getSelectedRow();
				if(row==-1){
					return;
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// The selection is checked again when the runnable runs, since it may have
						// changed after the key press or click.
						ListSelectionModel sm = ABFLPanel.this.favListTable.getSelectionModel();
						if(sm.isSelectionEmpty()){
							return;
						}
						List<String> ids = new ArrayList<String>();
						// Walks from the lowest to the highest selected index and removes only the
						// indexes that are actually selected from the address book.
						for(int i=sm.getMinSelectionIndex(),count=sm.getMaxSelectionIndex();i<=count;i++){
							if(sm.isSelectedIndex(i)){
								GUser<DSEntry> ai = ABFLPanel.this.m.getRow(i);
								ids.add(ai.getId());
								ABFLPanel.this.ab.removeFavourite(ai);
							}
						}
						// Clearing the selection disables the remove button. The table then
						// returns to the first page.
						ABFLPanel.this.favListTable.clearSelection();
						ABFLPanel.this.updateTable(true);
					}
				});
			}
		};
		final JButton remove = new JButton(a);
		remove.setIcon(new ImageIcon(ABFLPanel.class.getResource(this.getImgPath() + "minus_transparent.png")));
		remove.setToolTipText(this.resources.getString("button.favourite.remove.tooltiptext"));
		remove.setPreferredSize(new Dimension(26, 26));
		remove.setSize(new Dimension(26, 26));
		remove.setOpaque(false);
		p.add(remove ,
				new GridBagConstraints(1, 0, 1, 1, 1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						3, 16, 3, 3), 0, 0));
		this.favListTable.getSelectionModel().addListSelectionListener(new  ListSelectionListener() {
			public void valueChanged(ListSelectionEvent _e) {
				if(_e.getValueIsAdjusting()){
					return;
				}
				// Remove is enabled whenever any row is selected, with no check on the entry type.
				remove.setEnabled(!ABFLPanel.this.favListTable.getSelectionModel().isSelectionEmpty());
			}
		});
		remove.setEnabled(false);
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		InputMap inputMap = this.favListTable.getInputMap(JComponent.WHEN_FOCUSED);
		ActionMap actionMap = this.favListTable.getActionMap();
		Object binding = inputMap.get(keyStroke);
		if (binding != null) {
			inputMap.remove(keyStroke);
			Action action = actionMap.get(binding);
			if (action != null) {
				actionMap.remove(binding);
			}
		}
		inputMap.put(keyStroke, "delete row");
		actionMap.put("delete row", a);
	}
}

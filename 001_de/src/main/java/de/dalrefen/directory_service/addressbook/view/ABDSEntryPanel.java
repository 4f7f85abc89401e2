/*
 * A Swing panel that searches an address book and shows the hits one page at a time in a table. It
 * has search fields at the top, first/prev/next/last paging buttons and a page-size combo below
 * the table, and buttons at the bottom for details, adding favourites and, outside SAFE
 * directories, reload and reset. Every change funnels into updateTable, which debounces through a
 * java.util.Timer. The scheduled SearchTask searches with the current offset and limit off the
 * event thread, then posts the total count and the rows back to Swing. A table-model listener then
 * recomputes the paging buttons and the status text from offset, limit and count. The listeners
 * registered on the address book must be detached by cleanup, which also saves the column layout
 * and the page size.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.bos_dialogs.AbstractDialog;
import de.dalrefen.businesscard.BCKey;
import de.dalrefen.ci.Hex;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchEntry;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSType;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.GUser;
import de.dalrefen.directory_service.UserSearchModeController;
import de.dalrefen.directory_service.addressbook.ABListener;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.FLListener;
import de.dalrefen.inputverifier.ccode.CountryCodePopup;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.view.SearchEditor;
import de.dalrefen.search.view.SearchView;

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
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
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

public class ABDSEntryPanel extends JPanel implements SearchPanel, UpdateTable {
	private static final long serialVersionUID = 1L;

	private static final Log LOG = LogFactory.getLog(ABDSEntryPanel.class);

	public static final int ICON_SIZE = 26;

	/**
	 * Serves as both the data model and the column model of the table; each row is a DSEntry whose
	 * getRowObject() yields the entry handed to the address book.
	 */
	private final ABTableModel		atm;
	private final JTable			addressesTable;

	/**
	 * Listeners that swap the reload and reset buttons to the busy icon; both stay null for a SAFE
	 * directory, because those buttons are not built there.
	 */
	private ABHandler				abl;
	private ABHandler				ablReset;

	// manages next/prev buttons for scrolling through large address
	// lists
	private int						count;
	/**
	 * Page size chosen in the combo box, read from and saved to prefs under "limit".
	 */
	private int						limit;
	/**
	 * Index of the first hit on the current page; reset to 0 whenever updateTable is called with
	 * true.
	 */
	private int						offset;

	private final BCSearch			search;
	private final Preferences		prefs;
	/**
	 * Most recently scheduled search; updateTable replaces it on every call and may cancel it
	 * first.
	 */
	private SearchTask				searchTask;

	private FLListener				favouriteListListener;

	private final SearchChangeHandler			sch;
	private final AbstractDialog		parent;
	private ImageIcon		spinningWheel;
	private ResourceBundle	res;
	private AddressBook			ab;
	private UserSearchModeController usmc;

	/**
	 * Created lazily by updateTable, replaced when a burst of calls is debounced, and cancelled
	 * and nulled by cleanup; always accessed under the panel's lock.
	 */
	private Timer timer;

	public ABDSEntryPanel(AbstractDialog _parent,
			AddressBook _ab,
			ActionListener _doubleClick,
			ResourceBundle _resources,
			Preferences _prefs,
			UserSearchModeController _usmc) {
		parent = _parent;
		ab = _ab;
		res = _resources;
		usmc = _usmc;
		// One animated icon shared by the reload and reset buttons while the address book is
		// updating.
		spinningWheel = new ImageIcon(ABDSEntryPanel.class.getResource(getImgPath() + "spinningwheel.016.gif"));

		search = new BCSearch(usmc.getSearchKeys(),usmc.getSearchOP(),usmc.getSearchEntryOP());
		// For a SAFE directory the search gets an identifier, which cleanup later passes to
		// clearAddresses.
		if (ab.getDirectoryService().getType() == DSType.SAFE) {
			search.setIdentifier(getClass().getSimpleName());
		}
		prefs = _prefs;

		atm = new ABTableModel();
		BCSearchEntry[] defaultEntries = usmc.getDefaultSearchEntries();
		for (SearchEntry<DSEntry> entry : defaultEntries) {
			search.add(entry);
		}
		addressesTable = new JTable(atm, atm);
		setLayout(new BorderLayout());

		// sch reacts to search-field and model changes; it also receives this panel, typed as
		// UpdateTable, so it can call back into updateTable.
		sch = new SearchChangeHandler(atm, search, this);

		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		SearchView<DSEntry> searchView = new AISearchView(search);
		p.add(searchView);
		// Outside SAFE directories every edit of a search entry reaches sch directly; a SAFE
		// directory instead searches only when the online-search button is pressed.
		if (ab.getDirectoryService().getType() != DSType.SAFE) {
			List<SearchEntry<DSEntry>> entries = search.entries();
			for (SearchEntry<DSEntry> searchEntry : entries) {
				searchEntry.addPropertyChangeListener(sch);
			}
			search.addABSearchListener(sch);
		} else {
			final SearchOnlineButton b = new SearchOnlineButton(this, res, _ab, search, usmc.getDSEntryFilter(), null);

			searchView.add(b, new GridBagConstraints(2, 0, 1, 1, 0, 0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
			// Enter anywhere in the focused window presses the online-search button, shown pressed
			// for 200 ms.
			addressesTable.registerKeyboardAction(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					b.doClick(200);
				}
			}, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		add(p, BorderLayout.NORTH);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(_resources.getString("label_searchresults")));
		// Column order and visibility are restored from, and later stored to, this preferences
		// node.
		JScrollPane scroller = atm.initForTable(addressesTable,
				prefs.node("addressbook/table/users/columns"),
				null, null);
		addressesTable.setDefaultRenderer(DSEntry.class,
				new DSEntryTableCellRenderer());

		List<BCKeyColumn> columns = new ArrayList<BCKeyColumn>();
		columns.add(new BCKeyColumn(BCKey.NAME));
		columns.add(new BCKeyColumn(BCKey.CHRISTIANNAME));
		columns.add(new BCKeyColumn(BCKey.ORGANIZATION));
		columns.add(new BCKeyColumn(BCKey.ZIPCODE));
		columns.add(new BCKeyColumn(BCKey.CITY));
		columns.add(new StreetColumn());
		columns.add(new BCKeyColumn(BCKey.USER_ID));

		atm.addColumns(columns);
		// Deferred to the event queue so that the columns added just above are already in the
		// model when the saved widths and order are applied.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				atm.adjustColumnsFromPreferences();
			}
		});

		// Model changes are also routed to sch; the propertyChange(null) call then triggers the
		// first load without a real event.
		search.setUserObject(atm);
		atm.addPropertyChangeListener(sch);
		// load the data for the first time
		sch.propertyChange(null);

		addressesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		addressesTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent _e) {
				// Only a double click on a non-empty selection fires the caller's action, which
				// receives a null event.
				if(_e.getClickCount() != 2) {
					return;
				}

				if (addressesTable.getSelectionModel().isSelectionEmpty()) {
					return;
				}

				_doubleClick.actionPerformed(null);
			}
		});
		// Enter while the table itself has focus runs the same action as a double click; in a SAFE
		// directory this focused binding is checked before the window-wide binding for the search
		// button.
		addressesTable.registerKeyboardAction(_doubleClick,
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
				JComponent.WHEN_FOCUSED);

		panel.add(scroller, BorderLayout.CENTER);

		JPanel np = new JPanel(new BorderLayout());
		p = new JPanel(new GridBagLayout());
		int gridx = 0;

		Icon icon = new ImageIcon(ABDSEntryDialog.class.getResource(_resources.getString("button.first")));
		final JButton button_first = new JButton(icon);
		button_first.setActionCommand("first");
		button_first.setToolTipText(_resources.getString("button.first.tooltip"));
		button_first.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent _e) {
				// updateTable(false) keeps the offset just set, where true would reset it to 0.
				offset = 0;
				updateTable(false);
			}
		});
		p.add(button_first, new GridBagConstraints(gridx++, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
				5, 5, 5, 5), 0, 0));

		icon = new ImageIcon(ABDSEntryDialog.class.getResource(_resources.getString("button.prev")));
		final JButton button_prev = new JButton(icon);
		button_prev.setActionCommand("prev");
		button_prev.setToolTipText(_resources.getString("button.prev.tooltip"));
		button_prev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent _e) {
				// The button is enabled only while offset > 0; a change of limit resets the
				// offset, so it stays a multiple of limit there.
				offset -= limit;
				updateTable(false);
			}
		});
		p.add(button_prev, new GridBagConstraints(gridx++, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
				5, 5, 5, 5), 0, 0));

		final JLabel status = new JLabel(_resources.getString("label.no.results"));
		p.add(status, new GridBagConstraints(gridx++, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
				5, 5, 5, 5), 0, 0));

		icon = new ImageIcon(ABDSEntryDialog.class.getResource(_resources.getString("button.next")));
		final JButton button_next = new JButton(icon);
		button_next.setActionCommand("next");
		button_next.setToolTipText(_resources.getString("button.next.tooltip"));
		button_next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent _e) {
				offset += limit;
				updateTable(false);
			}
		});
		p.add(button_next, new GridBagConstraints(gridx++, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
				5, 5, 5, 5), 0, 0));

		icon = new ImageIcon(ABDSEntryDialog.class.getResource(_resources.getString("button.last")));
		final JButton button_last = new JButton(icon);
		button_last.setActionCommand("last");
		button_last.setToolTipText(_resources.getString("button.last.tooltip"));
		button_last.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent _e) {
				// Start of the last page, e.g. count 120, limit 50: 120 % 50 = 20, so offset = 100
				// (hits 101–120); count 100, limit 50: remainder 0, so offset = 50. The button is
				// disabled unless offset + limit < count, so count 0 never reaches this.
				if (count % limit == 0) {
					offset = count - limit;
				} else {
					offset = count - (count % limit);
				}
				updateTable(false);
			}
		});
		p.add(button_last, new GridBagConstraints(gridx++, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
				5, 5, 5, 5), 0, 0));

		// Runs on every model change, including the removeRows and addRows of each search.
		// Example: offset 50, limit 50, count 120 gives first and prev enabled, next and last
		// enabled (100 < 120), and the markers #FROM# 51, #TO# 100, #FOUND# 120. With count 0 all
		// three become 0.
		addressesTable.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent _e) {
				int offset2 = offset + limit;
				button_first.setEnabled(offset > 0);
				button_prev.setEnabled(offset > 0);
				button_next.setEnabled(offset2 < count);
				button_last.setEnabled(offset2 < count);

				String text = _resources.getString("label.step.count");
				text = Hex.replace(text,
						"#FROM#",
						Integer.toString(offset + (count == 0 ? 0 : 1)));
				text = Hex.replace(text,
						"#TO#",
						Integer.toString(Math.min(offset2, count)));
				text = Hex.replace(text,
						"#FOUND#",
						Integer.toString(count));

				status.setText(text);
			}
		});

		np.add(p, BorderLayout.WEST);
		p = new JPanel(new GridBagLayout());

		JLabel label = new JLabel(_resources.getString("cb.limit.text"));
		p.add(label, new GridBagConstraints(gridx++, 0, 1, 1, 0, 0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
				5, 5, 5, 5), 0, 0));
		final JComboBox cb = new JComboBox();
		cb.setToolTipText(_resources.getString("cb.limit.tooltip"));
		cb.addItem(50);
		cb.addItem(100);
		cb.addItem(250);
		cb.addItem(500);
		// Defaults to 50 when nothing is stored; cleanup writes the current value back.
		limit = prefs.getInt("limit", 50);
		cb.setSelectedItem(limit);
		// A selection change fires both a deselect and a select event, and both see the new item,
		// so the equality check lets only the first one search. A new page size restarts at the
		// first page.
		cb.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				int newLimit = (Integer) cb.getSelectedItem();
				if (limit == newLimit) {
					return;
				}
				limit = newLimit;
				updateTable(true);
			}
		});

		p.add(cb, new GridBagConstraints(gridx++, 0, 1, 1, 0, 0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
				5, 5, 5, 5), 0, 0));
		np.add(p, BorderLayout.EAST);

		panel.add(np, BorderLayout.SOUTH);

		add(panel, BorderLayout.CENTER);

		JPanel panel1 = new JPanel(new GridBagLayout());
		panel1.setBackground(panel1.getBackground().darker());
		JButton button_detail = new JButton(new ImageIcon(ABDSEntryPanel.class.getResource(getImgPath() + "b_show.png")));
		button_detail.setPreferredSize(new Dimension(ICON_SIZE,ICON_SIZE));
		button_detail.setSize(new Dimension(ICON_SIZE,ICON_SIZE));
		button_detail.setOpaque(false);
		// A missing tooltip or mnemonic key is only logged, so the button still works without
		// them.
		try {
			button_detail.setToolTipText(_resources.getString("button.detail.tooltiptext"));
		} catch(MissingResourceException ex) {
			LOG.info("");
		}
		try {
			button_detail.setMnemonic(_resources.getString("button.detail.mnemonic").charAt(0));
		} catch(MissingResourceException ex) {
			LOG.info("");
		}
		button_detail.setEnabled(false);
		button_detail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (addressesTable.getSelectionModel().isSelectionEmpty()) {
					return;
				}
				// Only the lead row is opened, even with several rows selected; the cast needs the
				// panel to sit inside a JDialog.
				int index = addressesTable.getSelectionModel().getLeadSelectionIndex();
				if (index==-1)
					return;
				DSEntry ai = atm.getRow(index).getRowObject();
				ABDSEntryDialog entryView = null;
				entryView = new ABDSEntryDialog((JDialog)SwingUtilities.windowForComponent(ABDSEntryPanel.this), null, ai, ab);
				entryView.setVisible(true);
			}
		});
		addressesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent _e) {
				// Disabled while a drag selection is still in progress and re-evaluated once it
				// settles.
				if (_e.getValueIsAdjusting()) {
					button_detail.setEnabled(false);
					return;
				}
				button_detail.setEnabled(!addressesTable.getSelectionModel().isSelectionEmpty());
			}
		});
		button_detail.setEnabled(false);
		panel1.add(button_detail, new GridBagConstraints(0,0, 1,1, 0,0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3,3,3,3), 0,0));

		JButton button_addfavourite = new JButton(new ImageIcon(ABDSEntryPanel.class.getResource(getImgPath() + "add_fav.20.png")));
		button_addfavourite.setPreferredSize(new Dimension(ICON_SIZE,ICON_SIZE));
		button_addfavourite.setSize(new Dimension(ICON_SIZE,ICON_SIZE));
		button_addfavourite.setOpaque(false);
		try {
			button_addfavourite.setToolTipText(_resources.getString("button.favourite.add.tooltiptext"));
		} catch(MissingResourceException ex) {
			LOG.info("");
		}
		button_addfavourite.setEnabled(false);
		button_addfavourite.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ListSelectionModel sm = addressesTable.getSelectionModel();
				if (sm.isSelectionEmpty()) {
					return;
				}
				// Walks from the lowest to the highest selected index and skips the gaps, so a
				// multi-interval selection adds exactly the selected rows. The local count shadows
				// the field of the same name.
				int i = sm.getMinSelectionIndex();
				int count = sm.getMaxSelectionIndex();
				for (; i<=count; i++) {
					if (!sm.isSelectedIndex(i)) {
						continue;
					}
					DSEntry ai = atm.getRow(i);
					ab.addFavourite(ai.getRowObject());
				}
				// Disabled afterwards; the selection listener enables it again only when a
				// selected row is not yet a favourite.
				button_addfavourite.setEnabled(false);
			}
		});

		// Enables add-favourite only when at least one selected row is not a favourite yet and the
		// address book accepts that many more. For example, 3 selected rows with 1 already a
		// favourite asks isAddFavouriteAllowed(2).
		ListSelectionListener listSelectionListener = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent _e) {
				if (_e.getValueIsAdjusting()) {
					button_addfavourite.setEnabled(false);
					return;
				}
				ListSelectionModel sm = addressesTable.getSelectionModel();
				if (sm.isSelectionEmpty()) {
					button_addfavourite.setEnabled(false);
					return;
				}
				int i = sm.getMinSelectionIndex();
				int count = sm.getMaxSelectionIndex();
				int addFavCount = 0;
				for (; i<=count; i++) {
					if (!sm.isSelectedIndex(i)) {
						continue;
					}
					DSEntry ai = atm.getRow(i);
					DSEntry aiItem = ai.getRowObject();
					if (ab.isFavourite(aiItem)) {
						// already in list
						continue;
					}
					++addFavCount;
				}
				if (addFavCount==0) {
					button_addfavourite.setEnabled(false);
					return;
				} else if (!ab.isAddFavouriteAllowed(addFavCount)) {
					// Logs the size the list would reach: the new entries plus the current list
					// size.
					LOG.info("favourite list maximum reached: " + (addFavCount + ab.getFavouriteList().size()));
					button_addfavourite.setEnabled(false);
					return;
				}
				button_addfavourite.setEnabled(true);
			}
		};
		// re-check the selection when an entry leaves the favourite list
		favouriteListListener = new FLListener() {
			@Override
			public void favouriteAdded(GUser<?> _ai) {
				// nothing
			}
			@Override
			public void favouriteRemoved(GUser<?> _ai) {
				// The synthetic event carries -1 indices and is not adjusting; the listener
				// ignores the indices and reads the live selection model.
				listSelectionListener.valueChanged(new ListSelectionEvent(addressesTable.getSelectionModel(), -1, -1, false));
			}
		};
		addressesTable.getSelectionModel().addListSelectionListener(listSelectionListener);
		ab.addFLListener(favouriteListListener);
		button_addfavourite.setEnabled(false);
		// Without reload and reset buttons the favourite button takes the spare horizontal weight,
		// so the row stays left-aligned.
		if (ab.getDirectoryService().getType() != DSType.SAFE) {
			panel1.add(button_addfavourite, new GridBagConstraints(1,0, 1,1, 0,0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3,3,3,3), 0,0));
		} else {
			panel1.add(button_addfavourite, new GridBagConstraints(1,0, 1,1, 1,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,3,3,3), 0,0));
		}

		// add reload & clear button to this view
		if (ab.getDirectoryService().getType() != DSType.SAFE) {
			JButton button_reload = new JButton(new ImageIcon(ABDSEntryPanel.class.getResource(getImgPath() + "reload.20.png")));
			button_reload.setPreferredSize(new Dimension(ICON_SIZE,ICON_SIZE));
			button_reload.setSize(new Dimension(ICON_SIZE,ICON_SIZE));
			button_reload.setOpaque(false);
			button_reload.setToolTipText(_resources.getString("button.reload.tooltiptext"));
			button_reload.setMnemonic(_resources.getString("button.reload.mnemonic").charAt(0));
			ActionListener reload = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With a sync module the table is only searched again from the first page;
					// otherwise the directory service syncs the current user's accounts, and a
					// failure is shown relative to the parent dialog.
					if (ab.getController().getSyncModule() != null) {
						updateTable(true);
					} else {
						try {
							ab.getDirectoryService().syncAccounts(ab.getController().getDSUser());
						} catch (DirectoryServiceException ex) {
							ab.getController().showMessage(parent, ex);
						}
					}
				}
			};
			button_reload.addActionListener(reload);
			// Busy and idle icon switching follows the address book's update start and finish
			// events.
			abl = new ABHandler(button_reload);
			ab.addABListener(abl);
			// Mirrors an update that was already running when the panel opened, since
			// updateStarted for it has already fired.
			button_reload.setEnabled(!ab.isUpdating());
			if (ab.isUpdating()) {
				button_reload.setIcon(spinningWheel);
				button_reload.setDisabledIcon(spinningWheel);
				spinningWheel.setImageObserver(button_reload);
			}
			panel1.add(button_reload, new GridBagConstraints(2,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,16,3,3), 0,0));

			JButton button_reset = new JButton(new ImageIcon(ABDSEntryPanel.class.getResource(getImgPath() + "reset.20.png")));
			button_reset.setPreferredSize(new Dimension(ICON_SIZE,ICON_SIZE));
			button_reset.setSize(new Dimension(ICON_SIZE,ICON_SIZE));
			button_reset.setOpaque(false);
			button_reset.setToolTipText(_resources.getString("button.reset.tooltiptext"));
			button_reset.setMnemonic(_resources.getString("button.reset.mnemonic").charAt(0));
			ActionListener reset = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (ab.getController().getSyncModule() != null) {
						updateTable(true);
					} else {
						try {
							// Before syncing, the transaction ID goes to 0 and the address book is
							// emptied, so the sync starts from nothing rather than from the last
							// state.
							ab.setTransactionID(0);
							ab.clear();
							ab.getDirectoryService().syncAccounts(ab.getController().getDSUser());
						} catch (DirectoryServiceException ex) {
							ab.getController().showMessage(parent, ex);
						}
					}
				}

			};
			button_reset.addActionListener(reset);
			ablReset = new ABHandler(button_reset);
			ab.addABListener(ablReset);
			button_reset.setEnabled(!ab.isUpdating());
			if (ab.isUpdating()) {
				button_reset.setIcon(spinningWheel);
				button_reset.setDisabledIcon(spinningWheel);
				spinningWheel.setImageObserver(button_reset);
			}
			panel1.add(button_reset, new GridBagConstraints(3,0, 1,1, 1,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,3,3,3), 0,0));
		}

		add(panel1, BorderLayout.SOUTH);

		// Schedules the first search 500 ms after construction, starting at offset 0.
		updateTable(true);
	}

	/**
	 * Builds the class-path image folder from the package. For example,
	 * "/de.dalrefen.directory_service.addressbook.view.ABDSEntryPanel" becomes
	 * "/de/dalrefen/directory_service/addressbook/view/img/".
	 */
	private String getImgPath() {
		String s = "/" + ABDSEntryPanel.class.getName();
		s = s.substring(0, s.lastIndexOf('.'));
		s = s.replace('.', '/');
		s += "/img/";
		return s;
	}

	/**
	 * Selected view rows are passed to atm.getRow unchanged; with no selection the list is empty.
	 */
	public List<GUser<?>> getSelection() {
		int[] rowIndexes = addressesTable.getSelectedRows();
		List<GUser<?>> result = new ArrayList<GUser<?>>();
		for (int rowIndex : rowIndexes) {
			result.add(atm.getRow(rowIndex));
		}
		return result;
	}

	/**
	 * To be called when the panel is discarded: it stores column and page-size settings, detaches
	 * the address book and favourite listeners, drops the addresses kept under the search
	 * identifier, and stops the timer under the same lock updateTable uses.
	 */
	public void cleanup() {
		// save the column ordering and column visibility
		ABTableModel model = (ABTableModel)addressesTable.getModel();
		model.storeColumnSettings();
		prefs.putInt("limit", limit);

		ab.removeABListener(abl);
		ab.removeABListener(ablReset);
		ab.removeFLListener(favouriteListListener);
		ab.clearAddresses(search.getIdentifier());
		synchronized(this) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}

	/**
	 * Time of the previous updateTable call, used to detect bursts.
	 */
	private long lasttime = 0;

	/**
	 * Debounces searches. Each call schedules a task 500 ms ahead, and a call within 500 ms of the
	 * previous one cancels the pending task and its whole timer first. Example: calls at t=0, 300
	 * and 1000 ms schedule at 500, then cancel and reschedule at 800 on a new timer, then add a
	 * task at 1500 on that same timer.
	 */
	public void updateTable(boolean _reset) {
		synchronized(this) {
			if (timer == null) {
				timer = new Timer();
			}

			if(_reset) {
				offset = 0;
			}

			// if no task has been created yet, create one and return afterwards
			if(searchTask == null) {
				searchTask = new SearchTask();
				// invoke task in 500 ms
				timer.schedule(searchTask, 500);
				lasttime = System.currentTimeMillis();
				return;
			} else {
				// if there has been a search before such a short time,
				// destroy the timertask and wait a bit longer
				long now = System.currentTimeMillis();
				long elapsed = now-lasttime;
				lasttime = now;
				if(elapsed < 500) {
					// Cancelling the timer discards every task queued on it and ends its thread,
					// so a new Timer is required before scheduling again.
					searchTask.cancel();
					// create new timer
					timer.cancel();
					timer = new Timer();
				}
			}

			searchTask = new SearchTask();
			timer.schedule(searchTask, 500);
		}
	}
	/**
	 * Searches on the Timer's background thread, then writes count, which the paging buttons and
	 * the status label read, and the rows on the Swing event thread.
	 */
	private class SearchTask extends TimerTask {
		public SearchTask() {
		}

		@Override
		public void run() {
			// Falls back to sorting by NAME; this changes the shared search object, not just this
			// run.
			if (search.getSortOrder() == null) {
				search.setSortOrder(BCKey.NAME.name());
			}

			// a SAFE directory without sync module is searched with a copy of the search
			BCSearch searchToUse = (ab.getDirectoryService().getType() == DSType.SAFE &&
					ab.getController().getSyncModule() == null) ? search.copy() : search;

			LOG.info("search : " + searchToUse);
			final Collection<DSEntry> visibleEntries = new ArrayList<DSEntry>();
			// Runs on the timer thread: visibleEntries receives the current page and the return
			// value is the total hit count, which drives paging and the status text.
			final int found = ab.searchEntry(searchToUse, offset, limit, visibleEntries,usmc.getDSEntryFilter());

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					count = found;
					// Rows are always cleared first, so an empty result leaves an empty table with
					// count updated.
					atm.removeRows();
					if (visibleEntries.isEmpty()){
						return;
					}

					atm.addRows(visibleEntries);
					// On the last page the table scrolls to its final row, e.g. count 120, offset
					// 100, limit 50: 120 <= 150, so row 19 is shown.
					if (count <= offset + limit) {
						addressesTable.scrollRectToVisible(addressesTable.getCellRect(visibleEntries.size() - 1, 0, false));
					}
				}
			});
		}
	}

	/**
	 * Re-searches on each single entry change while keeping the current page, and during a bulk
	 * update shows the spinning wheel on its button; after the update it returns to the first page
	 * and restores the button's original icon.
	 */
	private class ABHandler implements ABListener {
		private final JButton	b;
		private final Icon	oldIcon;

		private ABHandler(JButton _b) {
			b = _b;
			oldIcon = _b.getIcon();
		}

		@Override
		public void entryAdded(AddressBook _addressbook, DSEntry _ai) {
			updateTable(false);
		}

		@Override
		public void entryRemoved(AddressBook _addressbook, DSEntry _ai) {
			updateTable(false);
		}

		@Override
		public void updateStarted() {
			b.setEnabled(false);
			b.setIcon(spinningWheel);
			b.setDisabledIcon(spinningWheel);
			// The animated icon repaints through its image observer, so the button showing it must
			// be registered.
			spinningWheel.setImageObserver(b);
		}

		@Override
		public void updateFinished() {
			updateTable(true);
			spinningWheel.setImageObserver(null);
			b.setIcon(oldIcon);
			b.setDisabledIcon(null);
			b.setEnabled(true);
		}
	}


	/**
	 * The SearchPanel selection methods delegate straight to the table's selection model, so
	 * outside listeners see the same events as the panel's own buttons.
	 */
	@Override
	public void addListSelectionListener(ListSelectionListener _lsl) {
		addressesTable.getSelectionModel().addListSelectionListener(_lsl);
	}

	@Override
	public void removeListSelectionListener(ListSelectionListener _lsl) {
		addressesTable.getSelectionModel().removeListSelectionListener(_lsl);
	}

	@Override
	public boolean isSelectionEmpty() {
		return addressesTable.getSelectionModel().isSelectionEmpty();
	}

	@Override
	public int getSelectionCount() {
		return addressesTable.getSelectedRowCount();
	}

	/**
	 * Search view that also handles search entries whose value type is CountryCodePopup.Country,
	 * by installing the country editor next to the default editors.
	 */
	protected static class AISearchView extends SearchView<DSEntry> {
		private static final long serialVersionUID = 1L;

		public AISearchView(BCSearch _search) {
			super(_search);
		}

		protected void installDefaultEditors() {
			super.installDefaultEditors();
			editorFactory.put(CountryCodePopup.Country.class, new CountryEditor());
		}
	};

	/**
	 * Country drop-down used as a search editor: each selection is written into its bound search
	 * entry as a CountryValue. init must bind an entry before any selection is made, and cleanup
	 * detaches the listener that init added.
	 */
	static class CountryEditor extends CountryCodePopup implements SearchEditor<DSEntry> {
		private static final long	serialVersionUID	= 1L;

		private SearchEntry<DSEntry>	entry;
		private ActionHandler	ah;

		public CountryEditor() {
			super(null);
		}

		public void cleanup() {
			removeActionListener(ah);
		}

		public SearchEntry<DSEntry> getEntry() {
			return entry;
		}

		public JComponent getView() {
			return this;
		}

		public void init(SearchEntry<DSEntry> _entry) {
			entry = _entry;
			ah = new ActionHandler();
			addActionListener(ah);
		}

		/**
		 * Returns a fresh, unbound editor; init still has to be called on it.
		 */
		public SearchEditor<DSEntry> newInstance() {
			return new CountryEditor();
		}

		public void reset() {
			setSelectedItem(null);
		}

		private class ActionHandler implements ActionListener {
			public ActionHandler() {
			}

			@Override
			public void actionPerformed(ActionEvent _e) {
				// Wraps the selected Country, which may be null, in a CountryValue and stores it
				// as the entry's search value.
				Country country = (Country)getSelectedItem();
				entry.setValue(new CountryValue(country));
			}
		}
	}
}

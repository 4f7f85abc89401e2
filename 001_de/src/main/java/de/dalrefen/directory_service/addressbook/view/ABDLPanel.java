/*
 * Builds the address-book panel that shows distribution lists in a single-selection table, with a
 * button bar below for creating, removing, favouriting, editing and managing lists. The
 * constructor sets up the table and its columns, then calls the five button builders in a fixed
 * order. The builders share a Gridx counter that places each button in the next grid column. Most
 * builders also add a selection listener that enables or disables their button, and a key binding
 * on the table that runs the same action. Manage dialogs are tracked in dialogMap by list id so
 * that each list has at most one open dialog, and cleanup disposes them and stores the column
 * settings.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.bos_dialogs.AbstractDialog;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.GUser;
import de.dalrefen.directory_service.UserSearchModeController;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.DLKey;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.search.SearchOP;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Contains all panels, which manage the distribution lists.
 * 
 */
public class ABDLPanel extends JPanel implements SearchPanel
{
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/** commons logging */
	private static final Log LOG = LogFactory.getLog(ABDLPanel.class);

	/**
	 * Preferences root: column settings are read from the "addressbook/table/dlpanel/columns"
	 * node, and the counter for new list ids is kept in the "addressbook" node.
	 */
	private final Preferences prefs;
	/**
	 * Serves the table both as its data model and as its column model, and returns the DistList
	 * behind a row index through getRow.
	 */
	private final DLTableModel atm;
	private final JTable distListTable;
	/**
	 * Open manage dialogs keyed by distribution list id; an entry is removed when its dialog
	 * closes, and all remaining ones are disposed in cleanup.
	 */
	private final Map<String, DLManageDialog> dialogMap;

	/** the address book */
	private AddressBook ab;
	/** translation resource bundle */
	private ResourceBundle res;

	/**
	 * @param _doubleClicked
	 *            Couples the doubleClick action together with the enterPressed action
	 * @param _resources
	 *            Contains the resources needed for this component
	 * @param _prefs
	 *            preferences used to store column settings and the current settings
	 * @param _ab
	 *            the address book backend
	 * @param _usmc
	 *            the search mode controller for all "manage dialogs"
	 */
	public ABDLPanel(ActionListener _doubleClicked, ResourceBundle _resources, Preferences _prefs, AddressBook _ab,
					 final UserSearchModeController _usmc)
	{
		res = _resources;
		ab = _ab;
		prefs = _prefs;
		dialogMap = new HashMap<String, DLManageDialog>();

		setLayout(new BorderLayout());

		// the table with the perspective mutable columns
		atm = new DLTableModel(_ab);
		// The two-argument JTable constructor takes a TableModel and a TableColumnModel, so
		// columns added through atm.addColumn appear in this table.
		distListTable = new JTable(atm, atm);

		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(new TitledBorder(res.getString("label.distlist.border.title")));

		// The scroll pane returned here, not the bare table, is what gets added to the titled
		// panel further down.
		JScrollPane scroller = atm.initForTable(distListTable, prefs.node("addressbook/table/dlpanel/columns"), null,
												null);
		// With single selection, getSelectedRow identifies the one row that the remove, edit and
		// manage actions work on.
		distListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		distListTable.setDefaultRenderer(DistList.class, new DefaultSortableRowTableCellRenderer<DistList, DistList>());
		// Columns are added in display order: source, name, description, user id.
		atm.addColumn(new DLSourceColumn("source", null));
		atm.addColumn(new DLNameColumn(DLKey.NAME));
		atm.addColumn(new DLNameColumn(DLKey.DESC));
		atm.addColumn(new DLNameColumn(DLKey.USER_ID));
		// Runs later on the event queue, after the panel and all four columns have been built, so
		// the stored column preferences are applied to the finished table.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				atm.adjustColumnsFromPreferences();
			}
		});

		// A double-click on a selected row calls the same listener as Enter; it passes a null
		// event, so that listener must not depend on the event.
		distListTable.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Any click count other than 2 is ignored, so a triple click (count 3) does
				// nothing.
				if(e.getClickCount() != 2)
				{
					return;
				}
				if(distListTable.getSelectionModel().isSelectionEmpty())
				{
					return;
				}
				_doubleClicked.actionPerformed(null);
			}
		});
		// Enter on the focused table calls the listener directly with a real event; this path does
		// not check the selection itself.
		distListTable.registerKeyboardAction(_doubleClicked, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
											 WHEN_FOCUSED);

		p.add(scroller);
		add(p, BorderLayout.CENTER);

		// the Buttons
		p = new JPanel(new GridBagLayout());
		// A darker background sets the button bar apart from the table area.
		p.setBackground(p.getBackground().darker());
		// The counter is shared by the five builders below; each one post-increments value, so the
		// buttons land in grid columns 0 to 4 in call order.
		Gridx gridx = new Gridx();
		createNew(p, gridx);
		removeSelected(p, gridx);
		addToFavorites(p, gridx);
		editSelected(p, gridx);
		// The controller's search operations and keys are passed on to every manage dialog this
		// panel opens.
		manageSelected(p, gridx, _usmc.getSearchOP(), _usmc.getSearchEntryOP(), _usmc.getSearchKeys());
		add(p, BorderLayout.SOUTH);
	}

	/** constructs the path to the main image directory */
	private String getImgPath()
	{
		// Example: for de.dalrefen.directory_service.addressbook.view.ABDLPanel this yields
		// "/de/dalrefen/directory_service/addressbook/view/img/", a classpath-absolute path
		// beside this package.
		String s = "/" + ABDLPanel.class.getName();
		s = s.substring(0, s.lastIndexOf('.'));
		s = s.replace('.', '/');
		s += "/img/";
		return s;
	}

	/** counts the #buttons, added to the south panel */
	static class Gridx
	{
		/**
		 * Next free grid column in the button bar; starts at 0.
		 */
		int value;
	}

	@Override
	public void addListSelectionListener(ListSelectionListener _lsl)
	{
		distListTable.getSelectionModel().addListSelectionListener(_lsl);
	}

	@Override
	public void removeListSelectionListener(ListSelectionListener _lsl)
	{
		distListTable.getSelectionModel().removeListSelectionListener(_lsl);
	}

	@Override
	public boolean isSelectionEmpty()
	{
		return distListTable.getSelectionModel().isSelectionEmpty();
	}

	@Override
	public List<GUser<?>> getSelection()
	{
		// Because the table uses single selection, the returned list has either zero or one
		// element.
		int[] rowIndexes = distListTable.getSelectedRows();
		List<GUser<?>> result = new ArrayList<GUser<?>>();
		for(int rowIndex : rowIndexes)
		{
			result.add(atm.getRow(rowIndex));
		}
		return result;
	}

	@Override
	public void cleanup()
	{
		// Disposes every open manage dialog, empties the map and then stores the column settings;
		// call this when the panel is discarded.
		for(Map.Entry<String, DLManageDialog> entry : dialogMap.entrySet())
		{
			entry.getValue().dispose();
		}
		dialogMap.clear();
		atm.storeColumnSettings();
	}

	@Override
	public int getSelectionCount()
	{
		return distListTable.getSelectedRowCount();
	}

	// -------------------------------------------------------------------------
	// buttons
	// -------------------------------------------------------------------------

	/** create new entry button */
	private void createNew(JPanel p, Gridx gridx)
	{
		Action newAIDL = new AbstractAction()
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent _e)
			{
				// The new id comes from a persisted counter that defaults to 1. The first list
				// therefore gets id 1 and the counter becomes 2. The counter is advanced before
				// the dialog opens, so a cancelled creation still uses up its number.
				int newIndex = prefs.node("addressbook").getInt("currAIDListCount", 1);
				prefs.node("addressbook").putInt("currAIDListCount", newIndex + 1);

				final DistList aidl = new DistList(newIndex);
				// The list enters the address book before the edit dialog is shown, and the dialog
				// result below decides whether it stays.
				ab.addDistList(aidl);

				// The dialog is opened later on the event queue, so this action returns before the
				// dialog appears.
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						// This requires the panel's window to be a JDialog; otherwise the cast
						// throws.
						JDialog w = (JDialog) SwingUtilities.windowForComponent(ABDLPanel.this);
						DLEditDialog d = new DLEditDialog(w, aidl);
						d.setVisible(true);
						// A result of 0 keeps the new list; any other result takes it out of the
						// address book again.
						if(d.getResult() != 0)
						{
							// that's a new added distribution list
							ab.removeDistList(aidl);
						}
					}
				});
			}
		};
		JButton add = new JButton(newAIDL);
		add.setToolTipText(res.getString("aidispatchlist.button.add.tooltiptext"));
		add.setIcon(new ImageIcon(ABDLPanel.class.getResource(getImgPath() + "plus_transparent.png")));
		// Every button in the bar uses the same fixed size of 26 by 26 pixels.
		add.setPreferredSize(new Dimension(26, 26));
		add.setSize(new Dimension(26, 26));
		add.setOpaque(false);
		p.add(add,
			  new GridBagConstraints(gridx.value++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									 GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));

		// Menu-shortcut plus the plus key, for example Ctrl on most platforms. It is bound in
		// WHEN_IN_FOCUSED_WINDOW, so it works anywhere in the window, while the other shortcuts
		// need the table to have focus.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, Toolkit.getDefaultToolkit()
				.getMenuShortcutKeyMask());
		InputMap inputMap = distListTable.getInputMap(WHEN_IN_FOCUSED_WINDOW);
		ActionMap actionMap = distListTable.getActionMap();
		// Any existing mapping for this keystroke, together with the action it pointed to, is
		// dropped first, so that only "create row" answers the key.
		final Object binding = inputMap.get(keyStroke);
		if(binding != null)
		{
			inputMap.remove(keyStroke);
			final Action action = actionMap.get(binding);
			if(action != null)
			{
				actionMap.remove(binding);
			}
		}
		inputMap.put(keyStroke, "create row");
		actionMap.put("create row", newAIDL);
	}

	/** remove currently selected entry buttom */
	private void removeSelected(JPanel p, Gridx gridx)
	{
		Action a = new AbstractAction()
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent _e)
			{
				int row = distListTable.getSelectedRow();
				// -1 means no row is selected.
				if(row == -1)
				{
					return;
				}
				final DistList sortableRow = atm.getRow(row);
				// Lists that are not local are never removed; the same test drives whether the
				// button is enabled.
				if(!DistList.isLocal(sortableRow.getId()))
				{
					return;
				}
				// An empty list is removed without asking, while a list that has user ids needs
				// the controller's confirmation.
				if(sortableRow.getUserIDs().size() > 0)
				{
					Map<String, String> replacements = new HashMap<String, String>();
					replacements.put("DISTLIST", sortableRow.getName());
					boolean result = ab.getController().shouldDeleteDistList(sortableRow);
					if(!result)
					{
						return;
					}
				}
				// The removal runs later on the event queue, after this action has returned.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						ab.removeDistList(sortableRow);
					}
				});
			}
		};
		final JButton remove = new JButton(a);
		remove.setIcon(new ImageIcon(ABDLPanel.class.getResource(getImgPath() + "minus_transparent.png")));
		remove.setToolTipText(res.getString("aidispatchlist.button.remove.tooltiptext"));
		remove.setPreferredSize(new Dimension(26, 26));
		remove.setSize(new Dimension(26, 26));
		remove.setOpaque(false);
		p.add(remove,
			  new GridBagConstraints(gridx.value++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									 GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));

		distListTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent _e)
			{
				// Events fired while the selection is still changing are ignored, and the button
				// is updated once the selection settles.
				if(_e.getValueIsAdjusting())
				{
					return;
				}
				boolean b = !distListTable.getSelectionModel().isSelectionEmpty();
				if(b)
				{
					// only local distribution lists may be removed
					DistList row = atm.getRow(distListTable.getSelectedRow());
					b = DistList.isLocal(row.getId());
				}
				remove.setEnabled(b);
			}
		});
		// The button stays disabled until a local list is selected.
		remove.setEnabled(false);

		// Delete without modifiers, active only while the table has focus, and bound in the same
		// replace-then-put way as the create shortcut.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		InputMap inputMap = distListTable.getInputMap(WHEN_FOCUSED);
		ActionMap actionMap = distListTable.getActionMap();
		final Object binding = inputMap.get(keyStroke);
		if(binding != null)
		{
			inputMap.remove(keyStroke);
			final Action action = actionMap.get(binding);
			if(action != null)
			{
				actionMap.remove(binding);
			}
		}
		inputMap.put(keyStroke, "delete row");
		actionMap.put("delete row", a);
	}

	/** favorite button */
	private void addToFavorites(JPanel p, Gridx gridx)
	{
		ImageIcon addToFavIcon = new ImageIcon(ABDLPanel.class.getResource(getImgPath() + "add_fav.20.png"));
		final JButton button_addfavourite = new JButton(addToFavIcon);
		button_addfavourite.setPreferredSize(new Dimension(26, 26));
		button_addfavourite.setSize(new Dimension(26, 26));
		button_addfavourite.setOpaque(false);
		try
		{
			button_addfavourite.setToolTipText(res.getString("button.favourite.add.tooltiptext"));
		}
		catch(MissingResourceException ex)
		{
			// the tooltip is optional
		}
		button_addfavourite.setEnabled(false);

		button_addfavourite.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ListSelectionModel sm = distListTable.getSelectionModel();
				if(sm.isSelectionEmpty())
				{
					return;
				}
				// Walks every index from the lowest to the highest selected one and acts only on
				// those actually selected; in single-selection mode that is one row.
				int i = sm.getMinSelectionIndex();
				int count = sm.getMaxSelectionIndex();
				for(; i <= count; i++)
				{
					if(sm.isSelectedIndex(i))
					{
						DistList ai = atm.getRow(i).getRowObject();
						ab.addFavourite(ai);
					}
				}
				// Disabled after adding because the selected lists are now favourites; the next
				// selection change works out the state again.
				button_addfavourite.setEnabled(false);
			}
		});

		distListTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent _e)
			{
				// Unlike the other listeners, this one also disables its button while the
				// selection is still changing.
				if(_e.getValueIsAdjusting())
				{
					button_addfavourite.setEnabled(false);
					return;
				}

				ListSelectionModel sm = distListTable.getSelectionModel();
				if(sm.isSelectionEmpty())
				{
					button_addfavourite.setEnabled(false);
					return;
				}

				// Counts the selected lists that are not yet favourites. For example, two selected
				// lists of which one is already a favourite give an addFavCount of 1.
				int i = sm.getMinSelectionIndex();
				int count = sm.getMaxSelectionIndex();
				int addFavCount = 0;
				for(; i <= count; i++)
				{
					if(sm.isSelectedIndex(i))
					{
						DistList ai = atm.getRow(i);
						if(!ab.isFavourite(ai))
						{
							addFavCount++;
						}
					}
				}
				if(addFavCount == 0)
				{
					button_addfavourite.setEnabled(false);
					return;
				}
				// The address book decides whether that many more favourites fit. If not, the log
				// shows pending plus existing favourites, for example 1 + 3 = 4.
				if(!ab.isAddFavouriteAllowed(addFavCount))
				{
					LOG.info("favourite list maximum reached: " + (addFavCount + ab.getFavouriteList().size()));
					button_addfavourite.setEnabled(false);
					return;
				}

				button_addfavourite.setEnabled(true);
			}
		});

		button_addfavourite.setEnabled(false);
		p.add(button_addfavourite,
			  new GridBagConstraints(gridx.value++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									 GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
	}

	/** edit currently selected entry buttom */
	private void editSelected(JPanel p, Gridx gridx)
	{
		Action a = new AbstractAction()
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent _e)
			{
				int row = distListTable.getSelectedRow();
				if(row == -1)
				{
					return;
				}
				final DistList sortableRow = atm.getRow(row);
				if(!DistList.isLocal(sortableRow.getId()))
				{
					// edit selected only allowed for local dist lists
					return;
				}
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						JDialog w = (JDialog) SwingUtilities.windowForComponent(ABDLPanel.this);
						DLEditDialog d = new DLEditDialog(w, sortableRow);
						d.setVisible(true);
					}
				});
			}
		};
		final JButton edit = new JButton(a);
		edit.setIcon(new ImageIcon(ABDLPanel.class.getResource(getImgPath() + "b_edit.png")));
		edit.setToolTipText(res.getString("aidispatchlist.button.edit.tooltiptext"));
		edit.setPreferredSize(new Dimension(26, 26));
		edit.setSize(new Dimension(26, 26));
		edit.setOpaque(false);
		p.add(edit,
			  new GridBagConstraints(gridx.value++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									 GridBagConstraints.NONE, new Insets(3, 16, 3, 3), 0, 0));
		distListTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent _e)
			{
				if(_e.getValueIsAdjusting())
				{
					return;
				}
				boolean b = !distListTable.getSelectionModel().isSelectionEmpty();
				if(b)
				{
					// only local distribution lists may be edited
					DistList row = atm.getRow(distListTable.getSelectedRow());
					// Any non-local selection disables editing, which matches the guard in the
					// edit action.
					b = DistList.isLocal(row.getId());
				}
				edit.setEnabled(b);
			}
		});
		edit.setEnabled(false);

		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_E, Toolkit.getDefaultToolkit()
				.getMenuShortcutKeyMask());
		InputMap inputMap = distListTable.getInputMap(WHEN_FOCUSED);
		ActionMap actionMap = distListTable.getActionMap();
		final Object binding = inputMap.get(keyStroke);
		if(binding != null)
		{
			inputMap.remove(keyStroke);
			final Action action = actionMap.get(binding);
			if(action != null)
			{
				actionMap.remove(binding);
			}
		}
		inputMap.put(keyStroke, "edit row");
		actionMap.put("edit row", a);
	}

	/** manage button */
	private void manageSelected(JPanel p, Gridx gridx, final SearchOP _searchOP, final SearchOP _searchEntryOP,
								final BCSearchableKey[] _searchKeys)
	{
		Action a = new AbstractAction()
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent _e)
			{
				int row = distListTable.getSelectedRow();
				if(row == -1)
				{
					return;
				}
				final DistList sortableRow = atm.getRow(row);
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						// Looks up the open dialog by list id, so managing the same list twice
						// brings its dialog to the front instead of opening a second one.
						DLManageDialog distListDialog = dialogMap.get(sortableRow.getId());
						if(distListDialog == null)
						{
							// The window of the parent container must be an AbstractDialog,
							// because the cast requires it.
							Window w = SwingUtilities.windowForComponent(getParent());
							final DLManageDialog d = new DLManageDialog((AbstractDialog) w, res, ab, sortableRow,
																		prefs, _searchOP, _searchEntryOP, _searchKeys);
							// When the dialog closes, its map entry is removed using the dialog's
							// own list id, so the next manage request opens a fresh dialog.
							d.addWindowListener(new WindowAdapter()
							{
								public void windowClosed(WindowEvent _e)
								{
									dialogMap.remove(d.getDistList().getId());
								}
							});
							// The dialog is registered in the map before it is made visible.
							dialogMap.put(sortableRow.getId(), d);
							d.setVisible(true);
						}
						else
						{
							distListDialog.toFront();
						}
					}
				});
			}
		};
		final JButton manage = new JButton(a);
		manage.setIcon(new ImageIcon(ABDLPanel.class.getResource(getImgPath() + "manage.png")));
		manage.setToolTipText(res.getString("aidispatchlist.button.manage.tooltiptext"));
		p.add(manage,
			  new GridBagConstraints(gridx.value++, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
									 GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
		manage.setPreferredSize(new Dimension(26, 26));
		manage.setSize(new Dimension(26, 26));
		manage.setOpaque(false);
		distListTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent _e)
			{
				if(_e.getValueIsAdjusting())
				{
					return;
				}
				// Managing is allowed for any selected list, whether it is local or not.
				manage.setEnabled(!distListTable.getSelectionModel().isSelectionEmpty());
			}
		});
		manage.setEnabled(false);

		// Menu-shortcut plus M, active only while the table has focus.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_M, Toolkit.getDefaultToolkit()
				.getMenuShortcutKeyMask());
		InputMap inputMap = distListTable.getInputMap(WHEN_FOCUSED);
		ActionMap actionMap = distListTable.getActionMap();
		final Object binding = inputMap.get(keyStroke);
		if(binding != null)
		{
			inputMap.remove(keyStroke);
			final Action action = actionMap.get(binding);
			if(action != null)
			{
				actionMap.remove(binding);
			}
		}
		inputMap.put(keyStroke, "manage row");
		actionMap.put("manage row", a);
	}
}

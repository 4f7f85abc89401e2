/*
 * Builds an HTML rich-text editing panel around a CustomEditorPane. Named Actions in the actions
 * map drive the toolbar buttons, menu items and popup items, and name maps keep those items so
 * callers can remove, disable, enable or relabel them. setContent swaps in a freshly read
 * HTMLDocument and moves the document listeners and the shared undo listener onto it. Every edit
 * passes through undoListener, which gathers edits into compoundEdit while asOneEdit runs, so
 * list, table, heading and paste changes undo in one step. Pasted HTML is filtered before it is
 * read into the document, and caret moves refresh the status bar and the heading box.
 */
package obnotia.administration.editors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/**
 * A rich-text (HTML) editor panel: a toolbar, an optional menu bar, a popup menu and a
 * CustomEditorPane with an HTMLEditorKit. Toolbar items, menus and popup items have names, so a
 * caller can remove, disable or enable them by comma separated name lists. The interface texts can
 * be loaded from a language file with lines "name=text" (tool tips and menu texts); "name.text=..."
 * sets the short label of a toolbar button.
 */
public class HTMLEditor extends JPanel {

	private static final long serialVersionUID = -6474011632251837512L;

	/** the paragraph styles of the headingStyles box; the values are the names shown */
	private static final String[] HEADING_STYLES = { "Normal", "Heading 1", "Heading 2", "Heading 3", "Heading 4", "Heading 5", "Heading 6" };
	/**
	 * Same order as HEADING_STYLES. The box index picks the tag, for example index 2 "Heading 2"
	 * gives "h2", and updateCaretState maps a paragraph tag back to that index.
	 */
	private static final String[] HEADING_TAGS = { "p", "h1", "h2", "h3", "h4", "h5", "h6" };
	private static final Insets BUTTON_MARGIN = new Insets(2, 3, 2, 3);
	/**
	 * The size box listener runs each entry through Integer.parseInt, so entries must stay plain
	 * integer strings.
	 */
	private static final String[] FONT_SIZES = { "8", "10", "12", "14", "16", "18", "24", "36" };

	/**
	 * One kit reads and writes every document of this editor and supplies their style sheet, so
	 * rules added to it reach each document made by setContent.
	 */
	private final EditorKit kit = new EditorKit();
	private final CustomEditorPane editorPane = new CustomEditorPane();
	private final JToolBar editingToolBar = new JToolBar();
	private final JMenuBar menuBar = new JMenuBar();
	private final JPopupMenu popupMenu = new JPopupMenu();
	private final JScrollPane scrollPane;
	private final JLabel statusBar = new JLabel(" ");
	private final UndoManager undoManager = new UndoManager();
	/**
	 * Non-null only while asOneEdit runs a change; it is the switch undoListener checks.
	 */
	private CompoundEdit compoundEdit;
	private final UndoableEditListener undoListener = e -> {
		// Inside asOneEdit the edit joins the open compound edit; otherwise it becomes its own
		// undo step.
		if (compoundEdit != null) compoundEdit.addEdit(e.getEdit());
		else undoManager.addEdit(e.getEdit());
	};
	/**
	 * Kept so that setContent can move each listener from the old document to the new one.
	 */
	private final List<DocumentListener> documentListeners = new ArrayList<DocumentListener>();

	/**
	 * Keyed by the names used in the remove, disable and enable lists and in the language file.
	 * Removing an item drops its entry, so later lists and the language file skip that name.
	 */
	private final Map<String, JComponent> toolbarItems = new LinkedHashMap<String, JComponent>();
	private final Map<String, JMenu> menus = new LinkedHashMap<String, JMenu>();
	private final Map<String, JMenuItem> popupItems = new LinkedHashMap<String, JMenuItem>();
	/**
	 * createActions must fill this before createToolBar and createMenus read it. A name that is
	 * not here gives a button or item with a null action.
	 */
	private final Map<String, Action> actions = new HashMap<String, Action>();
	private final Properties interfaceTexts = new Properties();

	/**
	 * Used both as the body font rule and as the fallback family for pasted fonts outside
	 * restrictedFonts. While it is null, that fallback replacement is off.
	 */
	private String defaultInitialFont;
	/**
	 * Holds lower-case names, because family() lower-cases the first pasted family before looking
	 * it up here.
	 */
	private List<String> restrictedFonts = new ArrayList<String>();
	private String globalReplacementFontFamilyOnPaste;
	private boolean smartWordContentHandling = false;
	private boolean msWordStyleTables = false;
	/**
	 * True only while updateCaretState changes the heading box, so the box's listener does not
	 * restyle the paragraph in response.
	 */
	private boolean updatingBoxes = false;
	/**
	 * Offered as the start value of the next find dialog.
	 */
	private String lastSearch = "";

	public HTMLEditor() {
		super(new BorderLayout());
		editorPane.setEditorKit(kit);
		// Wraps the pane's current transfer handler, so anything that is not HTML paste, and every
		// export, still goes to it.
		editorPane.setTransferHandler(new PasteHandler(editorPane.getTransferHandler()));
		scrollPane = new JScrollPane(editorPane);

		// The actions must exist first, because the toolbar and menus look them up by name.
		createActions();
		createToolBar();
		createMenus();

		JPanel north = new JPanel(new BorderLayout());
		north.add(menuBar, BorderLayout.NORTH);
		north.add(editingToolBar, BorderLayout.SOUTH);
		editingToolBar.setFloatable(false);
		// Replaces the toolbar's own layout, so items flow into more rows instead of being cut
		// off.
		editingToolBar.setLayout(new WrapLayout());
		add(north, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
		add(statusBar, BorderLayout.SOUTH);

		// Goes into the pane's focused input map, so Ctrl+Z and Ctrl+Y work only while the editing
		// pane has the focus, and run the same actions as the buttons.
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), "undo");
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), "redo");
		editorPane.getActionMap().put("undo", actions.get("undo"));
		editorPane.getActionMap().put("redo", actions.get("redo"));
		editorPane.addMouseListener(new MouseAdapter() {
			// Both press and release are checked, because Swing reports isPopupTrigger on press on
			// some platforms and on release on others.
			public void mousePressed(MouseEvent e) { showPopup(e); }
			public void mouseReleased(MouseEvent e) { showPopup(e); }
		});
		// Each caret move refreshes the element path in the status bar and the heading box.
		editorPane.addCaretListener(e -> updateCaretState());

		// Installs the first real document with the undo listener and listener hand-over. The
		// document made by setEditorKit gets neither.
		setContent("");
	}

	// ------------------------------------------------------------------------------------------
	// interface
	// ------------------------------------------------------------------------------------------

	private void createActions() {
		// Cut, copy and paste are TextActions, so addAction wraps them to act on this pane.
		addAction("cut", new DefaultEditorKit.CutAction());
		addAction("copy", new DefaultEditorKit.CopyAction());
		addAction("paste", new DefaultEditorKit.PasteAction());
		// Undo and redo are not wrapped in asOneEdit, so they never record edits of their own.
		addAction("undo", run(() -> undoOrRedo(true)));
		addAction("redo", run(() -> undoOrRedo(false)));
		addAction("find", run(this::findText));
		addAction("insertTable", run(this::insertTable));
		// Row, column and delete changes make several document edits, so asOneEdit collects them
		// into one undo step. insertTable and tableProperties do that inside themselves.
		addAction("insertTableRow", run(() -> asOneEdit(this::insertTableRow)));
		addAction("insertTableColumn", run(() -> asOneEdit(this::insertTableColumn)));
		addAction("deleteTableCells", run(() -> asOneEdit(this::deleteTableRow)));
		addAction("tableProperties", run(this::editTableProperties));
		addAction("bold", new StyledEditorKit.BoldAction());
		addAction("italic", new StyledEditorKit.ItalicAction());
		addAction("underline", new StyledEditorKit.UnderlineAction());
		addAction("alignLeft", new StyledEditorKit.AlignmentAction("left", StyleConstants.ALIGN_LEFT));
		addAction("alignCenter", new StyledEditorKit.AlignmentAction("center", StyleConstants.ALIGN_CENTER));
		addAction("alignRight", new StyledEditorKit.AlignmentAction("right", StyleConstants.ALIGN_RIGHT));
		addAction("alignJustify", new StyledEditorKit.AlignmentAction("justify", StyleConstants.ALIGN_JUSTIFIED));
		addAction("unorderedList", run(() -> asOneEdit(() -> toggleList(HTML.Tag.UL))));
		addAction("orderedList", run(() -> asOneEdit(() -> toggleList(HTML.Tag.OL))));
		addAction("foreground", run(() -> {
			// The chooser returns null on cancel, in which case no colour is applied.
			Color c = JColorChooser.showDialog(this, text("setForegroundButton", "Text colour"), Color.BLACK);
			// The event's source is the pane, so the styled action colours this pane's selection
			// whatever holds the focus.
			if (c != null) new StyledEditorKit.ForegroundAction("foreground", c).actionPerformed(new ActionEvent(editorPane, 0, null));
		}));
	}

	/** Text actions act on this editor's pane, not on whatever text component had the focus last. */
	private void addAction(String name, Action action) {
		// A TextAction uses the event source when it is a text component, and otherwise the last
		// focused one. Re-sourcing the event to editorPane ties it to this editor even though the
		// toolbar buttons are not focusable.
		actions.put(name, action instanceof TextAction ? new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				action.actionPerformed(new ActionEvent(editorPane, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
				// Puts the focus back into the pane, so typing can go on after a toolbar click.
				editorPane.requestFocusInWindow();
			}
		} : action);
	}

	/**
	 * Turns a plain Runnable into an Action that also returns the focus to the pane afterwards.
	 */
	private Action run(Runnable r) {
		return new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				r.run();
				editorPane.requestFocusInWindow();
			}
		};
	}

	private void createToolBar() {
		addButton("cutButton", "cut", "Cut", "Cut");
		addButton("copyButton", "copy", "Copy", "Copy");
		addButton("pasteButton", "paste", "Paste", "Paste");
		editingToolBar.addSeparator();
		addButton("undoButton", "undo", "Undo", "\u21b6");
		addButton("redoButton", "redo", "Redo", "\u21b7");
		addButton("findTextButton", "find", "Find text", "Find");
		editingToolBar.addSeparator();
		addButton("insertTableButton", "insertTable", "Insert table", "Tab");
		addButton("insertTableRowButton", "insertTableRow", "Insert table row", "+R");
		addButton("insertTableColumnButton", "insertTableColumn", "Insert table column", "+C");
		addButton("deleteTableCellsButton", "deleteTableCells", "Delete table row", "-R");
		addButton("tablePropertiesButton", "tableProperties", "Table properties", "TP");
		// Not backed by an action. Its selected state is passed straight to the pane's paragraph
		// marks.
		JToggleButton paragraphs = new JToggleButton("\u00b6");
		paragraphs.setMargin(BUTTON_MARGIN);
		paragraphs.setFocusable(false);
		paragraphs.addActionListener(e -> editorPane.setShowParagraphs(paragraphs.isSelected()));
		addToolbarItem("showParagraphsButton", paragraphs, "Show paragraph marks");
		editingToolBar.addSeparator();

		JComboBox<String> headings = new JComboBox<String>(HEADING_STYLES);
		headings.addActionListener(e -> {
			// The selected index picks the tag from HEADING_TAGS. Changes that updateCaretState
			// makes while updatingBoxes is set are ignored.
			if (!updatingBoxes) asOneEdit(() -> setParagraphTag(HEADING_TAGS[headings.getSelectedIndex()]));
		});
		addToolbarItem("headingStyles", headings, "Paragraph style");
		JComboBox<String> sizes = new JComboBox<String>(FONT_SIZES);
		// Selected before the listener is added, so building the box applies no size to the text.
		sizes.setSelectedItem("12");
		sizes.addActionListener(e -> {
			if (!updatingBoxes) {
				// The value from the box is applied as a font size through a styled action whose
				// source is the pane.
				new StyledEditorKit.FontSizeAction("size", Integer.parseInt((String) sizes.getSelectedItem())).actionPerformed(new ActionEvent(editorPane, 0, null));
				editorPane.requestFocusInWindow();
			}
		});
		addToolbarItem("fontSizes", sizes, "Font size");
		// Capping both boxes at their preferred size keeps them from stretching across the
		// toolbar.
		for (JComboBox<String> box : List.of(headings, sizes)) box.setMaximumSize(box.getPreferredSize());
		editingToolBar.addSeparator();

		// The panel's font at build time is used here; only the button's own font is made bold.
		addButton("fontBoldButton", "bold", "Bold", "B").setFont(getFont().deriveFont(Font.BOLD));
		addButton("fontItalicButton", "italic", "Italic", "I").setFont(getFont().deriveFont(Font.ITALIC));
		addButton("fontUnderlineButton", "underline", "Underline", "U");
		addButton("alignLeftButton", "alignLeft", "Align left", "L");
		addButton("alignCenterButton", "alignCenter", "Center", "C");
		addButton("alignRightButton", "alignRight", "Align right", "R");
		addButton("alignJustifyButton", "alignJustify", "Justify", "J");
		addButton("unorderedListButton", "unorderedList", "Bulleted list", "\u2022");
		addButton("orderedListButton", "orderedList", "Numbered list", "1.");
		addButton("setForegroundButton", "foreground", "Text colour", "A");
	}

	private JButton addButton(String name, String action, String tooltip, String label) {
		// The label set next replaces the name the action would show; the tooltip goes on through
		// addToolbarItem.
		JButton button = new JButton(actions.get(action));
		button.setText(label);
		button.setMargin(BUTTON_MARGIN);
		// Unfocusable, so a click leaves the focus and the caret in the editing pane.
		button.setFocusable(false);
		addToolbarItem(name, button, tooltip);
		return button;
	}

	private void addToolbarItem(String name, JComponent item, String tooltip) {
		item.setName(name);
		item.setToolTipText(tooltip);
		editingToolBar.add(item);
		// From here on the item is found by name for removal, enabling and language texts.
		toolbarItems.put(name, item);
	}

	/**
	 * Menu items are not kept in a map. The language file finds them by the component name
	 * addMenuItem gives them.
	 */
	private void createMenus() {
		JMenu edit = addMenu("menuEdit", "Edit");
		addMenuItem(edit, "undo", "Undo");
		addMenuItem(edit, "redo", "Redo");
		edit.addSeparator();
		addMenuItem(edit, "cut", "Cut");
		addMenuItem(edit, "copy", "Copy");
		addMenuItem(edit, "paste", "Paste");
		addMenuItem(edit, "find", "Find text");
		JMenu format = addMenu("menuFormat", "Format");
		addMenuItem(format, "bold", "Bold");
		addMenuItem(format, "italic", "Italic");
		addMenuItem(format, "underline", "Underline");
		addMenuItem(format, "foreground", "Text colour");
		JMenu table = addMenu("menuTable", "Table");
		addMenuItem(table, "insertTable", "Insert table");
		addMenuItem(table, "insertTableRow", "Insert table row");
		addMenuItem(table, "insertTableColumn", "Insert table column");
		addMenuItem(table, "deleteTableCells", "Delete table row");
		addMenuItem(table, "tableProperties", "Table properties");

		addPopupItem("cutPopupMenuItem", "cut", "Cut");
		addPopupItem("copyPopupMenuItem", "copy", "Copy");
		addPopupItem("pastePopupMenuItem", "paste", "Paste");
		addPopupItem("insertTableMenuItem", "insertTable", "Insert table");
	}

	private JMenu addMenu(String name, String text) {
		JMenu menu = new JMenu(text);
		menu.setName(name);
		menuBar.add(menu);
		menus.put(name, menu);
		return menu;
	}

	private void addMenuItem(JMenu menu, String action, String text) {
		JMenuItem item = new JMenuItem(actions.get(action));
		item.setText(text);
		// The component name is the language-file key, for example "undoMenuItem" for the undo
		// entry.
		item.setName(action + "MenuItem");
		menu.add(item);
	}

	private void addPopupItem(String name, String action, String text) {
		JMenuItem item = new JMenuItem(actions.get(action));
		item.setText(text);
		item.setName(name);
		popupMenu.add(item);
		popupItems.put(name, item);
	}

	private void showPopup(MouseEvent e) {
		// No popup while the pane is disabled, or after every popup item has been removed.
		if (e.isPopupTrigger() && editorPane.isEnabled() && popupMenu.getComponentCount() > 0) {
			popupMenu.show(editorPane, e.getX(), e.getY());
		}
	}

	/** Keeps the style boxes and the status bar in step with the caret. */
	private void updateCaretState() {
		// The path is built from the paragraph up to the root, each parent put in front. For
		// example "p", then "body > p", then "html > body > p".
		Element paragraph = getDocument().getParagraphElement(editorPane.getCaretPosition());
		StringBuilder path = new StringBuilder();
		for (Element e = paragraph; e != null; e = e.getParentElement()) {
			path.insert(0, path.length() == 0 ? e.getName() : e.getName() + " > ");
		}
		statusBar.setText(path.toString());
		JComponent headings = toolbarItems.get("headingStyles");
		// Gives -1 for paragraphs that are not p or h1 to h6, such as list items; the box then
		// keeps its current choice.
		int index = java.util.Arrays.asList(HEADING_TAGS).indexOf(paragraph.getName());
		if (headings instanceof JComboBox && index >= 0) {
			// Marks the change as coming from the caret, so the box's action listener skips
			// restyling.
			updatingBoxes = true;
			((JComboBox<?>) headings).setSelectedIndex(index);
			updatingBoxes = false;
		}
	}

	public JToolBar getEditingToolBar() {
		return editingToolBar;
	}

	/**
	 * Adds a button at the end of the toolbar. With an icon only the icon is shown and the text
	 * is the action command.
	 */
	public JButton createMenuButton(JToolBar toolBar, String tooltip, String text, ImageIcon icon) {
		// No action is attached; the caller adds its own listener and can tell the button by its
		// action command.
		JButton button = new JButton();
		// An ImageIcon whose image could not be loaded reports a negative width, so the text is
		// shown instead.
		if (icon != null && icon.getIconWidth() > 0) {
			button.setIcon(icon);
		} else {
			button.setText(text);
		}
		// The text becomes the action command even when only the icon is shown.
		button.setActionCommand(text);
		button.setMargin(BUTTON_MARGIN);
		button.setToolTipText(tooltip);
		button.setFocusable(false);
		toolBar.add(button);
		return button;
	}

	/** The toolbar item with the given name, null if there is none. */
	public JComponent getToolbarItemByName(String name) {
		return toolbarItems.get(name);
	}

	/**
	 * Splits at commas, trims each name and drops empty ones; null gives an empty list. For
	 * example " cutButton, ,copyButton" gives cutButton and copyButton.
	 */
	private static List<String> names(String list) {
		List<String> names = new ArrayList<String>();
		if (list == null) return names;
		for (String name : list.split(",")) {
			if (name.trim().length() > 0) names.add(name.trim());
		}
		return names;
	}

	public void setRemovedMenus(String list) {
		for (String name : names(list)) {
			// Taking the menu out of the map means later lists and the language file no longer see
			// it.
			JMenu menu = menus.remove(name);
			if (menu != null) menuBar.remove(menu);
		}
		// The menu bar is hidden once its last menu is gone.
		menuBar.setVisible(menuBar.getMenuCount() > 0);
		menuBar.revalidate();
	}

	public void setRemovedToolbarItems(String list) {
		for (String name : names(list)) {
			JComponent item = toolbarItems.remove(name);
			if (item != null) editingToolBar.remove(item);
		}
		// The toolbar is laid out and painted again, so the remaining items close up.
		editingToolBar.revalidate();
		editingToolBar.repaint();
	}

	public void setRemovedPopupMenuItems(String list) {
		for (String name : names(list)) {
			JMenuItem item = popupItems.remove(name);
			if (item != null) popupMenu.remove(item);
		}
	}

	public void setDisableToolbarItems(String list) {
		setToolbarItemsEnabled(list, false);
	}

	public void setEnableToolbarItems(String list) {
		setToolbarItemsEnabled(list, true);
	}

	/**
	 * Names that are unknown or already removed are passed over.
	 */
	private void setToolbarItemsEnabled(String list, boolean enabled) {
		for (String name : names(list)) {
			JComponent item = toolbarItems.get(name);
			if (item != null) item.setEnabled(enabled);
		}
	}

	// ------------------------------------------------------------------------------------------
	// setup
	// ------------------------------------------------------------------------------------------

	public void setWrapParagraphLinesAlwaysOnBodySize(boolean wrap) {
		editorPane.setWrapParagraphLinesAlwaysOnBodySize(wrap);
	}

	/** Adds the rules of a CSS file to the editor's style sheet; the content is shown anew. */
	public void loadExternalStyleSheet(String url) {
		try {
			// The rules join the kit's own style sheet. Re-reading the content makes a new
			// document that picks them up, which also clears the undo history.
			kit.getStyleSheet().importStyleSheet(new URL(url));
			setContent(getContent());
		} catch (IOException e) {
			// Covers a malformed URL, since MalformedURLException is an IOException.
			throw new IllegalArgumentException("style sheet " + url, e);
		}
	}

	public void setShowRulers(boolean show) {
		// A new ruler each time it is switched on; null removes the column header.
		scrollPane.setColumnHeaderView(show ? new Ruler() : null);
	}

	public void setStatusBarVisible(boolean visible) {
		statusBar.setVisible(visible);
	}

	/** The font family of the body of new and loaded content. */
	public void setDefaultInitialFont(String family) {
		this.defaultInitialFont = family;
		// The rule is added to the kit's style sheet, and setContent rebuilds the document so it
		// takes effect; the undo history is lost.
		kit.getStyleSheet().addRule("body { font-family: " + family + " }");
		setContent(getContent());
	}

	/** Comma separated font families (lower case) that pasted content may keep. */
	public void setRestrictedFontList(String list) {
		restrictedFonts = new ArrayList<String>();
		// Lower-cased with the root locale, to match how family() lower-cases the pasted name.
		for (String name : names(list)) restrictedFonts.add(name.toLowerCase(Locale.ROOT));
	}

	/**
	 * The component font also is the base font of the shown HTML. It goes into the style sheet
	 * and the content is shown anew, so no style change reaches the document listeners.
	 */
	public void setFont(Font font) {
		super.setFont(font);
		// JPanel's constructor can call setFont before this class's fields are set, so editorPane
		// and kit may still be null here.
		if (editorPane != null && font != null) {
			editorPane.setFont(font);
			// Size is in points, for example a 14-point font gives "font-size: 14pt" on the body.
			kit.getStyleSheet().addRule("body { font-family: " + font.getFamily() + "; font-size: " + font.getSize() + "pt }");
			setContent(getContent());
		}
	}

	/** Every font family in pasted HTML is replaced by this one (null: only the restricted list applies). */
	public void setGlobalReplacementFontFamilyOnPaste(String family) {
		this.globalReplacementFontFamilyOnPaste = family;
	}

	/** Reads the interface texts, lines "name=text" in UTF-8, and applies them. */
	public void loadInterfaceLanguageFile(String url) {
		// Properties.load adds the keys to those already loaded; keys read earlier stay unless the
		// file repeats them.
		try (InputStream in = new URL(url).openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			interfaceTexts.load(reader);
		} catch (IOException e) {
			throw new IllegalArgumentException("language file " + url, e);
		}
		// Each item's current text is the default, so a missing key changes nothing. The tooltip
		// key is the item name and the label key is name plus ".text", for example
		// "fontBoldButton.text".
		for (Map.Entry<String, JComponent> item : toolbarItems.entrySet()) {
			item.getValue().setToolTipText(text(item.getKey(), item.getValue().getToolTipText()));
			// Combo boxes are not AbstractButtons, so only their tooltip can be set from the file.
			if (item.getValue() instanceof AbstractButton) {
				AbstractButton button = (AbstractButton) item.getValue();
				button.setText(text(item.getKey() + ".text", button.getText()));
			}
		}
		for (Map.Entry<String, JMenu> menu : menus.entrySet()) {
			menu.getValue().setText(text(menu.getKey(), menu.getValue().getText()));
			for (int i = 0; i < menu.getValue().getItemCount(); i++) {
				// JMenu.getItem returns null for a separator, which is why null is checked.
				JMenuItem item = menu.getValue().getItem(i);
				if (item != null) item.setText(text(item.getName(), item.getText()));
			}
		}
		for (Map.Entry<String, JMenuItem> item : popupItems.entrySet()) {
			item.getValue().setText(text(item.getKey(), item.getValue().getText()));
		}
	}

	private String text(String key, String defaultText) {
		return interfaceTexts.getProperty(key, defaultText);
	}

	/** With this, HTML pasted from MS Word is cleaned of Word's own markup. */
	public void setSmartWordContentHandlingEnabled(boolean enabled) {
		this.smartWordContentHandling = enabled;
	}

	/** With this, inserted tables get single solid cell borders as Word draws them. */
	public void setMSWordStyleTables(boolean wordStyle) {
		this.msWordStyleTables = wordStyle;
	}

	// ------------------------------------------------------------------------------------------
	// content
	// ------------------------------------------------------------------------------------------

	public CustomEditorPane getInternalJEditorPane() {
		return editorPane;
	}

	private HTMLDocument getDocument() {
		return (HTMLDocument) editorPane.getDocument();
	}

	/** The whole HTML text of the editor. */
	public String getContent() {
		// Writes the whole document, head included, through the kit.
		StringWriter writer = new StringWriter();
		try {
			kit.write(writer, getDocument(), 0, getDocument().getLength());
		} catch (IOException | BadLocationException e) {
			throw new IllegalStateException(e);
		}
		return writer.toString();
	}

	/**
	 * Replaces the content by a new document read from the HTML text (null: empty). The document
	 * listeners move to the new document and the undo history starts afresh.
	 */
	public void setContent(String html) {
		// A document made by the kit uses the kit's style sheet, so rules added to it apply to
		// this content.
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		// read in one go, so that the content is there when setDocument returns
		doc.setAsynchronousLoadPriority(-1);
		try {
			// If reading fails, the exception comes before the swap and the old document stays in
			// place.
			kit.read(new StringReader(html == null ? "" : html), doc, 0);
		} catch (IOException | BadLocationException e) {
			throw new IllegalArgumentException(e);
		}
		// Undo and document listeners come off the old document so its edits reach nothing any
		// more.
		HTMLDocument old = getDocument();
		if (old != null) {
			old.removeUndoableEditListener(undoListener);
			for (DocumentListener l : documentListeners) old.removeDocumentListener(l);
		}
		editorPane.setDocument(doc);
		for (DocumentListener l : documentListeners) doc.addDocumentListener(l);
		doc.addUndoableEditListener(undoListener);
		// Old edits refer to the replaced document, so the history starts empty.
		undoManager.discardAllEdits();
		// The head holds an implied paragraph at offset 0; typing goes to the body.
		Element body = ancestor(doc.getParagraphElement(doc.getLength()), HTML.Tag.BODY);
		// If there is no body element, the caret stays where setDocument put it.
		if (body != null) editorPane.setCaretPosition(body.getStartOffset());
	}

	/** The HTML between body and /body; "" when the editor holds no text. */
	public String getBodyContent() {
		try {
			// Blank text counts as empty only when the HTML also holds no table, img or hr tag. An
			// editor holding just an empty table therefore still returns it.
			if (getDocument().getText(0, getDocument().getLength()).trim().isEmpty()
					&& !getContent().matches("(?s).*<(table|img|hr)\\b.*")) {
				return "";
			}
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
		return body(getContent());
	}

	private static String body(String html) {
		// Starts after the '>' of the body start tag, or at 0 when there is none. A missing or
		// earlier "</body>" means up to the end. For example "<body>\n<p>x</p>\n</body>" gives
		// "<p>x</p>".
		int start = html.indexOf("<body");
		start = start < 0 ? 0 : html.indexOf('>', start) + 1;
		int end = html.lastIndexOf("</body>");
		return html.substring(start, end < start ? html.length() : end).trim();
	}

	public void addDocumentListener(DocumentListener listener) {
		// Added to the list for later documents and to the current one at once.
		documentListeners.add(listener);
		getDocument().addDocumentListener(listener);
	}

	// ------------------------------------------------------------------------------------------
	// paste
	// ------------------------------------------------------------------------------------------

	/**
	 * Filters pasted HTML: Word markup is removed (smart Word handling) and font families are
	 * replaced: all of them by the global replacement family, otherwise those outside the
	 * restricted list by the default initial font.
	 */
	String filterPastedHTML(String html) {
		// Only runs when enabled and the HTML carries one of the office markers checked here. In
		// order, it removes conditional comments, style and xml blocks, o:p tags, "mso-"
		// declarations and "Mso" classes, and then any style attributes left empty.
		if (smartWordContentHandling && (html.contains("urn:schemas-microsoft-com:office") || html.contains("mso-") || html.contains("class=Mso") || html.contains("class=\"Mso"))) {
			html = html.replaceAll("(?is)<!--\\[if.*?<!\\[endif\\]-->", "")
					.replaceAll("(?is)<(style|xml)\\b.*?</\\1>", "")
					.replaceAll("(?is)</?o:p>", "")
					.replaceAll("(?i)mso-[\\w-]+\\s*:[^;\"'>]*;?", "")
					.replaceAll("(?i)\\s+class=(\"|'?)Mso\\w*\\1", "")
					.replaceAll("(?i)\\s+style=(\"\\s*\"|'\\s*')", "");
		}
		// Without a global family, fonts are rewritten only when both a restricted list and a
		// default font exist; otherwise the HTML goes on unchanged.
		if (globalReplacementFontFamilyOnPaste == null && (restrictedFonts.isEmpty() || defaultInitialFont == null)) return html;
		// font-family in style attributes and style blocks, then the face of font tags
		html = replaceAll(html, "(?i)(style\\s*=\\s*)(\"[^\"]*\"|'[^']*')", m -> m.group(1) + replaceFamilies(m.group(2), m.group(2).charAt(0)));
		// Style attributes have already been handled, quoted by their own quote character. Here
		// the body of each style block is handled up to, but not including, its closing tag.
		html = replaceAll(html, "(?is)(<style\\b[^>]*>)(.*?)(?=</style>)", m -> m.group(1) + replaceFamilies(m.group(2), '"'));
		return replaceAll(html, "(?i)(<font\\b[^>]*?\\bface\\s*=\\s*)(\"[^\"]*\"|'[^']*'|[^\\s>]+)", m -> {
			// The face value is unquoted before family() sees it. The result is quoted with double
			// quotes, or with single quotes if it contains a double quote.
			String family = family(m.group(2).replaceAll("^[\"']|[\"']$", ""));
			return m.group(1) + (family.contains("\"") ? "'" + family + "'" : "\"" + family + "\"");
		});
	}

	private static String replaceAll(String text, String regex, java.util.function.Function<Matcher, String> replacement) {
		// The whole text is scanned with one Pattern, and each match is replaced by what the
		// function builds from it.
		Matcher m = Pattern.compile(regex).matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(replacement.apply(m)));
		m.appendTail(sb);
		return sb.toString();
	}

	/** Replaces the families of the font-family declarations in CSS text quoted by the given character. */
	private String replaceFamilies(String css, char quote) {
		// The value runs up to ';', '}' or a bare quote, but may hold quoted names and &quot;
		// entities. Unchanged values and names without spaces are written bare. A new name with
		// spaces gets the quote that differs from the enclosing one, for example 'My Font' inside
		// a double-quoted style attribute.
		return replaceAll(css, "(?i)(font-family\\s*:\\s*)([^;}\"']*(?:(?:\"[^\"]*\"|'[^']*'|&quot;.*?&quot;)[^;}\"']*)*)", m -> {
			String family = family(m.group(2)).trim();
			if (family.equals(m.group(2).trim()) || !family.contains(" ")) return m.group(1) + family;
			return m.group(1) + (quote == '\'' ? "\"" + family + "\"" : "'" + family + "'");
		});
	}

	/**
	 * The family to keep for a pasted font-family list: the global replacement, or the list itself
	 * when its first family is in the restricted list, or else the default initial font.
	 */
	private String family(String families) {
		// A global replacement beats the restricted list in every case.
		if (globalReplacementFontFamilyOnPaste != null) return globalReplacementFontFamilyOnPaste;
		// Only the first family decides. For example "&quot;My Font&quot;, serif" is reduced to
		// "my font", and if that is in the list the whole original list is kept.
		String first = families.split(",")[0].replace("&quot;", "").replaceAll("[\"']", "").trim().toLowerCase(Locale.ROOT);
		// With no global family this is reached only when the list is non-empty and
		// defaultInitialFont is set, since filterPastedHTML returns early otherwise.
		return restrictedFonts.contains(first) ? families : defaultInitialFont;
	}

	/** Transfer handler of the pane: HTML goes through filterPastedHTML, all else to the default. */
	private class PasteHandler extends TransferHandler {
		private static final long serialVersionUID = 1L;
		private final TransferHandler delegate;

		PasteHandler(TransferHandler delegate) {
			this.delegate = delegate;
		}

		public boolean canImport(TransferSupport support) {
			return delegate.canImport(support);
		}

		public boolean importData(TransferSupport support) {
			DataFlavor html = htmlFlavor(support.getTransferable());
			// Text without an HTML flavour, and pastes into a pane that is read-only or disabled,
			// go to the wrapped handler unchanged.
			if (html == null || !editorPane.isEditable() || !editorPane.isEnabled()) return delegate.importData(support);
			try {
				String text = filterPastedHTML((String) support.getTransferable().getTransferData(html));
				HTMLDocument doc = getDocument();
				// The selection is taken before the edit; the removal and the read below then use
				// these fixed offsets.
				int start = editorPane.getSelectionStart();
				int end = editorPane.getSelectionEnd();
				// Removing the selection and reading the HTML form one undo step.
				asOneEdit(() -> {
					try {
						doc.remove(start, end - start);
						kit.read(new StringReader(text), doc, start);
					} catch (IOException | BadLocationException e) {
						throw new IllegalStateException(e);
					}
				});
				return true;
			} catch (Exception e) {
				return delegate.importData(support);
			}
		}

		public int getSourceActions(JComponent c) {
			return delegate.getSourceActions(c);
		}

		public void exportToClipboard(JComponent c, java.awt.datatransfer.Clipboard clip, int action) {
			delegate.exportToClipboard(c, clip, action);
		}

		public void exportAsDrag(JComponent c, java.awt.event.InputEvent e, int action) {
			delegate.exportAsDrag(c, e, action);
		}
	}

	private static DataFlavor htmlFlavor(Transferable t) {
		// Returns the first text/html flavour whose data comes as a String; text/html with other
		// representation classes is ignored.
		for (DataFlavor f : t.getTransferDataFlavors()) {
			if ("text".equals(f.getPrimaryType()) && "html".equals(f.getSubType()) && f.getRepresentationClass() == String.class) return f;
		}
		return null;
	}

	// ------------------------------------------------------------------------------------------
	// editing
	// ------------------------------------------------------------------------------------------

	private void undoOrRedo(boolean undo) {
		try {
			// Each call does at most one step, and does nothing when there is nothing to undo or
			// redo.
			if (undo && undoManager.canUndo()) undoManager.undo();
			else if (!undo && undoManager.canRedo()) undoManager.redo();
		} catch (CannotUndoException | CannotRedoException e) {
			// the document no longer fits the history
			undoManager.discardAllEdits();
			// The history has just been cleared, so the next undo does nothing; the beep tells the
			// user.
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/** Runs a change made of several document edits, so that one undo takes it back. */
	private void asOneEdit(Runnable change) {
		// The finally block runs even when the change throws. The edits made before the exception
		// are still ended and recorded as one step, and the exception goes on to the caller.
		compoundEdit = new CompoundEdit();
		try {
			change.run();
		} finally {
			CompoundEdit edit = compoundEdit;
			compoundEdit = null;
			edit.end();
			if (edit.canUndo()) undoManager.addEdit(edit);
		}
	}

	/** The inner HTML of an element, as written by the kit. */
	private String innerHTML(Element element) {
		// The loop peels wrappers while their content opens no tag of the same name. For example
		// "<li><p>x</p></li>" gives "<p>x</p>" and then "x", while "<p>a</p><p>b</p>" stays as it
		// is, because the inner text contains "<p".
		String html = outerHTML(element);
		// strip the enclosing block tags that the range writer adds
		Pattern outer = Pattern.compile("(?s)^<(p|h[1-6]|ul|ol|li|div)\\b[^>]*>(.*)</\\1>$");
		Matcher m;
		while ((m = outer.matcher(html)).matches() && !m.group(2).contains("<" + m.group(1))) {
			html = m.group(2).trim();
		}
		return html;
	}

	private static Element ancestor(Element element, HTML.Tag... tags) {
		// The element itself counts as its own ancestor; the walk ends at the root with null.
		for (Element e = element; e != null; e = e.getParentElement()) {
			for (HTML.Tag tag : tags) {
				if (tag.toString().equals(e.getName())) return e;
			}
		}
		return null;
	}

	private void replace(Element element, String html) {
		try {
			// setOuterHTML swaps the element for the parsed HTML; parse and offset errors become
			// unchecked.
			getDocument().setOuterHTML(element, html);
		} catch (BadLocationException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Makes the paragraph at the caret a heading (h1..h6) or a normal paragraph (p). */
	private void setParagraphTag(String tag) {
		Element paragraph = getDocument().getParagraphElement(editorPane.getCaretPosition());
		Element parent = paragraph.getParentElement();
		// Only paragraphs placed straight in the body can change tag. List items and table cells
		// beep instead.
		if (parent == null || !"body".equals(parent.getName())) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		int caret = editorPane.getCaretPosition();
		replace(paragraph, "<" + tag + ">" + innerHTML(paragraph) + "</" + tag + ">");
		// The new markup can be shorter, so the old caret offset is clamped to the document
		// length.
		editorPane.setCaretPosition(Math.min(caret, getDocument().getLength()));
		editorPane.requestFocusInWindow();
	}

	/**
	 * Makes the selected paragraphs a list of the given kind. Inside a list of the same kind the
	 * list becomes paragraphs again; inside the other kind the list changes its kind.
	 */
	private void toggleList(HTML.Tag listTag) {
		HTMLDocument doc = getDocument();
		int caret = editorPane.getCaretPosition();
		Element list = ancestor(doc.getParagraphElement(editorPane.getSelectionStart()), HTML.Tag.UL, HTML.Tag.OL);
		if (list != null) {
			// The same kind of list unwraps into paragraphs, and the other kind is rebuilt. For
			// example a ul with items a and b under OL becomes "<ol><li>a</li><li>b</li></ol>".
			boolean unwrap = listTag.toString().equals(list.getName());
			StringBuilder html = new StringBuilder(unwrap ? "" : "<" + listTag + ">");
			for (int i = 0; i < list.getElementCount(); i++) {
				String item = innerHTML(list.getElement(i));
				html.append(unwrap ? "<p>" + item + "</p>" : "<li>" + item + "</li>");
			}
			replace(list, html.append(unwrap ? "" : "</" + listTag + ">").toString());
		} else {
			List<Element> paragraphs = new ArrayList<Element>();
			int pos = editorPane.getSelectionStart();
			// The do loop visits at least the caret paragraph, even with no selection. Paragraphs
			// outside the body's direct children are skipped.
			do {
				Element p = doc.getParagraphElement(pos);
				if (p.getParentElement() != null && "body".equals(p.getParentElement().getName())) paragraphs.add(p);
				pos = p.getEndOffset();
			} while (pos < editorPane.getSelectionEnd());
			if (paragraphs.isEmpty()) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			StringBuilder html = new StringBuilder("<" + listTag + ">");
			for (Element p : paragraphs) html.append("<li>").append(innerHTML(p)).append("</li>");
			html.append("</" + listTag + ">");
			// The later paragraphs are removed from the back, so earlier elements keep their
			// place. Then the first paragraph is replaced by the whole list.
			for (int i = paragraphs.size() - 1; i > 0; i--) doc.removeElement(paragraphs.get(i));
			replace(paragraphs.get(0), html.toString());
		}
		editorPane.setCaretPosition(Math.min(caret, doc.getLength()));
	}

	private void findText() {
		// The dialog gives null on cancel; both cancel and empty input leave lastSearch as it was.
		String search = JOptionPane.showInputDialog(this, text("findTextDialog", "Find:"), lastSearch);
		if (search == null || search.isEmpty()) return;
		lastSearch = search;
		if (!find(search)) {
			JOptionPane.showMessageDialog(this, text("findTextNotFound", "Text not found."));
		}
	}

	/** Selects the next occurrence (ignoring case) after the selection, from the start again if needed. */
	boolean find(String search) {
		try {
			// Plain document text has the same offsets as the model, so the found index can be
			// selected directly.
			String text = getDocument().getText(0, getDocument().getLength()).toLowerCase(Locale.ROOT);
			String s = search.toLowerCase(Locale.ROOT);
			// The search starts at the selection end, so repeated finds move on. For example, in
			// "abcab" with "ab" selected at 0 to 2, it finds index 3, and after that wraps back to
			// 0.
			int index = text.indexOf(s, editorPane.getSelectionEnd());
			if (index < 0) index = text.indexOf(s);
			if (index < 0) return false;
			editorPane.select(index, index + s.length());
			return true;
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
	}

	private String cell() {
		// With msWordStyleTables, each cell draws its own one-pixel border; otherwise the borders
		// come from the table.
		return msWordStyleTables ? "<td style=\"border: 1px solid #000000; padding: 2px\"></td>" : "<td></td>";
	}

	private void insertTable() {
		// Rows range from 1 to 100 and columns from 1 to 30, both starting at 2.
		JSpinner rows = new JSpinner(new SpinnerNumberModel(2, 1, 100, 1));
		JSpinner columns = new JSpinner(new SpinnerNumberModel(2, 1, 30, 1));
		JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
		panel.add(new JLabel(text("tableRows", "Rows:")));
		panel.add(rows);
		panel.add(new JLabel(text("tableColumns", "Columns:")));
		panel.add(columns);
		if (JOptionPane.showConfirmDialog(this, panel, text("insertTableButton", "Insert table"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			insertTable((Integer) rows.getValue(), (Integer) columns.getValue());
		}
	}

	/** Inserts a table after the paragraph at the caret, with a paragraph after it to go on typing. */
	void insertTable(int rows, int columns) {
		// With msWordStyleTables, borders collapse so neighbouring cell borders merge into single
		// lines; otherwise the table draws a one-pixel border.
		StringBuilder html = new StringBuilder(msWordStyleTables
				? "<table width=\"100%\" cellspacing=\"0\" style=\"border-collapse: collapse\">"
				: "<table border=\"1\" width=\"100%\">");
		for (int r = 0; r < rows; r++) {
			html.append("<tr>");
			for (int c = 0; c < columns; c++) html.append(cell());
			html.append("</tr>");
		}
		// The empty paragraph after the table leaves room to go on typing below it.
		html.append("</table><p></p>");
		Element paragraph = getDocument().getParagraphElement(editorPane.getCaretPosition());
		// Inside a table, the new table goes after the whole table, not into the current cell.
		Element table = ancestor(paragraph, HTML.Tag.TABLE);
		asOneEdit(() -> insertAfter(table != null ? table : paragraph, html.toString()));
	}

	/**
	 * Inserts HTML after an element. At the end of the document the document's own insertAfterEnd
	 * cannot be undone, so there the element is written anew together with the HTML (in the body),
	 * or the HTML goes before it (in lists and tables).
	 */
	private void insertAfter(Element element, String html) {
		Element parent = element.getParentElement();
		try {
			// The last element ends one past the document length, which is what marks the
			// end-of-document case.
			if (element.getEndOffset() <= getDocument().getLength()) {
				getDocument().insertAfterEnd(element, html);
			} else if ("body".equals(parent.getName())) {
				getDocument().setOuterHTML(element, outerHTML(element) + html);
			} else {
				getDocument().insertBeforeStart(element, html);
			}
		} catch (BadLocationException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The HTML of an element of the body, as written by the kit. */
	private String outerHTML(Element element) {
		StringWriter writer = new StringWriter();
		try {
			// Writing a range produces a full HTML document, so body() cuts out the element's own
			// markup.
			kit.write(writer, getDocument(), element.getStartOffset(), element.getEndOffset() - element.getStartOffset());
		} catch (IOException | BadLocationException e) {
			throw new IllegalStateException(e);
		}
		return body(writer.toString());
	}

	private Element currentCell() {
		Element cell = ancestor(getDocument().getParagraphElement(editorPane.getCaretPosition()), HTML.Tag.TD, HTML.Tag.TH);
		// Outside a table cell, the user hears a beep and the callers do nothing.
		if (cell == null) Toolkit.getDefaultToolkit().beep();
		return cell;
	}

	private void insertTableRow() {
		Element cell = currentCell();
		if (cell == null) return;
		Element row = cell.getParentElement();
		StringBuilder html = new StringBuilder("<tr>");
		// The new row gets as many cells as the current row, using the same cell markup as new
		// tables.
		for (int i = 0; i < row.getElementCount(); i++) html.append(cell());
		insertAfter(row, html.append("</tr>").toString());
	}

	private void insertTableColumn() {
		Element cell = currentCell();
		if (cell == null) return;
		Element row = cell.getParentElement();
		Element table = row.getParentElement();
		// The cell's index in its row is the column after which every row gets a new cell.
		int column = row.getElementIndex(cell.getStartOffset());
		// Rows are visited from the last one up, so inserting into a later row does not move the
		// rows not yet visited. Shorter rows take their new cell after their last cell.
		for (int r = table.getElementCount() - 1; r >= 0; r--) {
			Element tr = table.getElement(r);
			insertAfter(tr.getElement(Math.min(column, tr.getElementCount() - 1)), cell());
		}
	}

	/** Deletes the row at the caret, the whole table with its last row. */
	private void deleteTableRow() {
		Element cell = currentCell();
		if (cell == null) return;
		Element row = cell.getParentElement();
		Element table = row.getParentElement();
		// Removing the only row would leave an empty table, so the whole table goes instead.
		getDocument().removeElement(table.getElementCount() > 1 ? row : table);
	}

	/** Asks for the border and width of the table at the caret and writes it anew with them. */
	private void editTableProperties() {
		Element cell = currentCell();
		if (cell == null) return;
		Element table = ancestor(cell, HTML.Tag.TABLE);
		// Read from the table element; a missing border shows as "0" and a missing width as blank.
		Object border = table.getAttributes().getAttribute(HTML.Attribute.BORDER);
		Object width = table.getAttributes().getAttribute(HTML.Attribute.WIDTH);
		JTextField borderField = new JTextField(border == null ? "0" : border.toString());
		JTextField widthField = new JTextField(width == null ? "" : width.toString());
		JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
		panel.add(new JLabel(text("tableBorder", "Border:")));
		panel.add(borderField);
		panel.add(new JLabel(text("tableWidth", "Width:")));
		panel.add(widthField);
		if (JOptionPane.showConfirmDialog(this, panel, text("tablePropertiesButton", "Table properties"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
		String html = outerHTML(table);
		// Non-digits are removed from the border, and the width keeps only digits and '%'. For
		// example " 2px" becomes "2" and "50 %" becomes "50%"; a blank width leaves out the width
		// attribute.
		String attributes = " border=\"" + borderField.getText().replaceAll("[^0-9]", "") + "\""
				+ (widthField.getText().trim().isEmpty() ? "" : " width=\"" + widthField.getText().replaceAll("[^0-9%]", "") + "\"");
		Matcher m = Pattern.compile("(?i)^<table\\b([^>]*)>").matcher(html);
		// Old border and width attributes come out of the start tag and the new ones go first;
		// other attributes stay.
		if (m.find()) html = "<table" + attributes + m.group(1).replaceAll("(?i)\\s+(border|width)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", "") + ">" + html.substring(m.end());
		String changed = html;
		// The table is rewritten as a whole, in one undo step.
		asOneEdit(() -> replace(table, changed));
	}

	// ------------------------------------------------------------------------------------------

	/** The kit with a style sheet of its own, so loaded rules stay in this editor. */
	private static class EditorKit extends HTMLEditorKit {
		private static final long serialVersionUID = 1L;
		private StyleSheet styleSheet;

		public StyleSheet getStyleSheet() {
			if (styleSheet == null) {
				// HTMLEditorKit's default style sheet is shared by every kit. Layering it under a
				// sheet of our own keeps the default rules while new rules stay in this kit.
				styleSheet = new StyleSheet();
				styleSheet.addStyleSheet(super.getStyleSheet());
			}
			return styleSheet;
		}
	}

	/**
	 * Lays the toolbar items out in rows as wide as the editor, so that no item is cut off when
	 * the editor is narrow.
	 */
	private class WrapLayout extends FlowLayout {
		private static final long serialVersionUID = 1L;

		WrapLayout() {
			// Items are left-aligned, with one pixel of gap around each.
			super(FlowLayout.LEFT, 1, 1);
		}

		public Dimension preferredLayoutSize(Container target) {
			synchronized (target.getTreeLock()) {
				Insets insets = target.getInsets();
				// The limit is the editor's width, not the toolbar's. Before the first layout the
				// width is 0, so the limit is unlimited and everything fits in one row.
				int max = HTMLEditor.this.getWidth() > 0 ? HTMLEditor.this.getWidth() - insets.left - insets.right - 2 * getHgap() : Integer.MAX_VALUE;
				int width = 0, height = 0, rowWidth = 0, rowHeight = 0;
				for (Component c : target.getComponents()) {
					if (!c.isVisible()) continue;
					Dimension d = c.getPreferredSize();
					// A row breaks only when it already holds an item, so an item wider than the
					// limit still gets a row of its own.
					if (rowWidth > 0 && rowWidth + d.width > max) {
						width = Math.max(width, rowWidth);
						height += rowHeight + getVgap();
						rowWidth = 0;
						rowHeight = 0;
					}
					rowWidth += d.width + getHgap();
					rowHeight = Math.max(rowHeight, d.height);
				}
				width = Math.max(width, rowWidth);
				height += rowHeight;
				return new Dimension(width + insets.left + insets.right + 2 * getHgap(), height + insets.top + insets.bottom + 2 * getVgap());
			}
		}

		public Dimension minimumLayoutSize(Container target) {
			// Minimum equals preferred, so the toolbar keeps the height of all its rows.
			return preferredLayoutSize(target);
		}
	}

	/** A horizontal ruler in centimetres above the editing pane. */
	private static class Ruler extends JComponent {
		private static final long serialVersionUID = 1L;

		public Dimension getPreferredSize() {
			return new Dimension(100, 16);
		}

		protected void paintComponent(Graphics g) {
			// Pixels per centimetre come from the screen resolution; for example 96 dpi gives
			// about 37.8.
			double cm = Toolkit.getDefaultToolkit().getScreenResolution() / 2.54;
			g.setColor(Color.DARK_GRAY);
			// There is a tick every half centimetre. Even i marks a whole centimetre with a longer
			// tick and a number, and odd i a short tick.
			for (int i = 0; i * cm / 2 < getWidth(); i++) {
				int x = (int) (i * cm / 2);
				g.drawLine(x, i % 2 == 0 ? 6 : 11, x, 15);
				// The number is the whole centimetre, for example i = 4 draws "2" at about 75
				// pixels at 96 dpi.
				if (i % 2 == 0 && i > 0) g.drawString(String.valueOf(i / 2), x + 2, 10);
			}
		}
	}
}

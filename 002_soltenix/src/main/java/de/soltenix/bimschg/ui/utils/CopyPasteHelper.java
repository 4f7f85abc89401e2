package de.soltenix.bimschg.ui.utils;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.menu.MenuAction;
import de.soltenix.bimschg.ui.menu.keyboard.Shortcuts;
import de.soltenix.bimschg.ui.menu.keyboard.Shortcuts.Shortcut;
import de.soltenix.bimschg.ui.resources.Icons;

import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import obnotia.administration.editors.CustomEditorPane;

/**
 * Helper Class for Copy / Paste / Undo / Redo functions in Menu and Key
 * Accelerators which copies / pastes to the system Clipboard.
 */
public class CopyPasteHelper
{
	private static final Logger logger = LogManager.getLogger(CopyPasteHelper.class);

	private static final String COPY_CLIENT_PROPERTY = "copy";
	private static final String CUT_CLIENT_PROPERTY = "cut";
	private static final String PASTE_CLIENT_PROPERTY = "paste";

	private static final String FLAVORS_CLIENT_PROPERTY = "PasteFlavorsClientProperty";

	private static CopyAction copyAction;
	private static CutAction cutAction;
	private static PasteAction pasteAction;
	private static ExtendedUndoManager undoManager;

	public static Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

	/**
	 * If a flavor cannot be built, the ClassNotFoundException is only logged and this array stays
	 * null.
	 */
	private static DataFlavor[] PLAIN_TEXT_FLAVORS;
	static
	{
		try
		{
			PLAIN_TEXT_FLAVORS = new DataFlavor[] { DataFlavor.stringFlavor, new DataFlavor("text/plain;class=java.lang.String"), new DataFlavor("text/plain;class=java.io.Reader"), new DataFlavor("text/plain;charset=unicode;class=java.io.InputStream"), new DataFlavor("application/x-java-jvm-local-objectref;class=java.lang.String"), new DataFlavor("application/x-java-serialized-object;class=java.lang.String") };
		}
		catch (ClassNotFoundException e)
		{
			logger.error(e, e);
		}
	}

	/**
	 * Helper Class for the Paste Menu Action, which reacts on input fields and
	 * buttons.
	 */
	public static class PasteAction extends MenuAction implements PropertyChangeListener
	{
		/**
		 * The system clipboard can change while the focus stays put, for example through another
		 * application. Paste enablement is therefore rechecked on every flavor change, but only
		 * while a component is current, because checkEnabled reads from it.
		 */
		private class FlavorHandler implements FlavorListener
		{
			@Override
			public void flavorsChanged(FlavorEvent e)
			{
				if (currentComponent != null)
				{
					checkEnabled();
				}
			}
		}

		private JComponent currentComponent;

		public PasteAction(String titleKey, Icon icon, Integer mnemonic, KeyStroke accelerator, String descriptionKey, Icon disabledIcon)
		{
			super(titleKey, icon, mnemonic, accelerator, descriptionKey, disabledIcon);
			// Every PasteAction registers its own clipboard listener; getPasteActionInstance
			// normally creates only one.
			systemClipboard.addFlavorListener(new FlavorHandler());
			setEnabled(false);
		}

		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (currentComponent != null && currentComponent.getTransferHandler() != null)
			{
				// The clipboard contents go through the component's own TransferHandler, so that
				// handler decides what is inserted and where.
				currentComponent.getTransferHandler().importData(currentComponent, systemClipboard.getContents(null));
			}
		};

		/**
		 * Paste is enabled only when the component's "paste" property is TRUE and the clipboard
		 * offers at least one flavor registered for the component. If the property is absent or
		 * FALSE, the enabled state is left as it was.
		 */
		private void checkEnabled()
		{
			Boolean paste = (Boolean) currentComponent.getClientProperty(PASTE_CLIENT_PROPERTY);

			if (paste != null && paste)
			{
				for (DataFlavor flavor : getDataFlavors(currentComponent))
				{
					if (systemClipboard.isDataFlavorAvailable(flavor))
					{
						setEnabled(true);
						return;
					}
				}

				setEnabled(false);
			}
		}

		/**
		 * Only the "paste" client property triggers a recheck. CaretHandler writes it on every
		 * caret move.
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			if (currentComponent != null)
			{
				if (evt.getPropertyName().equals(PASTE_CLIENT_PROPERTY))
				{
					checkEnabled();
				}
			}
		}

		/**
		 * The enabled state is not recomputed on a switch. It changes on the next "paste" property
		 * change or clipboard flavor change.
		 */
		public void setCurrentComponent(JComponent comp)
		{
			if (this.currentComponent != null)
			{
				this.currentComponent.removePropertyChangeListener(this);
			}
			this.currentComponent = comp;

			if (comp != null)
			{
				comp.addPropertyChangeListener(this);
			}
		}
	}

	/**
	 * Helper Class for the Copy Menu Action, which reacts on input fields and
	 * buttons.
	 */
	public static class CopyAction extends MenuAction implements PropertyChangeListener
	{
		private JComponent currentComponent;

		public CopyAction(String titleKey, Icon icon, Integer mnemonic, KeyStroke accelerator, String descriptionKey, Icon disabledIcon)
		{
			super(titleKey, icon, mnemonic, accelerator, descriptionKey, disabledIcon);
			setEnabled(false);
		}

		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (currentComponent != null && currentComponent.getTransferHandler() != null)
			{
				// COPY leaves the source unchanged.
				currentComponent.getTransferHandler().exportToClipboard(currentComponent, systemClipboard, TransferHandler.COPY);
			}
		}

		public void propertyChange(PropertyChangeEvent evt)
		{
			if (currentComponent != null)
			{
				if (evt.getPropertyName().equals(COPY_CLIENT_PROPERTY))
				{
					checkEnabled();
				}
			}
		}

		private void checkEnabled()
		{
			// A component without a "copy" property, such as a non-text component, leaves the
			// enabled state unchanged.
			Boolean copy = (Boolean) currentComponent.getClientProperty(COPY_CLIENT_PROPERTY);

			if (copy != null)
			{
				setEnabled(copy);
			}
		}

		public void setCurrentComponent(JComponent comp)
		{
			if (this.currentComponent != null)
			{
				this.currentComponent.removePropertyChangeListener(this);
			}
			this.currentComponent = comp;

			if (comp != null)
			{
				comp.addPropertyChangeListener(this);
			}
		}
	}

	/**
	 * Helper Class for the Cut Menu Action, which reacts on input fields and
	 * buttons.
	 */
	public static class CutAction extends MenuAction implements PropertyChangeListener
	{
		private JComponent currentComponent;

		public CutAction(String titleKey, Icon icon, Integer mnemonic, KeyStroke accelerator, String descriptionKey, Icon disabledIcon)
		{
			super(titleKey, icon, mnemonic, accelerator, descriptionKey, disabledIcon);
			setEnabled(false);
		}

		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (currentComponent != null && currentComponent.getTransferHandler() != null)
			{
				// MOVE lets the TransferHandler remove the exported selection from the source
				// after the export.
				currentComponent.getTransferHandler().exportToClipboard(currentComponent, systemClipboard, TransferHandler.MOVE);
			}
		}

		public void propertyChange(PropertyChangeEvent evt)
		{
			if (currentComponent != null)
			{
				if (evt.getPropertyName().equals(CUT_CLIENT_PROPERTY))
				{
					checkEnabled();
				}
			}
		}

		private void checkEnabled()
		{
			Boolean cut = (Boolean) currentComponent.getClientProperty(CUT_CLIENT_PROPERTY);

			if (cut != null)
			{
				setEnabled(cut);
			}
		}

		public void setCurrentComponent(JComponent comp)
		{
			if (this.currentComponent != null)
			{
				this.currentComponent.removePropertyChangeListener(this);
			}
			this.currentComponent = comp;

			if (comp != null)
			{
				comp.addPropertyChangeListener(this);
			}
		}
	}

	/**
	 * The UndoManager, with merges Redo / Undo Actions in the Menu Actions.
	 */
	public static class ExtendedUndoManager extends UndoManager implements UndoableEditListener
	{

		/**
		 * Until stopCompoundEdit, incoming edits are collected into one CompoundEdit, so they undo
		 * and redo as a single step. The menu actions are not updated while collecting.
		 */
		public void startCompoundEdit()
		{
			doCompoundEdit = true;
		}

		/**
		 * @return true when the compound edit has been added
		 */
		public boolean stopCompoundEdit()
		{
			// A fresh CompoundEdit is swapped in first, so the next startCompoundEdit begins
			// empty. end() must run before the edit is added: an UndoManager offers later edits to
			// its last edit, and an unfinished CompoundEdit would absorb them. An empty compound
			// edit is still added.
			CompoundEdit edits = compoundEdit;
			doCompoundEdit = false;
			compoundEdit = new CompoundEdit();

			edits.end();
			boolean result = super.addEdit(edits);
			updateActions();

			return result;
		}

		/**
		 * One class serves both directions. Identity against undoAction decides whether this
		 * instance undoes or redoes.
		 */
		private class Actions extends MenuAction
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				if (isUndo())
				{
					ExtendedUndoManager.this.undo();
				}
				else
				{
					ExtendedUndoManager.this.redo();
				}
				// One step changes both canUndo and canRedo, so both actions are refreshed.
				undoAction.updateEnabled();
				redoAction.updateEnabled();
			};

			private boolean isUndo()
			{
				return this == undoAction;
			}

			private void updateEnabled()
			{
				if (isUndo())
				{
					setEnabled(canUndo());
				}
				else
				{
					setEnabled(canRedo());
				}
			}

			Actions(String titleKey, Icon icon, Integer mnemonic, KeyStroke accelerator, String descriptionKey, Icon disabledIcon)
			{
				super(titleKey, icon, mnemonic, accelerator, descriptionKey, disabledIcon);
				setEnabled(false);
			}
		}

		private final Actions undoAction = new Actions("menu.rueckgaengig", Icons.UNDO.getIcon(), KeyEvent.VK_C, Shortcuts.getKeystroke(Shortcut.UNDO), null, Icons.UNDO_D.getIcon());
		private final Actions redoAction = new Actions("menu.wiederherstellen", Icons.REDO.getIcon(), KeyEvent.VK_D, Shortcuts.getKeystroke(Shortcut.REDO), null, Icons.REDO_D.getIcon());

		private boolean ignoreEdits;
		private boolean undoing;
		private boolean doCompoundEdit = false;
		private CompoundEdit compoundEdit = new CompoundEdit();

		public void setIgnoreEdits(boolean ignoreEdits)
		{
			this.ignoreEdits = ignoreEdits;
		}

		public boolean getIgnoreEdits()
		{
			return ignoreEdits;
		}

		public Action getUndoAction()
		{
			return undoAction;
		}

		public Action getRedoAction()
		{
			return redoAction;
		}

		/**
		 * Indicates that a undo or redo is taking place, so addEdit(..) should
		 * do nothing.
		 */
		@Override
		public void undo() throws CannotUndoException
		{
			// While the document replays an edit it fires UndoableEditEvents. The undoing flag
			// makes addEdit drop them, so undo and redo do not record themselves.
			undoing = true;
			super.undo();
			undoing = false;
		}

		/**
		 * Indicates that a undo or redo is taking place, so addEdit(..) should
		 * do nothing.
		 */
		@Override
		public void redo() throws CannotRedoException
		{
			undoing = true;
			super.redo();
			undoing = false;
		}

		@Override
		public boolean addEdit(UndoableEdit anEdit)
		{
			// Edits are dropped (false) during undo or redo and while ignoreEdits is set. In
			// compound mode they go into the pending CompoundEdit instead of the history.
			if (!undoing && !getIgnoreEdits())
			{
				if (doCompoundEdit)
				{
					return compoundEdit.addEdit(anEdit);
				}
				else
				{
					boolean result = super.addEdit(anEdit);
					updateActions();
					return result;
				}
			}

			return false;
		}

		public void updateActions()
		{
			undoAction.updateEnabled();
			redoAction.updateEnabled();
		}

		@Override
		public void discardAllEdits()
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(Messages.getString("log.copypastehelper.discard")); //$NON-NLS-1$
			}
			super.discardAllEdits();
			// Discarding also abandons an open compound edit and everything it had collected.
			doCompoundEdit = false;
			compoundEdit = new CompoundEdit();
			updateActions();
		}

		@Override
		public void undoableEditHappened(UndoableEditEvent e)
		{
			addEdit(e.getEdit());
		}
	}

	/**
	 * This is the central hub of the focus handlers. When the focus changes
	 * this updates the Cut, Copy and Paste actions and moves the undo
	 * listener to the newly focused text component.
	 */
	private static class PermanentFocusOwnerListener implements PropertyChangeListener
	{
		private JTextComponent oldComponent;

		public void propertyChange(PropertyChangeEvent e)
		{
			if (e.getPropertyName() == "permanentFocusOwner")
			{
				JComponent newComponent = null;
				if (e.getNewValue() instanceof JComponent)
				{
					newComponent = (JComponent) e.getNewValue();
				}
				// When focus moves to nothing, the previous owner stays current, so the menu
				// actions keep targeting it.
				if (newComponent == null && e.getOldValue() instanceof JComponent)
				{
					newComponent = (JComponent) e.getOldValue();
				}

				CopyPasteHelper.getCopyActionInstance().setCurrentComponent(newComponent);
				CopyPasteHelper.getCutActionInstance().setCurrentComponent(newComponent);
				CopyPasteHelper.getPasteActionInstance().setCurrentComponent(newComponent);

				// The undo history belongs to one text component. Moving to a different plain text
				// component clears the history and moves the listener. Non-text components and
				// CustomEditorPane keep the previous listener and history.
				if (oldComponent != newComponent && newComponent instanceof JTextComponent && !(newComponent instanceof CustomEditorPane))
				{
					UndoManager undoManager = CopyPasteHelper.getUndoManager();
					undoManager.discardAllEdits();
					if (oldComponent != null)
						oldComponent.getDocument().removeUndoableEditListener(undoManager);

					oldComponent = (JTextComponent) newComponent;
					oldComponent.getDocument().addUndoableEditListener(undoManager);
				}
			}
		}
	}

	public static class UIFactory
	{
		/**
		 * Updates the copy, cut and paste client properties when the caret
		 * of a text component changes
		 */
		private final static class CaretHandler implements CaretListener
		{
			/**
			 * Copy needs a selection, cut needs a selection in an editable component, and paste
			 * only needs editability. Example: dot 3 and mark 7 mean a selection; dot 5 and mark 5
			 * mean a bare caret, so copy and cut are false.
			 */
			protected static void checkEnabled(JTextComponent text)
			{
				Caret caret = text.getCaret();
				if (caret != null)
				{
					boolean selection = caret.getDot() != caret.getMark();
					boolean editable = text.isEditable();
					text.putClientProperty(COPY_CLIENT_PROPERTY, selection);
					text.putClientProperty(CUT_CLIENT_PROPERTY, editable && selection);
					text.putClientProperty(PASTE_CLIENT_PROPERTY, editable);
				}
			}

			@Override
			public void caretUpdate(CaretEvent e)
			{
				final JTextComponent text = (JTextComponent) e.getSource();
				checkEnabled(text);
			}
		}

		private UIFactory()
		{
			// Hidden constructor
		}

		/**
		 * Installs this UIFactory as the UI factory for text areas, text
		 * fields and text panes
		 */
		public static void registerFactoryForTextUIs()
		{
			// UIManager looks up the UI class under these keys and calls its static
			// createUI(JComponent). The "ClassLoader" entry lets it load this class.
			UIManager.put("ClassLoader", UIFactory.class.getClassLoader());
			UIManager.put("TextAreaUI", UIFactory.class.getName());
			UIManager.put("TextFieldUI", UIFactory.class.getName());
			UIManager.put("TextPaneUI", UIFactory.class.getName());
		}

		/**
		 * Creates the UI for a JTextComponent. On the first call for a
		 * component the copy, cut, paste, undo and redo actions are attached.
		 * 
		 * @param c
		 *            JComponent that we are creating the UI for
		 * @return the UI of the current look and feel defaults for the
		 *         component
		 */
		public static ComponentUI createUI(JComponent c)
		{
			if (c instanceof JTextComponent)
			{
				// getUI() is null only the first time a UI is installed. Later look-and-feel
				// updates call createUI again, and this check keeps the listeners and key bindings
				// from being added twice.
				if (((JTextComponent) c).getUI() == null)
				{
					// if we haven't been called before
					// attach ourselves to a caret handler
					((JTextComponent) c).addCaretListener(new CaretHandler());

					// map copy, cut and paste actions
					final InputMap keys = c.getInputMap();
					// The action object itself is the InputMap value and, below, the ActionMap
					// key.
					keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), CopyPasteHelper.getCopyActionInstance());
					keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), CopyPasteHelper.getCutActionInstance());
					// "COPY", "CUT", "PASTE", "UNDO" and "AGAIN" are the dedicated keys some
					// keyboards provide.
					keys.put(KeyStroke.getKeyStroke("COPY"), CopyPasteHelper.getCopyActionInstance()); //$NON-NLS-1$
					keys.put(KeyStroke.getKeyStroke("CUT"), CopyPasteHelper.getCutActionInstance()); //$NON-NLS-1$
					keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), CopyPasteHelper.getCopyActionInstance());
					keys.put(KeyStroke.getKeyStroke("shift DELETE"), CopyPasteHelper.getCutActionInstance()); //$NON-NLS-1$

					keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), CopyPasteHelper.getPasteActionInstance());
					keys.put(KeyStroke.getKeyStroke("PASTE"), CopyPasteHelper.getPasteActionInstance()); //$NON-NLS-1$
					keys.put(KeyStroke.getKeyStroke("shift INSERT"), CopyPasteHelper.getPasteActionInstance()); //$NON-NLS-1$

					// map undo and redo actions
					keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), CopyPasteHelper.getUndoManager().getUndoAction());
					keys.put(KeyStroke.getKeyStroke("UNDO"), CopyPasteHelper.getUndoManager().getUndoAction()); //$NON-NLS-1$
					keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), CopyPasteHelper.getUndoManager().getRedoAction());
					keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_DOWN_MASK), CopyPasteHelper.getUndoManager().getRedoAction());
					keys.put(KeyStroke.getKeyStroke("AGAIN"), CopyPasteHelper.getUndoManager().getRedoAction()); //$NON-NLS-1$

					// map the action map
					final ActionMap am = c.getActionMap();
					am.put(CopyPasteHelper.getCutActionInstance(), CopyPasteHelper.getCutActionInstance());
					am.put(CopyPasteHelper.getCopyActionInstance(), CopyPasteHelper.getCopyActionInstance());
					am.put(CopyPasteHelper.getPasteActionInstance(), CopyPasteHelper.getPasteActionInstance());
					am.put(CopyPasteHelper.getUndoManager().getUndoAction(), CopyPasteHelper.getUndoManager().getUndoAction());
					am.put(CopyPasteHelper.getUndoManager().getRedoAction(), CopyPasteHelper.getUndoManager().getRedoAction());

					registerDataFlavors(c, PLAIN_TEXT_FLAVORS);
				}

				// The factory sits only in UIManager's developer defaults. The look-and-feel
				// defaults still hold the real UI class, so this call does not come back here.
				return UIManager.getLookAndFeelDefaults().getUI(c);
			}
			else
			{
				// Only the text UI keys are mapped to this factory.
				throw new IllegalStateException("UIFactory only supports JTextComponent"); //$NON-NLS-1$
			}
		}
	}

	// creates the CopyPaste Helper Action Handlers
	public static void install()
	{
		// This must run before text components are created. Components created earlier got their
		// UI directly and never receive the handlers.
		UIFactory.registerFactoryForTextUIs();

		// create focus handlers
		KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		manager.addPropertyChangeListener(new PermanentFocusOwnerListener());
	}

	/**
	 * PasteAction reads these flavors to decide whether the clipboard content fits this component.
	 */
	public static void registerDataFlavors(JComponent comp, DataFlavor[] flavors)
	{
		comp.putClientProperty(FLAVORS_CLIENT_PROPERTY, flavors);
	}

	public static DataFlavor[] getDataFlavors(JComponent comp)
	{
		// Returns null if no flavors were registered for the component.
		return (DataFlavor[]) comp.getClientProperty(FLAVORS_CLIENT_PROPERTY);
	}

	/**
	 * Get the instance of the copy action, a new one will be created if
	 * necessary
	 * 
	 * @return the copy action instance
	 */
	public static CopyAction getCopyActionInstance()
	{
		// Created lazily on the first call and reused afterwards. The focus listener, key bindings
		// and menu all share this one instance.
		if (copyAction == null)
		{
			copyAction = new CopyAction("menu.kopieren", Icons.COPY.getIcon(), KeyEvent.VK_K, Shortcuts.getKeystroke(Shortcut.COPY), null, Icons.COPY_D.getIcon()); //$NON-NLS-1$;
		}
		return copyAction;
	}

	/**
	 * Get the instance of the cut action, a new one will be created if
	 * necessary
	 * 
	 * @return the cut action instance
	 */
	public static CutAction getCutActionInstance()
	{
		if (cutAction == null)
		{
			cutAction = new CutAction("menu.ausschneiden", Icons.CUT.getIcon(), KeyEvent.VK_U, Shortcuts.getKeystroke(Shortcut.CUT), null, Icons.CUT_D.getIcon()); //$NON-NLS-1$
		}
		return cutAction;
	}

	/**
	 * Get the instance of the paste action, a new one will be created if
	 * necessary
	 * 
	 * @return the paste action instance
	 */
	public static PasteAction getPasteActionInstance()
	{
		if (pasteAction == null)
		{
			pasteAction = new PasteAction("menu.einfuegen", Icons.PASTE.getIcon(), KeyEvent.VK_F, Shortcuts.getKeystroke(Shortcut.PASTE), null, Icons.PASTE_D.getIcon()); //$NON-NLS-1$
		}
		return pasteAction;
	}

	/**
	 * Get the instance of the UndoManager used by the CopyPasteHelper. A new
	 * UndoManager will be created if necessary.
	 * 
	 * @return the undo manager instance
	 */
	public static ExtendedUndoManager getUndoManager()
	{
		if (undoManager == null)
		{
			undoManager = new ExtendedUndoManager();
		}
		return undoManager;
	}
}

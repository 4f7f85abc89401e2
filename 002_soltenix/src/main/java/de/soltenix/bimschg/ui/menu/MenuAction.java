/*
 * Builds Swing actions for menus and toolbars whose name and tooltip come from message keys
 * resolved through Messages. Every constructor funnels into the six-argument one, which sets the
 * title first and then stores only the non-null optional values. The tooltip defaults to the title
 * plus a readable accelerator. A disabled icon is kept under a custom key that menu items can
 * read.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.resources.Messages;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public abstract class MenuAction extends AbstractAction {
	/**
	 * Action property key for the greyed-out icon; MenuMenuItem reads it back when it binds to the
	 * action.
	 */
	public final static String DISABLED_ICON = "disabledIcon";

	public MenuAction(String titleKey, Icon icon, Integer mnemonic, KeyStroke accelerator) {
		// None of the shorter constructors passes a description key, so their tooltip is always
		// the title-based one.
		this(titleKey, icon,  mnemonic,  accelerator, null, null);
	}
	
	public MenuAction(String titleKey, Icon icon, Integer mnemonic, KeyStroke accelerator, Icon disabledIcon) {
		this(titleKey, icon,  mnemonic,  accelerator, null, disabledIcon);
	}
	
	public MenuAction(String titleKey, Icon icon, Integer mnemonic) {
		this(titleKey, icon,  mnemonic, null, null, null);
	}
	
	public MenuAction(String titleKey, Icon icon, Integer mnemonic, Icon disabledIcon) {
		this(titleKey, icon,  mnemonic, null, null, disabledIcon);
	}
	
	public MenuAction(String titleKey, Icon icon) {
		this(titleKey, icon, null, null, null, null);
	}
	
	public MenuAction(String titleKey, Icon icon, Icon disabledIcon) {
		this(titleKey, icon, null, null, null, disabledIcon);
	}
	
	public MenuAction(String titleKey) {
		this(titleKey, null, null, null, null, null);
	}
	
	public MenuAction(String titleKey, Icon icon, Integer mnemonic, KeyStroke accelerator, 
			String descriptionKey, Icon disabledIcon) {
		// Setting the title first matters: it writes a title-based tooltip that a non-null
		// descriptionKey then replaces. Null optional arguments skip putValue, so those properties
		// stay unset rather than being set to null.
		setTitle(titleKey, accelerator);
		
		if (icon != null) {
			putValue(SMALL_ICON, icon);
		}	
		
		if (descriptionKey != null) {
			putValue(SHORT_DESCRIPTION, Messages.getString(descriptionKey));
		}
		
		if (mnemonic != null) {
			putValue(MNEMONIC_KEY, mnemonic);
		}
		
		if (accelerator != null) {
			putValue(ACCELERATOR_KEY, accelerator);
		}
		
		if (disabledIcon != null) {
			putValue(DISABLED_ICON, disabledIcon);
		}
	}
	
	private static String getShortDescription(String titleKey, KeyStroke accelerator) {
		String result = Messages.getString(titleKey);
		if (accelerator != null) {
			// Two spaces separate title and shortcut, e.g. a title "Save" with Ctrl+S gives "Save
			// Ctrl+S".
			result = result + "  " + getAcceleratorText(accelerator);
		}
		return result;
	}
	
	private static String getAcceleratorText(KeyStroke accelerator) {
		// The delimiter comes from the current look and feel, with "+" when it defines none.
		String acceleratorDelimiter = UIManager.getString("MenuItem.acceleratorDelimiter");

		if (acceleratorDelimiter == null) {
			acceleratorDelimiter = "+";
		}

		// Get the modifier text and the key text

		String acceleratorText = "";
		int modifiers = accelerator.getModifiers();
		// Modifier text and delimiter are added only when a modifier is held, so a bare F5 gives
		// just "F5".
		if (modifiers > 0) {
			acceleratorText = acceleratorText + KeyEvent.getKeyModifiersText(modifiers);
			acceleratorText = acceleratorText + acceleratorDelimiter;
		}

		int keyCode = accelerator.getKeyCode();
		// A typed-character keystroke has key code 0, so its character is shown instead of a key
		// name.
		if (keyCode != 0) {
			acceleratorText = acceleratorText + KeyEvent.getKeyText(keyCode);
		} else {
			acceleratorText = acceleratorText + accelerator.getKeyChar();
		}

		return acceleratorText;
	}
	
	/**
	 * Public so a caller can relabel the action later; a null key leaves the name and tooltip
	 * unchanged.
	 */
	public void setTitle(String titleKey, KeyStroke accelerator) {
		if (titleKey != null) {
			putValue(NAME, Messages.getString(titleKey));
			putValue(SHORT_DESCRIPTION, getShortDescription(titleKey, accelerator));
		}
	}
}

/*
 * Lazily creates one shared listener on the current keyboard focus manager, which is told each
 * time the permanent focus owner changes; the handler reads the new owner without using it.
 */
package de.soltenix.bimschg.ui.components.table;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Helper-class for debugging the focus situation in an application
 */
@Deprecated
public class FocusDebugger implements PropertyChangeListener {
	KeyboardFocusManager focusManager;

	/**
	 * init fills this field only while it is null; calling the constructor directly registers a
	 * further listener.
	 */
	static FocusDebugger fd = null;

	public static void init() {
		if (fd == null) {
			fd = new FocusDebugger(
					KeyboardFocusManager.getCurrentKeyboardFocusManager());
		}
	}

	public FocusDebugger(KeyboardFocusManager fm) {
		focusManager = fm;
		fm.addPropertyChangeListener("permanentFocusOwner", this);
	}

	@Override
	public void propertyChange(PropertyChangeEvent ev) {
		focusManager.getPermanentFocusOwner();
	}
}

/*
 * A JMenuItem that, when given a MenuAction, also takes the action's disabled icon, so the item
 * greys out with that image rather than one Swing derives.
 */
package de.soltenix.bimschg.ui.menu;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public class MenuMenuItem extends JMenuItem {

	public MenuMenuItem() {
		super();
	}

	public MenuMenuItem(Action a) {
		super(a);
	}

	public MenuMenuItem(Icon icon) {
		super(icon);
	}

	public MenuMenuItem(String text) {
		super(text);
	}

	public MenuMenuItem(String text, Icon icon) {
		super(text, icon);
	}

	public MenuMenuItem(String text, int mnemonic) {
		super(text, mnemonic);
	}

	@Override
	protected void configurePropertiesFromAction(Action a) {
		super.configurePropertiesFromAction(a);
		// Other actions carry no DISABLED_ICON value, and a missing value keeps the default
		// disabled look.
		if (a instanceof MenuAction) {
			Icon disabledIcon = (Icon)a.getValue(MenuAction.DISABLED_ICON);
			if (disabledIcon != null) {
				setDisabledIcon(disabledIcon);
			}
		}
	}

}

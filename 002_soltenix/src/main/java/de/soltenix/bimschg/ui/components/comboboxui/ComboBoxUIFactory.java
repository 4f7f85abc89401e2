/*
 * Picks a combo box UI that matches the ID of the installed look and feel: Metal, Windows or
 * Motif. Any other ID falls back to the Basic variant, and a null look and feel gets the Metal
 * one. Every variant receives the same popup width.
 */
package de.soltenix.bimschg.ui.components.comboboxui;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;

public class ComboBoxUIFactory {

	public static ComboBoxUI createComboBoxUI(int width) {
    	LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
    	if(lookAndFeel == null) {
    		return new DefaultMetalComboBoxUi(width);
    	} else if ("Metal".equals(lookAndFeel.getID())) {
	        return new DefaultMetalComboBoxUi(width);
	    } else if ("Windows".equals(lookAndFeel.getID())) {
	        return new DefaultWindowsComboBoxUI(width);
	    } else if ("Motif".equals(lookAndFeel.getID())) {
	    	return new DefaultMotifComboBoxUI(width);
	    } else {
	        return new DefaultBasicComboBoxUI(width);
	    }
	}
}

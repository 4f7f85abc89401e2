package de.soltenix.bimschg.ui.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Special Action to be displayed as selectable item in a combobox.
 *
 */
public abstract class ToggleSelectMenuAction extends MenuAction implements ItemListener {
    /**
     * Identifier for Swing Selected Item property.
     */
    public static final String SELECTED_ITEM = "selectedItem";

    /**
     * @param titleKey     key of the title of this Menu
     * @param icon         icon of this menu
     * @param disabledIcon icon for disabled item
     */
    public ToggleSelectMenuAction(final String titleKey, final Icon icon, final Icon disabledIcon) {
        // All constructors only delegate to MenuAction; selection handling comes from
        // itemStateChanged alone.
        super(titleKey, icon, disabledIcon);
    }

    /**
     * @param titleKey     key of the title of this Menu
     * @param icon         icon of this menu
     * @param mnemonic     mnemonic to activate
     * @param disabledIcon icon for disabled item
     */
    public ToggleSelectMenuAction(final String titleKey, final Icon icon, final Integer mnemonic, final Icon disabledIcon) {
        super(titleKey, icon, mnemonic, disabledIcon);
    }

    /**
     * @param titleKey     key of the title of this Menu
     * @param icon         icon of this menu
     * @param mnemonic     mnemonic to activate
     * @param accelerator  accelerator to trigger
     * @param disabledIcon icon for disabled item
     */
    public ToggleSelectMenuAction(final String titleKey, final Icon icon, final Integer mnemonic, KeyStroke accelerator,
                                  final Icon disabledIcon) {
        super(titleKey, icon, mnemonic, accelerator, disabledIcon);
    }

    /**
     * @param titleKey       key of the title of this Menu
     * @param icon           icon of this menu
     * @param mnemonic       mnemonic to activate
     * @param accelerator    accelerator to trigger
     * @param descriptionKey key of the description
     * @param disabledIcon   icon for disabled item
     */
    public ToggleSelectMenuAction(final String titleKey, final Icon icon, final Integer mnemonic, KeyStroke accelerator,
                                  final String descriptionKey, final Icon disabledIcon) {
        super(titleKey, icon, mnemonic, accelerator, descriptionKey, disabledIcon);
    }

    /**
     * @param titleKey key of the title of this Menu
     * @param icon     icon of this menu
     * @param mnemonic mnemonic to activate
     */
    public ToggleSelectMenuAction(final String titleKey, final Icon icon, final Integer mnemonic) {
        super(titleKey, icon, mnemonic);
    }

    /**
     * @param titleKey key of the title of this Menu
     * @param icon     icon of this menu
     */
    public ToggleSelectMenuAction(final String titleKey, final Icon icon) {
        super(titleKey, icon);
    }

    /**
     * @param titleKey key of the title of this Menu
     */
    public ToggleSelectMenuAction(final String titleKey) {
        super(titleKey);
    }

    /**
     * @param titleKey    key of the title of this Menu
     * @param icon        icon of this menu
     * @param mnemonic    mnemonic to activate
     * @param accelerator accelerator to trigger
     */
    public ToggleSelectMenuAction(final String titleKey, final Icon icon, final Integer mnemonic, KeyStroke accelerator) {
        super(titleKey, icon, mnemonic, accelerator);
    }

    /* (non-Javadoc)
     * @see ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored, so SELECTED_ITEM always holds the last selected item. A
        // combobox fires DESELECTED for the old item and SELECTED for the new one.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Published as a property so a ToggleJComboBox bound to this action picks up the new
            // item.
            putValue(SELECTED_ITEM, e.getItem());
        }
    }
}

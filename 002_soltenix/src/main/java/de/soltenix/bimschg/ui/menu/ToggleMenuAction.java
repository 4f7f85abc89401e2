package de.soltenix.bimschg.ui.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Special Action to be displayed as {@link JCheckBoxMenuItem}.
 *
 */
public abstract class ToggleMenuAction extends MenuAction implements ItemListener {
    /**
     * Identifier for Swing Selected State property.
     */
    public static final String SELECTED_STATE = "selectedState";

    /**
     * @param titleKey     key of the title of this Menu
     * @param icon         icon of this menu
     * @param disabledIcon icon for disabled item
     */
    public ToggleMenuAction(final String titleKey, final Icon icon, final Icon disabledIcon) {
        // All constructors only delegate to MenuAction; the toggle behaviour comes from
        // itemStateChanged alone.
        super(titleKey, icon, disabledIcon);
    }

    /**
     * @param titleKey     key of the title of this Menu
     * @param icon         icon of this menu
     * @param mnemonic     mnemonic to activate
     * @param disabledIcon icon for disabled item
     */
    public ToggleMenuAction(final String titleKey, final Icon icon, final Integer mnemonic, final Icon disabledIcon) {
        super(titleKey, icon, mnemonic, disabledIcon);
    }

    /**
     * @param titleKey     key of the title of this Menu
     * @param icon         icon of this menu
     * @param mnemonic     mnemonic to activate
     * @param accelerator  accelerator to trigger
     * @param disabledIcon icon for disabled item
     */
    public ToggleMenuAction(final String titleKey, final Icon icon, final Integer mnemonic, KeyStroke accelerator,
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
    public ToggleMenuAction(final String titleKey, final Icon icon, final Integer mnemonic, KeyStroke accelerator,
                            final String descriptionKey, final Icon disabledIcon) {
        super(titleKey, icon, mnemonic, accelerator, descriptionKey, disabledIcon);
    }

    /**
     * @param titleKey key of the title of this Menu
     * @param icon     icon of this menu
     * @param mnemonic mnemonic to activate
     */
    public ToggleMenuAction(final String titleKey, final Icon icon, final Integer mnemonic) {
        super(titleKey, icon, mnemonic);
    }

    /**
     * @param titleKey key of the title of this Menu
     * @param icon     icon of this menu
     */
    public ToggleMenuAction(final String titleKey, final Icon icon) {
        super(titleKey, icon);
    }

    /**
     * @param titleKey key of the title of this Menu
     */
    public ToggleMenuAction(final String titleKey) {
        super(titleKey);
    }

    /**
     * @param titleKey    key of the title of this Menu
     * @param icon        icon of this menu
     * @param mnemonic    mnemonic to activate
     * @param accelerator accelerator to trigger
     */
    public ToggleMenuAction(final String titleKey, final Icon icon, final Integer mnemonic, KeyStroke accelerator) {
        super(titleKey, icon, mnemonic, accelerator);
    }

    /* (non-Javadoc)
     * @see ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent itemEvent) {
        // Stores the state as a Boolean under SELECTED_STATE so bound components such as
        // ToolbarToggleButton follow it. Both SELECTED and DESELECTED are recorded. When a button
        // echoes the same value back, putValue fires nothing, so the update ends there.
        putValue(SELECTED_STATE, itemEvent.getStateChange() == ItemEvent.SELECTED);
    }
}

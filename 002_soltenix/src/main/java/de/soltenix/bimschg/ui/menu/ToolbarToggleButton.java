/*
 * A toolbar JToggleButton built from an Action. It takes its component name from Action.NAME and
 * clears the text when the action gives an icon. It is not focusable, has 2-pixel margins and uses
 * a MenuAction's DISABLED_ICON when one is set. It also registers the action as its item listener
 * and listens for the action's "selectedState" property. With ToggleMenuAction storing the toggle
 * state under that key, the button and any other control on the same action stay selected
 * together.
 */
package de.soltenix.bimschg.ui.menu;

import java.awt.Insets;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Convenient class to add MenuActions to the Toolbar.<br>
 * For example, you may use:
 * <pre>
 * {@code
 * ToolbarToggleButton toolBarItem = new ToolbarToggleButton(getSomeAction());
 * getTopToolBar().add(toolBarItem);
 * }
 * </pre>
 *
 */
public class ToolbarToggleButton extends JToggleButton implements PropertyChangeListener {

    /**
     * @param a Action extending {@link ToggleMenuAction}
     */
    public ToolbarToggleButton(final Action a) {
        // super(a) applies the action's properties, including the icon and, through the override
        // below, the disabled icon; the icon check that follows depends on that.
        super(a);
        if (null != a.getValue(Action.NAME)) {
            setName(String.valueOf(a.getValue(Action.NAME)));
        }
        if (null != getIcon()) {
            setText("");
        }
        setFocusable(false);
        setMargin(new Insets(2, 2, 2, 2));
        addItemListenerSupport(a);
    }

    /**
     * Adds the DISABLED_ICON of a MenuAction on top of the standard Action properties; without it
     * the button's disabled icon is left unchanged.
     */
    protected void configurePropertiesFromAction(Action e) {
        super.configurePropertiesFromAction(e);
        if (e instanceof MenuAction) {
            MenuAction a = (MenuAction) e;

            Icon disabledIcon = (Icon) a.getValue(MenuAction.DISABLED_ICON);

            if (null != disabledIcon) {
                setDisabledIcon(disabledIcon);
            }
        }
    }

    /**
     * Requires an AbstractAction: any other Action type fails at the cast.
     */
    private void addItemListenerSupport(Action a) {
        if (a instanceof ItemListener) {
            addItemListener((ItemListener) a);
        }
        ((AbstractAction) a).addPropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (ToggleMenuAction.SELECTED_STATE.equals(evt.getPropertyName())) {
            if (null != evt.getNewValue()) {
                // Expects a Boolean, as ToggleMenuAction.itemStateChanged stores; a null value is
                // ignored and leaves the button as it is.
                setSelected((Boolean) evt.getNewValue());
            }

        }
    }
}

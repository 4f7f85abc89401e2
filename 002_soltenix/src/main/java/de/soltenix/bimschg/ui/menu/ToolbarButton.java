package de.soltenix.bimschg.ui.menu;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Convenient class to add MenuActions to the Toolbar.<br>
 * For example, you may use:
 * <pre>
 * toolBarItem = new ToolbarButton(getSomeAction());
 * getTopToolBar().add(toolBarItem);
 * </pre>
 *
 */
public class ToolbarButton extends JButton {

    /**
     * @param a Action to show, e.g. a MenuAction.
     */
    public ToolbarButton(final Action a) {
        super(a);
        // The component name is taken from the action name, if present.
        if (null != a.getValue(Action.NAME)) {
            setName(String.valueOf(a.getValue(Action.NAME)));
        }
        // With an icon the button shows the icon alone.
        if (null != getIcon()) {
            setText("");
        }
        // Clicking the button does not take keyboard focus.
        setFocusable(false);
        setMargin(new Insets(2, 2, 2, 2));
    }

    protected void configurePropertiesFromAction(Action a) {
        super.configurePropertiesFromAction(a);
        // Also runs from super(a) in the constructor. A MenuAction's "disabledIcon" replaces the
        // derived disabled icon only when it is set.
        if (a instanceof MenuAction) {
            Icon disabledIcon = (Icon) a.getValue(MenuAction.DISABLED_ICON);

            if (null != disabledIcon) {
                setDisabledIcon(disabledIcon);
            }
        }
    }
}

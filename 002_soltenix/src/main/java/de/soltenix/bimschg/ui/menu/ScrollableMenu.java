/*
 * Keeps a menu within the screen height by chaining nested "more" submenus: the root tracks the
 * last submenu in current, and every add goes there.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.resources.Messages;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * JMenu, das weitere Einträge in ein Untermenü auslagert, sobald die
 * Bildschirmhöhe nicht mehr ausreicht.
 */
public class ScrollableMenu extends JMenu {
    private ScrollableMenu current;
    private double screenHeight;
    private double menuHeight;

    public ScrollableMenu() {
        this(null);
    }

    public ScrollableMenu(final String text) {
        super(text);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Leaves a 30-pixel margin: on a 1080-pixel screen the limit is 1050.
        screenHeight = screenSize.getHeight() - 30;
        current = this;
    }

    @Override
    public JMenuItem add(JMenuItem menuItem) {
        // Checked before adding, so a page may exceed the limit by one item: with 20-pixel items
        // the 53rd brings the height to 1060 and the 54th opens a new submenu.
        if (current.menuHeight > screenHeight) {
            ScrollableMenu old = current;
            current = new ScrollableMenu(Messages.getString("more")); //$NON-NLS-1$
            old.addInternal(current);
        }
        current.addInternal(menuItem);
        return menuItem;
    }

    /**
     * Counts the item's height and bypasses the overflow check; a new submenu is counted on its
     * parent too.
     */
    private JMenuItem addInternal(JMenuItem menuItem) {
        menuHeight += menuItem.getPreferredSize().getHeight();
        return super.add(menuItem);
    }
}

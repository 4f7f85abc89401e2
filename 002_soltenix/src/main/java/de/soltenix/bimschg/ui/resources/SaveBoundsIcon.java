/*
 * Decorates another Icon and remembers the rectangle where it was last painted, so a component can
 * later test clicks against the icon's area.
 */
package de.soltenix.bimschg.ui.resources;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SaveBoundsIcon implements Icon {
    Rectangle bounds = new Rectangle();
    Icon icon;

    public SaveBoundsIcon(Icon icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SaveBoundsIcon) {
            // Equality is by ImageIcon description, so both wrapped icons must be ImageIcons;
            // icons loaded from the same path compare equal.
            return ((ImageIcon) ((SaveBoundsIcon) obj).getIcon()).getDescription().equals(((ImageIcon) getIcon()).getDescription());
        }
        return false;
    }

    /**
     * Returns the live rectangle, which the next paintIcon overwrites; it stays all zeros until
     * the first paint.
     */
    public Rectangle getBounds() {
        return bounds;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getIconHeight() {
        return icon.getIconHeight();
    }

    public int getIconWidth() {
        return icon.getIconWidth();
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        bounds.x = x;
        bounds.y = y;
        bounds.width = icon.getIconWidth();
        bounds.height = icon.getIconHeight();
        icon.paintIcon(c, g, x, y);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}

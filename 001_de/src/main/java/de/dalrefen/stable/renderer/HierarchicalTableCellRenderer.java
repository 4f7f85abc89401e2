/*
 * Renders a hierarchical row like the default sortable renderer, with an extra label on the west
 * that shows the expander icon given to setExpanderIcon. The icon stays until it is set again.
 */
package de.dalrefen.stable.renderer;

import de.dalrefen.stable.tree.ExpanderIcon;
import de.dalrefen.stable.tree.HierarchicalSortableRow;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class HierarchicalTableCellRenderer<R extends HierarchicalSortableRow<T>, T>
        extends DefaultSortableRowTableCellRenderer<R, T> {
    private static final long serialVersionUID = 1L;
    private final JLabel expanderLabel = new JLabel();

    public HierarchicalTableCellRenderer() {
        super();
        // West placement puts the expander before the filename label in the BorderLayout.
        add(expanderLabel, BorderLayout.WEST);
    }

    public void setExpanderIcon(final ExpanderIcon _icon) {
        if (expanderLabel != null) {
            expanderLabel.setIcon(_icon);
        }
    }

}

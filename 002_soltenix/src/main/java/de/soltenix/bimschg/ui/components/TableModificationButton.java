/*
 * Draws a small square button that changes an EnhancedJTable; each subclass supplies its label,
 * tooltip and the change. The constructor stores the table and its TableInterface, builds the look
 * and wires each click to modifyTable.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.TableInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;

abstract class TableModificationButton extends JButton {
    private static final long serialVersionUID = -6544927989637861643L;

    protected final EnhancedJTable mainTable;
    protected final TableInterface tableInterface;

    /**
     * The fields are assigned before init calls getDisplayText and getTooltipText, so overrides
     * may use them. Fields declared in a subclass are still unset at that point.
     */
    TableModificationButton(final String buttonName, final TableInterface tableInterface, final EnhancedJTable mainTable) {
        this.mainTable = mainTable;
        this.tableInterface = tableInterface;
        setName(buttonName);
        init();
        initListener();
    }

    private void init() {
        setFont(new Font("Arial", Font.BOLD, 14));
        setText(getDisplayText());
        setToolTipText(getTooltipText());
        // Preferred, minimum and maximum sizes are all 15×15, which fixes the size.
        setPreferredSize(new Dimension(15, 15));
        setMinimumSize(new Dimension(15, 15));
        setMaximumSize(new Dimension(15, 15));
        setContentAreaFilled(false);
        setBorder(BorderFactory.createEtchedBorder());
        // The text turns white on hover, red while pressed and black when the pointer leaves.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(final MouseEvent e) {
                setForeground(Color.black);
            }

            @Override
            public void mouseEntered(final MouseEvent e) {
                setForeground(Color.white);
            }

            @Override
            public void mousePressed(final MouseEvent e) {
                setForeground(Color.red);
            }

            @Override
            public void mouseReleased(final MouseEvent e) {
                setForeground(Color.white);
            }
        });

    }

    private void initListener() {
        addActionListener(ae -> modifyTable());
    }

    abstract String getDisplayText();

    abstract String getTooltipText();

    abstract void modifyTable();

}

package de.soltenix.bimschg.ui.components.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Basis der Tabellen der Anwendung (EnhancedJTable, InhaltTable).
 */
public class ETable extends JTable {

	private static final long serialVersionUID = -6094411587640338717L;

	public ETable() {
		super();
	}

	/**
	 * True for the lead cell of the row and column selection while the table owns the focus, the
	 * same cell that JTable paints with the focus border.
	 */
	public boolean hasFocus(int row, int column) {
		boolean rowIsLead = getSelectionModel().getLeadSelectionIndex() == row;
		boolean colIsLead = getColumnModel().getSelectionModel().getLeadSelectionIndex() == column;
		return rowIsLead && colIsLead && isFocusOwner();
	}

	/**
	 * Zellrahmen im Stil von Aqua: eine Linie unten, auf Wunsch eine rechts, und bei Fokus ein
	 * Rahmen in der Auswahlfarbe.
	 */
	public static class AquaTableCellBorder extends AbstractBorder {

		private static final long serialVersionUID = 3380215487291625740L;

		private final boolean selected;
		private final boolean focused;
		private final boolean verticalLines;

		public AquaTableCellBorder(boolean selected, boolean focused, boolean verticalLines) {
			this.selected = selected;
			this.focused = focused;
			this.verticalLines = verticalLines;
		}

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Color old = g.getColor();
			Color grid = UIManager.getColor("Table.gridColor");
			g.setColor(grid != null ? grid : Color.lightGray);
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
			if (verticalLines) {
				g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
			}
			if (focused) {
				Color focus = UIManager.getColor(selected ? "Table.selectionForeground" : "Table.selectionBackground");
				g.setColor(focus != null ? focus : Color.blue);
				g.drawRect(x, y, width - 2, height - 2);
			}
			g.setColor(old);
		}

		@Override
		public Insets getBorderInsets(Component c) {
			return new Insets(1, 1, 1, verticalLines ? 1 : 0);
		}

		@Override
		public Insets getBorderInsets(Component c, Insets insets) {
			insets.set(1, 1, 1, verticalLines ? 1 : 0);
			return insets;
		}
	}
}

package de.soltenix.bimschg.ui.components.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Tabelle der Governikus-Empfänger (Spalte 0 Kennung, Spalte 1 Name) für den Auswahldialog.
 * Sortierbar, nicht editierbar; die erste Zeile ist vorausgewählt, ein Doppelklick bestätigt die
 * Auswahl über die erste Schaltfläche des Dialogs.
 */
public class SelectGAARecipientTable extends JTable {

	private static final long serialVersionUID = -2741950318807553061L;

	private final JDialog dialog;

	public SelectGAARecipientTable(final String[][] rows, final String[] headers, final JDialog dialog) {
		super(new DefaultTableModel(padRows(rows, headers.length), headers) {
			private static final long serialVersionUID = 5174003915623077418L;

			@Override
			public boolean isCellEditable(final int row, final int column) {
				return false;
			}
		});
		this.dialog = dialog;
		setAutoCreateRowSorter(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setPreferredScrollableViewportSize(new Dimension(600, Math.min(rows.length, 15) * getRowHeight()));
		if (rows.length > 0) {
			setRowSelectionInterval(0, 0);
		}
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent e) {
				if (e.getClickCount() == 2 && getSelectedRow() >= 0) {
					final JButton okButton = findFirstButton(SelectGAARecipientTable.this.dialog.getContentPane());
					if (okButton != null) {
						okButton.doClick();
					}
				}
			}
		});
	}

	/**
	 * String.split lässt leere Endspalten weg; kürzere Zeilen werden auf die Spaltenzahl aufgefüllt.
	 */
	private static String[][] padRows(final String[][] rows, final int columns) {
		final String[][] result = new String[rows.length][columns];
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < columns && j < rows[i].length; j++) {
				result[i][j] = rows[i][j].trim();
			}
		}
		return result;
	}

	private static JButton findFirstButton(final Container container) {
		for (final Component component : container.getComponents()) {
			if (component instanceof JButton) {
				return (JButton) component;
			}
			// Die Pfeile der Bildlaufleisten um die Tabelle sind auch JButtons.
			if (component instanceof Container && !(component instanceof JScrollPane)) {
				final JButton button = findFirstButton((Container) component);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}
}

package de.soltenix.bimschg.ui.components;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Table cell editor that shows its combo box on a panel filling the cell, so the box takes the
 * cell's size whatever size it prefers itself. The value is the combo box's selected item; for a
 * TableFeldSelectBoxForTable that is the chosen row (String[]).
 */
public class ComboBoxPaneledCellEditor extends DefaultCellEditor
{
	private static final long serialVersionUID = -2306657270385611724L;

	private final JComboBox comboBox;
	private final JPanel panel;

	public ComboBoxPaneledCellEditor(final JComboBox comboBox)
	{
		super(comboBox);
		this.comboBox = comboBox;
		setClickCountToStart(1);
		panel = new JPanel(new BorderLayout())
		{
			private static final long serialVersionUID = 3318072539461040658L;

			// The table hands the focus to the editor component; it belongs to the box.
			@Override
			public boolean requestFocusInWindow()
			{
				return comboBox.isEditable() ? comboBox.getEditor().getEditorComponent().requestFocusInWindow()
						: comboBox.requestFocusInWindow();
			}

			@Override
			public void requestFocus()
			{
				requestFocusInWindow();
			}
		};
		panel.add(comboBox, BorderLayout.CENTER);
	}

	public JComboBox getComboBox()
	{
		return comboBox;
	}

	/**
	 * The value is set into the box by the DefaultCellEditor delegate; the panel around it is
	 * returned.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		return panel;
	}
}

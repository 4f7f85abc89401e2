/*
 * Single-selection table of contents listing sections and forms from an InhaltTableModel built on
 * the bound parent and property. Columns are found by their localized header names so that their
 * widths can be capped. One default renderer sends each cell to a renderer chosen by value type:
 * section entries go to AbschnittInfoRenderer, form entries to FormularInfoRenderer, and anything
 * else to the standard renderer. Help registration happens only after the table is fully set up.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.table.ETable;
import de.soltenix.bimschg.ui.tree.components.EmptyTableCellRenderer;
import de.soltenix.bimschg.ui.tree.data.AbschnittInfo;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.ui.tree.data.InhaltTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.help.CSH;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class InhaltTable extends ETable implements BoundComponent {

	private static final long serialVersionUID = 798613094365351805L;

	/**
	 * Renderer we use for Fields with no displayable value.
	 */
	private final TableCellRenderer emptyTableCellRenderer = new EmptyTableCellRenderer();
	/**
	 * Shared renderer instances, reused for every cell of their value type by the dispatching
	 * default renderer.
	 */
	private final TableCellRenderer abschnittRenderer = new AbschnittInfoRenderer();
	private final TableCellRenderer formularRenderer = new FormularInfoRenderer();
	private final Object boundParent;
	private final String boundProperty;

	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

  public InhaltTable(Object boundParent, String boundProperty, String helpId)
  {
    // The fields must be set before initComponent, which reads them to build the model.
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;

    initComponent();
    if (helpId != null && helpId.length() > 0) {
      CSH.setHelpIDString(this, helpId);
      addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
    }
  }
  
	@Override
	public void initComponent() {
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		InhaltTableModel model = new InhaltTableModel(getBoundParent(), getBoundProperty());
		setModel(model);
		// Looking columns up by header text means the model's column names must equal the messages
		// for "inhalt.blaetter" and "inhalt.bemerkungen"; otherwise getColumnIndex throws
		// IllegalArgumentException.
		getColumnModel().getColumn(getColumnModel().getColumnIndex(Messages.getString("inhalt.blaetter"))).setMaxWidth(80);
		getColumnModel().getColumn(getColumnModel().getColumnIndex(Messages.getString("inhalt.bemerkungen"))).setMaxWidth(120);
		// Grid lines visible, 24-pixel rows, and 2-pixel gaps between cells in both directions.
		setShowGrid(true);
		setRowHeight(24);
		setIntercellSpacing(new Dimension(2, 2));

		// Unify all renderers
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = -1607499388232383117L;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				if (value instanceof AbschnittInfo) {
					return abschnittRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
				if (value instanceof FormularInfo) {
					return formularRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		});
	}

	// -------------------------------------------------------------------------
	/**
	 * Renderer for Inhaltsverzeichnis-Einträge.
	 */
	private class AbschnittInfoRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 2362388764975949405L;

		/**
		 * Default Renderer for all Inhaltsverzeichnis-Einträge.
		 * 
		 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean,
		 *      int, int)
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Column 0 shows the section's localized name in 12-point bold, column 2 is drawn by
			// the empty-cell renderer, and other columns keep the standard rendering of the value.
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column == 0) {
				if (value != null) {
					AbschnittInfo info = (AbschnittInfo) value;
					JLabel label = (JLabel) component;
					label.setText(Messages.getString(info.getName()));
					// deriveFont(12F) changes only the size, so bold is added in a second step
					// that keeps any existing style bits.
					Font font = label.getFont().deriveFont(12F);
					font = font.deriveFont(font.getStyle() | Font.BOLD);
					label.setFont(font);
				}
			} else if (column == 2) {
				component = emptyTableCellRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
			return component;
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Renderer for Inhaltsverzeichnis-Einträge für Formulare.
	 */
	private class FormularInfoRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = -4132475031462176699L;

		/**
		 * Default Renderer for all Inhaltsverzeichnis-Einträge für Formulare.
		 * 
		 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean,
		 *      int, int)
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Column 0 shows the form's localized descriptor name indented by 5 pixels, bold when
			// the form is required and explicitly without bold otherwise; column 2 shows the sheet
			// count as text.
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column == 0) {
				if (value != null) {
					FormularInfo info = (FormularInfo) value;
					JLabel label = (JLabel) component;
					label.setText(Messages.getString(info.getDescriptor().getName()));
					Font font = label.getFont();
					if (info.isRequired()) {
						font = font.deriveFont(font.getStyle() | Font.BOLD);
					} else {
						// Clearing only the bold bit keeps other styles, e.g. BOLD|ITALIC (3) &
						// ~BOLD gives ITALIC (2).
						font = font.deriveFont(font.getStyle() & ~Font.BOLD);
					}
					label.setFont(font);
					label.setBorder(new EmptyBorder(0, 5, 0, 0));
				}
			} else if (column == 2) {
				final JLabel label = (JLabel) component;
				// In column 2 of a form row the cell value is the FormularInfo itself; its
				// getBlaetter value is shown through String.valueOf.
				label.setText(String.valueOf(((FormularInfo) value).getBlaetter()));
			}
			return component;
		}
	}

}

/*
 * A table button that deletes the table's last row through tableInterface. If that empties the
 * table, it adds a fresh row at index 0, so the table keeps at least one row. Caption and tooltip
 * come from message keys.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.TableInterface;

public class TableDeleteRowButton extends TableModificationButton {

	public TableDeleteRowButton(String buttonName,
			TableInterface tableInterface, EnhancedJTable mainTable) {
		super(buttonName, tableInterface, mainTable);
	}

	@Override
	String getDisplayText() {
		return Messages.getString("table.delete.row.caption");
	}

	@Override
	String getTooltipText() {
		return Messages.getString("table.delete.row");
	}

	@Override
	protected void modifyTable() {
		// On an already empty table the button does nothing.
		if (mainTable.getRowCount() > 0) {
			int lastRowIndex = mainTable.getRowCount() - 1;
			tableInterface.deleteRow(lastRowIndex);
			if (mainTable.getRowCount() == 0) {
				//at least one row should be present
				tableInterface.addRow(0);
			}
		}
	}
}

/*
 * A TableModificationButton whose caption and tooltip come from message keys.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.TableInterface;

public class TableAddRowButton extends TableModificationButton {

    private static final long serialVersionUID = -6544927989637861643L;

    public TableAddRowButton(String buttonName, TableInterface tableInterface, EnhancedJTable mainTable) {
        super(buttonName, tableInterface, mainTable);
    }

    @Override
    String getDisplayText() {
        return Messages.getString("table.add.row.caption");
    }

    @Override
    String getTooltipText() {
        return Messages.getString("table.add.row");
    }

    @Override
    void modifyTable() {
        // Passes the model's current row count as the index to addRow, so with 3 rows it passes 3.
        tableInterface.addRow(mainTable.getModel().getRowCount());
    }

}

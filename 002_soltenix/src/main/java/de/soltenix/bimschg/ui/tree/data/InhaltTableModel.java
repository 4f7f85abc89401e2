/*
 * Flat, read-only table of contents whose rows are built once in the constructor from the
 * configured sections. Each section adds one row for itself, then one row for each of its forms,
 * so two sections with 3 and 1 forms give 6 rows. Section rows fill only the name column. Form
 * rows show the form info, its attachment file names, its sheet count and a remark that is empty
 * for required forms and the localized "not applicable" text otherwise.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BoundComponent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class InhaltTableModel extends AbstractTableModel implements BoundComponent {

	private static final long serialVersionUID = -6798410293006209635L;

	private final Object boundParent;
	private final String boundProperty;

	public static final int NAME_IDX = 0;
	public static final int ANHAENGE_IDX = 1;
	public static final int BLAETTER_IDX = 2;
	public static final int BEMERKUNGEN_IDX = 3;

	/**
	 * Resolved once when the class loads, so later changes to the messages do not rename the
	 * headers.
	 */
	private static String[] columnNames = { Messages.getString("inhalt.abschnitt"),
		Messages.getString("inhalt.anhaenge"), Messages.getString("inhalt.blaetter"),
		Messages.getString("inhalt.bemerkungen") };

	private List<Object> values = new ArrayList<Object>();

	public InhaltTableModel(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		// Runs after both bound fields are set, because every FormularInfo receives them.
		initValues();
	}

	private void initValues() {
		AbschnittDescriptor[] abschnitte = BImSchGApplication.formularLinking.getAbschnitte();
		for (int i = 0; i < abschnitte.length; i++) {
			values.add(new AbschnittInfo(abschnitte[i].getName()));
			for (FormularDescriptor formularDescriptor : abschnitte[i].getFormulare()) {
				values.add(new FormularInfo(getBoundParent(), getBoundProperty(), formularDescriptor));
			}
		}
	}

	@Override
	public int getRowCount() {
		return values.size();
	}

	@Override
	public Object getValueAt(int row, int column) {
		Object value = values.get(row);

		if (value instanceof AbschnittInfo) {
			if (column == NAME_IDX) {
				return value;
			}
		} else if (value instanceof FormularInfo) {
			FormularInfo formularInfo = (FormularInfo) value;
			if (column == NAME_IDX)
				return formularInfo;
			else if (column == BLAETTER_IDX)
				return formularInfo.getBlaetter();
			else if (column == BEMERKUNGEN_IDX)
				return formularInfo.isRequired() ? "" : Messages.getString("inhalt.entfaellt");
			else if (column == ANHAENGE_IDX) {
				return createAnhaengeList(formularInfo.getAttachments());
			}
		}
		// Section rows return null for every column except the name, as do unknown columns.
		return null;
	}

	/**
	 * Joins the file names with "; ", so two attachments give "a.pdf; b.pdf" and an empty array
	 * gives "".
	 */
	private static String createAnhaengeList(Attachment[] attachments) {
		StringBuilder result = new StringBuilder();

		for (int i = 0; i < attachments.length; i++) {
			result.append(attachments[i].getDateiname());
			if (i < attachments.length - 1) {
				result.append("; ");
			}
		}
		return result.toString();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		switch (column) {
			case NAME_IDX:
				return Object.class;
			case ANHAENGE_IDX:
				return String.class;
			case BLAETTER_IDX:
				// Declaring Integer lets JTable use its number renderer for the sheet count.
				return Integer.class;
			case BEMERKUNGEN_IDX:
				return String.class;
		}
		return super.getColumnClass(column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	@Override
	public void initComponent() {
		// nothing to do
	}

	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}
}

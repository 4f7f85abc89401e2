/*
 * Shows string rows as one-row tables inside a combo box, with an auto-complete editor. The
 * renderer measures column widths from the header and data. The closed box is sized from the first
 * column only, while the UI factory gets the sum of all columns so the popup can show full rows.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.ui.components.autocomplete.AutoCompleteComboBoxEditorFactory;
import de.soltenix.bimschg.ui.components.autocomplete.ElementFetcher;
import de.soltenix.bimschg.ui.components.comboboxui.ComboBoxUIFactory;

import java.awt.Dimension;

import javax.swing.JComboBox;

public class TableComboBox extends JComboBox {

	private static final long serialVersionUID = -5481498050369876162L;

	@SuppressWarnings("rawtypes")
	public TableComboBox(String[][] data, String[] header, boolean minSize) {
		super(data);
		TableComboBoxRenderer renderer = new TableComboBoxRenderer(header,
				data, minSize);
		this.setRenderer(renderer);
		// Sums every measured column width; for example, columns of 80 and 120 give 200, and the
		// popup UI gets 220.
		int width = 0;
		for (int i = 0; i < renderer.getColumnWidths().length; i++) {
			width += renderer.getColumnWidths()[i];
		}
		if (width < 50) {
			width = 50;
		}
		int minWidth = 0;
		if (renderer.getColumnWidths().length >= 1){
			minWidth = renderer.getColumnWidths()[0];
		}
		if (minWidth < 50) {
			minWidth = 50;
		}
		// The closed box shows only the first column, with a floor of 50, plus 20; a first column
		// of 40 therefore gives a box 70 wide and 20 high.
		Dimension dim = new Dimension(minWidth + 20, 20);
		this.setPreferredSize(dim);
		this.setMinimumSize(dim);
		this.setUI(ComboBoxUIFactory.createComboBoxUI(width + 20));
		this.setEditor(AutoCompleteComboBoxEditorFactory
				.createAutoCompleteComboBoxEditor(this, ElementFetcher.TABLE_FETCHER));
	}
}

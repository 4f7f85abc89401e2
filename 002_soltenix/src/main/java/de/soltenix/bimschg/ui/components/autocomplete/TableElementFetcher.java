/*
 * Treats each combo box model entry as a String array and uses its first element both as the
 * entry's text and as the item shown in the editor.
 */
package de.soltenix.bimschg.ui.components.autocomplete;

import javax.swing.JComboBox;

/**
 * Implementation des {@link ElementFetcher} um das akutelle Table-Model zu
 * bedienen.
 *
 *
 */
public class TableElementFetcher implements ElementFetcher {

    @Override
    public String getStringElementAt(JComboBox comboBox, int i) {
        String[] data = (String[]) comboBox.getModel().getElementAt(i);
        // A null row or an empty array yields null. For {"A","B"} the result is "A".
        return data != null && data.length != 0 ? data[0] : null;
    }

    @Override
    public Object convertItem(Object anObject) {
        // Items that are not String arrays, and empty arrays, are passed on unchanged.
        if (anObject instanceof String[] && ((String[]) anObject).length > 0) {
            return ((String[]) anObject)[0];
        }
        return anObject;
    }
}

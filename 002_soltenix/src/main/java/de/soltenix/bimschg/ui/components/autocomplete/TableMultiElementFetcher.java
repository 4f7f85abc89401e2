/*
 * Treats each model entry as a String array and builds its text by joining all elements with "|".
 * Items for the editor pass through unchanged.
 */
package de.soltenix.bimschg.ui.components.autocomplete;

import javax.swing.JComboBox;

public class TableMultiElementFetcher implements ElementFetcher {

    @Override
    public String getStringElementAt(JComboBox comboBox, int i) {
        String[] data = (String[]) comboBox.getModel().getElementAt(i);
        String ret = null;
        // A null row yields null, and an empty array yields "".
        if (data != null) {
            String pre = "";
            ret = "";
            for (String s : data) {
                // The separator is empty before the first element and "|" afterwards. For example,
                // {"A","B","C"} becomes "A|B|C".
                ret += pre + s;
                pre = "|";
            }
        }
        return ret;
    }

    @Override
    public Object convertItem(Object anObject) {
        return anObject;
    }
}

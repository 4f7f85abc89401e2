package de.soltenix.bimschg.ui.components.autocomplete;

import javax.swing.JComboBox;

/**
 * Standard-Implementation f√ºr {@link ElementFetcher}, die ein einfaches String-Model
 * verarbeiten kann.
 *
 */
public class DefaultComboBoxElementFetcher implements ElementFetcher {

    @Override
    public String getStringElementAt(JComboBox comboBox, int i) {
        // Throws ClassCastException if the model holds anything but Strings.
        return (String) comboBox.getModel().getElementAt(i);
    }

    @Override
    public Object convertItem(Object anObject) {
        return anObject;
    }
}

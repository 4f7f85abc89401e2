/*
 * Picks the auto-complete combo box editor that matches the installed look and feel, so the
 * editor's text field looks native. Every variant wires the same delegate and element fetcher.
 */
package de.soltenix.bimschg.ui.components.autocomplete;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class AutoCompleteComboBoxEditorFactory {

    public static ComboBoxEditor createAutoCompleteComboBoxEditor(JComboBox comboBox, ElementFetcher elementFetcher) {
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        // A missing look and feel falls back to the Metal editor, the same choice as the "Metal"
        // ID.
        if (lookAndFeel == null) {
            return new MetalAutoCompleteEditor(comboBox, elementFetcher);
        }

        if ("Metal".equals(lookAndFeel.getID())) {
            return new MetalAutoCompleteEditor(comboBox, elementFetcher);
        }

        if ("Windows".equals(lookAndFeel.getID())) {
            return new WindowsAutoCompleteEditor(comboBox, elementFetcher);
        }

        // Any other look-and-feel ID gets the basic editor.
        return new BasicAutoCompleteEditor(comboBox, elementFetcher);
    }
}

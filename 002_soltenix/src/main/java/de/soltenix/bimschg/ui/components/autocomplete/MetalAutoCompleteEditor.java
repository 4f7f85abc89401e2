/*
 * Metal-styled combo box editor that hooks the shared auto-complete delegate to its text field and
 * sends each item through the fetcher's convertItem before display.
 */
package de.soltenix.bimschg.ui.components.autocomplete;

import javax.swing.JComboBox;
import javax.swing.plaf.metal.MetalComboBoxEditor;

public class MetalAutoCompleteEditor extends MetalComboBoxEditor {

    private AutoCompleteComboBoxEditorDelegate autoCompleteComboBoxEditorDelegate;

    public MetalAutoCompleteEditor(JComboBox comboBox, ElementFetcher elementFetcher) {
        // The field is created by the superclass constructor before this line runs.
        this.autoCompleteComboBoxEditorDelegate = new AutoCompleteComboBoxEditorDelegate(comboBox, this.editor, elementFetcher);
    }

    @Override
    public void setItem(Object anObject) {
        super.setItem(autoCompleteComboBoxEditorDelegate.convertItem(anObject));
    }
}

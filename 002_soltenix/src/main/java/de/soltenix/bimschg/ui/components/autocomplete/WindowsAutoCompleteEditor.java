/*
 * Windows-styled combo box editor. It registers the auto-complete delegate on its text field and
 * shows items only after the fetcher has converted them.
 */
package de.soltenix.bimschg.ui.components.autocomplete;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import javax.swing.JComboBox;

public class WindowsAutoCompleteEditor extends WindowsComboBoxUI.WindowsComboBoxEditor {

    private AutoCompleteComboBoxEditorDelegate autoCompleteComboBoxEditorDelegate;

    public WindowsAutoCompleteEditor(JComboBox comboBox, ElementFetcher elementFetcher) {
        // The superclass constructor has already created this.editor.
        this.autoCompleteComboBoxEditorDelegate = new AutoCompleteComboBoxEditorDelegate(comboBox, this.editor, elementFetcher);
    }

    @Override
    public void setItem(Object anObject) {
        super.setItem(autoCompleteComboBoxEditorDelegate.convertItem(anObject));
    }
}

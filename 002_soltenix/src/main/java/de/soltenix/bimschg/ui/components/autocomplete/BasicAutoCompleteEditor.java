/*
 * Basic combo box editor that attaches an AutoCompleteComboBoxEditorDelegate to its own text field
 * and converts each item through the element fetcher before showing it.
 */
package de.soltenix.bimschg.ui.components.autocomplete;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class BasicAutoCompleteEditor extends BasicComboBoxEditor {

    private AutoCompleteComboBoxEditorDelegate autoCompleteComboBoxEditorDelegate;

    public BasicAutoCompleteEditor(JComboBox comboBox, ElementFetcher elementFetcher) {
        // The implicit super() has already created the editor text field, so the delegate receives
        // a non-null field.
        this.autoCompleteComboBoxEditorDelegate = new AutoCompleteComboBoxEditorDelegate(comboBox, this.editor, elementFetcher);
    }

    @Override
    public void setItem(Object anObject) {
        // With TABLE_FETCHER, a row {"A","B"} is shown as "A".
        super.setItem(autoCompleteComboBoxEditorDelegate.convertItem(anObject));
    }
}

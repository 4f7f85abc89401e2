package de.soltenix.bimschg.ui.components.autocomplete;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Delegate, der beim Verlassen des Editors den eingegebenen Text als
 * Auswahl in die ComboBox übernimmt.
 *
 */
public class AutoCompleteComboBoxEditorDelegate implements KeyListener, FocusListener {

    private final JComboBox comboBox;
    private final JTextField editor;
    private final ElementFetcher fetcher;

    public Object convertItem(Object item) {
        return fetcher.convertItem(item);
    }

    /**
     * The editor must not be null; this delegate registers itself on it at once.
     */
    public AutoCompleteComboBoxEditorDelegate(JComboBox comboBox, JTextField editor, ElementFetcher elementFetcher) {
        this.comboBox = comboBox;
        this.editor = editor;
        this.fetcher = elementFetcher;

        this.editor.addKeyListener(this);
        this.editor.addFocusListener(this);
        this.editor.setRequestFocusEnabled(true);
    }

    @Override
    public void keyTyped(KeyEvent e) {
        //Noop
    }

    @Override
    public void keyPressed(KeyEvent e) {
        //Noop
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if ((e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) && (e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_DELETE)) {
            return;
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        //Noop
    }

    /**
     * Leaving the editor commits the raw text as a String, whatever item type the model holds.
     */
    @Override
    public void focusLost(FocusEvent e) {
        comboBox.setSelectedItem(editor.getText());
    }

    /**
     * Liest den Eintrag an der angefragten Stelle aus dem Model der ComboBox aus.
     *
     * @param i angefragter Eintrag in der Liste
     * @return Eintrag als String
     */
    protected String getStringElementAt(int i) {
        return fetcher.getStringElementAt(comboBox, i);
    }
}

package de.soltenix.bimschg.ui.components;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

/**
 * Extension of JTextArea that only allows tab key focus traversal.
 */
public class TabFocusTraversalJTextArea extends JTextArea {
    /**
     * Constructs a TabFocusTraversalJTextArea.
     */
    public TabFocusTraversalJTextArea() {
        setup();
    }

    /**
     * Constructs a TabFocusTraversalJTextArea.
     *
     * @param doc the document model to use
     */
    public TabFocusTraversalJTextArea(Document doc) {
        super(doc);
        setup();
    }

    /**
     * Constructs a TabFocusTraversalJTextArea.
     *
     * @param txt the text to be displayed, null ok
     */
    public TabFocusTraversalJTextArea(String txt) {
        super(txt);
        setup();
    }

    /**
     * Constructs a TabFocusTraversalJTextArea.
     *
     * @param rows the number of rows.
     * @param columns the number of columns.
     */
    public TabFocusTraversalJTextArea(int rows, int columns) {
        super(rows, columns);
        setup();
    }

    /**
     * Constructs a TabFocusTraversalJTextArea.
     *
     * @param txt the text to be displayed, null ok
     * @param rows the number of rows.
     * @param columns the number of columns.
     */
    public TabFocusTraversalJTextArea(String txt, int rows, int columns) {
        super(txt, rows, columns);
        setup();
    }

    /**
     * Constructs a TabFocusTraversalJTextArea.
     *
     * @param doc the document model to use
     * @param txt the text to be displayed, null ok
     * @param rows the number of rows.
     * @param columns the number of columns.
     */
    public TabFocusTraversalJTextArea(Document doc, String txt, int rows, int columns) {
        super(doc, txt, rows, columns);
        setup();
    }

    /**
     * The default JTextArea traversal keys (Ctrl+Tab forward, Ctrl+Shift+Tab back) are swapped for
     * plain Tab and Shift+Tab, and Ctrl+Tab then inserts a tab character. Anything else leaves the
     * defaults untouched: a set that does not hold exactly one key, or a key that is not Tab with
     * only those modifiers.
     */
    private void setup() {
        Set<AWTKeyStroke> forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set<AWTKeyStroke> backwardKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);

        if (forwardKeys.size() == 1 && backwardKeys.size() == 1) {
            AWTKeyStroke fks = forwardKeys.iterator().next();
            AWTKeyStroke bks = backwardKeys.iterator().next();

            int fkm = fks.getModifiers();
            int bkm = bks.getModifiers();

            // Both the old-style and the extended modifier bits are included, so either form of a
            // default keystroke is recognised.
            int ctrlMask = KeyEvent.CTRL_MASK | KeyEvent.CTRL_DOWN_MASK; // 130
            int ctrlShiftMask = KeyEvent.SHIFT_DOWN_MASK | KeyEvent.SHIFT_MASK | ctrlMask; // 64 | 1 | 130 = 195

            // only do this if the default set as expected
            if (fks.getKeyCode() == KeyEvent.VK_TAB && (fkm & ctrlMask) != 0 && (fkm & ctrlMask) == fkm) {
                if (bks.getKeyCode() == KeyEvent.VK_TAB && (bkm & ctrlShiftMask) != 0
                        && (bkm & ctrlShiftMask) == bkm) {
                    Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(1);
                    newForwardKeys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
                    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections
                            .unmodifiableSet(newForwardKeys));

                    Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>(1);
                    newBackwardKeys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB,
                            KeyEvent.SHIFT_DOWN_MASK | KeyEvent.SHIFT_MASK));
                    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections
                            .unmodifiableSet(newBackwardKeys));

                    // Ctrl+Tab, no longer a traversal key, inserts a tab at the caret.
                    getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, ctrlMask), "tab");
                    getActionMap().put("tab", new AbstractAction() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            insert("\t", getCaretPosition());
                        }
                    });
                }
            }
        }
    }
}

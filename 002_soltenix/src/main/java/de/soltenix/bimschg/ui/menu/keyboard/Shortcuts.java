/*
 * Translates each Shortcut constant into the Swing KeyStroke that menus and actions bind to it.
 * Most entries pair a letter key with Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), so one
 * table gives the platform's usual menu modifier. Related commands reuse a key and add Shift, and
 * REDO picks its key from GuiUtilities.isMacOs().
 */
package de.soltenix.bimschg.ui.menu.keyboard;

import de.soltenix.bimschg.ui.components.table.GuiUtilities;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class Shortcuts {
    /**
     * Abstract command names; getKeystroke needs a case for each constant, since a constant
     * without one falls to the default branch and yields null.
     */
    public enum Shortcut {
        NEU, OPEN, SAVE, SAVE_AS, EXIT, HELP, HELP_TOPICS, COPY, CUT, PASTE, UNDO, REDO, FIND,
        BOLD, ITALIC, UNDERLINE, LEFT_ALIGN, RIGHT_ALIGN, CENTER_ALIGN, JUSTIFY_ALIGN,
        PRINT, PRINT_PREVIEW,
    }


    /**
     * Returns a keystroke for the given shortcut.
     */
    public static KeyStroke getKeystroke(Shortcut shortcut) {
        // Each branch asks the toolkit for the menu modifier on every call, so the result follows
        // the platform at call time. The argument must not be null, because switching on a null
        // enum throws NullPointerException.
        switch (shortcut) {
            case NEU:
                return KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case OPEN:
                return KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case SAVE:
                return KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());
            // Same letter as SAVE; only the added Shift bit tells the two apart, so both
            // keystrokes can be registered side by side.
            case SAVE_AS:
                return KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_DOWN_MASK);

            case EXIT:
                return KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            // A modifier value of 0 means the bare function key, with no Ctrl, Command or Shift
            // held.
            case HELP:
                return KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);

            // Shift plus F1 keeps the help-topics command on the same key as HELP without clashing
            // with it.
            case HELP_TOPICS:
                return KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.SHIFT_DOWN_MASK);

            case COPY:
                return KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case CUT:
                return KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case PASTE:
                return KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());
            case UNDO:
                return KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            // When isMacOs() is true, redo is Shift plus the menu modifier plus Z, next to UNDO's
            // key; otherwise it is the menu modifier plus Y. On either branch UNDO and REDO never
            // produce the same keystroke.
            case REDO:
                if (GuiUtilities.isMacOs())
                    return KeyStroke.getKeyStroke(KeyEvent.VK_Z,
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_DOWN_MASK);
                else
                    return KeyStroke.getKeyStroke(KeyEvent.VK_Y,
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

            case FIND:
                return KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case BOLD:
                return KeyStroke.getKeyStroke(KeyEvent.VK_B, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case ITALIC:
                return KeyStroke.getKeyStroke(KeyEvent.VK_I, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case UNDERLINE:
                return KeyStroke.getKeyStroke(KeyEvent.VK_U, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case LEFT_ALIGN:
                return KeyStroke.getKeyStroke(KeyEvent.VK_L, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case RIGHT_ALIGN:
                return KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case CENTER_ALIGN:
                return KeyStroke.getKeyStroke(KeyEvent.VK_E, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case JUSTIFY_ALIGN:
                return KeyStroke.getKeyStroke(KeyEvent.VK_J, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            case PRINT:
                return KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask());

            // Shares P with PRINT and differs only by the Shift bit, like the SAVE and SAVE_AS
            // pair.
            case PRINT_PREVIEW:
                return KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit
                        .getDefaultToolkit()
                        .getMenuShortcutKeyMask() | KeyEvent.SHIFT_DOWN_MASK);
            // Reached only for a constant without a case above; callers receive null and must
            // check for it before binding.
            default:
                return null;
        }
    }


}

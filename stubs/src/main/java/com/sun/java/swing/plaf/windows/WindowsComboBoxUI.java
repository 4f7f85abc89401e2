/*
 * Stand-in for the JDK's com.sun.java.swing.plaf.windows.WindowsComboBoxUI, which only the
 * Windows JDK ships. It lets DefaultWindowsComboBoxUI and WindowsAutoCompleteEditor compile
 * on other systems; the program creates them only under the Windows look and feel, where the
 * JDK's own class is used.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {

    public static class WindowsComboBoxEditor extends BasicComboBoxEditor.UIResource {
    }
}

/*
 * A look-and-feel delegate for option panes that adds a Help button after the standard buttons.
 * The static block loads the UI default strings before any button reads them. getButtons adds the
 * button only when the pane uses its default options. A click opens context help through the
 * pane's broker, but only if the pane is a HelpOptionPane.
 */
package de.soltenix.bimschg.ui.dialogs.help;

import de.soltenix.bimschg.ui.swing.SwingUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import sun.swing.DefaultLookup;

public class HelpBasicOptionPaneUI extends BasicOptionPaneUI {

  static {
    SwingUtils.loadUIDefaultsResourceBundle("de.soltenix.bimschg.ui.dialogs.help.helpOptionPane", Locale.getDefault());
  }

  protected Object[] getButtons() {
    Object[] result = super.getButtons();

    // A pane with its own options keeps exactly those. A default OK/Cancel pane gets three
    // buttons, with Help last.
    if (optionPane.getOptions() == null) {
      Object[] newResult = new Object[result.length + 1];
      System.arraycopy(result, 0, newResult, 0, result.length);
      newResult[newResult.length - 1] = new HelpButton();
      return newResult;
    } else {
      return result;
    }
  }

  private class HelpButton extends JButton implements ActionListener {
    private int minimumWidth;

    public HelpButton() {
      Locale locale = (optionPane).getLocale();
      // -1 means that no minimum button width is set.
      this.minimumWidth = DefaultLookup.getInt(optionPane, HelpBasicOptionPaneUI.this, "OptionPane.buttonMinimumWidth", -1);
      String helpText = UIManager.getString("OptionPane.helpButtonText", locale);
      int mnemonic = getMnemonic("OptionPane.helpButtonMnemonic", locale);
      Icon icon = (Icon) DefaultLookup.get(optionPane, HelpBasicOptionPaneUI.this, "OptionPane.helpIcon");

      setText(helpText);
      if (icon != null) {
        setIcon(icon);
      }
      if (mnemonic != 0) {
        setMnemonic(mnemonic);
      }

      addActionListener(this);
    }

    /**
     * Reads the mnemonic as a number string. A missing or non-numeric value gives 0, which the
     * constructor treats as no mnemonic.
     */
    private int getMnemonic(String key, Locale l) {
      String value = (String) UIManager.get(key, l);
      if (value == null) {
        return 0;
      }
      try {
        return Integer.parseInt(value);
      } catch (NumberFormatException nfe) {
        return 0;
      }
    }

    /**
     * Widens the button to the configured minimum, when one is set, so it lines up with the
     * standard buttons.
     */
    public Dimension getMinimumSize() {
      Dimension min = super.getMinimumSize();
      if (minimumWidth != -1) {
        min.width = Math.max(min.width, minimumWidth);
      }
      return min;
    }

    public Dimension getPreferredSize() {
      Dimension pref = super.getPreferredSize();
      if (minimumWidth != -1) {
        pref.width = Math.max(pref.width, minimumWidth);
      }
      return pref;
    }

    /**
     * If there is an enclosing dialog, it becomes the broker's activation window before help is
     * shown, and the cast requires a DefaultHelpBroker. For other pane types a click does nothing.
     */
    public void actionPerformed(ActionEvent e) {
      if (optionPane instanceof HelpOptionPane) {
        HelpOptionPane helpOptionPane = (HelpOptionPane) optionPane;
        JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, helpOptionPane);
        if (dialog != null) {
          ((DefaultHelpBroker) helpOptionPane.getBroker()).setActivationWindow(dialog);
        }
        new CSH.DisplayHelpFromSource(helpOptionPane.getBroker()).actionPerformed(new ActionEvent(optionPane, 1001, ""));
      }
    }
  }
}

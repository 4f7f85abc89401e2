package de.soltenix.bimschg.ui.dialogs.help;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Option pane with an additional Help button (see HelpBasicOptionPaneUI) that shows the help
 * of its broker.
 */
public class HelpOptionPane extends JOptionPane {

  private static final long serialVersionUID = 1L;

  private final transient HelpBroker broker;

  public HelpOptionPane(Object message, int messageType, int optionType, HelpBroker broker) {
    super(message, messageType, optionType);
    this.broker = broker;
    setUI(new HelpBasicOptionPaneUI());
  }

  public HelpBroker getBroker() {
    return broker;
  }
}

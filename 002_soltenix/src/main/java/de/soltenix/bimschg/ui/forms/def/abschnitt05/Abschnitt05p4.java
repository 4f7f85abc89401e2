/*
 * Blatt panel that stacks two sub-panels, a labelled field block above a table, and rebuilds both
 * every time it is shown. Both parts receive the same bound parent, property and blatt, so they
 * address the same sheet.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt05;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import javax.help.CSH;
import javax.swing.JPanel;

public class Abschnitt05p4 extends BlattPanel {
  public Abschnitt05p4(Object boundParent, String boundProperty, String blatt) {
    super(boundParent, boundProperty, blatt);
    CSH.setHelpIDString(this, "formular5.4");
  }

  @Override
  public void setVisible(boolean aFlag) {
    // Only showing triggers a rebuild, and hiding leaves the children in place. Bindings are
    // detached before the children are removed so the discarded fields stop being bound.
    // initComponent then creates fresh parts from the current data.
    if (aFlag) {
      BindingUtils.removeBindingsFromContainer(getPanel());
      getPanel().removeAll();
      initComponent();
    }
    super.setVisible(aFlag);
  }

  @Override
  public void initComponent() {
    JPanel part1 = new Abschnitt05p4Part1(getBoundParent(), getBoundProperty(), getBlatt());
    JPanel part2 = new Abschnitt05p4Part2(getBoundParent(), getBoundProperty(), getBlatt());
    UIBuilder builder = new UIBuilder(getPanel());
    builder.addComponent(part1);
    builder.nextLine();
    builder.addComponent(part2);
  }
}

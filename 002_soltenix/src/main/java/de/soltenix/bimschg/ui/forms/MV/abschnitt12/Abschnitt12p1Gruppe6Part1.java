/*
 * Shows one text block for the key "abschnitt12.formular12.1.datenschutz" with no bound fields. It
 * never reads the bound property, so it works with any property string.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

public class Abschnitt12p1Gruppe6Part1 extends AbschnittPanel {
  public Abschnitt12p1Gruppe6Part1(Object boundParent, String boundProperty) {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal() {
  }

  @Override
  public void initComponent() {
    UIBuilder builder = new UIBuilder(this, 5);

    builder.addText("abschnitt12.formular12.1.datenschutz");
    builder.nextLine();
  }
}

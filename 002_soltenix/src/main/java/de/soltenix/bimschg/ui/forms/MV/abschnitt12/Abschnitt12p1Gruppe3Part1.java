/*
 * Lays out one labelled multi-line text field for a sheet, bound to the sheet-level felder entry
 * rather than to the group the panel was created for.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p1Gruppe3Part1 extends AbschnittPanel {
  public Abschnitt12p1Gruppe3Part1(Object boundParent, String boundProperty) {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal() {
  }

  @Override
  public void initComponent() {
    // Cuts the property before "gruppen": "P.blaetter(B).gruppen(Gruppe3)" gives "P.blaetter(B).",
    // so the field binds to "P.blaetter(B).felder(bezeichnungderfragen)". If "gruppen" is absent,
    // indexOf returns -1 and substring throws.
    String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

    UIBuilder builder = new UIBuilder(this, 5);

    builder.addLabel("abschnitt12.formular12.1.bezeichnungderfragen", 0, 1, 2);
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungderfragen)", 5, 24, new Dimension(350, 42), true)
        .setInternalName("abschnitt12.formular12.1.bezeichnungderfragen"), 1, 1);

    builder.nextLine();
  }
}

/*
 * Builds two rows for the sheet: a labelled checkbox bound to a boolean under wahrheitswerte, then
 * a labelled text area bound under felder. Both paths hang off the sheet prefix cut from the group
 * property, so the group suffix never appears in a bound path.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import java.awt.Dimension;

public class Abschnitt12p1Gruppe4Part1 extends AbschnittPanel {
  public Abschnitt12p1Gruppe4Part1(Object boundParent, String boundProperty) {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal() {
  }

  @Override
  public void initComponent() {
    // For a property ending ".blaetter(B).gruppen(Gruppe4)", this keeps everything up to and
    // including "blaetter(B).". The appended "wahrheitswerte(...)" and "felder(...)" need that
    // trailing dot.
    String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

    UIBuilder builder = new UIBuilder(this, 5);

    builder.addLabel("abschnitt12.formular12.1.geltungsbereich");
    builder.addComponent(new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(geltungsbereich)")
        .setInternalName("abschnitt12.formular12.1.geltungsbereich"));
    builder.nextLine();

    builder.addLabel("abschnitt12.formular12.1.nummerdesplans", 0, 1, 2);
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(nummerdesplans)", 5, 24, new Dimension(350, 42), true)
        .setInternalName("abschnitt12.formular12.1.nummerdesplans"), 1, 1);
    builder.nextLine();
  }
}

/*
 * Builds three rows, in the order abweichung, ausnahme, befreiung. Each row is a labelled checkbox
 * for a boolean under wahrheitswerte, followed by a text area under felder whose key is the
 * checkbox key plus "begründung". Each pair is closed by nextLine, so the next pair starts a new
 * row.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import java.awt.Dimension;

public class Abschnitt12p1Gruppe5Part1 extends AbschnittPanel {
  public Abschnitt12p1Gruppe5Part1(Object boundParent, String boundProperty) {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal() {
  }

  @Override
  public void initComponent() {
    // Sheet prefix is everything before "gruppen", so "P.blaetter(B).gruppen(Gruppe5)" yields
    // "P.blaetter(B).".
    String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

    UIBuilder builder = new UIBuilder(this, 5);

    // The label key goes into the checkbox itself instead of a separate addLabel call. The text
    // areas here get no internal name.
    builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(abweichung)", "abschnitt12.formular12.1.abweichung"));
    builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(abweichungbegründung)", 5, 24, new Dimension(350, 42), true));
    builder.nextLine();

    builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(ausnahme)", "abschnitt12.formular12.1.ausnahme"));
    builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(ausnahmebegründung)", 5, 24, new Dimension(350, 42), true));
    builder.nextLine();

    builder.addComponent(new WahrheitswertLabelCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(befreiung)", "abschnitt12.formular12.1.befreiung"));
    builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(befreiungbegründung)", 5, 24, new Dimension(350, 42), true));
    builder.nextLine();
  }
}

/*
 * Builds five stacked rows, each a label paired with one text area: artderwasserversorgung,
 * artderenergieversorgung, entsorgungabwaesser, entsorgungregenwasser and grundstueckszufahrt.
 * Each area binds to felder(name) under the sheet prefix, and the label key is
 * "abschnitt12.formular12.2." plus the same name, so adding a row means keeping both strings in
 * step.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt12p2Gruppe3Part1 extends AbschnittPanel {

  /**
   * Only used as DEFAULT_TEXT_SIZE - 2, so every text area here receives 78 for that argument.
   */
  private static final int DEFAULT_TEXT_SIZE = 80;

  public Abschnitt12p2Gruppe3Part1(Object boundParent, String boundProperty) {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal() {
  }

  @Override
  public void initComponent() {
    // Keeps the property up to "gruppen", for example "P.blaetter(B).gruppen(Gruppe3)" becomes
    // "P.blaetter(B).". Throws if "gruppen" is missing, since indexOf then returns -1.
    final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

    // Built with two numbers where the other parts pass one. Label and component go through
    // addLabelComponent as a pair rather than through separate addLabel and addComponent calls.
    UIBuilder builder = new UIBuilder(this, 10, 5);

    builder.addLabelComponent("abschnitt12.formular12.2.artderwasserversorgung", new JComponent[]{new FeldTextArea(getBoundParent(),
        blattProperty + "felder(artderwasserversorgung)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
    builder.nextLine();
    builder.addLabelComponent("abschnitt12.formular12.2.artderenergieversorgung", new JComponent[]{new FeldTextArea(getBoundParent(),
        blattProperty + "felder(artderenergieversorgung)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
    builder.nextLine();
    builder.addLabelComponent("abschnitt12.formular12.2.entsorgungabwaesser", new JComponent[]{new FeldTextArea(getBoundParent(),
        blattProperty + "felder(entsorgungabwaesser)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
    builder.nextLine();
    builder.addLabelComponent("abschnitt12.formular12.2.entsorgungregenwasser", new JComponent[]{new FeldTextArea(getBoundParent(),
        blattProperty + "felder(entsorgungregenwasser)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
    builder.nextLine();
    builder.addLabelComponent("abschnitt12.formular12.2.grundstueckszufahrt", new JComponent[]{new FeldTextArea(getBoundParent(),
        blattProperty + "felder(grundstueckszufahrt)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(600, 42))});
    builder.nextLine();
  }
}

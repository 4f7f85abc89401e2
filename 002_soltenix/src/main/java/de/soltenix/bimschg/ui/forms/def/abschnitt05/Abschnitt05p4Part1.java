/*
 * Builds a grid of labelled text fields, each bound to one named field of a single sheet under the
 * bound parent. The constructor derives the sheet's property prefix once and then builds the
 * layout. Every field path is that prefix plus "felder(name)". UIBuilder places one label and
 * field per row, separated by nextLine, except the last row, which pairs a formatted field with a
 * plain text field.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt05;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt05p4Part1 extends JPanel implements BoundComponent {
  private final Object boundParent;
  private final String boundProperty;
  /**
   * Property prefix for the sheet. For boundProperty "p" and blatt "Blatt2" it is
   * "p.blaetter(Blatt2).", and the trailing dot lets field names be appended directly.
   */
  private final String blattProperty;

  @Override
  public Object getBoundParent() {
    return this.boundParent;
  }

  @Override
  public String getBoundProperty() {
    return this.boundProperty;
  }

  public Abschnitt05p4Part1(Object boundParent, String boundProperty, String blatt) {
    this.boundParent = boundParent;
    this.boundProperty = boundProperty;
    this.blattProperty = boundProperty + ".blaetter(" + blatt + ").";
    // Called last, after the fields are assigned, because every bound field reads blattProperty.
    initComponent();
  }

  @Override
  public void initComponent() {
    UIBuilder builder = new UIBuilder(this, 5, 5, 5);

    builder.addHeader("abschnitt05.formular5.4.ausfuellen", 0, 4, 1);

    builder.nextLine();
    builder.addLabelComponent("abschnitt05.formular5.4.gasreinigungsanlage", 0,
        new FeldTextField(getBoundParent(), blattProperty + "felder(gasreinigungsanlage)", 40), 3, 1);

    builder.nextLine();
    builder.addLabelComponent("abschnitt05.formular5.4.betriebseinheiten", 0,
        new FeldTextField(getBoundParent(), blattProperty + "felder(betriebseinheiten)", 40), 3, 1);

    builder.nextLine();
    builder.addLabelComponent("abschnitt05.formular5.4.verbundenmitquelle", 0,
        new FeldTextField(getBoundParent(), blattProperty + "felder(verbundenmitquelle)", 40), 3, 1);

    builder.nextLine();
    builder.addLabelComponent("abschnitt05.formular5.4.bauart", 0,
        new FeldTextField(getBoundParent(), blattProperty + "felder(bauart)", 40), 3, 1);

    builder.nextLine();
    builder.addLabelComponent("abschnitt05.formular5.4.reinigungsprinzip", 0,
        new FeldTextField(getBoundParent(), blattProperty + "felder(reinigungsprinzip)", 40), 3, 1);

    builder.nextLine();
    // Only this row uses a formatted field. It shares its line with the bezogenauf field because
    // no nextLine call separates them.
    builder.addLabelComponent("abschnitt05.formular5.4.abgasmenge",
        new JComponent[] { new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(abgasmenge)", 25) });
    builder.addLabelComponent("abschnitt05.formular5.4.bezogenauf",
        new JComponent[] { new FeldTextField(getBoundParent(), blattProperty + "felder(bezogenauf)", 15) });
    builder.nextLine();

  }
}

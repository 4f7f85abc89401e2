/*
 * Lays out the building-materials and construction section of form 12.3. It adds a zusatz label,
 * two column headers and a header supplement. It then adds a text area for each numbered key, and
 * the number of rows is read from the message resources rather than fixed in code.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3Gruppe5Part1 extends AbschnittPanel {
  private static final int DEFAULT_TEXT_SIZE = 60;

  public Abschnitt12p3Gruppe5Part1(Object boundParent, String propName) {
    super(boundParent, propName);
  }

  protected void initComponentInternal() {}

  @Override
  public void initComponent() {
    String property = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    UIBuilder uiBuilder = new UIBuilder(this, 5);
    uiBuilder.addLabel(0, "abschnitt12.formular12.3.baustoffe_konstruktion.zusatz", 2, 1);

    uiBuilder.nextLine();
    uiBuilder.addRowGap(15);

    uiBuilder.addTitle("abschnitt12.formular12.3.baustoffe_konstruktion.header.1");
    uiBuilder.addTitle("abschnitt12.formular12.3.baustoffe_konstruktion.header.2");

    uiBuilder.nextLine();
    uiBuilder.nextColumn();

    uiBuilder.addLabel("abschnitt12.formular12.3.baustoffe_konstruktion.header.2.zusatz");
    uiBuilder.nextLine();

    // The row count is a message-resource string parsed with Integer.valueOf. A null or
    // non-numeric value throws NumberFormatException before any rows are added.
    Integer anzahlKeys =
      Integer.valueOf(Messages.getString("abschnitt12.formular12.3.baustoffe_konstruktion.key.anzahl"));

    // The loop runs from 1 to the count inclusive. With a value of "3" it adds label keys key.1 to
    // key.3 and fields baustoffe_konstruktion1 to baustoffe_konstruktion3. With 0 or a negative
    // value it adds no rows.
    for (int i = 1; i <= anzahlKeys; i++) {
      uiBuilder.addLabel("abschnitt12.formular12.3.baustoffe_konstruktion.key." + i);
      uiBuilder.addComponent(new FeldTextArea(getBoundParent(),
                                              property + "felder(baustoffe_konstruktion" + i + ")", 5, 58,
                                              new Dimension(600, 84)));
      uiBuilder.nextLine();
    }

  }

}

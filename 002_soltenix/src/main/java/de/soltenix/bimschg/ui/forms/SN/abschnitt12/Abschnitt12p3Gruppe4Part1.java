/*
 * Lays out the subsoil, groundwater and contaminated-site inputs of form 12.3 through a UIBuilder.
 * A zusatz label comes first, then a 15-unit row gap. Two free-text areas follow, one for subsoil
 * and one for groundwater conditions. Last comes a yes/no pair of radio buttons for contamination.
 * Every input is bound to the parent object under a path built from the prefix of this panel's own
 * bound property.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;

public class Abschnitt12p3Gruppe4Part1 extends AbschnittPanel {
  private static final int DEFAULT_TEXT_SIZE = 60;

  public Abschnitt12p3Gruppe4Part1(Object boundParent, String propName) {
    super(boundParent, propName);
  }

  protected void initComponentInternal() {}

  @Override
  public void initComponent() {
    // Keeps everything before the first "gruppen" so that fields address the form itself rather
    // than the group entry. For example, "x.y.gruppen(4)" gives the prefix "x.y.", so the subsoil
    // text binds to "x.y.felder(baugrund)". If "gruppen" is absent, indexOf returns -1 and
    // substring throws StringIndexOutOfBoundsException.
    String property = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    UIBuilder uiBuilder = new UIBuilder(this, 5);
    uiBuilder.addLabel(0, "abschnitt12.formular12.3.baugrund_grundwasserverhaeltnisse_altlasten.zusatz", 3, 1);

    uiBuilder.nextLine();
    uiBuilder.addRowGap(15);

    uiBuilder.addLabel("abschnitt12.formular12.3.baugrund_grundwasserverhaeltnisse_altlasten.baugrund");
    uiBuilder.addComponent(0, new FeldTextArea(getBoundParent(),
                                               property + "felder(baugrund)",
                                               5,
                                               58,
                                               new Dimension(600, 84)), 2, 1);

    uiBuilder.nextLine();

    uiBuilder.addLabel("abschnitt12.formular12.3.baugrund_grundwasserverhaeltnisse_altlasten.grundwasserverhaeltnisse");
    uiBuilder.addComponent(0,
                           new FeldTextArea(getBoundParent(),
                                            property + "felder(grundwasserverhaeltnisse)", 5,
                                            58,
                                            new Dimension(600, 84)), 2, 1);

    uiBuilder.nextLine();

    uiBuilder.addLabel("abschnitt12.formular12.3.baugrund_grundwasserverhaeltnisse_altlasten.altlasten");
    // Both radio buttons are given this same ButtonGroup, which ties the yes and no choices
    // together. Each one still writes to its own boolean path, altlastenVorhandenJa or
    // altlastenVorhandenNein.
    ButtonGroup bg = new ButtonGroup();
    uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                                property + "wahrheitswerte(altlastenVorhandenJa)",
                                                                "abschnitt12.formular12.3.baugrund_grundwasserverhaeltnisse_altlasten.altlasten.ja",
                                                                bg, true));
    uiBuilder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                                property + "wahrheitswerte(altlastenVorhandenNein)",
                                                                "abschnitt12.formular12.3.baugrund_grundwasserverhaeltnisse_altlasten.altlasten.nein",
                                                                bg, true));

  }
}

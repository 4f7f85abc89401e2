/*
 * Builds the Abschnitt 12.4 group 3 form: the Bebauungsplan, Baugebiet, Nutzung and Bauweise
 * sections, laid out row by row by one UIBuilder whose call order fixes every widget's cell. As in
 * the other part panels, each input is bound to the bound parent under the prefix of the bound
 * property before "gruppen", with text under felder(...) and yes/no choices under
 * wahrheitswerte(...). The Baugebiet options are not fixed in code: their number is read from the
 * message resources, and both the buttons and their keys follow that entry. Each question whose
 * answers exclude each other has its own ButtonGroup.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p4Gruppe3Part1 extends AbschnittPanel
{

  private final static int DEFAULT_TEXT_SIZE = 60;

  public Abschnitt12p4Gruppe3Part1(Object boundParent, String boundProperty)
  {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal(){}

  @Override
  public void initComponent()
  {
    // This uses the same prefix rule as the other part panels: the bound property must contain
    // "gruppen", or substring(0, -1) throws.
    String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5, 5, 5, 5, 5);

    // ==== ==== ==== Festsetzung Bebauungsplan ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.festsetzung.bebauungsplan.nr");
    builder.addHeader("abschnitt12.formular12.4.festsetzung.bebauungsplan.header", 0, 9, 1);

    // -- Bebauungsplan Zeile 1 --
    builder.nextLine();
    // After the header row closes, nextColumn starts the first input row one cell in, leaving the
    // number's cell empty.
    builder.nextColumn();
    builder.addLabel("abschnitt12.formular12.4.festsetzung.bebauungsplan.nach");
    ButtonGroup bgBebauungsplanNach = new ButtonGroup();
    // The three Nach options share bgBebauungsplanNach, so only one of the three wahrheitswerte is
    // selected at a time. Their spans of 1, 5 and 2 keep the label and all three choices on one
    // row.
    builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                                 blattProperty + "wahrheitswerte(festsetzungBebauungsplanNach1)",
                                                                 "abschnitt12.formular12.4.festsetzung.bebauungsplan.nach.1",
                                                                 bgBebauungsplanNach, true), 1, 1);
    builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                                 blattProperty + "wahrheitswerte(festsetzungBebauungsplanNach2)",
                                                                 "abschnitt12.formular12.4.festsetzung.bebauungsplan.nach.2",
                                                                 bgBebauungsplanNach, true), 5, 1);
    builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                                 blattProperty + "wahrheitswerte(festsetzungBebauungsplanNach3)",
                                                                 "abschnitt12.formular12.4.festsetzung.bebauungsplan.nach.3",
                                                                 bgBebauungsplanNach, true), 2, 1);
    builder.nextLine();
    
    // -- Bebauungsplan Zeile 2 --
    builder.nextColumn();
    builder.addLabel("abschnitt12.formular12.4.festsetzung.bebauungsplan.bezeichnung");
    // The Bezeichnung area spans the 8 cells after its label and gets a Dimension of 600 by 42.
    builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(festsetzungBebauungsplanBezeichnung)", 2, 58, new Dimension(600,42)), 8, 1);
    builder.nextLine();

    builder.addRowGap(15);
    
    // ==== ==== ==== Festsetzung Baugebiet ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.festsetzung.baugebiet.nr");
    builder.addHeader("abschnitt12.formular12.4.festsetzung.baugebiet.header");
    // The Baugebiet buttons sit in a nested panel with its own builder, placed over 8 cells beside
    // the number and header.
    builder.addComponent(0, new JPanel()
    {
      {
        // Anzahl der Baugebiet-Optionen kommt aus den Messages
        Integer anzahlKeys = Integer.valueOf(Messages.getString("abschnitt12.formular12.4.festsetzung.baugebiet.anzahl"));
        // The nested builder gets one spacing value of 5 per option, so its list grows with the
        // number of buttons.
        int gaps[] = new int[anzahlKeys];
        Arrays.fill(gaps, 5);
        UIBuilder bu = new UIBuilder(this, gaps);
  
        ButtonGroup bgBaugebiet = new ButtonGroup();
        // All options share bgBaugebiet, so only one can be chosen. The loop counts from 1, so
        // keys and labels never end in 0.
        for (int i = 1; i <= anzahlKeys; i++)
        {
          bu.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                               blattProperty + "wahrheitswerte(festsetzungBaugebiet" + i + ")",
                                                               "abschnitt12.formular12.4.festsetzung.baugebiet." + i,
                                                               bgBaugebiet, true));
        }
      }
    }, 8, 1);
    builder.nextLine();

    builder.addRowGap(15);

    // ==== ==== ==== Festsetzung Nutzung ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.festsetzung.nutzung.nr");
    builder.addHeader("abschnitt12.formular12.4.festsetzung.nutzung.header", 0, 9, 1);
    
    // -- Nutzung Zeile 1 --
    builder.nextLine();
    // Each Nutzung row is a number label, a header label over 6 cells, and a 2-cell formatted
    // field. The Vollgeschosse and Hoehe rows narrow the header to 2 cells and pass 12 instead of
    // 19 to the field.
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.grundflaeche.nr");
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.grundflaeche.header", 0, 6, 1);
    // The field's internal name reuses the header label's key beside it.
    builder.addComponent(0, new FeldTextFormattedField(getBoundParent(),
                                                       blattProperty + "felder(festsetzungNutzungGrundflaeche)",
                                                       19).setInternalName("abschnitt12.formular12.4.festsetzung.nutzung.grundflaeche.header"), 2, 1);
    builder.nextLine();
    
    // -- Nutzung Zeile 2 --
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.geschossflaeche.nr");
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.geschossflaeche.header", 0, 6, 1);
    builder.addComponent(0, new FeldTextFormattedField(getBoundParent(),
                                                       blattProperty + "felder(festsetzungNutzungGeschossflaeche)",
                                                       19).setInternalName("abschnitt12.formular12.4.festsetzung.nutzung.geschossflaeche.header"), 2, 1);
    builder.nextLine();
    
    // -- Nutzung Zeile 3 --
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.baumasse.nr");
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.baumasse.header", 0, 6, 1);
    builder.addComponent(0, new FeldTextFormattedField(getBoundParent(),
                                                       blattProperty + "felder(festsetzungNutzungBaumasse)",
                                                       19).setInternalName("abschnitt12.formular12.4.festsetzung.nutzung.baumasse.header"), 2, 1);
    builder.nextLine();
    
    // -- Nutzung Zeile 4 --
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.vollgeschosse.nr");
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.vollgeschosse.header", 0, 2, 1);
    builder.addComponent(0, new FeldTextFormattedField(getBoundParent(),
                                                       blattProperty + "felder(festsetzungNutzungVollgeschosse)",
                                                       12).setInternalName("abschnitt12.formular12.4.festsetzung.nutzung.vollgeschosse.header"), 2, 1);
    builder.nextLine();
    
    // -- Nutzung Zeile 5 --
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.hoehe.nr");
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.hoehe.header", 0, 2, 1);
    builder.addComponent(0, new FeldTextFormattedField(getBoundParent(),
                                                       blattProperty + "felder(festsetzungNutzungHoehe)",
                                                       12).setInternalName("abschnitt12.formular12.4.festsetzung.nutzung.hoehe.header"), 2, 1);
    // The unit label, a Bezugspunkt label and a text field follow the height field on the same
    // row, before nextLine.
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.hoehe.einheit");
    builder.addLabel("abschnitt12.formular12.4.festsetzung.nutzung.hoehe.bezugspunkt", 0, 2, 1);
    builder.addComponent(0, new FeldTextField(getBoundParent(),
                                              blattProperty + "felder(festsetzungNutzungBezugspunkt)",
                                              36).setInternalName("abschnitt12.formular12.4.festsetzung.nutzung.hoehe.header"), 2, 1);
    builder.nextLine();
    builder.addRowGap(15);
    
    // ==== ==== ==== Festsetzung Bauweise ==== ==== ====
    builder.addHeader("abschnitt12.formular12.4.festsetzung.bauweise.nr");
    builder.addHeader("abschnitt12.formular12.4.festsetzung.bauweise.header");
    // The extra note spans 8 cells on the header's row, and nextLine then starts the choices one
    // cell in.
    builder.addLabel("abschnitt12.formular12.4.festsetzung.bauweise.header.zusatz", 0, 8, 1);

    // -- Bauweise Zeile 1 --
    builder.nextLine();
    builder.nextColumn();
    // bgBauweise makes Offen, Geschlossen and Abweichend exclude each other.
    ButtonGroup bgBauweise = new ButtonGroup();
    builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                                 blattProperty + "wahrheitswerte(festsetzungBauweiseOffen)",
                                                                 "abschnitt12.formular12.4.festsetzung.bauweise.offen",
                                                                 bgBauweise, true), 1, 1);
    builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                                 blattProperty + "wahrheitswerte(festsetzungBauweiseGeschlossen)",
                                                                 "abschnitt12.formular12.4.festsetzung.bauweise.geschlossen",
                                                                 bgBauweise, true), 1, 1);
    builder.addComponent(0, new WahrheitswertMultipleRadioButton(getBoundParent(),
                                                                 blattProperty + "wahrheitswerte(festsetzungBauweiseAbweichend)",
                                                                 "abschnitt12.formular12.4.festsetzung.bauweise.abweichend",
                                                                 bgBauweise, true), 5, 1);
    // The text beside Abweichend is stored under felder while the button of the same name is under
    // wahrheitswerte, so the choice and its description are kept as two separate entries.
    builder.addComponent(0, new FeldTextField(getBoundParent(),
                                              blattProperty + "felder(festsetzungBauweiseAbweichend)",
                                              36).setInternalName("abschnitt12.formular12.4.festsetzung.bauweise.abweichend"), 2, 1);
  }
}

/*
 * Builds the input grid of sheet 12.3.2 for one group. Each labelled row has one cell for the
 * current (ist) state and one for the target (ziel) state. Every field is bound through a property
 * path made from the sheet prefix of the bound property plus a wahrheitswerte(...) or felder(...)
 * key. Cells that hold a checkbox together with a text field are small JPanels with their own
 * UIBuilder, so each such pair enters the outer grid as a single component. All building happens
 * in initComponent, and the class keeps no state beyond its text size constant.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe9Part1 extends AbschnittPanel
{
  /**
   * Size argument given to every text and formatted field in this form, so one change here affects
   * all of them together.
   */
  private static final int DEFAULT_TEXT_SIZE = 30;

  public Abschnitt12p3p2Gruppe9Part1(Object boundParent, String boundProperty)
  {
    super(boundParent, boundProperty);
  }

  /**
   * Left empty here; the whole layout is built in initComponent instead.
   */
  @Override
  protected void initComponentInternal()
  {

  }

  @Override
  public void initComponent()
  {
    // Cuts the bound property just before "gruppen", so that the keys address the sheet rather
    // than the group. For example, a path ending in ".blaetter(B).gruppen(Gruppe9)" becomes
    // "...blaetter(B).", which then yields "...blaetter(B).felder(istzuerwerbaus)". If "gruppen"
    // does not occur, indexOf returns -1 and substring throws StringIndexOutOfBoundsException, so
    // the bound property must contain it.
    final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

    UIBuilder builder = new UIBuilder(this, 5, 5);

    // Blatt 12.3.2
    builder.addComponent((new JPanel()
    {
      {
        // The whole form sits in one inner panel. As an anonymous JPanel subclass, its initializer
        // runs during construction and captures blattProperty because it is final.
        // getBoundParent() resolves to the enclosing panel, since JPanel has no such method.
        UIBuilder b = new UIBuilder(this, true, 20);

        // The header row starts one column in, so the ist and ziel headings sit above the value
        // cells rather than above the row labels.
        b.nextColumn();

        b.addLabel("abschnitt12.formular12.3.2.ist", 0, 2, 1);
        b.addLabel("abschnitt12.formular12.3.2.ziel", 0, 1, 1);
        b.nextLine();

        b.addLabel("abschnitt12.formular12.3.2.vollerwerbsbetrieb", 0, 1, 1);
        b.nextColumn();
        // ist
        b.addComponent((new JPanel()
        {
          {
            // Each nested panel gets its own builder named b, which shadows the outer b, so
            // components added here land only in this cell's panel.
            UIBuilder b = new UIBuilder(this, true, 1);

            // The checkbox and its text field bind to sibling keys, istvollerwerbsbetrieb and
            // istvollerwerbsbetriebtxt, so the flag and its free-text detail are stored as
            // separate values of the sheet.
            b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(istvollerwerbsbetrieb)"), 1, 1);

            b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istvollerwerbsbetriebtxt)", DEFAULT_TEXT_SIZE));
          }
      }));
      // ziel
      b.addComponent((new JPanel()
      {
        {
          // Mirrors the ist cell, using the ziel-prefixed keys.
          UIBuilder b = new UIBuilder(this, true, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zielvollerwerbsbetrieb)"), 1, 1);

          b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielvollerwerbsbetriebtxt)", DEFAULT_TEXT_SIZE));
        }
      }));

      b.nextLine();

      b.addLabel("abschnitt12.formular12.3.2.zuerwerbaus", 0, 2, 2);
      b.addLabel("abschnitt12.formular12.3.2.arttaetigkeit", 0, 1, 1);
      b.addLabel("abschnitt12.formular12.3.2.arttaetigkeit", 0, 2, 1);
      b.nextLine();

      b.nextColumn();
      b.nextColumn();

      // ist
      b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istzuerwerbaus)", DEFAULT_TEXT_SIZE));

      // ziel
      b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielzuerwerbaus)", DEFAULT_TEXT_SIZE), 2, 1);
      b.nextLine();

      // From here on, each row follows one pattern: a label, the ist component, the ziel
      // component, then nextLine to start the next row. In this row the ist cell is a plain text
      // field while the ziel cell is a formatted field.
      b.addLabel("abschnitt12.formular12.3.2.anteilzuerwerbs", 0, 2, 1);

      // ist
      b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istanteilzuerwerbs)", DEFAULT_TEXT_SIZE));

      // ziel
      b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielanteilzuerwerbs)", DEFAULT_TEXT_SIZE), 2, 1);
      b.nextLine();

      b.addLabel("abschnitt12.formular12.3.2.nebenerwerbsbetrieb", 0, 2, 1);

      // ist
      b.addComponent((new JPanel()
      {
        {
          UIBuilder b = new UIBuilder(this, true, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(istnebenerwerbsbetrieb)"), 1, 1);

          b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istnebenerwerbsbetriebtxt)", DEFAULT_TEXT_SIZE));
        }
      }));

      // ziel
      b.addComponent((new JPanel()
      {
        {
          UIBuilder b = new UIBuilder(this, true, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zielnebenerwerbsbetrieb)"), 1, 1);

          b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(zielnebenerwerbsbetriebtxt)", DEFAULT_TEXT_SIZE));
        }
      }));
      b.nextLine();

      // Both cells of this row are plain text fields.
      b.addLabel("abschnitt12.formular12.3.2.arthaupterwerbs", 0, 2, 1);

      // ist
      b.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(istarthaupterwerbs)", DEFAULT_TEXT_SIZE));

      // ziel
      b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(zielarthaupterwerbs)", DEFAULT_TEXT_SIZE), 2, 1);
      b.nextLine();

      // Both income rows use formatted fields on the ist side as well as the ziel side.
      b.addLabel("abschnitt12.formular12.3.2.jahreseinkuenftehaupterwerb", 0, 2, 1);

      // ist
      b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahreseinkuenftehaupterwerb)", DEFAULT_TEXT_SIZE));

      // ziel
      b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahreseinkuenftehaupterwerb)", DEFAULT_TEXT_SIZE), 2, 1);
      b.nextLine();

      b.addLabel("abschnitt12.formular12.3.2.jahreseinkuenftenebenerwerb", 0, 2, 1);

      // ist
      b.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahreseinkuenftenebenerwerb)", DEFAULT_TEXT_SIZE));

      // ziel
      b.addComponent(0, new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahreseinkuenftenebenerwerb)", DEFAULT_TEXT_SIZE), 2, 1);
      b.nextLine();

      b.addLabel("abschnitt12.formular12.3.2.wirtschaftlichkeitsberechnung", 0, 2, 1);

      // ist
      b.addComponent((new JPanel()
      {
        {
          // These cells hold two lines: the checkbox with its beigefuegt label, then, after
          // nextLine, the detail text field below them.
          UIBuilder b = new UIBuilder(this, 1, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(istwirtschaftlichkeitsberechnungbeigefuegt)"), 1, 1);
          b.addLabel("abschnitt12.formular12.3.2.beigefuegt");
          b.nextLine();

          b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(istwirtschaftlichkeitsberechnungbeigefuegttxt)", DEFAULT_TEXT_SIZE), 2, 1);
        }
      }));
      // ziel
      b.addComponent((new JPanel()
      {
        {
          UIBuilder b = new UIBuilder(this, 1, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zielwirtschaftlichkeitsberechnungbeigefuegt)"), 1, 1);
          b.addLabel("abschnitt12.formular12.3.2.beigefuegt");
          b.nextLine();

          b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(zielwirtschaftlichkeitsberechnungbeigefuegttxt)", DEFAULT_TEXT_SIZE), 2, 1);
        }
      }));
      b.nextLine();

      // Same two-line cell layout as the row above, here with the durch label and a durchtxt
      // detail field.
      b.addLabel("abschnitt12.formular12.3.2.fortbestand", 0, 2, 1);

      // ist
      b.addComponent((new JPanel()
      {
        {
          UIBuilder b = new UIBuilder(this, 1, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(istfortbestanddurch)"), 1, 1);
          b.addLabel("abschnitt12.formular12.3.2.durch");
          b.nextLine();

          b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(istfortbestanddurchtxt)", DEFAULT_TEXT_SIZE), 2, 1);
        }
      }));

      // ziel
      b.addComponent((new JPanel()
      {
        {
          UIBuilder b = new UIBuilder(this, 1, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(zielfortbestanddurch)"), 1, 1);
          b.addLabel("abschnitt12.formular12.3.2.durch");
          b.nextLine();

          b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(zielfortbestanddurchtxt)", DEFAULT_TEXT_SIZE), 2, 1);
        }
      }));
      b.nextLine();

      // This is the only row whose keys carry no ist or ziel prefix (ausbildungabgeschlossen,
      // wirdabgeschlossen, datumwirdabgeschlossen), so its cells are separate values of the sheet
      // rather than a mirrored pair.
      b.addLabel("abschnitt12.formular12.3.2.betriebsnachfolger", 0, 2, 1);

      // ist
      b.addComponent((new JPanel()
      {
        {
          UIBuilder b = new UIBuilder(this, 1, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(ausbildungabgeschlossen)"), 1, 1);
          b.addLabel("abschnitt12.formular12.3.2.ausbildungabgeschlossen");
        }
      }));

      // ziel
      b.addComponent((new JPanel()
      {
        {
          // Only the ziel cell adds a text field under its checkbox, bound to
          // datumwirdabgeschlossen; the ist cell has just the checkbox and its label.
          UIBuilder b = new UIBuilder(this, 1, 1);

          b.addComponent(0, new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(wirdabgeschlossen)"), 1, 1);

          b.addLabel("abschnitt12.formular12.3.2.wirdabgeschlossen");
          b.nextLine();

          b.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(datumwirdabgeschlossen)", DEFAULT_TEXT_SIZE), 2, 1);
        }
      }));
      // Closes the last row of the inner grid.
      b.nextLine();
    }
  }));

  }
}

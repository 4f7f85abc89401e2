/*
 * Builds group 3 of sheet 12.3.3: four labelled checkboxes on separate lines, with a 15-unit row
 * gap after each. These are followed by a standsicherheit row offering a ja/nein choice and a
 * closing text row. All values bind under the sheet prefix, cut before "gruppen". The row gaps are
 * added after nextLine, so they separate lines rather than cells.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p3Gruppe3Part1 extends AbschnittPanel
{

  public Abschnitt12p3p3Gruppe3Part1(Object boundParent, String boundProperty)
  {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal()
  {  
    // hier wird nix gemacht...
  }

  @Override
  public void initComponent()
  {
    // Requires "gruppen" in the bound property; otherwise indexOf returns -1 and substring throws.
    final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    
    UIBuilder builder = new UIBuilder(this, 10, 10);
    
    builder.addLabelComponent("abschnitt12.formular12.3.3.gebaudeklasse", new JComponent[] {new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(gebaudeklasse)")});
    builder.nextLine();
    builder.addRowGap(15);
    builder.addLabelComponent("abschnitt12.formular12.3.3.freistehendesgebaeude", new JComponent[] {new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(freistehendesgebaeude)")});
    builder.nextLine();
    builder.addRowGap(15);
    builder.addLabelComponent("abschnitt12.formular12.3.3.nichtfreistehendesgebaeude", new JComponent[] {new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(nichtfreistehendesgebaeude)")});
    // The asterisk text follows the nichtfreistehendesgebaeude checkbox on the same line. The ja
    // button carries the same marker, and the closing row uses the sternchentxt key.
    builder.addText("abschnitt12.formular12.3.3.sternchen");
    builder.nextLine();
    builder.addRowGap(15);
    builder.addLabelComponent("abschnitt12.formular12.3.3.sonstigeanlage", new JComponent[] {new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(sonstigeanlage)")});
    builder.nextLine();
    builder.addRowGap(15);
    builder.addLabel("abschnitt12.formular12.3.3.standsicherheit");
    builder.addComponent(0, (new JPanel()
        {{
          UIBuilder b = new UIBuilder(this, true, 5,5);
          // The ButtonGroup makes ja and nein mutually exclusive. Both buttons bind to the same
          // key, wahrheitswerte(standsicherheit), and differ only in their label and the final
          // flag: true for ja, false for nein.
          ButtonGroup bgJaNein = new ButtonGroup();
          b.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(standsicherheit)", "abschnitt12.formular12.3.3.ja", bgJaNein, true));
          b.addText("abschnitt12.formular12.3.3.sternchen");
          b.addComponent(new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(standsicherheit)", "abschnitt12.formular12.3.3.nein", bgJaNein, false));
        }}), 2,1);
    builder.nextLine();
    // The closing text row comes after the standsicherheit row and has no row gap before it.
    builder.addText("abschnitt12.formular12.3.3.sternchentxt",0,5,5);
    
  }

}

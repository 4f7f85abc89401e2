/*
 * Shows a labelled multi-line text field bound to the sheet-level field "sonstigeangaben", added
 * through a builder.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Abschnitt12p3p1Gruppe9Part1 extends AbschnittPanel
{
  private static final int DEFAULT_TEXT_SIZE = 30;

  public Abschnitt12p3p1Gruppe9Part1(Object boundParent, String boundProperty)
  {
    super(boundParent, boundProperty);
  }

  @Override
  protected void initComponentInternal()
  {
    //unused
  }

  @Override
  public void initComponent()
  {
	  // Strips the path back to the sheet prefix ending before "gruppen", so the field is
	  // addressed on the sheet. The text area receives 28 (the constant 30 minus 2) and a 450 by
	  // 42 Dimension.
	  final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    UIBuilder builder = new UIBuilder(this, 5, 5);
    builder.addLabelComponent("abschnitt12.formular12.3.1.sonstigeangabentxt", new JComponent[]{new FeldTextArea(getBoundParent(), blattProperty + "felder(sonstigeangaben)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(450, 42))});
    builder.nextLine();
  }
}

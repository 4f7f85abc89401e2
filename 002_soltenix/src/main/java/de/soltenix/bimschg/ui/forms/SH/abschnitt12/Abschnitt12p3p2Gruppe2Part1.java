/*
 * Shows one multi-line text field bound to the sheet-level field "bezeichnungdesvorhabens". The
 * path is cut before "gruppen", so the value sits on the sheet.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

/**
 * Bezeichnung des Vorhabens
 */
public class Abschnitt12p3p2Gruppe2Part1 extends AbschnittPanel
{
  private static final int DEFAULT_TEXT_SIZE = 60;

  public Abschnitt12p3p2Gruppe2Part1(Object boundParent, String boundProperty)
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
	  final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    UIBuilder builder = new UIBuilder(this, 10, 5);
    // Skipping a column first leaves the leftmost cell empty, so the text area starts in the
    // second column. It receives 58 (the constant 60 minus 2) and a 400 by 42 Dimension.
    builder.nextColumn();
    builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungdesvorhabens)", 5, DEFAULT_TEXT_SIZE - 2, new Dimension(400, 42)));
    builder.nextLine();
  }
}

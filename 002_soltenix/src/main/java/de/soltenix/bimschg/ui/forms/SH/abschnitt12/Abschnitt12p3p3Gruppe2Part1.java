/*
 * Adds one text area for the plant designation, bound to felder(bezeichnungderanlage) on the
 * sheet, that is, the bound property cut just before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p3Gruppe2Part1 extends AbschnittPanel
{
  private static final int DEFAULT_TEXT_SIZE = 60;

  public Abschnitt12p3p3Gruppe2Part1(Object boundParent, String boundProperty)
  {
    super(boundParent, boundProperty);
  }

  /**
   * Nothing is built here; the text area is created in initComponent.
   */
  @Override
  protected void initComponentInternal()
  {  
    // hier wird nix gemacht...
  }

  @Override
  public void initComponent()
  {
    final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
    
    UIBuilder builder = new UIBuilder(this, 10, 5);
    // The leading column step leaves the first grid column empty ahead of the text area.
    builder.nextColumn();
    builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungderanlage)", 5, 58, new Dimension(400,42)));
    builder.nextLine();
    
    
  }

}

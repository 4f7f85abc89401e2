/*
 * Sheet panel holding a single rich-text editor for one free-form entry of a sheet; the editor
 * fills the whole panel. Whenever initComponent runs or visibility is set, whether showing or
 * hiding, a free-text warning dialog opens if the application status asks for it.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.dialogs.ZeigeFreitextWarnungDialog;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

public class FreiformPanel extends BlattPanel
{
  public FreiformPanel(final Object boundParent,
  		final String boundProperty,
  		final String freiformProperty,
  		final String blatt,
  		final String helpId)
	{
		super(boundParent, boundProperty, blatt);
		RichTextEditPanel part1 = null;

    // Example: boundProperty "formulare(2)" and blatt "1" give "formulare(2).blaetter(1)"; with
    // freiformProperty "a" the editor then binds to "formulare(2).blaetter(1).freiforms(a)".
    String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ")";
  	if (helpId != null && helpId.length() > 0)
  	{
  		part1 = new RichTextEditPanel(getBoundParent(), blattProperty + ".freiforms(" + freiformProperty + ")", helpId);
  	}
  	else
  	{
  		part1 = new RichTextEditPanel(getBoundParent(), blattProperty + ".freiforms(" + freiformProperty + ")");
  	}
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
	public FreiformPanel(final Object boundParent,
  		final String boundProperty,
  		final String freiformProperty,
  		final String blatt)
  {
    this(boundParent, boundProperty, freiformProperty, blatt, null);
  }
	@Override
  public void initComponent()
	{
	  zeigeFreitextWarnungDialog();
	}

  @Override
  public void setVisible(boolean aFlag)
  {
    zeigeFreitextWarnungDialog();
    super.setVisible(aFlag);
  }

  private void zeigeFreitextWarnungDialog()
  {
    if (ApplicationStatus.getInstance().getZeigeFreitextWarnung())
	    new ZeigeFreitextWarnungDialog() .setVisible(true);
  }
}

/*
 * Lays out a label and one bound text area for the Anlagen designation, using UIBuilder overloads
 * that take explicit numeric arguments.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p2Gruppe8Part1 extends AbschnittPanel
{

	private static final int DEFAULT_TEXT_SIZE = 60;
	
    public Abschnitt12p2Gruppe8Part1(final Object boundParent, final String boundProperty)
    {
        super(boundParent, boundProperty);
    }
    
    @Override
    protected void initComponentInternal()
    {
    }
    
    @Override
    public void initComponent()
    {
    	// property path of the sheet, without the group part
    	String blattProperty = this.getBoundProperty().substring(0,this.getBoundProperty().indexOf("gruppen"));
    	 final UIBuilder builder = new UIBuilder(this, 5, 5, 5, 5, 5, 5, 5, 5);
         builder.addLabel("abschnitt12.formular12.2.anlagen.bezeichnung", 0, 8, 1);
    	builder.nextLine();

    	
    	builder.addComponent(0,new FeldTextArea(getBoundParent(), 
    			blattProperty+"felder(anlagenBezeichnung)", 5, 58,new Dimension(600,84)),8,1);

    	builder.nextLine();
    	
    }
}

/*
 * Lays out a label and one bound text area for the Vorhaben designation. The text is stored under
 * the sheet-level path, not the group path the panel was constructed with.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p2Gruppe3Part1 extends AbschnittPanel
{

	private static final int DEFAULT_TEXT_SIZE = 60;
	
    public Abschnitt12p2Gruppe3Part1(final Object boundParent, final String boundProperty)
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
    	 final UIBuilder builder = new UIBuilder(this);
    	builder.addLabel("abschnitt12.formular12.2.vorhaben.bezeichnung");
    	builder.nextLine();

    	
    	builder.addComponent(new FeldTextArea(getBoundParent(), 
    			blattProperty+"felder(vorhabenBezeichnung)", 5, 58,new Dimension(600,126)));

    	builder.nextLine();
    	
    }
}

/*
 * Lays out two labelled text areas for an application and its justification. Both fields are bound
 * under the sheet-level path derived from the group path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p2Gruppe5Part1 extends AbschnittPanel
{

	private static final int DEFAULT_TEXT_SIZE = 60;
	
    public Abschnitt12p2Gruppe5Part1(final Object boundParent, final String boundProperty)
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
         
    	builder.addLabel("abschnitt12.formular12.2.antrag.fuer.vorhaben");
    	builder.nextLine();

    	
    	builder.addComponent(new FeldTextArea(getBoundParent(), 
    			blattProperty+"felder(antrag)", 5, 58,new Dimension(600,84)));

    	builder.nextLine();
    	
    	builder.addLabel("abschnitt12.formular12.2.antrag.begruendung");
    	builder.nextLine();
    	// Uses the same prefix as the first area but a different key, so the two texts are stored
    	// as separate values "felder(antrag)" and "felder(antragBegruendung)".
    	builder.addComponent(new FeldTextArea(getBoundParent(), 
    			blattProperty+"felder(antragBegruendung)", 5, 58,new Dimension(600,84)));

    	builder.nextLine();
    }
}

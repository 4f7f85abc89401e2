/*
 * Shows a data-protection notice and statement followed by Ja and Nein radio buttons. Each button
 * is bound to its own truth value under the sheet-level path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;

import javax.swing.ButtonGroup;

public class Abschnitt12p2Gruppe9Part1 extends AbschnittPanel
{

	private static final int DEFAULT_TEXT_SIZE = 60;
	
    public Abschnitt12p2Gruppe9Part1(final Object boundParent, final String boundProperty)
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
    	 final UIBuilder builder = new UIBuilder(this, 5, 5);
         builder.addText("abschnitt12.formular12.2.datenschutz.hinweis", 0, 2, 1);
    	builder.nextLine();
    	builder.addText("abschnitt12.formular12.2.datenschutz.erklaerung",0, 1, 2);
    	// Both radio buttons receive this one ButtonGroup instance; giving the second button a new
    	// group would leave the two choices unlinked.
    	ButtonGroup bg = new ButtonGroup();
    	builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(datenschutzErklaerungJa)", 
		        	   "abschnitt12.formular12.2.datenschutz.erklaerung.ja", bg, true));

    	builder.nextLine();
    	// The Nein button is added only after nextLine and nextColumn, so it lands on a later line
    	// than the Ja button rather than right after it.
    	builder.nextColumn();
    	
    	// The choice is stored as two separate truth values, datenschutzErklaerungJa and
    	// datenschutzErklaerungNein, not as one field.
    	builder.addComponent(new WahrheitswertMultipleRadioButton(getBoundParent(), blattProperty+"wahrheitswerte(datenschutzErklaerungNein)", 
		        	   "abschnitt12.formular12.2.datenschutz.erklaerung.nein", bg, true));

    	
    }
}

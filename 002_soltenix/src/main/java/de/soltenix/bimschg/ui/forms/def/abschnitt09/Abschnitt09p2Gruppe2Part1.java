package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;

import javax.swing.JComponent;

/**
 * Groups part 1. It contains the fields dependant on the selected lfd nummer
 * and the temperatur field.
 */
public class Abschnitt09p2Gruppe2Part1 extends AbschnittPanel {
	
	/** The Constant serialVersionUID. **/
	private static final long serialVersionUID = 1L;

	/** The jahresmenge (propertyname: felder(jahresmenge)). */
	protected FeldTextField jahresmenge;
	
	/** The bezeichnungintern (propertyname: felder(bezeichnungintern)). */
	protected FeldTextField bezeichnungintern;
	
	/** The schluessel (propertyname: felder(schluessel)). */
	protected FeldTextField schluessel;
	
	/** The haeufigkeit (propertyname: felder(haeufigkeit)). */
	protected FeldTextField haeufigkeit;
	
	/** The konsistenz (propertyname: felder(konsistenz)). */
	protected FeldTextField konsistenz;
	
	/** The bezeichnungavv (propertyname: felder(bezeichnungavv)). */
	protected FeldTextField bezeichnungavv;
	
	/** The temperatur (propertyname: felder(temperatur)).*/
	protected FeldTextField temperatur;
	
	/**
	 * Constructor.
	 * @param boundParent the bound parent
	 * @param boundProperty the bound property
	 */
	public Abschnitt09p2Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * The grid is filled row by row, and the order of the add calls fixes the columns. Labels in
	 * one row sit above the fields added at the same positions in the next row.
	 */
	@Override
	public void initComponent() {
		// Roots Property of form parent and Property of gruppe ist the same, so we have to crop it for fields
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel("abschnitt09.formular9.2.gruppe2.bezeichnungintern");
		builder.addLabel("abschnitt09.formular9.2.gruppe2.schluessel");
		// Fields filled from the list are created with false. Only temperatur, the one field not
		// filled from the list, passes true.
		jahresmenge = new FeldTextField(getBoundParent()
				, blattProperty + "felder(jahresmenge)", 10, false);
		builder.addLabelComponent("abschnitt09.formular9.2.gruppe2.jahresmenge", new JComponent[] { jahresmenge});
		builder.nextLine();
		bezeichnungintern = new FeldTextField(getBoundParent(), blattProperty + "felder(bezeichnungintern)", 30, false).setInternalName("abschnitt09.formular9.2.gruppe2.bezeichnungintern");
		builder.addComponent(bezeichnungintern);
		schluessel = new FeldTextField(getBoundParent(), blattProperty + "felder(schluessel)", 20, false).setInternalName("abschnitt09.formular9.2.gruppe2.schluessel");
		builder.addComponent(schluessel);
		haeufigkeit = new FeldTextField(getBoundParent(), blattProperty + "felder(haeufigkeit)", 10, false);
		builder.addLabelComponent("abschnitt09.formular9.2.gruppe2.haeufigkeit", new JComponent[] { haeufigkeit });
		builder.nextLine();
		
		builder.addLabel("abschnitt09.formular9.2.gruppe2.bezeichnungavv");
		konsistenz = new FeldTextField(getBoundParent(), blattProperty + "felder(konsistenz)", 10, false);
		// Skips a column so konsistenz lines up with jahresmenge and haeufigkeit in the rows
		// above.
		builder.nextColumn();
		builder.addLabelComponent("abschnitt09.formular9.2.gruppe2.konsistenz", new JComponent[] { konsistenz});
		builder.nextLine();
		
		bezeichnungavv = new FeldTextField(getBoundParent(), blattProperty + "felder(bezeichnungavv)", 50, false).setInternalName("abschnitt09.formular9.2.gruppe2.bezeichnungavv");
		// Spans two columns, the width of bezeichnungintern and schluessel above.
		builder.addComponent(0, bezeichnungavv, 2, 1);
		
		temperatur = new FeldTextField(getBoundParent(), blattProperty + "felder(temperatur)", 10, true);
		builder.addLabelComponent("abschnitt09.formular9.2.gruppe2.temperatur", new JComponent[] { temperatur });
		
	}
	
	/**
	 * Set the value for a given text field.
	 * @param textField the text field
	 * @param value the value
	 */
	protected void setValueForTextField(FeldTextField textField, String value) {
		textField.setText(value);
		// setText leaves the caret at the end of the text. Resetting it to 0 makes long values
		// show their beginning.
		textField.setCaretPosition(0);
	}
	
	/**
	 * Gets the schluessel.
	 * @return the schluessel
	 */
	protected String getSchluessel() {
		return schluessel.getText();
	}
}

/*
 * Builds the area-calculation block of formula 12.4: an introductory text line, then five rows
 * that each hold a number, a caption, one formatted text field and a unit label, with row gaps
 * between groups. All UIBuilder calls run in order inside initComponent, and each nextLine closes
 * a row, so the call order is the visual order. Every field binds to getBoundParent() under the
 * sheet-level path cut from this panel's bound property, not under the group path itself.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

public class Abschnitt12p4Gruppe4Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;
	
	/**
	 * The bound property must contain "gruppen", because initComponent cuts the sheet path at that
	 * marker.
	 */
	public Abschnitt12p4Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
		// nothing to do.
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen": for a bound property "x.gruppen(2)" this
		// yields "x.", and the fields below become "x.felder(...)". If "gruppen" is missing,
		// indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder uiBuilder = new UIBuilder(this, 5, 15, 5, 5);
		// The intro text is the only item on the first line; the gap of 15 after it sets it apart
		// from the calculation rows.
		uiBuilder.addText("abschnitt12.formular12.4.berechnung.header.zusatz", 0, 5, 1);
		uiBuilder.nextLine();
		uiBuilder.addRowGap(15);
		
		uiBuilder.addHeader("abschnitt12.formular12.4.berechnung.flaeche.baugrundstueck.nr");
		uiBuilder.addHeader("abschnitt12.formular12.4.berechnung.flaeche.baugrundstueck.header");
		// The middle three rows put an operator label in this slot, so nextColumn makes the field
		// the fourth placement here as well.
		uiBuilder.nextColumn();
		// The field's internal name reuses its caption key, so each field is tied to the header
		// text of its row.
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungFlaecheBaugrundstueck)", 19).setInternalName("abschnitt12.formular12.4.berechnung.flaeche.baugrundstueck.header"));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.baugrundstueck.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.flaechenanteil.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.flaechenanteil.header");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.flaechenanteil.operator");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungFlaecheFlaechenanteil)", 19).setInternalName("abschnitt12.formular12.4.berechnung.flaeche.flaechenanteil.header"));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.flaechenanteil.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.hinter.strassenbegrenzung.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.hinter.strassenbegrenzung.header");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.hinter.strassenbegrenzung.operator");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungFlaecheHinterStrassenbegrenzung)", 19).setInternalName("abschnitt12.formular12.4.berechnung.flaeche.hinter.strassenbegrenzung.header"));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.hinter.strassenbegrenzung.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.nicht.bauland.nr");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.nicht.bauland.header");
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.nicht.bauland.operator");
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungFlaecheNichtBauland)", 19).setInternalName("abschnitt12.formular12.4.berechnung.flaeche.nicht.bauland.header"));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.nicht.bauland.einheit");
		uiBuilder.nextLine();
		
		// The smaller gap of 5 sets the result row apart from the four input rows above it.
		uiBuilder.addRowGap(5);
		
		uiBuilder.addHeader("abschnitt12.formular12.4.berechnung.flaeche.massgebend.nr");
		uiBuilder.addHeader("abschnitt12.formular12.4.berechnung.flaeche.massgebend.header");
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(berechnungFlaecheMassgebend)", 19).setInternalName("abschnitt12.formular12.4.berechnung.flaeche.massgebend.header"));
		uiBuilder.addLabel("abschnitt12.formular12.4.berechnung.flaeche.massgebend.einheit");
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(5);
	}

}

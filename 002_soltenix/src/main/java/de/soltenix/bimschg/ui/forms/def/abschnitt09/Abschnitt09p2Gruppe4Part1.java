package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertLabelCheckbox;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** 
 * Part 1 of the group. This part contains the verfahren fields, the
 * eigenentsorgung checkbox and the entsorgernr field.
 */
public class Abschnitt09p2Gruppe4Part1 extends AbschnittPanel {

	/** The Constant serialVersionUID. **/
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * @param boundParent the bound parent
	 * @param boundProperty the bound property
	 */
	public Abschnitt09p2Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * The bound property is cut before "gruppen" so fields bind under the sheet path, not the
	 * group.
	 */
	@Override
	public void initComponent() {
		// Roots Property of form parent and Property of gruppe ist the same, so we have to crop it for fields
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 10, 5);
		
		builder.addLabel("abschnitt09.formular9.2.gruppe4.verfahren");
		// A nested panel keeps the R field and the "oder"/"d" labels together in one cell, so the
		// D field takes the next column.
		JPanel zeile1Rechts = new JPanel();
		UIBuilder zeile1 = new UIBuilder(zeile1Rechts);
		zeile1.addLabelComponent("abschnitt09.formular9.2.gruppe4.r", 180, 
				new JComponent[] {new FeldTextField(getBoundParent(), blattProperty + "felder(entsorgungsverfahrenr)", 5)});
		zeile1.addLabelLabel("abschnitt09.formular9.2.gruppe4.oder", "abschnitt09.formular9.2.gruppe4.d");
		builder.addComponent(zeile1Rechts);
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(entsorgungsverfahrend)", 5).setInternalName("abschnitt09.formular9.2.gruppe4.d"));
		builder.nextLine();
		builder.addLabel("abschnitt09.formular9.2.gruppe4.eigenentsorgung");
		// The checkbox binds under wahrheitswerte(...), not felder(...), and spans two columns.
		builder.addComponent(180, new WahrheitswertLabelCheckbox(getBoundParent(),
				blattProperty + "wahrheitswerte(eigenentsorgung)",
				"abschnitt09.formular9.2.gruppe4.ja"), 2, 1);
		builder.nextLine();
		builder.addLabel("abschnitt09.formular9.2.gruppe4.entsorgernr");
		builder.addComponent(180, new FeldTextField(getBoundParent(), blattProperty + "felder(entsorgernr)", 10).setInternalName("abschnitt09.formular9.2.gruppe4.entsorgernr"));
	}

}

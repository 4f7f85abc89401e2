/*
 * Builds a signature and expert-details block for one form part. The block has a header, an
 * explanatory text, two radio buttons bound to one boolean key, and a row of four labels over four
 * text areas bound to text keys. Every key is built from the sheet prefix plus the part string, so
 * instances with different part values write to different keys. All controls sit in one anonymous
 * inner panel, which the outer builder places before adding a closing row gap.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.WahrheitswertSingleRadioButton;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class Abschnitt12p1Gruppe1Part5 extends AbschnittPanel {

	/**
	 * prefix, part and editable go to the superclass. initComponent later reads part and editable
	 * without having locals of those names, so it gets them from the superclass.
	 */
	public Abschnitt12p1Gruppe1Part5(Object boundParent, String boundProperty, String prefix, String part, boolean editable) {
		super(boundParent, boundProperty, prefix, part, editable);
	}
	
	@Override
	protected void initComponentInternal() {
	}
	
	@Override
	public void initComponent() {
		// Cuts the bound property just before "gruppen" to get the sheet prefix, so
		// "blaetter(A).gruppen(5)" gives "blaetter(A).". If "gruppen" is absent, indexOf returns
		// -1 and substring throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder builder = new UIBuilder(this, 5, 5);
		
		builder.addComponent(new JPanel() {{
			// This builder shadows the outer one and lays out only the anonymous inner panel.
			UIBuilder builder = new UIBuilder(this, 5, 5);
			builder.addHeader("abschnitt12.formular12.1.gruppe1.bauleiter", 0, 3, 1);
			
			builder.nextLine();
			builder.addLabel("abschnitt12.formular12.1.gruppe1.bauleitertext", 15, 3, 1);

			builder.nextLine();
			// Both radio buttons get this group and the same key
			// "wahrheitswerte(<part>unterschrift)". They differ only in their label and in the
			// final flag, which is true for the first and false for the second.
			ButtonGroup bgJaNeinUnterschriftBeigefuegt = new ButtonGroup();
			
			builder.addComponent(15, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + part + "unterschrift)", "abschnitt12.formular12.1.gruppe1.bauleiterunterschriftbeigefuegt", bgJaNeinUnterschriftBeigefuegt, true), 1, 1);
			builder.addComponent(0, new WahrheitswertSingleRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(" + part + "unterschrift)", "abschnitt12.formular12.1.gruppe1.bauleiterunterschriftnachgereicht", bgJaNeinUnterschriftBeigefuegt, false), 1, 1);

			builder.nextLine();
			builder.addLabel("abschnitt12.formular12.1.gruppe1.bauleitersachverstaendigeperson",15,1,1);
			builder.addLabel("abschnitt12.formular12.1.gruppe1.bauleiterpersondaten",0,1,1);
			builder.addLabel("abschnitt12.formular12.1.gruppe1.bauleiteranerkennung",0,1,1);
			builder.addLabel("abschnitt12.formular12.1.gruppe1.bauleiterbescheinigungssart",0,1,1);
			
			builder.nextLine();
			// Each text area binds "felder(<part>...)" under the sheet prefix and follows the
			// editable flag. Only the first is given explicit placement arguments; the other three
			// use the short addComponent form.
			builder.addComponent(15,new FeldTextArea(getBoundParent(), blattProperty + "felder(" + part + "sachverstaendigeperson)", 5, 24, new Dimension(100, 42), editable),1,2);
			builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(" + part + "persondaten)", 5, 24, new Dimension(100, 42), editable));
			builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(" + part + "anerkennung)", 5, 24, new Dimension(100, 42), editable));
			builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(" + part + "bescheinigungssart)", 5, 24, new Dimension(100, 42), editable));

			builder.nextLine();
			
			builder.nextLine();
		}});
		// After the inner panel, a line break and addRowGap(15) close the block.
		builder.nextLine();
		builder.addRowGap(15);	

	}
}

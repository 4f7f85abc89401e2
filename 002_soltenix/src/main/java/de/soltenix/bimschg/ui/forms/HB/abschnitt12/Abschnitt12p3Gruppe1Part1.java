/*
 * Builds one group's input panel: two header labels, a nested sub-panel with fields for date, file
 * reference, builder, operator and address, and a closing text. Each field binds to the bound
 * parent under the part of this panel's bound property before "gruppen", followed by
 * "felder(<key>)".
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextField;

import javax.swing.JPanel;

public class Abschnitt12p3Gruppe1Part1 extends AbschnittPanel {

	@Override
	protected void initComponentInternal() {
	}

	public Abschnitt12p3Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen". For example, "blatt(2).gruppen(0)" gives
		// "blatt(2).", so a key becomes "blatt(2).felder(bauantragdatum)". Without "gruppen",
		// indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder bu = new UIBuilder(this, 5, 5);

		bu.addLabel("abschnitt12.formular12.3.betriebsbeschreibung.anlage");
		bu.nextLine();
		bu.addLabel("abschnitt12.formular12.3.betriebsbeschreibung.anlage2");
		bu.nextLine();
		// The anonymous panel builds itself in an instance initializer with its own UIBuilder,
		// which shadows the outer one. Inside it, getBoundParent() resolves to this enclosing
		// panel, and blattProperty is captured as an effectively final local.
		bu.addComponent(new JPanel() {

			{
				UIBuilder bu = new UIBuilder(this, false, 0);
				bu.addText("abschnitt12.formular12.3.bauantrag.datum");
				bu.addText("abschnitt12.formular12.3.bauantrag.aktenzeichen");
				bu.nextLine();
				// Field rows follow their heading rows in the same order: date then file
				// reference, and builder then operator.
				bu.addComponent(0, new FeldDateTextField(getBoundParent(), blattProperty + "felder(bauantragdatum)", 30)
						.setInternalName("abschnitt12.formular12.3.bauantrag.datum"));
				bu.addComponent(0,
						new FeldTextField(getBoundParent(), blattProperty + "felder(bauantragaktenzeichen)", 30)
								.setInternalName("abschnitt12.formular12.3.bauantrag.aktenzeichen"));
				bu.nextLine();
				bu.addText("abschnitt12.formular12.3.bauantrag.bauherr");
				bu.addText("abschnitt12.formular12.3.bauantrag.betreiber");
				bu.nextLine();
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauantragbauherr)", 30)
						.setInternalName("abschnitt12.formular12.3.bauantrag.bauherr"));
				bu.addComponent(0,
						new FeldTextField(getBoundParent(), blattProperty + "felder(bauantragbetreiber)", 30)
								.setInternalName("abschnitt12.formular12.3.bauantrag.betreiber"));
				bu.nextLine();
				bu.addText("abschnitt12.formular12.3.bauantrag.anschrift");
				bu.nextLine();
				bu.addComponent(0, new FeldTextField(getBoundParent(), blattProperty + "felder(bauantraganschrift)", 30)
						.setInternalName("abschnitt12.formular12.3.bauantrag.anschrift"));
			}
		});
		bu.nextLine();
		bu.addRowGap(5);
		bu.addText("abschnitt12.formular12.3.ergaenzung");
		bu.nextLine();
	}
}

/*
 * Builds the general-operation part of a group inside one nested panel. Its rows cover operating
 * mode, work process, substance kind and quantity, headcount, weekday and holiday hours, and
 * rooms. Each field binds to the bound parent under the prefix of the bound property before
 * "gruppen", plus "felder(<key>)". Every anonymous panel runs its own UIBuilder in an instance
 * initializer and uses that captured prefix.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;

import java.awt.Dimension;

import javax.swing.JPanel;

public class Abschnitt12p3Gruppe2Part1 extends AbschnittPanel {

	public Abschnitt12p3Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// If the bound property has no "gruppen" segment, indexOf returns -1 and this substring
		// throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder bu = new UIBuilder(this, 5, 5);

		bu.addComponent(new JPanel() {
			{
				UIBuilder bu = new UIBuilder(this, false, 0);
				bu.addLabel("abschnitt12.formular12.3.allgemeines.betriebsart");
				// Mode and process areas are three rows by thirty columns and are added with the
				// trailing pair 2, 1; the rooms area further down uses 2, 2.
				bu.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(allgemeinesbetriebsart)",
						3, 30).setInternalName("abschnitt12.formular12.3.allgemeines.betriebsart"), 2, 1);
				bu.nextLine();
				bu.addRowGap(5);
				bu.addLabel("abschnitt12.formular12.3.allgemeines.arbeitsverfahren");
				bu.addComponent(0,
						new FeldTextArea(getBoundParent(), blattProperty + "felder(allgemeinesarbeitsverfahren)", 3, 30)
								.setInternalName("abschnitt12.formular12.3.allgemeines.arbeitsverfahren"),
						2, 1);
				bu.nextLine();
				bu.addRowGap(5);
				// These three sub-panels go into one builder row with no nextLine between them:
				// the substance heading, then the kind area, then the quantity area. The kind and
				// quantity areas are each five rows high.
				bu.addComponent(new JPanel() {
					{
						UIBuilder bu = new UIBuilder(this, false, 0);
						bu.addLabel("abschnitt12.formular12.3.allgemeines.stoffe");
						bu.nextLine();
						bu.addText("abschnitt12.formular12.3.allgemeines.stoffe2");
					}
				});
				bu.addComponent(new JPanel() {
					{
						UIBuilder bu = new UIBuilder(this, false, 0);
						bu.addText("abschnitt12.formular12.3.allgemeines.stoffeart");
						bu.nextLine();
						// Added through the addComponent overload without the leading 0 that most
						// other fields here pass.
						bu.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(stoffeart)", 5, 30)
								.setInternalName("abschnitt12.formular12.3.allgemeines.stoffeart"));
					}
				});
				bu.addComponent(new JPanel() {
					{
						UIBuilder bu = new UIBuilder(this, false, 0);
						bu.addText("abschnitt12.formular12.3.allgemeines.stoffemenge");
						bu.nextLine();
						bu.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(stoffemenge)", 5, 30)
								.setInternalName("abschnitt12.formular12.3.allgemeines.stoffemenge"));
					}
				});
				bu.nextLine();
				bu.addRowGap(5);
				// Label, explanatory text and the single headcount field share one row.
				bu.addLabel("abschnitt12.formular12.3.allgemeines.beschaeftigte");
				bu.addText("abschnitt12.formular12.3.allgemeines.beschaeftigte2");
				bu.addComponent(
						new FeldTextField(getBoundParent(), blattProperty + "felder(beschaeftigteanzahl)", 30)
								.setInternalName("abschnitt12.formular12.3.allgemeines.beschaeftigte"));
				bu.nextLine();
				bu.addRowGap(5);
				bu.addLabel("abschnitt12.formular12.3.allgemeines.betriebszeiten");
				bu.addText("abschnitt12.formular12.3.allgemeines.betriebszeiten.werktags");
				bu.addText("abschnitt12.formular12.3.allgemeines.betriebszeiten.feiertags");
				bu.nextLine();
				// Leaves the first column of this row empty, so the two hour fields fall into the
				// columns of the weekday and holiday headings above.
				bu.nextColumn();
				bu.addComponent(0,
						new FeldTextField(getBoundParent(), blattProperty + "felder(betriebszeitenwerktags)", 30)
								.setInternalName("abschnitt12.formular12.3.allgemeines.betriebszeiten.werktags"));
				bu.addComponent(0,
						new FeldTextField(getBoundParent(), blattProperty + "felder(betriebszeitenfeiertags)", 30)
								.setInternalName("abschnitt12.formular12.3.allgemeines.betriebszeiten.feiertags"));
				bu.nextLine();
				bu.addRowGap(5);
				bu.addLabel("abschnitt12.formular12.3.allgemeines.raeume");
				// The rooms area is larger (8 rows, 60 columns), is also given a Dimension of 250
				// by 60, and gets its note text on the next row.
				bu.addComponent(0,
						new FeldTextArea(getBoundParent(), blattProperty + "felder(allgemeinesraeume)", 8, 60,
								new Dimension(250, 60)).setInternalName("abschnitt12.formular12.3.allgemeines.raeume"),
						2, 2);
				bu.nextLine();
				bu.addText("abschnitt12.formular12.3.allgemeines.raeume2");
			}
		});
		bu.nextLine();
	}
}

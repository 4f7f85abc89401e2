/*
 * Lays out operating times as two rows, workdays and Sundays or holidays, each with a caption and
 * von, bis and shift-count inputs. All six fields bind under the Blatt path cut from the bound
 * property before "gruppen". The shift counts use formatted fields and the times use plain text
 * fields.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe3Part1 extends AbschnittPanel {
	
	public Abschnitt12p3p1Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}
	
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		
		// This is the same cut as in the other part panels, and it throws if the bound property
		// lacks "gruppen".
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 10, 5);

		// Abschnitt 12.3.6.1
		builder.addComponent(new JPanel() {
			{
				// This builder shadows the outer one, so the calls below lay out only the nested
				// panel.
				UIBuilder builder = new UIBuilder(this, true, 5);
				
				builder.addLabel("abschnitt12.formular12.3.1.anwerktagen");
				builder.addLabelComponent("abschnitt12.formular12.3.1.von", new JComponent[] {new FeldTextField(getBoundParent(), blattProperty + "felder(anwerktagenvon)", 12)});
				builder.addLabelComponent("abschnitt12.formular12.3.1.bis", new JComponent[] {new FeldTextField(getBoundParent(), blattProperty + "felder(anwerktagenbis)", 12)});
				builder.addLabelComponent("abschnitt12.formular12.3.1.zahlschichten", new JComponent[] {new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(anwerktagenzahlschichten)", 12)});
				builder.nextLine();
				
				builder.addLabel("abschnitt12.formular12.3.1.ansonnfeiertagen");
				// The von, bis and zahlschichten label keys repeat from the workday row, and only
				// the ansonnfeiertagen prefix keeps the property paths apart.
				builder.addLabelComponent("abschnitt12.formular12.3.1.von", new JComponent[] {new FeldTextField(getBoundParent(), blattProperty + "felder(ansonnfeiertagenvon)", 12)});
				builder.addLabelComponent("abschnitt12.formular12.3.1.bis", new JComponent[] {new FeldTextField(getBoundParent(), blattProperty + "felder(ansonnfeiertagenbis)", 12)});
				builder.addLabelComponent("abschnitt12.formular12.3.1.zahlschichten", new JComponent[] {new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ansonnfeiertagenzahlschichten)", 12)});
				builder.nextLine();
				
			}
		});
		
	}

}

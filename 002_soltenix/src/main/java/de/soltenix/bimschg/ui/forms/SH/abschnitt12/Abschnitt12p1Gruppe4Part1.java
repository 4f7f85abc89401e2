/*
 * Builds a numbered checklist of 24 attachments in three headed groups: numbers 1 to 17, 18 to 21
 * and 22 to 24. createComponents adds one row per number, made of a checkbox bound to
 * wahrheitswerte(anlageN) and a label keyed anlageNtxt. Entry 6 alone also gets a text field.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import javax.swing.JComponent;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe4Part1 extends AbschnittPanel {

	public Abschnitt12p1Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		UIBuilder builder = new UIBuilder(this, 5);
		builder.addHeader("abschnitt12.formular12.1.anlagen.gruppe1", 0, 4, 1);
		builder.nextLine();
		// The ranges must stay contiguous and non-overlapping, because a number used twice would
		// create two checkboxes on the same key.
		for (int i = 1; i<= 17;i++) {
			createComponents(builder, i);
		}
		builder.addHeader("abschnitt12.formular12.1.anlagen.gruppe2", 0, 4, 1);
		builder.nextLine();
		for (int i = 18; i<= 21;i++) {
			createComponents(builder, i);
		}
		builder.addHeader("abschnitt12.formular12.1.anlagen.gruppe3", 0, 4, 1);
		builder.nextLine();
		for (int i = 22; i<= 24;i++) {
			createComponents(builder, i);
		}
	}

	private void createComponents(UIBuilder builder, final int nr) {
		// nr and anlagenNr are final because the anonymous panels below read them. For example, nr
		// 6 gives the keys "wahrheitswerte(anlage6)" and "felder(anlage6zusatz)".
		final String anlagenNr = String.valueOf(nr);
		// The prefix is recomputed on every call, 24 times per build.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		builder.addComponent(new WahrheitswertCheckbox(getBoundParent(), blattProperty + "wahrheitswerte(anlage" + anlagenNr + ")").setInternalName("abschnitt12.formular12.1.anlage" + anlagenNr + "txt"));
		builder.addComponent(new JPanel() {{
			UIBuilder builder = new UIBuilder(this, 5);
			builder.addLabel("abschnitt12.formular12.1.anlage" + anlagenNr + "txt", 10);
			// Only case 6 adds content; every other number gets just the label.
			switch (nr) {
			case 6:
				builder.addComponent(new JPanel() {{
					UIBuilder builderPanel = new UIBuilder(this, 5);
					builderPanel.addLabelComponent("abschnitt12.formular12.1.anlage" + anlagenNr + "zusatz", 30, 
							new JComponent[] {new FeldTextField(getBoundParent(), blattProperty + "felder(anlage" + anlagenNr + "zusatz)", 30)});
				}});
				break;
			default:
				break;
			}
		}});
		
		builder.nextLine();
		builder.addRowGap(5);	
	}
}

/*
 * Builds the Gruppe 5 content: a heading, a five-row by sixty-column text area for specific
 * documents, and an attachments panel. Both are bound under the sheet path that initComponent cuts
 * from the bound property.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.AttachmentsPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

public class Abschnitt16p2Gruppe5Part1 extends AbschnittPanel {

	public Abschnitt16p2Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cutting at "gruppen" keeps the dot, so "P.blaetter(B).gruppen(Gruppe5)" leads to
		// "P.blaetter(B).felder(spezifische_unterlagen)".
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 10, 5);
		// section 5
		builder.addLabel("abschnitt16.formular16.2.gruppe5.spezifische.unterlagen");

		builder.addRowGap(10);
		builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(spezifische_unterlagen)", 5, 60).setInternalName("abschnitt16.formular16.2.gruppe5.spezifische.unterlagen"));
		// Starts a new layout line so that the attachments panel sits below the text area.
		builder.nextLine();
		// attachments
		builder.addComponent(new AttachmentsPanel(getBoundParent(), (blattProperty + "freiforms(gruppe5.attachments)")));
	}
}

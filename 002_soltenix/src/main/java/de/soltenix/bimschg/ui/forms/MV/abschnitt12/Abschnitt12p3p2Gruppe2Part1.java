/*
 * Shows one FeldTextArea bound to the sheet's "felder(bezeichnungdesvorhabens)" property, placed
 * after an empty first builder column.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p2Gruppe2Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3p2Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override 
	protected void initComponentInternal() {
		//erledigt in initComponent()
	}

	@Override
	public void initComponent() {
		// Sheet prefix: "p.blaetter(2).gruppen(Gruppe2)" becomes "p.blaetter(2).", so the field
		// binds to "p.blaetter(2).felder(bezeichnungdesvorhabens)".
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder uiBuilder = new UIBuilder(this, 10, 5);
		// Advances past the first column before the only component is added, which leaves that
		// column empty.
		uiBuilder.nextColumn();
		uiBuilder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(bezeichnungdesvorhabens)", 5, 58, new Dimension(400, 42)));
		uiBuilder.nextLine();
		
	}
}

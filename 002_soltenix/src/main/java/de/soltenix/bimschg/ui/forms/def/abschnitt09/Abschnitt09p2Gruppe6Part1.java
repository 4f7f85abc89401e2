/*
 * Shows a remark label and, after a gap of 10, a hint label. Below them sits an attachments panel
 * bound to "freiforms(gruppe6.attachments)" under the sheet prefix.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.AttachmentsPanel;

public class Abschnitt09p2Gruppe6Part1 extends AbschnittPanel {

	private static final long serialVersionUID = 1L;

	public Abschnitt09p2Gruppe6Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// Same cut as the other group parts: the prefix ends just before "gruppen", and a bound
		// property without it makes substring throw StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel("abschnitt09.formular9.2.gruppe6.anmerkung");
		builder.nextLine();
		builder.addRowGap(10);
		builder.addLabel("abschnitt09.formular9.2.gruppe6.hinweis");
		builder.nextLine();

		builder.addComponent(new AttachmentsPanel(getBoundParent(), blattProperty + "freiforms(gruppe6.attachments)"));
		builder.nextLine();

	}

}

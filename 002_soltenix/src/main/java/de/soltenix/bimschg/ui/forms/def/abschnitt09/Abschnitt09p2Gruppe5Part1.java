/*
 * Lays out text only: an intro label two units wide, a gap of 20, then the date/place and stamp
 * labels side by side. It reads no bound property and binds no field, so nothing here is stored.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

public class Abschnitt09p2Gruppe5Part1 extends AbschnittPanel {

	private static final long serialVersionUID = 1L;

	public Abschnitt09p2Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel(0, "abschnitt09.formular9.2.gruppe5.text", 2, 1);

		builder.nextLine();
		builder.addRowGap(20);

		builder.addLabel(50, "abschnitt09.formular9.2.gruppe5.datum.ort", 1, 1);

		builder.addLabel(350, "abschnitt09.formular9.2.gruppe5.stempel", 1, 1);

	}

}

/*
 * Lays out three headed blocks of fixed declaration texts, separated by addRowGap(15). The last
 * block is split into a first text and four follow-on parts. Nothing here reads the bound parent
 * or property, so the panel only displays texts.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe5Part1 extends AbschnittPanel {

	public Abschnitt12p1Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		UIBuilder builder = new UIBuilder(this, 5);
		builder.addHeader("abschnitt12.formular12.1.aufstellererklaerungtitle", 0, 4, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.auftstellererklaerung", 15, 5, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.aufstellerausnahmefall", 15, 5, 1);
		builder.nextLine();
		builder.addRowGap(15);
		
		// The second and third headers use the one-argument addHeader, unlike the first.
		builder.addHeader("abschnitt12.formular12.1.entwurfsverfassererklaerungtitle");
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.entwurfsverfassererklaerung", 15, 5, 1);
		builder.nextLine();
		builder.addRowGap(15);
		
		builder.addHeader("abschnitt12.formular12.1.bauherrerklaerungtitle");
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.bauherrerklaerung1", 15, 5, 1);
		// Two nextLine calls in a row here, against one elsewhere, set the second declaration
		// apart from the first.
		builder.nextLine();
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.bauherrerklaerung2part1", 15, 5, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.bauherrerklaerung2part2", 15, 5, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.bauherrerklaerung2part3", 15, 5, 1);
		builder.nextLine();
		builder.addLabel("abschnitt12.formular12.1.bauherrerklaerung2part4", 15, 5, 1);
		builder.nextLine();
		
		builder.addRowGap(15);
	}


}

/*
 * Lays out two tables of five formatted text fields, one under the wohnzwecke header and one under
 * the sonstigezwecke header, each with its five labels on one row and the matching fields on the
 * next, followed by the anmerkung text. initComponent derives the sheet-level property path from
 * the bound property and binds every field to a "felder(...)" entry under it.
 * initComponentInternal is left empty, so all construction happens in initComponent.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p1Gruppe4Part1 extends AbschnittPanel
{
	public Abschnitt12p1Gruppe4Part1(Object boundParent, String boundProperty)
	{
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal()
	{
		// kommt in initComponent
	}

	@Override
	public void initComponent()
	{
		// Cuts the bound property at its first "gruppen" and keeps the prefix with its trailing
		// dot: "p.blaetter(B).gruppen(Gruppe4)" yields "p.blaetter(B).", so the fields below bind
		// to paths such as "p.blaetter(B).felder(wohnzweckeBauwert)". The property must contain
		// "gruppen", or indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		
		// Both tables are built in one nested panel with its own builder, so the outer builder
		// places them as a single component above the anmerkung text.
		builder.addComponent(new JPanel() { {
			UIBuilder bu = new UIBuilder(this, false, 0, 0, 0, 0, 0);
			
			bu.addHeader("abschnitt12.formular12.1.baukosten.wohnzwecke");
			bu.addLabel("abschnitt12.formular12.1.baukosten.wohnzwecke.bruttorauminhalt");
			bu.addLabel("abschnitt12.formular12.1.baukosten.wohnzwecke.baukostenwert");
			bu.addLabel("abschnitt12.formular12.1.baukosten.wohnzwecke.baukosten");
			bu.addLabel("abschnitt12.formular12.1.baukosten.wohnzwecke.aktuellerbauwert");
			bu.addLabel("abschnitt12.formular12.1.baukosten.wohnzwecke.bauwert");
			bu.nextLine();
				// Skipping one column matches the header cell that starts the label row above, so
				// each of the five fields takes the same column position as its label; each
				// field's internal name reuses its label's key.
				bu.nextColumn();
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(wohnzweckeBruttorauminhalt)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.wohnzwecke.bruttorauminhalt"));
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(wohnzweckeBaukostenwert)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.wohnzwecke.baukostenwert"));
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(wohnzweckeBaukosten)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.wohnzwecke.baukosten"));
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(wohnzweckeAktuellerbauwert)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.wohnzwecke.aktuellerbauwert"));
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(wohnzweckeBauwert)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.wohnzwecke.bauwert"));
			bu.nextLine();
			bu.addRowGap(5);
			bu.addHeader("abschnitt12.formular12.1.baukosten.sonstigezwecke");
			bu.addLabel("abschnitt12.formular12.1.baukosten.sonstigezwecke.bruttorauminhalt");
			bu.addLabel("abschnitt12.formular12.1.baukosten.sonstigezwecke.baukostenwert");
			bu.addLabel("abschnitt12.formular12.1.baukosten.sonstigezwecke.baukosten");
			bu.addLabel("abschnitt12.formular12.1.baukosten.sonstigezwecke.aktuellerbauwert");
			bu.addLabel("abschnitt12.formular12.1.baukosten.sonstigezwecke.bauwert");
			bu.nextLine();
				bu.nextColumn();
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sonstigezweckeBruttorauminhalt)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.sonstigezwecke.bruttorauminhalt"));
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sonstigezweckeBaukostenwert)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.sonstigezwecke.baukostenwert"));
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sonstigezweckeBaukosten)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.sonstigezwecke.baukosten"));
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sonstigezweckeAktuellerbauwert)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.sonstigezwecke.aktuellerbauwert"));
				bu.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(sonstigezweckeBauwert)", 10)
									.setInternalName("abschnitt12.formular12.1.baukosten.sonstigezwecke.bauwert"));
		} });
		builder.nextLine();

		builder.addText("abschnitt12.formular12.1.baukosten.anmerkung");
		builder.nextLine();
	}
}

/*
 * Lays out a two-column grid inside a nested panel. Each column starts with a text field of size
 * 12 for an art value, followed by ist and ziel labels. A jahresproduktion row then gives column 1
 * and column 2 each an ist and a ziel formatted field. Every field binds to a path cut from the
 * group's bound property at gruppen, so the values sit under the sheet's felder(...) entries
 * rather than under the group.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import java.awt.Component;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe7Part1 extends AbschnittPanel {
	private static final int DEFAULT_TEXT_SIZE = 6;

	public Abschnitt12p3p2Gruppe7Part1(Object boundParent,
			String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Keeps everything before gruppen, including the trailing dot. For example,
		// a.blaetter(B1).gruppen(Gruppe7) yields a.blaetter(B1)., so felder(art1) binds to
		// a.blaetter(B1).felder(art1). If gruppen is absent, indexOf returns -1 and substring
		// throws.
		final String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);
		JPanel temp = new JPanel() {
			{
				UIBuilder builder = new UIBuilder(this, true, 20);

				builder
						
						.addLabelComponent(
								"abschnitt12.formular12.3.2.art",
								new FeldTextField(getBoundParent(),
										blattProperty + "felder(art1)", 12));
				builder.addLabel("abschnitt12.formular12.3.2.ist");
				builder.addLabel("abschnitt12.formular12.3.2.ziel");
				// Moves to the second column block, which repeats the art field under its own art2
				// key.
				builder.nextColumn();
				
				builder
						
				.addLabelComponent(
						"abschnitt12.formular12.3.2.art",
						new FeldTextField(getBoundParent(),
								blattProperty + "felder(art2)", 12));
				builder.addLabel("abschnitt12.formular12.3.2.ist");
				builder.addLabel("abschnitt12.formular12.3.2.ziel");
				builder.nextLine();

				builder.addLabel("abschnitt12.formular12.3.2.jahresproduktion");
				builder.nextColumn();
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
						+ "felder(istjahresproduktion1)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
						+ "felder(zieljahresproduktion1)", DEFAULT_TEXT_SIZE));
				builder.nextColumn();
				builder.addLabelComponent("abschnitt12.formular12.3.2.jahresproduktion");
				builder.nextColumn();
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
						+ "felder(istjahresproduktion2)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(
						getBoundParent(), blattProperty
						+ "felder(zieljahresproduktion2)", DEFAULT_TEXT_SIZE));
				builder.nextLine();
			}
		};
		builder.addComponent(temp);

	}

}

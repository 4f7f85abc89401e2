/*
 * Builds a grid of livestock and area rows plus a fish farming block, each entry an ist and a ziel
 * numeric field bound to a property under the sheet path. initComponent strips the group part from
 * the bound property, then fills two nested panels in turn through UIBuilder. The first holds two
 * label, ist and ziel groups per line with no column step between them. The second has a header, a
 * heading row placed with empty column steps, and two-halved rows with free-text type names, kg
 * unit labels and annual production values.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe5Part1 extends AbschnittPanel {
	/**
	 * Size argument for every ist and ziel numeric field; the free-text fields use 18 in the first
	 * panel and 12 in the fish block.
	 */
	private static final int DEFAULT_TEXT_SIZE = 6;

	/**
	 * Only hands the binding to the superclass; the fields are created in initComponent.
	 */
	public Abschnitt12p3p2Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty; initComponent is overridden directly and builds the whole layout.
	 */
	@Override
	protected void initComponentInternal() {
	}

	/**
	 * Requires the bound property to contain "gruppen", since without it indexOf gives -1 and
	 * substring(0, -1) throws StringIndexOutOfBoundsException. With blaetter(1).gruppen(5) the
	 * prefix is blaetter(1)., so istmilchkuehe binds to blaetter(1).felder(istmilchkuehe), a value
	 * on the sheet rather than under the group.
	 */
	@Override
     public void initComponent() {
         // property path of the sheet, without the group part
         String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		// Outer builder stacking the two nested panels, with nextLine putting each on its own row.
		UIBuilder panel = new UIBuilder(this, 5, 5);
		// The double-brace initializer runs in the anonymous JPanel, so this is the nested panel,
		// while getBoundParent() and blattProperty resolve to the enclosing instance.
		panel.addComponent(new JPanel() {{
			UIBuilder p = new UIBuilder(this, 5, 5);
			// The two halves follow each other with no nextColumn between them; the right-half
			// labels use the longer addLabel overload, both in this heading and in every data row.
			p.addLabel("abschnitt12.formular12.3.2.art1");
			p.addLabel("abschnitt12.formular12.3.2.ist");
			p.addLabel("abschnitt12.formular12.3.2.ziel");
			p.addLabel("abschnitt12.formular12.3.2.art1",0,2,1);
			p.addLabel("abschnitt12.formular12.3.2.ist");
			p.addLabel("abschnitt12.formular12.3.2.ziel");
			p.nextLine();
			// Each row follows the heading order of left label, ist, ziel, then right label, ist,
			// ziel, so removing one call shifts the rest of the row out from under its heading.
			p.addLabel("abschnitt12.formular12.3.2.milchkuehe");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istmilchkuehe)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielmilchkuehe)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.mastgefluegel",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istmastgefluegel)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielmastgefluegel)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.mastrinder");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istmastrinder)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielmastrinder)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.kaefighaltung",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istkaefighaltung)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielkaefighaltung)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.zuchtsauen");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istzuchtsauen)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielzuchtsauen)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.legehennenkaefighaltung",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istlegehennenkaefighaltung)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ziellegehennenkaefighaltung)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.mastschweine");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istmastschweine)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielmastschweine)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.legehennenbodenhaltung",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istlegehennenbodenhaltung)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ziellegehennenbodenhaltung)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.ziegenschafe");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istziegenschafe)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielziegenschafe)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.legehennenfreilaufend",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istlegehennenfreilaufend)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(ziellegehennenfreilaufend)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.arbeitspferde");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istarbeitspferde)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielarbeitspferde)", DEFAULT_TEXT_SIZE));
			// Free-text type field, 18 wide; the shared sonstigetiere label key is told apart only
			// by the 1 and 2 suffixes of the bound property names.
			p.addLabelComponent("abschnitt12.formular12.3.2.sonstigetiere", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(sonstigetiere1)", 18)});
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istsonstigetiere1)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielsonstigetiere1)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.zuchtpferde");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istzuchtpferde)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielzuchtpferde)", DEFAULT_TEXT_SIZE));
			p.addLabelComponent("abschnitt12.formular12.3.2.sonstigetiere", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(sonstigetiere2)", 18)});
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istsonstigetiere2)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielsonstigetiere2)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.reitpferde");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istreitpferde)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielreitpferde)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.hauptfutterflaeche",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(isthauptfutterflaeche)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielhauptfutterflaeche)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.pensionstiere");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istpensionstiere)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielpensionstiere)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.zusatzfutterflaeche",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istzusatzfutterflaeche)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielzusatzfutterflaeche)", DEFAULT_TEXT_SIZE));
			p.nextLine();
		}});
		// Ends the row of the first nested panel so the gap and the fish block go below it.
		panel.nextLine();
		panel.addRowGap(20);
		panel.addComponent(new JPanel() {{
			UIBuilder p = new UIBuilder(this, true, 20);
			p.addHeader("abschnitt12.formular12.3.2.fischzucht");
			p.nextLine();
			// The two empty column steps skip the type label and text cells, so the ist and ziel
			// headings sit above the numeric fields. The three steps after ziel skip the kg unit,
			// type label and text cells for the right half.
			p.nextColumn();
			p.nextColumn();
			p.addLabel("abschnitt12.formular12.3.2.ist");
			p.addLabel("abschnitt12.formular12.3.2.ziel");
			p.nextColumn();
			p.nextColumn();
			p.nextColumn();
			p.addLabel("abschnitt12.formular12.3.2.ist");
			p.addLabel("abschnitt12.formular12.3.2.ziel");
			p.nextLine();
			// Each half of a type row is a label with a 12-wide text field, then ist, ziel and a
			// kg unit label. The second half reuses the art1 label key but binds art2, istart2 and
			// zielart2.
			p.addLabelComponent("abschnitt12.formular12.3.2.art1", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(art1)", 12)});
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istart1)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielart1)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.kg");
			p.addLabelComponent("abschnitt12.formular12.3.2.art1", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(art2)", 12)});
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istart2)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielart2)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.kg");
			p.nextLine();
			// The production row has no text field, so nextColumn skips that cell and keeps the
			// ist and ziel fields under the headings above.
			p.addLabel("abschnitt12.formular12.3.2.jahresproduktion");
			p.nextColumn();
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahresproduktion1)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahresproduktion1)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.kg");
			// The right-half production label is added through addLabelComponent with only its
			// key, and nextColumn again stands in for the text cell.
			p.addLabelComponent("abschnitt12.formular12.3.2.jahresproduktion");
			p.nextColumn();
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istjahresproduktion2)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieljahresproduktion2)", DEFAULT_TEXT_SIZE));
			p.addLabel("abschnitt12.formular12.3.2.kg");
			p.nextLine();
		}});
		// Closes the outer row holding the fish block, which is the last content of this panel.
		panel.nextLine();
	}

}

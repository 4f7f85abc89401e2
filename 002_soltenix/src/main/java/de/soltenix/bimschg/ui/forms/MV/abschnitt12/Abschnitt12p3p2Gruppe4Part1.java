/*
 * Lays out a grid of crop and land-use rows, each with an ist and a ziel numeric field, and binds
 * every field to a property under the sheet path rather than under the group path passed in.
 * initComponent cuts the group part off the bound property, then fills one nested panel row by row
 * through UIBuilder. nextColumn moves each row to its right half and nextLine starts the next row.
 * Four right-half rows also carry a free-text field for a type name before their two numbers.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe4Part1 extends AbschnittPanel {
	/**
	 * Size argument handed to every ist and ziel numeric field; the free-text type fields use 18
	 * instead.
	 */
	private static final int DEFAULT_TEXT_SIZE = 6;

    public Abschnitt12p3p2Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * Left empty: the whole layout is built in initComponent, which is overridden directly.
	 */
	@Override
	protected void initComponentInternal() {
	}

	/**
	 * The bound property must contain "gruppen", since otherwise indexOf returns -1 and
	 * substring(0, -1) throws StringIndexOutOfBoundsException. For a bound property such as
	 * blaetter(2).gruppen(4) the prefix is blaetter(2)., so the first field binds to
	 * blaetter(2).felder(istgetreide).
	 */
	@Override
    public void initComponent() {
        // property path of the sheet, without the group part
        String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder panel = new UIBuilder(this, 5, 5);
		// Inside this double-brace initializer, this is the anonymous nested panel, so the inner
		// builder lays it out, while getBoundParent() and blattProperty come from the enclosing
		// instance.
		panel.addComponent(new JPanel() {{
			UIBuilder p = new UIBuilder(this, true, 20);
			// Heading row: art, ist and ziel for the left half, one nextColumn, then the same
			// three for the right half.
			p.addLabel("abschnitt12.formular12.3.2.art");
			p.addLabel("abschnitt12.formular12.3.2.ist");
			p.addLabel("abschnitt12.formular12.3.2.ziel");
			p.nextColumn();
			p.addLabel("abschnitt12.formular12.3.2.art",0,2,1);
			p.addLabel("abschnitt12.formular12.3.2.ist");
			p.addLabel("abschnitt12.formular12.3.2.ziel");
			p.nextLine();
			// Each data row keeps the heading order (label, ist, ziel, nextColumn, right label or
			// label with text field, ist, ziel), so dropping or adding one call shifts every later
			// cell in that row.
			p.addLabel("abschnitt12.formular12.3.2.getreide");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istgetreide)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielgetreide)", DEFAULT_TEXT_SIZE));
			p.nextColumn();
			p.addLabelComponent("abschnitt12.formular12.3.2.obstart", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(obstart)", 18)});
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istobstart)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielobstart)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.oelfruechte");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istoelfruechte)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zieloelfruechte)", DEFAULT_TEXT_SIZE));
			p.nextColumn();
			p.addLabelComponent("abschnitt12.formular12.3.2.gemueseart", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(gemueseart)", 18)});
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istgemueseart)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielgemueseart)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.kartoffeln");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istkartoffeln)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielkartoffeln)", DEFAULT_TEXT_SIZE));
			p.nextColumn();
			// The sonstigeart label key appears twice; only the 1 and 2 suffixes of the property
			// names keep the two rows bound to separate values.
			p.addLabelComponent("abschnitt12.formular12.3.2.sonstigeart", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(sonstigeart1)", 18)});
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istsonstigeart1)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielsonstigeart1)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.zuckerrueben");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istzuckerrueben)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielzuckerrueben)", DEFAULT_TEXT_SIZE));
			p.nextColumn();
			p.addLabelComponent("abschnitt12.formular12.3.2.sonstigeart", new JComponent[]{new FeldTextField(getBoundParent(), blattProperty + "felder(sonstigeart2)", 18)});
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istsonstigeart2)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielsonstigeart2)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.ackerfutter");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istackerfutter)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielackerfutter)", DEFAULT_TEXT_SIZE));
			p.nextColumn();
			// Fixed right-half label with no text field, added with the same addLabel overload as
			// the right heading.
			p.addLabel("abschnitt12.formular12.3.2.summebodennutzung",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istsummebodennutzung)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielsummebodennutzung)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			p.addLabel("abschnitt12.formular12.3.2.weide");
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istweide)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielweide)", DEFAULT_TEXT_SIZE));
			p.nextColumn();
			p.addLabel("abschnitt12.formular12.3.2.unterglas",0,2,1);
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(istunterglas)", DEFAULT_TEXT_SIZE));
			p.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(zielunterglas)", DEFAULT_TEXT_SIZE));
			p.nextLine();
			// Gap below the last row inside the nested panel; the outer builder adds a second gap
			// after it.
			p.addRowGap(20);
		}});
		panel.addRowGap(20);
	}

}

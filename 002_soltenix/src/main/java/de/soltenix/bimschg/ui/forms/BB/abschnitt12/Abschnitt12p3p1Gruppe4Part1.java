/*
 * Builds a grid for employee counts with three header rows, then four data rows that each start
 * with a caption and hold six formatted number fields. The columns run male over/under, female
 * over/under, total over/under, which matches the property suffixes man, weib and ins followed by
 * ueber or unter. The rows cover the existing operation and the state after the project, and each
 * is followed by a strongest-shift row. That makes 24 fields, all bound under the Blatt path cut
 * before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe4Part1 extends AbschnittPanel {
	
	/**
	 * The size argument passed to each of the 24 formatted fields, so one change here applies to
	 * the whole grid.
	 */
	private static final int DEFAULT_TEXT_SIZE = 5;
	
	public Abschnitt12p3p1Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}
	
	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		
		// Throws StringIndexOutOfBoundsException if "gruppen" is absent, since indexOf then
		// returns -1.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 5);

		// Abschnitt 12.3.7.1
		builder.addComponent(new JPanel() {
			{
				// This builder shadows the outer one and lays out only the nested grid;
				// getBoundParent here calls the enclosing panel's method, because JPanel has none.
				UIBuilder builder = new UIBuilder(this, true, 5);				
				
				// Skips the first column, which holds the row captions in the data rows, so the
				// headers start above the first input.
				builder.nextColumn();
				// Each of the three group headers gets the extra arguments 0, 2, 1, as does each
				// 18jahre label, while the ueber and unter labels below are added plain.
				builder.addLabel("abschnitt12.formular12.3.1.maennlich", 0, 2, 1);
				builder.addLabel("abschnitt12.formular12.3.1.weiblich", 0, 2, 1);
				builder.addLabel("abschnitt12.formular12.3.1.insgesamt", 0, 2, 1);
				builder.nextLine();
				builder.nextColumn();
				// Six plain labels, one for each of the six fields in a data row; the ueber, unter
				// pair repeats for each of the three groups.
				builder.addLabel("abschnitt12.formular12.3.1.ueber");
				builder.addLabel("abschnitt12.formular12.3.1.unter");
				builder.addLabel("abschnitt12.formular12.3.1.ueber");
				builder.addLabel("abschnitt12.formular12.3.1.unter");
				builder.addLabel("abschnitt12.formular12.3.1.ueber");
				builder.addLabel("abschnitt12.formular12.3.1.unter");
				builder.nextLine();
				builder.nextColumn();
				// The same 18jahre key is added once per group, again with 0, 2, 1.
				builder.addLabel("abschnitt12.formular12.3.1.18jahre", 0, 2, 1);
				builder.addLabel("abschnitt12.formular12.3.1.18jahre", 0, 2, 1);
				builder.addLabel("abschnitt12.formular12.3.1.18jahre", 0, 2, 1);
				builder.nextLine();
				// Data rows have no leading nextColumn because the caption itself fills the first
				// column.
				builder.addLabel("abschnitt12.formular12.3.1.bestehendenbetrieb");
				// Fields are added in header order, man, weib and ins, each as ueber then unter,
				// so this call order has to match the labels above.
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(bestehendenbetriebmanueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(bestehendenbetriebmanunter)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(bestehendenbetriebweibueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(bestehendenbetriebweibunter)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(bestehendenbetriebinsueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(bestehendenbetriebinsunter)", DEFAULT_TEXT_SIZE));
				builder.nextLine();
				// This row shares its label key with the later strongest-shift row, and the vorher
				// prefix in the paths keeps the data of the two rows separate.
				builder.addLabel("abschnitt12.formular12.3.1.davoninstaerkstenschicht");
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(vorherdavoninstaerkstenschichtmanueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(vorherdavoninstaerkstenschichtmanunter)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(vorherdavoninstaerkstenschichtweibueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(vorherdavoninstaerkstenschichtweibunter)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(vorherdavoninstaerkstenschichtinsueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(vorherdavoninstaerkstenschichtinsunter)", DEFAULT_TEXT_SIZE));
				builder.nextLine();
				builder.addLabel("abschnitt12.formular12.3.1.nachdurchfuehrungvorhaben");
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(nachdurchfuehrungvorhabenmanueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(nachdurchfuehrungvorhabenmanunter)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(nachdurchfuehrungvorhabenweibueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(nachdurchfuehrungvorhabenweibunter)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(nachdurchfuehrungvorhabeninsueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(nachdurchfuehrungvorhabeninsunter)", DEFAULT_TEXT_SIZE));
				builder.nextLine();
				// Repeats the strongest-shift caption with paths using the spaeter prefix, for
				// example spaeterdavoninstaerkstenschichtweibunter for female under in this row.
				builder.addLabel("abschnitt12.formular12.3.1.davoninstaerkstenschicht");
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(spaeterdavoninstaerkstenschichtmanueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(spaeterdavoninstaerkstenschichtmanunter)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(spaeterdavoninstaerkstenschichtweibueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(spaeterdavoninstaerkstenschichtweibunter)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(spaeterdavoninstaerkstenschichtinsueber)", DEFAULT_TEXT_SIZE));
				builder.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(spaeterdavoninstaerkstenschichtinsunter)", DEFAULT_TEXT_SIZE));
				builder.nextLine();
				
			}
		});
		
	}

}

/*
 * Lays out one form panel as four header-led blocks of labelled FeldTextArea rows, and two of
 * these blocks also carry a label column and a two-row grid of FeldTextFormattedField from/to
 * fields. initComponent() cuts a sheet prefix from the bound property once and appends
 * "felder(name)" to it for each field, so every field binds to the same sheet under
 * getBoundParent(). A single UIBuilder on this panel receives all rows in call order, each row
 * closed by nextLine(), while nested UIBuilders fill the two pairs of inner panels.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import java.awt.Dimension;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe5Part1 extends AbschnittPanel {

	private static final int DEFAULT_TEXT_SIZE = 10;

	public Abschnitt12p3p1Gruppe5Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override 
	protected void initComponentInternal() {
		//erledigt in initComponent()
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen", so "p.blaetter(B).gruppen(Gruppe5)" gives
		// "p.blaetter(B).", which ends in a dot, and appending "felder(x)" then yields
		// "p.blaetter(B).felder(x)". The bound property must contain "gruppen": otherwise indexOf
		// returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		// Every add call below goes through this builder onto this panel, except the calls inside
		// the anonymous panels, which use builders of their own.
		UIBuilder uiBuilder = new UIBuilder(this, 5, 5);
		uiBuilder.addHeader("abschnitt12.formular12.3.1.luftverunreinigung", 0, 2, 1);
		uiBuilder.nextLine();
		// Each text-area row pairs a label string with a FeldTextArea of the same fixed 570x42
		// size, and the name inside "felder(...)" is what ties the row to its property, so
		// changing that name binds the row to a different property.
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.luftverunreinigungtxt", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(luftverunreinigung)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.lagehoeheabluftoeffnungen", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(lagehoeheabluftoeffnungen)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.vermeidungluftverunreinigung", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(vermeidungluftverunreinigung)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		
		uiBuilder.addHeader("abschnitt12.formular12.3.1.geraeusche", 0, 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.artursachegeraeusche", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(artursachegeraeusche)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		// Extra vertical space separates the text rows from the label column and time grid that
		// follow.
		uiBuilder.addRowGap(10);
		
		// The instance initializer runs while the anonymous JPanel is being constructed, so "this"
		// inside it is the inner panel and uiBuilder3 lays its labels out there rather than on the
		// outer form.
		uiBuilder.addComponent(0,new JPanel() {
			{
				UIBuilder uiBuilder3 = new UIBuilder(this, true);
				uiBuilder3.addLabel("abschnitt12.formular12.3.1.dauerhaeufigkeit", 10);
				uiBuilder3.addRowGap(25);
				uiBuilder3.nextLine();
				uiBuilder3.addLabel("abschnitt12.formular12.3.1.werktage", 10);
				uiBuilder3.nextLine();
				uiBuilder3.addRowGap(5);
				uiBuilder3.addLabel("abschnitt12.formular12.3.1.sonnfeiertage", 10);
			}
			
		});
		
		// Added right after the label panel with no nextLine() between them, and with two extra
		// int arguments that the label panel's call does not pass. Its initializer reads
		// blattProperty from the enclosing method, which Java allows only because that local is
		// never reassigned.
		uiBuilder.addComponent(0,new JPanel() {
			{
				UIBuilder uiBuilder2 = new UIBuilder(this, true);
				// The first row holds the day and night labels, and the second row names the four
				// columns under them in the order day from, day to, night from, night to.
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.tageszeit", 0, 2, 1);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.nachtzeit", 0, 2, 1);
				uiBuilder2.nextLine();
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
				uiBuilder2.nextLine();
				// First period: four fields in the same column order as the labels above, each
				// name ending in suffix 1.
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitvon1)", 10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitbis1)", 10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitvon1)",  10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitbis1)",  10));
				uiBuilder2.nextLine();
				// The second period repeats the same four names with suffix 2, so two separate
				// time ranges can be entered for day and for night.
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitvon2)", 10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschetageszeitbis2)", 10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitvon2)",  10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(geraeuschenachtzeitbis2)",  10));
				uiBuilder2.nextLine();
			}
			
		},1,1);
		
		// Closes the row that holds both inner panels before the text-area rows resume.
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.lagegeraeuschquellen", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(lagegeraeuschquellen)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.massnahmenvermeidunggeraeusche", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(massnahmenvermeidunggeraeusche)",  5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		
		// A wider gap of 20, against the 10 used before the time grids, marks the start of a new
		// header block.
		uiBuilder.addRowGap(20);
		uiBuilder.addHeader("abschnitt12.formular12.3.1.erschuetterungen", 0, 2, 1);
		uiBuilder.nextLine();
		
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.artursacheerschuetterungen", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(artursacheerschuetterungen)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addRowGap(10);
		
		// This label panel and the time grid after it repeat the noise block line for line,
		// differing only in the field names, so a layout change made to one copy has to be made to
		// the other by hand.
		uiBuilder.addComponent(0,new JPanel() {
			{
				UIBuilder uiBuilder3 = new UIBuilder(this, true);
				uiBuilder3.addLabel("abschnitt12.formular12.3.1.dauerhaeufigkeit", 10);
				uiBuilder3.addRowGap(25);
				uiBuilder3.nextLine();
				uiBuilder3.addLabel("abschnitt12.formular12.3.1.werktage", 10);
				uiBuilder3.nextLine();
				uiBuilder3.addRowGap(5);
				uiBuilder3.addLabel("abschnitt12.formular12.3.1.sonnfeiertage", 10);
			}
		});
		
		uiBuilder.addComponent(0,new JPanel() {
			{
				UIBuilder uiBuilder2 = new UIBuilder(this, true);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.tageszeit", 0, 2, 1);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.nachtzeit", 0, 2, 1);
				uiBuilder2.nextLine();
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.von", 0, 1, 1);
				uiBuilder2.addLabel("abschnitt12.formular12.3.1.bis", 0, 1, 1);
				uiBuilder2.nextLine();
				// Same 2x4 layout as the noise grid, bound to the erschuetterungen names with
				// suffixes 1 and 2.
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungentageszeitvon1)", 10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungentageszeitbis1)" ,  10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungennachtzeitvon1)", 10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungennachtzeitbis1)",  10));
				uiBuilder2.nextLine();
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungentageszeitvon2)", 10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungentageszeitbis2)", 10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungennachtzeitvon2)",  10));
				uiBuilder2.addComponent(new FeldTextFormattedField(getBoundParent(), blattProperty + "felder(erschuetterungennachtzeitbis2)",  10));
				uiBuilder2.nextLine();
			}
			
		},1,1);
		
		
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.lageerschuetterungen", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(lageerschuetterungen)",  5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.massnahmenvermeidungerschuetterungen", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(massnahmenvermeidungerschuetterungen)",  5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		
		uiBuilder.addRowGap(20);
		// The last block has six text-area rows and no time grid, and nothing is added after its
		// final nextLine().
		uiBuilder.addHeader("abschnitt12.formular12.3.1.abfallstoffe", 0, 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.abfallstoffetxt", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(abfallstoffe)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.zwischenlagerung", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(zwischenlagerung)",  5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.artderverwertung", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(artderverwertung)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.besondereabwaesser", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(besondereabwaesser)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.behandlung", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(behandlung)", 5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		uiBuilder.addLabelComponent("abschnitt12.formular12.3.1.verbleibrueckstaende", 15, new FeldTextArea(getBoundParent(), blattProperty + "felder(verbleibrueckstaende)" ,  5, 8, new Dimension(570, 42)), 2, 1);
		uiBuilder.nextLine();
		
	}

}

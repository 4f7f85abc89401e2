/*
 * Builds a table with a header row and fourteen rows of building components. Each row has a row
 * label and two text areas: the first is for the description of construction products and the
 * second for material properties. Each text area is bound to the bound parent under a path made
 * from the part of this panel's bound property before "gruppen", plus "felder(<component><column
 * suffix>)". All rows are written out one after another in initComponent, and the builder places
 * them in the order of the calls.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

/**
 * Tabelle, Part1 der Gruppe4
 */
public class Abschnitt12p2Gruppe4Part1 extends AbschnittPanel {

    private static final int DEFAULT_TEXT_SIZE = 80;
    /**
     * Column suffix for the left column. It is appended to the header label key and to every
     * left-hand field key, so changing it renames all fourteen of those keys, e.g.
     * "felder(deckenbeschreibungbauprodukte)".
     */
    private final String BESCHREIBUNG = "beschreibungbauprodukte";
    /**
     * Column suffix for the right column. It is used the same way as BESCHREIBUNG, e.g.
     * "felder(deckenbaustoffeigenschaft)".
     */
    private final String EIGENSCHAFT = "baustoffeigenschaft";
    /**
     * Width and height (BOX_HEIGHT below) of the Dimension passed to each of the 28 text areas, so
     * all cells of both columns get the same size value.
     */
    private final int BOX_WIDTH = 300;
	private final int BOX_HEIGHT = 42;
    
    /**
     * Only hands the binding to AbschnittPanel and creates no components; the table is built in
     * initComponent.
     */
    public Abschnitt12p2Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}


	/**
	 * Each row follows the same pattern: a label, the left text area, the right text area, then
	 * nextLine. A new row must keep that order, or its cells shift under the wrong header.
	 */
	@Override
	public void initComponent() {
		 // Keeps the bound property up to, but not including, "gruppen". For example,
		 // "p.gruppen(4)" yields "p.". The property must contain "gruppen": otherwise indexOf
		 // returns -1 and substring throws StringIndexOutOfBoundsException.
		 String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		 UIBuilder builder = new UIBuilder(this, 5, 5, 5);
		 // Skips the cell above the row-label column, so the two header labels sit over the two
		 // text-area columns.
		 builder.nextColumn();
		 builder.addLabel("abschnitt12.formular12.2." + BESCHREIBUNG);
		 builder.addLabel("abschnitt12.formular12.2." + EIGENSCHAFT);
		 // Ends the header row so the first component row starts on a new line.
		 builder.nextLine();
		 
		 //Reihe 1
		 builder.addLabel("abschnitt12.formular12.2.tragendewaende");
		 // The key is built by plain concatenation with no separator. Here it becomes
		 // blattProperty + "felder(tragendewaendebeschreibungbauprodukte)".
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(tragendewaende" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 // Same row, right column. The key becomes blattProperty +
		 // "felder(tragendewaendebaustoffeigenschaft)".
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(tragendewaende" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe2
		 builder.addLabel("abschnitt12.formular12.2.aussenwaende");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(aussenwaende" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(aussenwaende" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe3
		 builder.addLabel("abschnitt12.formular12.2.trennwaende");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(trennwaende" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(trennwaende" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe4
		 builder.addLabel("abschnitt12.formular12.2.brandwaende");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(brandwaende" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(brandwaende" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe5
		 builder.addLabel("abschnitt12.formular12.2.waendetreppenraeume");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(waendetreppenraeume" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(waendetreppenraeume" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe6
		 builder.addLabel("abschnitt12.formular12.2.waendeflure");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(waendeflure" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(waendeflure" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe7
		 builder.addLabel("abschnitt12.formular12.2.waendeschaechte");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(waendeschaechte" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(waendeschaechte" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe8
		 builder.addLabel("abschnitt12.formular12.2.decken");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(decken" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(decken" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe9
		 builder.addLabel("abschnitt12.formular12.2.unterdecken");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(unterdecken" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(unterdecken" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe10
		 builder.addLabel("abschnitt12.formular12.2.treppen");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(treppen" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(treppen" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe11
		 builder.addLabel("abschnitt12.formular12.2.dachtragwerk");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(dachtragwerk" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(dachtragwerk" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe12
		 builder.addLabel("abschnitt12.formular12.2.bedachung");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(bedachung" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(bedachung" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe13
		 builder.addLabel("abschnitt12.formular12.2.gruendungskoerper");
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(gruendungskoerper" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(gruendungskoerper" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.nextLine();
		 
		 //Reihe14
		 builder.addLabel("abschnitt12.formular12.2.weitereangaben");
		 // Last row. Its keys follow the same scheme, e.g.
		 // "felder(weitereangabenbeschreibungbauprodukte)".
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(weitereangaben" + BESCHREIBUNG + ")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 builder.addComponent(new FeldTextArea(getBoundParent(), blattProperty + "felder(weitereangaben" + EIGENSCHAFT +")", 5, 78, new Dimension(BOX_WIDTH, BOX_HEIGHT)));
		 // Closes the final row. A row added after it needs its own nextLine as well.
		 builder.nextLine();
	}
	

}

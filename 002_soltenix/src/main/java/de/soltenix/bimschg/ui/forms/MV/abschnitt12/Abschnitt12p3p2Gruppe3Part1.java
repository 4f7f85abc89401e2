/*
 * Lays out a grid of area input fields for an ist state and a ziel state. Each state is split into
 * the same four columns: eigentum, zupacht, verpacht and bewirtsch. The grid has one row per land
 * type, two sum rows, and a final Pachtdauer row that holds two small sub-panels. Every field is a
 * FeldTextFormattedField bound to the panel's bound parent, under a property path made by cutting
 * this panel's own bound property at "gruppen" and appending felder(key). All components are
 * created in initComponent by nested UIBuilders, and the order of add calls between nextLine calls
 * decides which heading and row label each field lines up with.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe3Part1 extends AbschnittPanel {

	/**
	 * Passed as the size argument to all 62 fields on this panel, so changing it changes that
	 * argument for every one of them at once.
	 */
	private final static int DEFAULT_TEXT_SIZE = 9;

	/**
	 * This constructor creates no components; they are built later in initComponent.
	 */
	public Abschnitt12p3p2Gruppe3Part1( Object boundParent, String boundProperty ) {
		super( boundParent, boundProperty );
	}

	/**
	 * Left empty: everything this panel shows is built in initComponent instead.
	 */
	protected void initComponentInternal() {
	}

	/**
	 * Precondition: getBoundProperty() must contain "gruppen", otherwise indexOf returns -1 and
	 * substring(0, -1) throws StringIndexOutOfBoundsException. Only the first occurrence counts.
	 * Example: for "blaetter(3).gruppen(2)" the prefix is "blaetter(3).", so the first field below
	 * binds to "blaetter(3).felder(istackerlandeigentum)", a property beside the group rather than
	 * inside it.
	 */
	public void initComponent() {
        // property path of the Blatt, i.e. everything before the "gruppen" part
        final String blattProperty = getBoundProperty().substring( 0, getBoundProperty().indexOf( "gruppen" ) );
		// The outer builder only places the single grid panel created below; all rows live in that
		// inner panel.
		UIBuilder builder = new UIBuilder( this, 10, 5 );
		// Anonymous JPanel filled in its instance initializer. JPanel has no getBoundParent, so
		// every getBoundParent() call inside resolves to this enclosing panel. blattProperty is
		// declared final so these initializers can capture it.
		builder.addComponent( new JPanel() {
			{
				// This builder shadows the outer one, so every call in this block adds to the
				// inner grid panel, not to this panel itself.
				UIBuilder builder = new UIBuilder( this, true, 5 );

				builder.addLabel( "abschnitt12.formular12.3.2.betriebsflaechenha" );
				// Both headings get 0, 4, 1, the same arguments later used for the ist and ziel
				// Pachtdauer sub-panels, matching the four value columns per state in the rows
				// below.
				builder.addLabel( "abschnitt12.formular12.3.2.ist", 0, 4, 1 );
				builder.addLabel( "abschnitt12.formular12.3.2.ziel", 0, 4, 1 );
				builder.nextLine();

				// Moves past the row-label column so the eight column labels below sit over the
				// eight fields of each data row, which all start with a row label.
				builder.nextColumn();
				// Column order is eigentum, zupacht, verpacht, bewirtsch, first for ist and then
				// repeated for ziel. Every data row adds its fields in this same order, so
				// reordering either side mislabels the inputs.
				builder.addLabel( "abschnitt12.formular12.3.2.eigentum" );
				builder.addLabel( "abschnitt12.formular12.3.2.zupacht" );
				builder.addLabel( "abschnitt12.formular12.3.2.verpacht" );
				builder.addLabel( "abschnitt12.formular12.3.2.bewirtsch" );
				builder.addLabel( "abschnitt12.formular12.3.2.eigentum" );
				builder.addLabel( "abschnitt12.formular12.3.2.zupacht" );
				builder.addLabel( "abschnitt12.formular12.3.2.verpacht" );
				builder.addLabel( "abschnitt12.formular12.3.2.bewirtsch" );
				builder.nextLine();

				// Each data row is a row label followed by exactly eight fields, the four ist
				// columns and then the four ziel columns. One field more or less shifts every
				// later field in that row.
				builder.addLabel( "abschnitt12.formular12.3.2.ackerland" );
				// Property keys are built as "felder(" + ist or ziel + row key + column suffix +
				// ")". Here row key ackerland and suffix eigentum give
				// felder(istackerlandeigentum).
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istackerlandeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istackerlandzupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istackerlandverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istackerlandbewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielackerlandeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielackerlandzupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielackerlandverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielackerlandbewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.nextLine();

				builder.addLabel( "abschnitt12.formular12.3.2.gruenland" );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istgruenlandeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istgruenlandzupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istgruenlandverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istgruenlandbewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielgruenlandeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielgruenlandzupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielgruenlandverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielgruenlandbewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.nextLine();

				builder.addLabel( "abschnitt12.formular12.3.2.sonstlandwirtschnutzflaeche" );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsonstlandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsonstlandwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsonstlandwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsonstlandwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsonstlandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsonstlandwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsonstlandwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsonstlandwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.nextLine();

				// The sum rows are plain input fields built like the others; nothing in this class
				// adds up the rows above.
				builder.addLabel( "abschnitt12.formular12.3.2.summelandwirtschnutzflaeche" );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsummelandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsummelandwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsummelandwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsummelandwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsummelandwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsummelandwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsummelandwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsummelandwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.nextLine();

				builder.addLabel( "abschnitt12.formular12.3.2.forstwirtschnutzflaeche" );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istforstwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istforstwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istforstwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istforstwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielforstwirtschnutzflaecheeigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielforstwirtschnutzflaechezupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielforstwirtschnutzflaecheverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielforstwirtschnutzflaechebewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.nextLine();

				builder.addLabel( "abschnitt12.formular12.3.2.sonstigeflaechen" );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsonstigeflaecheneigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsonstigeflaechenzupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsonstigeflaechenverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsonstigeflaechenbewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsonstigeflaecheneigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsonstigeflaechenzupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsonstigeflaechenverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsonstigeflaechenbewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.nextLine();

				// Last row of the eight-column grid; the following row switches to sub-panels.
				builder.addLabel( "abschnitt12.formular12.3.2.summebetriebsflaechen" );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsummebetriebsflaecheneigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsummebetriebsflaechenzupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsummebetriebsflaechenverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istsummebetriebsflaechenbewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsummebetriebsflaecheneigentum)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsummebetriebsflaechenzupacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsummebetriebsflaechenverpacht)", DEFAULT_TEXT_SIZE ) );
				builder.addComponent( new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielsummebetriebsflaechenbewirtsch)", DEFAULT_TEXT_SIZE ) );
				builder.nextLine();

				builder.addLabel( "abschnitt12.formular12.3.2.pachtdauer" );
				// The Pachtdauer row has no eight separate fields. Instead, one sub-panel with
				// three labelled ist fields is placed with 0, 4, 1 like the ist heading, followed
				// by a matching ziel sub-panel.
				builder.addComponent( 0, new JPanel() {
					{
						// Each sub-panel gets its own builder and holds three lines, each made of
						// a label, a field and a trailing ha unit label.
						UIBuilder builder = new UIBuilder( this, 5, 5 );
						builder.addLabelComponent( "abschnitt12.formular12.3.2.unter12", new JComponent[]{new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istunter12ha)", DEFAULT_TEXT_SIZE )} );
						builder.addLabel( "abschnitt12.formular12.3.2.ha" );
						builder.nextLine();

						builder.addLabelComponent( "abschnitt12.formular12.3.2.mindestensunter12", new JComponent[]{new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istmindestensunter12ha)", DEFAULT_TEXT_SIZE )} );
						builder.addLabel( "abschnitt12.formular12.3.2.ha" );
						builder.nextLine();

						// Unlike the two lines above, this key has no ha suffix:
						// felder(istverwandschaftspacht).
						builder.addLabelComponent( "abschnitt12.formular12.3.2.verwandschaftspacht", new JComponent[]{new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(istverwandschaftspacht)", DEFAULT_TEXT_SIZE )} );
						builder.addLabel( "abschnitt12.formular12.3.2.ha" );
					}
				}, 4, 1 );
				// Mirror of the ist sub-panel with the same label keys; only the ist prefix in the
				// three property keys is replaced by ziel.
				builder.addComponent( 0, new JPanel() {
					{
						UIBuilder builder = new UIBuilder( this, 5, 5 );
						builder.addLabelComponent( "abschnitt12.formular12.3.2.unter12", new JComponent[]{new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielunter12ha)", DEFAULT_TEXT_SIZE )} );
						builder.addLabel( "abschnitt12.formular12.3.2.ha" );
						builder.nextLine();
						builder.addLabelComponent( "abschnitt12.formular12.3.2.mindestensunter12", new JComponent[]{new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielmindestensunter12ha)", DEFAULT_TEXT_SIZE )} );
						builder.addLabel( "abschnitt12.formular12.3.2.ha" );
						builder.nextLine();
						builder.addLabelComponent( "abschnitt12.formular12.3.2.verwandschaftspacht", new JComponent[]{new FeldTextFormattedField( getBoundParent(), blattProperty + "felder(zielverwandschaftspacht)", DEFAULT_TEXT_SIZE )} );
						builder.addLabel( "abschnitt12.formular12.3.2.ha" );
					}
				}, 4, 1 );
				// Ends the Pachtdauer row, the last row of the grid.
				builder.nextLine();
			}
		} );
	}
}

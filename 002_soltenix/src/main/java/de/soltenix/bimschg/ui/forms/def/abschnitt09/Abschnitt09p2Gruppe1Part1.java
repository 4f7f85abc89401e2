package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * The non-repeatable part of the group.
 */
public class Abschnitt09p2Gruppe1Part1 extends AbschnittPanel {

	/** The Constant serialVersionUID. **/
    private static final long serialVersionUID = 1L;
	/** The ordnungsnummer (eintrag 9_1). */
	TableFeldSelectBox eintrag9_1;
	
	/**
	 * Constructor.
	 * @param boundParent the bound parent
	 * @param boundProperty the bound property
	 */
	public Abschnitt09p2Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	/**
	 * The bound property ends in "gruppen(GruppeN)", and cutting before "gruppen" gives the sheet
	 * path. For example, "x.blaetter(2).gruppen(Gruppe1)" becomes "x.blaetter(2).". Fields bind
	 * directly under the sheet. If "gruppen" is absent, indexOf returns -1 and substring throws.
	 */
	@Override
	public void initComponent() {
		// Roots Property of form parent and Property of gruppe ist the same, so we have to crop it for fields
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		
		UIBuilder builder = new UIBuilder(this, 5, 10, 5);
		
		/* Kind of a hack... We need to get the preferred size of the FeldTextField used lower in the UI to set
		 * the preferred size of the select box to make it span the whole row width... 
		 */
		FeldTextField erzeugernr = new FeldTextField(getBoundParent(), blattProperty + "felder(erzeugernr)", 10);
		builder.addLabel("abschnitt09.formular9.2.gruppe1.formular");
		// Lists ABFALLLFDNUMMERN, the same list Abschnitt09p2 searches to fill gruppe2 when the
		// selection changes.
		eintrag9_1 = new TableFeldSelectBox(getBoundParent(), blattProperty + "felder(eintrag91)", 
				ListType.ABFALLLFDNUMMERN).setInternalName("abschnitt09.formular9.2.gruppe1.formular");
		// Make box span row width
		eintrag9_1.setPreferredSize(new Dimension((int) erzeugernr.getPreferredSize().getWidth(), 
				(int) erzeugernr.getPreferredSize().getHeight()));
		// erzeugernr must exist before this point so its preferred size can be copied. It is
		// placed in the layout only in the next row.
		builder.addComponent(eintrag9_1);
		builder.nextLine();
		builder.addLabelComponent("abschnitt09.formular9.2.gruppe1.erzeugernr", new JComponent[] { erzeugernr});
	}
}

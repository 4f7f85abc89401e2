/*
 * Shows four sheet-level totals as FeldTextFields bound to "felder(...)" paths under the given
 * property. Row 0 of the grid holds three headings above columns 1–3. Row 1 holds a leading label,
 * the three sum fields, then a label and the total disposal-cost field in columns 4 and 5.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.FeldTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Abschnitt09p4SumPanel extends JPanel implements BoundComponent {
	private static final long serialVersionUID = -4436836656584286733L;
	private final Object boundParent;
	private final String boundProperty;
	
	/**
	 * The components are built during construction; boundProperty is joined to each field name
	 * with no separator, so it must already end in one, e.g. "p.blaetter(3)." +
	 * "felder(summeprodukte)".
	 */
	public Abschnitt09p4SumPanel(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		initComponent();
	}

	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	@Override
	public void initComponent() {
		// Each field's internal name uses the same message key as the label that describes it.
		FeldTextField summeAbfallgefahr = new FeldTextField(boundParent, boundProperty + "felder(summeabfallgefahr)", 10, false);
		summeAbfallgefahr.setInternalName("abschnitt09.formular9.4.abfallgefahr");
		FeldTextField summeAbfallkeinegefahr = new FeldTextField(boundParent, boundProperty + "felder(summeabfallkeinegefahr)", 10, false);
		summeAbfallkeinegefahr.setInternalName("abschnitt09.formular9.4.abfallkeinegefahr");
		FeldTextField summeProdukte = new FeldTextField(boundParent, boundProperty + "felder(summeprodukte)", 10, false);
		summeProdukte.setInternalName("abschnitt09.formular9.4.produkte");
		FeldTextField gesamtsummeEntsorgungskosten = new FeldTextField(boundParent, boundProperty + "felder(gesamtsummeentsorgungskosten)", 10, false);
		gesamtsummeEntsorgungskosten.setInternalName("abschnitt09.formular9.4.summeentsorgungskosten1");
		
		setLayout(new GridBagLayout());
		GridBagConstraints c;
		
		// ueber den Feldern
		
		c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 5, 0);
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		add(new JLabel(Messages.getString("abschnitt09.formular9.4.abfallgefahr")), c);
		
		c = new GridBagConstraints();
		c.insets = new Insets(5, 0, 5, 0);
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		add(new JLabel(Messages.getString("abschnitt09.formular9.4.abfallkeinegefahr")), c);
		
		c = new GridBagConstraints();
		c.insets = new Insets(5, 0, 5, 0);
		c.gridx = 3;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		add(new JLabel(Messages.getString("abschnitt09.formular9.4.produkte")), c);
		
		// links neben den Feldern
		
		c = new GridBagConstraints();
		// The row label sits in column 0, left of the three sum fields and below the empty cell at
		// column 0, row 0.
		c.insets = new Insets(5, 0, 0, 5);
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		add(new JLabel(Messages.getString("abschnitt09.formular9.4.summelagermengen")), c);
		
		// die eigentlichen Felder
		
		c = new GridBagConstraints();
		// The sum fields fill their cells and keep 5 px to their right, so adjacent fields do not
		// touch.
		c.insets = new Insets(0, 0, 0, 5);
		c.gridx = 1;
		c.gridy = 1;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		add(summeAbfallgefahr, c);
		
		c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 0, 5);
		c.gridx = 2;
		c.gridy = 1;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		add(summeAbfallkeinegefahr, c);
		
		c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 0, 5);
		c.gridx = 3;
		c.gridy = 1;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		add(summeProdukte, c);
		
		// With 5 px on both sides, this label separates the cost total from the three quantity
		// sums in the same row.
		c = new GridBagConstraints();
		c.insets = new Insets(0, 5, 0, 5);
		c.gridx = 4;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		add(new JLabel(Messages.getString("abschnitt09.formular9.4.summeentsorgungskosten1")), c);
		
		// The total cost field sits in column 5, the only cell of that column; row 0 has no
		// heading above it.
		c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 0, 5);
		c.gridx = 5;
		c.gridy = 1;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		add(gesamtsummeEntsorgungskosten, c);
	}
}

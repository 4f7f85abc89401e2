/*
 * Builds sheet 9.4 from two Abschnitt09p4Table1 instances, one for "inputlager" and one for
 * "outputlager", plus an Abschnitt09p4SumPanel bound to the same sheet path. A single
 * Abschnitt09p4TableModelListener is shared by both table models, so an edit in either table
 * reaches the same handler. The tables are stacked in a scrolled panel with the sum panel below,
 * and setVisible rebuilds all of it.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.help.CSH;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;

public class Abschnitt09p4 extends NonScrollBlattPanel {
	private static final long serialVersionUID = -2246782585040415503L;

	private Abschnitt09p4Table1 inputTable;
	private Abschnitt09p4Table1 outputTable;

	public Abschnitt09p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular9.4");
	}

	@Override
	public void setVisible(boolean b) {
		BindingUtils.removeBindingsFromContainer(this);
		removeAll();
		initComponent();
	}

	@Override
	public void initComponent() {
		String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
		inputTable = new Abschnitt09p4Table1(getBoundParent(), getBoundProperty(), blattProperty, "inputlager",
				"abschnitt09.formular9.4.inputlager", false);
		outputTable = new Abschnitt09p4Table1(getBoundParent(), getBoundProperty(), blattProperty, "outputlager",
				"abschnitt09.formular9.4.outputlager", true);
		
		Abschnitt09p4TableModelListener rowCountListener = new Abschnitt09p4TableModelListener(inputTable, outputTable);
		inputTable.getMainTable().getModel().addTableModelListener(rowCountListener);
		outputTable.getMainTable().getModel().addTableModelListener(rowCountListener);
		// A TableModelEvent built from only a model means that all rows changed, so the shared
		// listener runs once before any edit.
		rowCountListener.tableChanged(new TableModelEvent(inputTable.getMainTable().getModel()));

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new GridBagLayout());
		GridBagConstraints c;
		c = new GridBagConstraints();
		c.weightx = 0.8;
		c.anchor = GridBagConstraints.NORTHWEST;
		// With 0.0001 here and 0.9999 for the output table, nearly all spare vertical space goes
		// to the output row, keeping the input table at the top.
		c.weighty = 0.0001;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		tablePanel.add(inputTable, c);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weighty = 0.9999;
		c.weightx = 1.0;
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		tablePanel.add(outputTable, c);

		// Scrollpane
		JScrollPane jScrollPane1 = new JScrollPane();

		getPanel().setLayout(new GridLayout(1, 1));
		jScrollPane1.setViewportView(tablePanel);

				
		setLayout(new GridBagLayout());

		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weighty = 0.9999;
		c.weightx = 1.0;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		getPanel().add(jScrollPane1, c);

		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 0.0001;
		c.weightx = 1.0;
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		// blattProperty ends in ".", which the sum panel needs because it appends "felder(...)"
		// directly.
		getPanel().add(new Abschnitt09p4SumPanel(getBoundParent(), blattProperty), c);
	}


}

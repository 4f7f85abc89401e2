/*
 * Builds an etched-border scroll pane around an inner JPanel and fills this panel with it through
 * a 1x1 GridLayout; callers place content into getPanel(), and scrolling advances 16 pixels per
 * unit.
 */
package de.soltenix.bimschg.ui.components;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class ScrollBorderPanel extends JPanel{
	private JPanel panel;
	
	public JPanel getPanel(){
		return panel;
	}
	
	public ScrollBorderPanel() {
		// Runs during construction, before any subclass field initializers.
		initComponentInternal();
	}

	protected void initComponentInternal() {
		
		JScrollPane scroller = new JScrollPane();
		scroller.getVerticalScrollBar().setUnitIncrement(16);
		panel = new JPanel();
		scroller.setBorder(BorderFactory
				.createEtchedBorder());
		scroller.setViewportView(panel);

		

		setLayout(new GridLayout(1, 1));
		add(scroller);
	}
}

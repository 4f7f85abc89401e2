package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.ui.resources.Icons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Toolbar button that opens a popup menu below itself. The menu is built anew by getPopupMenu on
 * every click.
 */
public abstract class DropDownButton extends JButton {

	private static final long serialVersionUID = -4419180384389733294L;

	private final JButton arrowButton = new JButton(Icons.DROP_DOWN.getIcon());

	public DropDownButton(Icon icon, String tooltip) {
		super(icon);
		setToolTipText(tooltip);
		setFocusable(false);
		arrowButton.setToolTipText(tooltip);
		arrowButton.setFocusable(false);
		ActionListener showPopup = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getPopupMenu().show(DropDownButton.this, 0, getHeight());
			}
		};
		addActionListener(showPopup);
		arrowButton.addActionListener(showPopup);
	}

	public abstract JPopupMenu getPopupMenu();

	/**
	 * Adds the button and its arrow next to each other.
	 */
	public void addToToolBar(JToolBar toolBar) {
		toolBar.add(this);
		toolBar.add(arrowButton);
	}
}

/*
 * Wraps a toolbar in a panel with a "more" toggle button on the right that appears only while the
 * toolbar's last component is cut off. Clicking it finds the first component not fully visible and
 * copies it and every later one into a popup menu. Buttons with actions become menu items sharing
 * those actions, separators stay separators, nested toolbars become submenus, and combo boxes
 * become menus of check items kept in step with the box's selection.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.ui.resources.Icons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class MoreToolbar extends JPanel {

	private JToolBar toolbar;

	public MoreToolbar(JToolBar toolbar) {
		super(new BorderLayout());
		this.toolbar = toolbar;
		this.add(toolbar, BorderLayout.CENTER);
		JToolBar moreBar = new JToolBar();
		moreBar.setRollover(true);
		moreBar.setFloatable(false);
		moreBar.add(new MoreButton());
		this.add(moreBar, BorderLayout.EAST);
	}

	@Override
	public Dimension getMinimumSize() {
		// The minimum width is fixed at 300 pixels whatever the toolbar holds; only the height
		// comes from the layout.
		return new Dimension(300, super.getMinimumSize().height);
	}

	private class MoreButton extends JToggleButton implements ActionListener {

		private MoreButton() {
			super(Icons.MORE.getIcon());
			addActionListener(this);
			setFocusPainted(false);
			// Re-checked on each resize: the button shows only while the last toolbar component is
			// not fully visible.
			toolbar.addComponentListener(new ComponentAdapter() {
				@Override
				public void componentResized(ComponentEvent e) {
					setVisible(!isVisible(toolbar.getComponent(toolbar
							.getComponentCount() - 1), null));
				}
			});
		}

		private boolean isVisible(Component comp, Rectangle rect) {
			if (rect == null) {
				rect = toolbar.getVisibleRect();
			}
			// A component counts as visible when its right edge fits in the visible width, e.g. x
			// 250 plus width 30 gives 280, which fits in 300.
			return comp.getLocation().x + comp.getWidth() <= rect.getWidth();
		}

		private void addComponentToPopup(JComponent popup, Component component) {
			// Nested toolbars become submenus titled by their tooltip text; toolbars nested inside
			// them are skipped.
			if (component instanceof JToolBar) {
				Component[] comp = ((JToolBar) component).getComponents();
				JMenu menu = new JMenu(((JToolBar) component).getToolTipText());
				for (int k = 0; k < comp.length; k++) {
					if (!(comp[k] instanceof JToolBar)) {
						addComponentToPopup(menu, comp[k]);
					}
				}
				popup.add(menu);
			} else if (component instanceof AbstractButton) {
				AbstractButton button = (AbstractButton)component;
				// Sharing the Action keeps text, icon and enabled state in step with the toolbar
				// button. Other buttons without an action are left out.
				if (button.getAction() != null) {
					popup.add(new JMenuItem(button.getAction()));
				} else if (button instanceof DropDownButton) {
					// A drop-down button's entries are copied flat into the target; when the
					// target is a submenu it also takes the button's icon.
					if (popup instanceof AbstractButton) {
						((AbstractButton)popup).setIcon(button.getIcon());
					}
					JPopupMenu dropdownMenu = ((DropDownButton)button).getPopupMenu();
					Component[] comp = dropdownMenu.getComponents();
					for (int k = 0; k < comp.length; k++) {
						addComponentToPopup(popup, comp[k]);
					}
				}
			} else if (component instanceof JSeparator) {
				popup.add(new JPopupMenu.Separator());
			} else if (component instanceof JComboBox) {
				popup.add( new MoreToolbarComboboxWrapper( (JComboBox)component ));
			}
		}

		public void actionPerformed(ActionEvent ae) {
			Component[] comp = toolbar.getComponents();
			Rectangle visibleRect = toolbar.getVisibleRect();
			for (int i = 0; i < comp.length; i++) {
				// The first cut-off component starts the popup, and the inner loop takes it and
				// all later ones; it also runs i to the end, so the outer loop stops after one
				// popup.
				if (!isVisible(comp[i], visibleRect)) {
					JPopupMenu popup = new JPopupMenu();
					for (; i < comp.length; i++) {
						addComponentToPopup(popup, comp[i]);
					}
					popup.addPopupMenuListener(new PopupMenuListener() {
						public void popupMenuWillBecomeInvisible(
								PopupMenuEvent e) {
							// Deselecting the toggle when the popup closes keeps its pressed state
							// matching the popup.
							setSelected(false);
						}

						public void popupMenuCanceled(PopupMenuEvent e) {
						}

						public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
						}
					});
					popup.show(this, 0, getHeight());
				}
			}
		}
	}
	
	/**
	 * This wrapper class displays a combobox. The Actionreference
	 * is taken from the original combobox. The items in the combobox are passed
	 * to {@link MoreToolbarComboboxElementWrapper}
	 * 
	 */
	private class MoreToolbarComboboxWrapper extends ScrollableMenu
	{
		private JComboBox combobox;
		
		/**
		 * One check item is made per model entry at construction, so entries added later are not
		 * shown.
		 */
		public MoreToolbarComboboxWrapper( JComboBox pcombobox )
		{
			this.combobox = pcombobox;
			
			//copy the relevant properties (text, enabled, accelerator text, ...)
			configurePropertiesFromAction(combobox.getAction());
			
			for (int i=0;i<pcombobox.getModel().getSize();i++)
			{
				this.add(new MoreToolbarComboboxElementWrapper(i) );
			}
		}
		
		/**
		 * This simple wrapper displays a single item of the combobox.
		 * A click selects the item in the combobox.
		 */
		private class MoreToolbarComboboxElementWrapper extends JCheckBoxMenuItem implements ActionListener, ItemListener
		{
			private final int index;
			
			public MoreToolbarComboboxElementWrapper( int pindex )
			{
				this.index = pindex;
				// Each item listens to the shared combo box, so a selection change from anywhere
				// updates every item's check mark.
				this.addActionListener(this);
				
				//listener for changes in the selected item
				combobox.addItemListener(this);
				
				//mark the item as selected, if necessary
				checkSelected();
			}
			
			public String getText() {
				// Text is read live from the model at this index rather than stored.
				return combobox.getModel().getElementAt(index).toString();
			}
			
			public void actionPerformed(ActionEvent e) {
				// Selecting in the combo box fires its item listeners, which then recheck all
				// items.
				combobox.setSelectedIndex(index);

			}

			public void itemStateChanged(ItemEvent ie) {
				checkSelected();
			}
			
			private void checkSelected()
			{
				setSelected( combobox.getSelectedIndex() == index );
			}
			
		}	

	}
	

}

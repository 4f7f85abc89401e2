/*
 * Builds the main toolbar from plain buttons for new, open, save and form preview, and from
 * drop-down buttons whose popups hold print, PDF export, send and import entries, with an Elia
 * export button added when allowed. The print and export popups repeat the entries of the menu
 * bar's submenus. One popup item, the IMPORTAKTUELL entry, is kept in a field so that
 * setImportEnabled can switch it after construction.
 */
package de.soltenix.bimschg.ui.menu.def;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.menu.DropDownButton;
import de.soltenix.bimschg.ui.menu.MenuAndToolbar;
import de.soltenix.bimschg.ui.menu.MenuToolbarInterface;
import de.soltenix.bimschg.ui.menu.ToolbarButton;
import de.soltenix.bimschg.ui.resources.Icons;

import java.awt.Dimension;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public class ToolBar extends JToolBar implements MenuToolbarInterface {
	/**
	 * Assigned in initComponent before the import drop-down is created; it starts disabled and is
	 * reused by every import popup.
	 */
	JMenuItem buttonImportAktuelles;

	@Override
    public void setImportEnabled(boolean importEnabled) {
		buttonImportAktuelles.setEnabled(importEnabled);
	}

	public ToolBar() {
		initComponent();
	}

	private void initComponent() {

		add(new ToolbarButton(MenuAndToolbar.NEU));
 		// A 10 by 1 pixel separator; in the default horizontal orientation it leaves a 10-pixel
 		// gap between groups.
 		addSeparator(new Dimension(10, 1));
 		add(new ToolbarButton(MenuAndToolbar.OPEN));
 		addSeparator(new Dimension(10, 1));
 		add(new ToolbarButton(MenuAndToolbar.SAVE));
 		addSeparator(new Dimension(10, 1));

 		// Each call to getPopupMenu builds a new popup with new items; addToToolBar then places
 		// the drop-down on this toolbar.
 		new DropDownButton(Icons.PRINT.getIcon(), Messages.getString("menu.drucken")){
			@Override
			public JPopupMenu getPopupMenu() {
 				final JPopupMenu drucken = new JPopupMenu();
                final JMenuItem druckenFormular = new JMenuItem(MenuAndToolbar.PDF_DRUCK_FORMULAR);
                final JMenuItem druckenGewaehlteFormulare = new JMenuItem(MenuAndToolbar.PDF_DRUCK_GEWAEHLTE_FORMULARE);
                final JMenuItem druckenAntrag = new JMenuItem(MenuAndToolbar.PDF_DRUCK_ANTRAG);
                drucken.add(druckenFormular);
                drucken.add(druckenGewaehlteFormulare);
                drucken.add(druckenAntrag);
 				return drucken;
 			}
		}.addToToolBar(this);
 		addSeparator(new Dimension(10, 1));
 		new DropDownButton(Icons.PDF.getIcon(), Messages.getString("menu.exportieren")){
 			@Override
 			public JPopupMenu getPopupMenu() {
 				final JPopupMenu exportieren = new JPopupMenu();
 				final JMenuItem exportierenFormular = new JMenuItem(MenuAndToolbar.PDF_FORMULAR);
 				final JMenuItem exportierenGewaehlteFormulare = new JMenuItem(MenuAndToolbar.PDF_GEWAEHLTE_FORMULARE);
 				final JMenuItem exportiereAntragKapitelweise = new JMenuItem(MenuAndToolbar.PDF_ANTRAG_KAPITELWEISE);
 				final JMenuItem exportierenAntrag = new JMenuItem(MenuAndToolbar.PDF_ANTRAG);
 				exportieren.add(exportierenFormular);
 				exportieren.add(exportierenGewaehlteFormulare);
 				exportieren.add(exportiereAntragKapitelweise);
 				exportieren.add(exportierenAntrag);
 				return exportieren;
 			}
 		}.addToToolBar(this);
 		addSeparator(new Dimension(10, 1));

 		// Send offers only the two GAA entries; the save-with-PDF items of the menu bar's
 		// submission submenu have no toolbar counterpart.
 		new DropDownButton(Icons.SEND.getIcon(), Messages.getString("menu.senden.tooltip")){
 			@Override
 			public JPopupMenu getPopupMenu() {
 				final JPopupMenu senden = new JPopupMenu();
 				final JMenuItem sendeKapitelweise = new JMenuItem(MenuAndToolbar.SENDEN_GAA_KAPITELWEISE);
 				final JMenuItem sendeEinzelnePDF = new JMenuItem(MenuAndToolbar.SENDEN_GAA);
 				senden.add(sendeKapitelweise);
 				senden.add(sendeEinzelnePDF);
 				return senden;
 			}
 		}.addToToolBar(this);
 		addSeparator(new Dimension(10, 1));
 		add(new ToolbarButton(MenuAndToolbar.PDF_FORMULAR_PREVIEW));

 		addSeparator(new Dimension(10, 1));
 		// The anonymous class below reads this field from the enclosing ToolBar when it builds its
 		// popup, so the item must exist by then.
 		buttonImportAktuelles = new JMenuItem(MenuAndToolbar.IMPORTAKTUELL);
		new DropDownButton(Icons.IMPORT.getIcon(), Messages.getString("menu.importieren")){
			@Override
			public JPopupMenu getPopupMenu() {
				final JPopupMenu importieren = new JPopupMenu();
                final JMenuItem importierenGewaehlteFormulare = new JMenuItem(MenuAndToolbar.IMPORTGEWAEHLTE);
				// The same item goes into each new popup; since a Swing component has one parent,
				// adding it here removes it from any earlier popup, and its enabled state carries
				// over.
				importieren.add(buttonImportAktuelles);
				importieren.add(importierenGewaehlteFormulare);
				return importieren;
			}
		}.addToToolBar(this);
 		// Stays disabled until setImportEnabled(true); the selected-forms entry has no such switch
 		// and is created anew for each popup.
 		buttonImportAktuelles.setEnabled(false);
		if (MenuAndToolbar.isExportToEliaOnlineAllowed()) {
			addSeparator(new Dimension(10, 1));
			add(new ToolbarButton(MenuAndToolbar.EXPORT_TO_ELIA_ONLINE));
		}
		// In rollover mode, button borders are drawn only while the pointer is over a button.
		setRollover(true);
	}
}

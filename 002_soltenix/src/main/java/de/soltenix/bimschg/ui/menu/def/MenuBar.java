/*
 * Builds the main menu bar once, in the constructor: a file menu with nested print, export and
 * submission submenus, then edit, extras and help menus, added left to right in that order. Items
 * come from MenuAndToolbar constants, which the toolbar also uses, and from the undo, redo, cut,
 * copy and paste objects that CopyPasteHelper supplies. Two checks made at build time shape the
 * result: whether export to Elia online is allowed, and whether the platform is macOS.
 */
package de.soltenix.bimschg.ui.menu.def;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.table.GuiUtilities;
import de.soltenix.bimschg.ui.menu.MenuAndToolbar;
import de.soltenix.bimschg.ui.menu.MenuMenuItem;
import de.soltenix.bimschg.ui.utils.CopyPasteHelper;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuBar extends JMenuBar {

	public MenuBar() {
		// initComponent is private and called only from here, so the menus are built once and the
		// Elia and macOS checks reflect their state at construction.
		initComponent();
	}

	private void initComponent() {
		final JMenu datei = new JMenu(Messages.getString("menu.datei"));
		datei.setMnemonic('D');
		final JMenuItem dateiNeu = new JMenuItem(MenuAndToolbar.NEU);
		final JMenuItem dateiOeffnen = new JMenuItem(MenuAndToolbar.OPEN);
		final JMenuItem dateiMusterantragOeffnen = new JMenuItem(MenuAndToolbar.OPEN_MUSTERANTRAG);
		final JMenuItem compareAntrag = new JMenuItem(MenuAndToolbar.COMPARE_ANTRAG);
		final JMenuItem dateiSpeichern = new MenuMenuItem(MenuAndToolbar.SAVE);
		final JMenuItem dateiSpeichernUnter = new MenuMenuItem(MenuAndToolbar.SAVE_AS);
		final JMenuItem dateiBeenden = new JMenuItem(MenuAndToolbar.EXIT);


		// The print and export submenus are filled here but hooked into the file menu only further
		// down; their entries match the toolbar's print and export drop-downs.
		final JMenu drucken = new JMenu(Messages.getString("menu.drucken"));
		drucken.setMnemonic('D');
        final JMenuItem druckenFormular = new JMenuItem(MenuAndToolbar.PDF_DRUCK_FORMULAR);
        final JMenuItem druckenGewaehlteFormulare = new JMenuItem(MenuAndToolbar.PDF_DRUCK_GEWAEHLTE_FORMULARE);
		final JMenuItem druckenAntrag = new JMenuItem(MenuAndToolbar.PDF_DRUCK_ANTRAG);
        drucken.add(druckenFormular);
		drucken.add(druckenGewaehlteFormulare);
		drucken.add(druckenAntrag);

		final JMenu exportieren = new JMenu(Messages.getString("menu.exportieren"));
		exportieren.setMnemonic('X');
		final JMenuItem exportierenFormular = new JMenuItem(MenuAndToolbar.PDF_FORMULAR);
		final JMenuItem exportierenGewaehlteFormulare = new JMenuItem(MenuAndToolbar.PDF_GEWAEHLTE_FORMULARE);
		final JMenuItem exportierenAntragKapitelweise = new JMenuItem(MenuAndToolbar.PDF_ANTRAG_KAPITELWEISE);
		final JMenuItem exportierenAntrag = new JMenuItem(MenuAndToolbar.PDF_ANTRAG);
		exportieren.add(exportierenFormular);
		exportieren.add(exportierenGewaehlteFormulare);
		exportieren.add(exportierenAntragKapitelweise);
		exportieren.add(exportierenAntrag);

		// Unlike the other submenus, this one gets no mnemonic.
		final JMenu antragAbschliessen = new JMenu(Messages.getString("menu.antrag.abschliessen"));
		final JMenuItem sendenAnGAAKapitelweise = new JMenuItem(MenuAndToolbar.SENDEN_GAA_KAPITELWEISE);
		final JMenuItem sendenAnGAA = new JMenuItem(MenuAndToolbar.SENDEN_GAA);
		final JMenuItem speichernInklPDFKapitelweise = new JMenuItem(MenuAndToolbar.SAVE_AS_WITH_PDF_KAPITELWEISE);
		final JMenuItem speichernInklPDF = new JMenuItem(MenuAndToolbar.SAVE_AS_WITH_PDF);
		antragAbschliessen.add(sendenAnGAAKapitelweise);
		antragAbschliessen.add(sendenAnGAA);
		antragAbschliessen.add(speichernInklPDFKapitelweise);
		antragAbschliessen.add(speichernInklPDF);

		// The file menu is assembled in display order: new, the open group, the save group, the
		// print and export submenus, the submission submenu, the optional Elia item, the LRU menu,
		// then exit, with separators between the groups.
		datei.add(dateiNeu);
		datei.addSeparator();
		datei.add(dateiOeffnen);
        datei.add(dateiMusterantragOeffnen);
		datei.add(compareAntrag);
		datei.addSeparator();
		datei.add(dateiSpeichern);
		datei.add(dateiSpeichernUnter);
		datei.addSeparator();
		datei.add(drucken);
		datei.add(exportieren);
		datei.addSeparator();
		datei.add(antragAbschliessen);
		datei.addSeparator();
		// When Elia export is not allowed, neither the item nor its separator is added, so the
		// separator above sits directly over the LRU menu.
		if (MenuAndToolbar.isExportToEliaOnlineAllowed()) {
			datei.add(new JMenuItem(MenuAndToolbar.EXPORT_TO_ELIA_ONLINE));
			datei.addSeparator();
		}
		// A Swing component has only one parent, so adding this menu here removes it from any
		// container it was in before.
		datei.add(MenuAndToolbar.getInstance().getLruMenu());
		// On macOS the exit item and its separator are left out, so the file menu ends with the
		// LRU menu.
		if (!GuiUtilities.isMacOs()) {
			datei.addSeparator();
			datei.add(dateiBeenden);
		}
		add(datei);

		final JMenu bearbeiten = new JMenu(Messages.getString("menu.bearbeiten"));
		bearbeiten.setMnemonic('B');
                // These items act through CopyPasteHelper's undo manager and cut, copy and paste
                // objects, not through anything this menu bar owns.
                final JMenuItem undoActionMenu = new MenuMenuItem(CopyPasteHelper.getUndoManager().getUndoAction());
                final JMenuItem redoActionMenu = new MenuMenuItem(CopyPasteHelper.getUndoManager().getRedoAction());
                final JMenuItem cutActionMenu = new MenuMenuItem(CopyPasteHelper.getCutActionInstance());
                final JMenuItem copyActionMenu = new MenuMenuItem(CopyPasteHelper.getCopyActionInstance());
                final JMenuItem pasteActionMenu = new MenuMenuItem(CopyPasteHelper.getPasteActionInstance());
                
		bearbeiten.add(undoActionMenu);
                bearbeiten.add(redoActionMenu);
                bearbeiten.addSeparator();
                bearbeiten.add(cutActionMenu);
                bearbeiten.add(copyActionMenu);
                bearbeiten.add(pasteActionMenu);
		add(bearbeiten);

		// Extras lists checklist printing, full-text search, options and proxy settings in that
		// order, with no separators and no platform checks.
		final JMenu extras = new JMenu(Messages.getString("menu.extras"));
		extras.setMnemonic('X');
		final JMenuItem printChecklistItem = new JMenuItem(MenuAndToolbar.PRINT_CHECKLIST);
		extras.add(printChecklistItem);
		final JMenuItem fulltextSearch = new JMenuItem(MenuAndToolbar.FULL_TEXT_SEARCH);
		extras.add(fulltextSearch);
		final JMenuItem options = new JMenuItem(MenuAndToolbar.OPTIONS);
		extras.add(options);
		final JMenuItem showProxySettings = new JMenuItem(MenuAndToolbar.SHOW_PROXY_SETTINGS);
		extras.add(showProxySettings);
		add(extras);

		final JMenu hilfe = new JMenu(Messages.getString("menu.hilfe"));
		hilfe.setMnemonic('H');
		final JMenuItem hilfeItem = new JMenuItem(MenuAndToolbar.HILFE);
        final JMenuItem hilfeTopicsItem = new JMenuItem(MenuAndToolbar.HILFE_TOPICS);
		final JMenuItem releaseNotesItem = new JMenuItem(MenuAndToolbar.RELEASE_NOTES);
		final JMenuItem ueberItem = new JMenuItem(MenuAndToolbar.UEBER);
		hilfe.add(hilfeItem);
		hilfe.addSeparator();
		hilfe.add(hilfeTopicsItem);
		// On macOS only help and help topics remain; release notes, about and the separator before
		// them are added on other platforms only.
		if (!GuiUtilities.isMacOs()) {
			hilfe.addSeparator();
			hilfe.add(releaseNotesItem);
			hilfe.add(ueberItem);
		}
		add(hilfe);
	}
}

/*
 * Draws the entries of the editor's heading-style combo box in the application font, each at a
 * size that previews its level. Text and colours come from a DefaultListCellRenderer, and only the
 * font is changed afterwards.
 */
package de.soltenix.bimschg.ui.html;

import de.soltenix.bimschg.reporting.font.ApplicationFontLoader;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Diese Klasse implementiert einen eigenen ListCellRenderer speziell für die
 * HTMLEditorPro-Klasse
 */
class ListCellRendererForHtmlEditor implements ListCellRenderer {

	/**
	 * DefaultListCellRenderer returns the same label for every cell, so each call must set the
	 * font again.
	 */
	protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

	@Override
	public Component getListCellRendererComponent(final JList list, final Object value,
			final int index, final boolean isSelected, final boolean cellHasFocus) {

		final JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(
				list, value, index, isSelected, cellHasFocus);
		// Matching ignores case through toUpperCase; bold sizes go from 22 for HEADING 1 down to
		// 10 for HEADING 6, and NORMAL is plain at 12.
		switch (value.toString().toUpperCase()) {
			case "NORMAL":
				renderer.setFont(new Font(ApplicationFontLoader.FONTNAME, Font.PLAIN, 12));
				break;
			case "HEADING 1":
				renderer.setFont(new Font(ApplicationFontLoader.FONTNAME, Font.BOLD, 22));
				break;
			case "HEADING 2":
				renderer.setFont(new Font(ApplicationFontLoader.FONTNAME, Font.BOLD, 18));
				break;
			case "HEADING 3":
				renderer.setFont(new Font(ApplicationFontLoader.FONTNAME, Font.BOLD, 16));
				break;
			case "HEADING 4":
				renderer.setFont(new Font(ApplicationFontLoader.FONTNAME, Font.BOLD, 14));
				break;
			case "HEADING 5":
				renderer.setFont(new Font(ApplicationFontLoader.FONTNAME, Font.BOLD, 12));
				break;
			case "HEADING 6":
				renderer.setFont(new Font(ApplicationFontLoader.FONTNAME, Font.BOLD, 10));
				break;
			// Any other entry gets the application font as loaded.
			default:
				renderer.setFont(ApplicationFontLoader.getInstance().getFont());
				break;
		}

		return renderer;
	}
}

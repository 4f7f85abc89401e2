package de.dalrefen.bos_dialogs;

import javax.swing.JEditorPane;

/**
 * Read-only view of an HTML page.
 */
public class HTMLViewer extends JEditorPane {

	private static final long serialVersionUID = 1L;

	public HTMLViewer() {
		setContentType("text/html");
		setEditable(false);
	}
}

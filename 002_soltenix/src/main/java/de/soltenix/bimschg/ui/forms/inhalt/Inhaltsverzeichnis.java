/*
 * Shows a table of contents as a single InhaltTable inside a scroll pane, bound to the given
 * parent and property under the key "inhaltsverzeichnis".
 */
package de.soltenix.bimschg.ui.forms.inhalt;

import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.InhaltTable;

import java.awt.GridLayout;

import javax.help.CSH;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Inhaltsverzeichnis extends JPanel implements BoundComponent {

    private static final long serialVersionUID = 7640139918412338333L;

    @Override
    public Object getBoundParent() {
	return boundParent;
    }

    private final Object boundParent;

    @Override
    public String getBoundProperty() {
	return boundProperty;
    }

    private final String boundProperty;

    /**
     * Create the JPanel.
     */
    public Inhaltsverzeichnis(Object boundParent, String boundProperty) {
	// Both fields must be set before initComponent runs, because it reads them through the getters
	// to construct the table.
	this.boundParent = boundParent;
	this.boundProperty = boundProperty;
	initComponent();

	CSH.setHelpIDString(this, "inhaltsverzeichnis"); //$NON-NLS-1$
    }

    @Override
    public void initComponent() {
	JScrollPane scrollPane = new JScrollPane();

	final InhaltTable inhaltTable = new InhaltTable(getBoundParent(), getBoundProperty(), "inhaltsverzeichnis");
	scrollPane.setViewportView(inhaltTable);

	// A 1x1 grid makes the scroll pane fill the whole panel.
	setLayout(new GridLayout(1, 1));
	add(scrollPane);
    }

}

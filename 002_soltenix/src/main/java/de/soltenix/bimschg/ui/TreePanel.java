/*
 * Scroll pane that wraps a FormularTree built from the bound parent and property. Requests to open
 * a node by form property, with or without a sheet, are forwarded unchanged to the tree. MainFrame
 * puts this panel in the left half of its horizontal split.
 */
package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.tree.FormularTree;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public class TreePanel extends JScrollPane implements BoundComponent {

	private static final long serialVersionUID = -6703863102993398942L;
	private final Object boundParent;
	private final String boundProperty;

	public Object getBoundParent() {
		return boundParent;
	}

	public String getBoundProperty() {
		return boundProperty;
	}

	private FormularTree tree;

	public FormularTree getTree() {
		return tree;
	}

	public TreePanel(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		initComponent();
	}

	public void initComponent() {
		setBorder(BorderFactory.createEtchedBorder());
		tree = new FormularTree(getBoundParent(), getBoundProperty());
		setViewportView(tree);
	}

	public void openNodeByProperty(String formularProperty) {
		tree.openNodeByProperty(formularProperty);
	}

	public void openNodeByProperty(String formularProperty, String blatt) {
		tree.openNodeByProperty(formularProperty, blatt);
	}

	/**
	 * A fixed 180-pixel minimum width stops the split divider from squeezing the tree narrower
	 * when dragged; the height still comes from the scroll pane.
	 */
	@Override
	public Dimension getMinimumSize() {
		return new Dimension(180, super.getMinimumSize().height);
	}
}

/*
 * Shows the splash image as a background inside an etched-border scroll pane. It also keeps the
 * parent object and property name given at construction and reports them through the
 * BoundComponent accessors.
 */
package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.ui.components.BackgroundPanel;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.ui.resources.SaveBoundsIcon;

import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FormularPanel extends JScrollPane implements BoundComponent{

	/**
	 * Default-serialVersionUID.
	 */
	private static final long serialVersionUID = 4821487413583313962L;
	
	private final Object boundParent;
	
	private final String boundProperty;
	
	@Override public Object getBoundParent() {return boundParent;}

	@Override public String getBoundProperty() {return boundProperty;}

	public FormularPanel(Object boundParent, String boundProperty) {
		super();
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		// Called only after both final fields are assigned, so initComponent runs on a fully bound
		// panel.
		initComponent();
		
	}

	@Override
	public void initComponent() {
		setBorder(BorderFactory.createEtchedBorder());
		// This cast chain requires Icons.SPLASH to return a SaveBoundsIcon wrapping an ImageIcon;
		// any other icon type throws ClassCastException here.
		Image image  = ((ImageIcon)((SaveBoundsIcon) Icons.SPLASH.getIcon()).getIcon()).getImage();
		JPanel p = new BackgroundPanel(image);
		this.setViewportView(p);
	}

}

package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.util.Binder;

import javax.swing.JLabel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Label, das den Wert eines Feldes nur anzeigt. Die Bindung ist lesend, der Text wird nie
 * zurückgeschrieben.
 */
public class FeldJLabel extends JLabel implements BoundComponent {

	private static final long serialVersionUID = -2269880911203014398L;

	private final Object boundParent;
	private final String boundProperty;

	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	public FeldJLabel(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		initComponent();
	}

	@Override
	public void initComponent() {
		// Shows the field's "wert", like the other Feld components.
		Binder.bind(AutoBinding.UpdateStrategy.READ, boundParent, boundProperty, "wert", this, "text");
	}
}

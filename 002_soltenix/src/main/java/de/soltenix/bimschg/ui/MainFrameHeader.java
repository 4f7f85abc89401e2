/*
 * Header strip placed above a form by MainFrame. It shows the descriptor's name as a header-font
 * title in the centre and, when one exists, its subtitle below. The descriptor is stored before
 * initComponent runs, because building the labels reads from it.
 */
package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class MainFrameHeader extends JPanel implements BoundComponent {
	private static final long serialVersionUID = 519673209159772455L;
	private final Object boundParent;
	private final String boundProperty;
	private final FormularDescriptor descriptor;

	public Object getBoundParent() {
		return boundParent;
	}

	public String getBoundProperty() {
		return boundProperty;
	}

	public MainFrameHeader(Object boundParent, String boundProperty, FormularDescriptor descriptor) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		this.descriptor = descriptor;
		initComponent();
	}

	public void initComponent() {
		JLabel formularTitle = new ResourceJLabel(descriptor.getName(), "font.header");
		setLayout(new BorderLayout());
		// This panel stays empty here. Anything added to it later lines up horizontally at the
		// east edge.
		JPanel rightSide = new JPanel();
		rightSide.setLayout(new BoxLayout(rightSide, BoxLayout.X_AXIS));
		add(formularTitle, BorderLayout.CENTER);
		add(rightSide, BorderLayout.EAST);
		// The subtitle row exists only for descriptors with a non-null subtitle. Both keys go to
		// ResourceJLabel together with a font key.
		if (descriptor.getSubtitle() != null) {
			JLabel sublabel = new ResourceJLabel(descriptor.getSubtitle(), "font.text");
			add(sublabel, BorderLayout.SOUTH);
		}
		// A two-pixel left inset keeps the title off the edge of the form area.
		setBorder(new EmptyBorder(0, 2, 0, 0));
	}

}

package de.dalrefen.inputverifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * <p>
 * This {@link ErrorTipManager} is responsible for showing error messages
 * related to the current value of the {@link JComponent} when the input is not
 * valid.
 *
 */
public class ErrorTipManager {

	/**
	 * <p>
	 * the enclosing frame/window where the error tip should be displayed
	 */
	private Window ownerWindow = null;

	/**
	 * <p>
	 * the window to display the error tip
	 */
	private JWindow errorTipWindow = null;

	/**
	 * the label where the translated error tip will be shown
	 */
	private JLabel errorTipLabel = null;

	/**
	 * <p>
	 * the reference {@link JComponent} where the error tip should be showed.
	 */
	private JComponent reference = null;

	/**
	 * <p>
	 * the listener registered on the owner window to reposition the error tip
	 */
	private ComponentAdapter ownerListener = null;

	/**
	 * <p>
	 * Constructor of the {@link ErrorTipManager}
	 * 
	 * @param _ownerFrame
	 *            the enclosing frame/window where the error tip should be
	 *            displayed
	 */
	public ErrorTipManager(Window _ownerFrame) {
		super();
		ownerWindow = _ownerFrame;
		// The tip window is created once here and reused for every message. After dispose() both
		// the window and its label are null, so setErrorTip must not be called again.
		errorTipWindow = createErrorTipWindow();
	}

	/**
	 * <p>
	 * Internal creation of the error tip window
	 * 
	 * @return a new {@link JWindow} when called
	 */
	private JWindow createErrorTipWindow() {
		JWindow result = new JWindow(ownerWindow);
		if (ownerWindow != null) {
			ownerListener = new ComponentAdapter() {

				@Override
				public void componentMoved(ComponentEvent e) {
					repositionErrorTipWindow();
				}

				@Override
				public void componentResized(ComponentEvent e) {
					repositionErrorTipWindow();
				}

			};
			ownerWindow.addComponentListener(ownerListener);
		}
		result.getContentPane().setBackground(UIManager.getColor("ToolTip.background")); //$NON-NLS-1$
		// A non-focusable window does not take keyboard focus away from the field being edited
		// when the tip appears.
		result.setFocusableWindowState(false);
		result.getContentPane().setFont(UIManager.getFont("ToolTip.font")); //$NON-NLS-1$
		result.getContentPane().setForeground(Color.red.darker());
		result.getContentPane().setLayout(new BorderLayout());
		result.getRootPane().setBorder(UIManager.getBorder("ToolTip.border")); //$NON-NLS-1$
		result.getRootPane().setBorder(new LineBorder(Color.red, 1, true));

		// This method runs only from the constructor, so the label is always created here and
		// shared with setErrorTip.
		if (errorTipLabel == null) {
			errorTipLabel = new JLabel();
			errorTipLabel.setName("errorTipLabel"); //$NON-NLS-1$
			errorTipLabel.setBorder(new EmptyBorder(0, 1, 1, 1));
			errorTipLabel.setForeground(Color.red.darker());
		}
		result.getContentPane().add(errorTipLabel);
		result.setName("errorTipWindow"); //$NON-NLS-1$
		return result;
	}

	/**
	 * <p>
	 * Reposition the error tip window on the right place of the
	 * {@link ErrorTipManager}.Reference field. The position of the window has
	 * to match the reference component and is kept inside the visible screen
	 * area.
	 */
	private void repositionErrorTipWindow() {
		// getLocationOnScreen throws IllegalComponentStateException for a component that is not
		// showing. A cleared reference is skipped the same way.
		if (reference == null || reference.isShowing() == false) {
			return;
		}

		Point location = reference.getLocationOnScreen();

		// The window is packed before measuring so its height matches the current text. For a
		// JComboBox the tip goes 3 px above the reference; for anything else it goes 3 px below.
		// For example, a field at y=100 with height 20 gives y=123, while an 18 px tip over a
		// combo box at y=100 gives y=79.
		errorTipWindow.pack();
		Point errorTipWindowLocation = new Point(location.x, location.y
															 + (reference instanceof JComboBox ? -errorTipWindow.getHeight() - 3
																 : reference.getHeight() + 3));
		errorTipWindow.setLocation(errorTipWindowLocation);

		Rectangle originBounds = errorTipWindow.getBounds();
		// The usable area is the default screen size minus the insets for the tip's graphics
		// configuration. For example, 1920x1080 with a 40 px bottom inset gives (0, 0, 1920,
		// 1040).
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		Insets screenInsets = Toolkit.getDefaultToolkit()
				.getScreenInsets(errorTipWindow.getGraphicsConfiguration());

		Rectangle screen = new Rectangle(screenInsets.left, screenInsets.top, screenDimension.width
																			  - screenInsets.left - screenInsets.right,
				screenDimension.height - screenInsets.top - screenInsets.bottom);

		// If the tip would run off the bottom, it moves above the reference instead.
		if (originBounds.y + originBounds.height > screen.y + screen.height) { // check
			// if
			// the
			// error
			// tip
			// rea
			// already
			// out
			// of
			// screen
			// on
			// bottom
			originBounds.y = location.y - originBounds.height - 3;
		}

		// The right edge is checked before the left, so a tip wider than the screen ends up
		// aligned to the left edge.
		if (originBounds.x + originBounds.width > screen.x + screen.width) { // check
			// right
			originBounds.x = screen.x + screen.width - originBounds.width;
		}

		if (originBounds.x < screen.x) { // check left
			originBounds.x = screen.x;
		}

		// Intersecting with the screen clips whatever is still outside, such as a flipped tip that
		// now starts above the top edge.
		errorTipWindow.setBounds(originBounds.intersection(screen));
	}

	/**
	 * <p>
	 * Shows an error tip for the given {@link JComponent}. The reference
	 * {@link JComponent} helps to determine the right location of the error tip
	 * on the screen.
	 * 
	 * @param _reference
	 *            the current related {@link JComponent} where the error tip is
	 *            related to
	 * @param _errorTip
	 *            the error tip
	 */
	public void setErrorTip(JComponent _reference, String _errorTip) {
		// A null _errorTip clears the label and hides the window. The reference is still stored,
		// so a later move of the owner only repositions the hidden window.
		this.reference = _reference;
		errorTipLabel.setText(_errorTip);
		repositionErrorTipWindow();

		// if we have an error tip, we have to show it, otherwise we have to
		// hide it
		errorTipWindow.setVisible(_errorTip != null);
	}

	/**
	 * <p>
	 * Disposes this instance
	 */
	public void dispose() {
		// Each field is checked for null, so calling dispose() more than once does no harm.
		if (errorTipWindow != null) {
			errorTipWindow.setVisible(false);
			errorTipWindow.dispose();
			errorTipWindow = null;
		}
		if (ownerWindow != null) {
			ownerWindow.removeComponentListener(ownerListener);
			ownerListener = null;
			ownerWindow = null;
		}
		if (reference != null) {
			reference = null;
		}
		if (errorTipLabel != null) {
			errorTipLabel = null;
		}
	}
}

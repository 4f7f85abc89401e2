package de.dalrefen.inputverifier.verifiers;

import de.dalrefen.inputverifier.ErrorTipManager;
import de.dalrefen.inputverifier.InputVerifier;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * <b>
 * {@link ComponentVerifier} verifies a component that implements
 * {@link VerifiableComponent}. </b>
 * <p>
 * It is used to verify the contents of an input element and sets color
 * highlights if the given contents are invalid.
 * </p>
 */
public class ComponentVerifier implements InputVerifier {

	// ^- Fields
	private String name;
	private JComponent reference;
	private boolean mandatory;
	private ErrorTipManager etm;
	private InputVerifier parent;
	protected final EventListenerList listenerList;
	private JComponent errorTipReference;
	private Properties errorMessages;
	private String errorMessageKey;
	private String errorMessageKeyAddOn;
	private String errorMessageKeyAddOn2;

	// ------------------------------------------------------------------------

	/**
	 * Constructs a simple input verifier. Here you are able to set
	 * component/flags that affects every input verifier type.
	 * <p>
	 * Input verifiers that need more flags and components should extend this
	 * class.<br>
	 * It is important that every verifier must have a name for internal
	 * purposes. Best practice is to use the name of the given component,
	 * otherwise this name must be unique.
	 * </p>
	 * 
	 * @param _name
	 *            Name of this verifier.
	 * @param _reference
	 *            The component that is checked by this verifier. It also must
	 *            implement {@link VerifiableComponent}.
	 * @param _errorTipReference
	 *            The component that used to display the error tip.
	 * @param _tooltip
	 *            - The tooltip of the given component
	 * @param _errorMessages
	 *            - The properties that are used to look up the error message
	 *            for this verifier
	 */
	public ComponentVerifier(String _name, JComponent _reference,
			JComponent _errorTipReference, String _tooltip,
			Properties _errorMessages) {
		name = _name;

		// -^- Checks
		reference = _reference;
		// A null reference also fails this test, so every ComponentVerifier built here has a
		// non-null reference that implements VerifiableComponent.
		if (!(reference instanceof VerifiableComponent)) {
			throw new IllegalArgumentException(
					"reference must implement VerifiableComponent");
		}
		errorTipReference = _errorTipReference;
		errorMessages = _errorMessages;

		// The check runs after the assignment, so a null argument throws before any listener is
		// attached. Empty properties are accepted and give null messages.
		if (errorMessages == null) {
			throw new NullPointerException(
					"properties \"_errorMessages\" can be empty but must not be null.");
		}

		if (reference != null && _tooltip != null) {
			reference.setToolTipText(_tooltip);
		}

		if (reference != null) {
			// On focus gain, the error tip for the current message is shown. On focus loss, the
			// tip manager is disposed and dropped, so the next focus gain builds a new one for the
			// component's current window.
			reference.addFocusListener(new FocusAdapter() {

				@Override
				public void focusGained(FocusEvent e) {
					setFocused();
				}

				@Override
				public void focusLost(FocusEvent e) {
					if (etm != null) {
						etm.dispose();
						etm = null;
					}
				}
			});
		}

		parent = null;

		// -^- create this list for notifying valid change listeners.
		listenerList = new EventListenerList();
	}

	/**
	 * Calls the verification process.
	 * <p>
	 * Any previous error message is cleared. If the component is invalid, the
	 * mandatory error message is set and the component is colored with the
	 * error color, otherwise its previous colors are restored.
	 * </p>
	 */
	@Override
	public boolean verify(boolean _all) {
		// Validity is tracked by whether an error key is set, not by the last isValid result. The
		// state is compared before and after so listeners fire only on a real change.
		boolean oldValidState = (errorMessageKey == null);

		// -^- remove all content
		setErrorMessage(null, null, null);
		boolean result = isValid();
		// Only the generic "general.mandatory" key is used here, with no add-ons.
		setErrorMessage(result ? null : "general.mandatory", null, null);
		setForegroundColor(reference, (result) ? null : ERRORCOLOR);

		if (oldValidState != (errorMessageKey == null)) {
			fireValidChanged();
		}
		return result;
	}

	/**
	 * Recolors the component, its titled border and all its children recursively. A null color
	 * restores the colors saved under client properties. Every child must be a JComponent for the
	 * cast below.
	 */
	private void setForegroundColor(JComponent _comp, Color _color) {
		if (_comp == null) {
			return;
		}

		if (_color == null) {
			java.awt.Color oldFC = (Color) _comp
					.getClientProperty("oldforegroundcolor");
			if (oldFC != null) {
				_comp.setForeground(oldFC);
			}
		} else {
			// The original color is saved only once, so a second error coloring does not overwrite
			// it with ERRORCOLOR.
			if (_comp.getClientProperty("oldforegroundcolor") == null) {
				_comp.putClientProperty("oldforegroundcolor",
						_comp.getForeground());
			}
			_comp.setForeground(_color);
		}

		if (_comp.getBorder() instanceof TitledBorder) {
			TitledBorder b = (TitledBorder) _comp.getBorder();
			if (_color == null) {
				java.awt.Color oldFC = (Color) _comp
						.getClientProperty("oldtitlecolor");
				if (oldFC != null) {
					b.setTitleColor(oldFC);
				}
			} else {
				if (_comp.getClientProperty("oldtitlecolor") == null) {
					_comp.putClientProperty("oldtitlecolor",
							b.getTitleColor());
				}
				b.setTitleColor(_color);
			}
		}

		java.awt.Component[] comps = _comp.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (!(comps[i] instanceof JComponent)) {
				continue;
			}
			JComponent comp = (JComponent) comps[i];
			setForegroundColor(comp, _color);
		}
	}

	@Override
	public InputVerifier find(String _name) {
		// Searches this verifier, then up through the parents. get() below checks only this
		// verifier.
		if (_name != null && _name.equals(name)) {
			return this;
		}

		return getParent() == null ? null : getParent().find(_name);
	}

	@Override
	public InputVerifier get(String _name) {
		if (_name == null) {
			return null;
		}

		if (_name.equals(name)) {
			return this;
		}

		return null;
	}

	@Override
	public InputVerifier getFirstInvalid() {
		return (!isValid()) ? this : null;
	}

	@Override
	public JComponent getReference() {
		return reference;
	}

	@Override
	public boolean isMandatory() {
		return mandatory;
	}

	@Override
	public boolean isValid() {
		if (reference instanceof VerifiableComponent) {
			return ((VerifiableComponent) reference).valid();
		}

		return true;
	}

	@Override
	public void setFocused() {
		String inputTip = getErrorMessage();

		// With an error and no focus, only focus is requested. The resulting focusGained calls
		// this method again, and then the tip is shown.
		if (inputTip != null && !reference.isFocusOwner()) {
			reference.requestFocus();
			return;
		}

		Window owner = SwingUtilities.windowForComponent(reference);
		// A component that is not in a window gets no tip.
		if (owner == null) {
			return;
		}

		if (etm == null) {
			etm = new ErrorTipManager(owner);
		}

		etm.setErrorTip(errorTipReference, inputTip);
	}

	/**
	 * Sets the key for the error message
	 * 
	 * @param _errorMessageKey
	 *            - The key of the error message, or null if there is no error.
	 * @param _errorMessageKeyAddOn
	 *            - Replaces "ADDON_PARAMETER" in the message.
	 * @param _errorMessageKeyAddOn2
	 *            - Replaces "VALUE" in the message.
	 */
	protected void setErrorMessage(String _errorMessageKey,
			String _errorMessageKeyAddOn, String _errorMessageKeyAddOn2) {
		errorMessageKey = _errorMessageKey;
		// Add-ons are kept only while a key is set, so clearing the key clears them too.
		errorMessageKeyAddOn = (errorMessageKey == null) ? null
				: _errorMessageKeyAddOn;
		errorMessageKeyAddOn2 = (errorMessageKey == null) ? null
				: _errorMessageKeyAddOn2;
		// Every change of the key refreshes the error tip at once.
		setFocused();
	}

	@Override
	public String getErrorMessage() {
		if (errorMessageKey == null) {
			return null;
		}

		// Null if the key is not in errorMessages. The replacements below then throw, and the
		// exceptions are swallowed.
		String result = errorMessages.getProperty(errorMessageKey);
		if (errorMessageKeyAddOn != null) {
			try {
				// Longer add-ons become 47 characters plus "...", 50 in total. The shortened text
				// is written back to the field.
				if (errorMessageKeyAddOn.length() > 50) {
					errorMessageKeyAddOn = errorMessageKeyAddOn.substring(0,
							50 - 3)
							+ "...";
				}

				// The add-on is quoted, so '$' and '\' in it are taken literally.
				result = result.replaceFirst("ADDON_PARAMETER",
						java.util.regex.Matcher.quoteReplacement(errorMessageKeyAddOn));
			} catch (Exception ex) {
				// ignore exception
			}
		}

		if (errorMessageKeyAddOn2 != null) {
			try {
				if (errorMessageKeyAddOn2.length() > 50) {
					errorMessageKeyAddOn2 = errorMessageKeyAddOn2.substring(0,
							50 - 3)
							+ "...";
				}

				result = result.replaceFirst("VALUE", java.util.regex.Matcher.quoteReplacement(errorMessageKeyAddOn2));
			} catch (Exception ex) {
				// ignore exception
			}
		}

		return result;
	}

	/**
	 * Changes the state of this given verifier, if it is mandatory or not. If
	 * the parameter is equal to the current state, nothing happens.
	 * 
	 * @param _flag
	 *            - The new state of this verifier.
	 */
	@Override
	public void setMandatory(boolean _flag) {
		// Re-verifies only when the flag actually changes.
		if (mandatory == _flag)
			return;
		mandatory = _flag;
		verify(false);
	}

	@Override
	public void setParent(InputVerifier _parent) {
		parent = _parent;
	}

	@Override
	public InputVerifier getParent() {
		return parent;
	}

	@Override
	public Iterator<InputVerifier> iterator() {
		// This verifier is a leaf with no children, matching add and remove below.
		Collection<InputVerifier> c = Collections.emptyList();
		return c.iterator();
	}

	@Override
	public JLabel getPlaceholder() {
		return null;
	}

	@Override
	public void setPropertyKey(String _key) {
	}

	@Override
	public JComponent getReferenceLabel() {
		return null;
	}

	@Override
	public String getPropertyKey() {
		return null;
	}

	@Override
	public void initFromProperty() {
	}

	@Override
	public void setUncoverer(Uncoverer _uncoverer) {
	}

	@Override
	public Uncoverer getUncoverer() {
		return null;
	}

	@Override
	public void add(InputVerifier _iv) {
		throw new UnsupportedOperationException(
				"can not add input verifier, childs are not allowed");
	}

	@Override
	public void remove(InputVerifier _iv) {
		throw new UnsupportedOperationException(
				"can not remove input verifier, childs are not allowed");
	}

	@Override
	public void lockAccess() {
	}

	@Override
	public void unlockAccess() {
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public void addValidChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	@Override
	public void removeValidChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	protected void fireValidChanged() {
		// Guaranteed to return a non-null array
		ChangeEvent e = new ChangeEvent(this);
		// The listener array is a snapshot, so listeners may add or remove themselves during
		// notification.
		ChangeListener[] listeners = listenerList
				.getListeners(ChangeListener.class);
		for (ChangeListener l : listeners) {
			l.stateChanged(e);
		}
	}
}

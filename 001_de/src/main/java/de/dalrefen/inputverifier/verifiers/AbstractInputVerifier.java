/*
 * Binds one Swing component (a text component or a combo box) to a string value kept in a
 * Properties or Property object, and checks its content on every edit. The constructor copies the
 * stored value into the text and can add a placeholder label inside the component. It also
 * registers listeners that call verify(false) and then write the trimmed text back. verify applies
 * the whitespace and mandatory rules plus the subclass's actuallyVerify, records an error key
 * (null means valid), recolours the component and its label, and notifies change listeners when
 * validity flips. As a leaf, it walks only upward through its parent when searching by name.
 */
package de.dalrefen.inputverifier.verifiers;

import de.dalrefen.inputverifier.ErrorTipManager;
import de.dalrefen.inputverifier.InputVerifier;
import de.dalrefen.inputverifier.Property;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Matcher;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public abstract class AbstractInputVerifier implements InputVerifier {
	public static final String CVS_VERSION = "$Name: INPUTVERIFIER_1_4_3_0 $";
	public static final String CVS_REVISION = "$Revision: 1.2 $";

	/**
	 * Both colours have alpha 128, so the placeholder is drawn half transparent; the invalid
	 * variant is dark red.
	 */
	public static final Color INPUTLABEL_COLOR = new Color(0, 0, 0, 128);
	public static final Color INPUTLABEL_INVALID_COLOR = new Color(128, 0, 0, 128);
	/**
	 * Matched by find and get, and returned by toString.
	 */
	protected String name;
	/**
	 * Null means valid; isValid, getFirstInvalid and the flip check in verify all rest on this;
	 * when set, it is a key into errorMessages.
	 */
	protected  String errorMessageKey;
	/**
	 * Add-ons substituted into the message text for ADDON_PARAMETER and VALUE; setErrorMessage
	 * resets them to null whenever the key is null.
	 */
	protected  String errorMessageKeyAddOn;
	protected  String errorMessageKeyAddOn2;
	protected  String propertyKey;
	/**
	 * Either a Properties, a Property or null; the constructor rejects other types, and with null
	 * nothing is read or stored.
	 */
	protected  Object props;
	protected  JComponent reference;
	protected  JComponent refLabel;
	protected  boolean mandatory;
	/**
	 * When true, a non-editable text component skips all checks and counts as valid.
	 */
	protected  boolean useEditableFlag;
	protected  boolean leadingWhitespacesAllowed;
	protected  boolean trailingWhitespacesAllowed;
	protected  Properties errorMessages;
	protected  InputVerifier parent;
	/**
	 * Created lazily by setFocused, then disposed and set to null when the component loses focus.
	 */
	protected  ErrorTipManager etm;
	/**
	 * Null when there is no reference component or no input label.
	 */
	protected final JLabel placeholder;

	/**
	 * When true, setErrorMessage stores the key without calling setFocused.
	 */
	protected boolean dontFocus;

	protected final EventListenerList listenerList;

	protected AbstractInputVerifier(String _name, JComponent _reference,
			JComponent _refLabel, Object _props, String _inputLabel, String _propertyKey, boolean _mandatory,
			boolean _useEditableFlag,   boolean _leadingWhitespacesAllowed,
			boolean _trailingWhitespacesAllowed, String _tooltip,
			Properties _errorMessages) {

		this.name = _name;
		this.reference = _reference;
		this.refLabel = _refLabel;
		this.props = _props;
		this.errorMessages = _errorMessages;
		// Fails early so that getProperty and setProperty only ever meet the two supported storage
		// types or null.
		if ((this.props != null) && ! (this.props instanceof Properties) && ! (this.props instanceof Property)) {
			throw new IllegalArgumentException(
					"props must be of type \"" + Properties.class
					+ "\" or \"" + Property.class + "\" but is \""
					+ this.props.getClass() + "\"");
		}
		this.propertyKey = _propertyKey;
		this.mandatory = _mandatory;
		this.useEditableFlag = _useEditableFlag;
		this.leadingWhitespacesAllowed = _leadingWhitespacesAllowed;
		this.trailingWhitespacesAllowed = _trailingWhitespacesAllowed;

		// Runs before the document listener is attached below, so this initial setText neither
		// verifies nor writes back into props.
		if ((reference != null) && (reference instanceof JTextComponent)) {
			String currentValue = getProperty();
			JTextComponent textReference = (JTextComponent) reference;

			if (currentValue != null) {
				textReference.setText(currentValue);
			}
		}

		if (reference != null && _inputLabel != null) {
			// Returning false from contains keeps the label out of mouse hit testing, so clicks
			// reach the component underneath.
			this.placeholder = new JLabel(_inputLabel) {
				@Override
				public boolean contains(int x, int y) {
					return false;
				}
			};
			placeholder.setFont(reference.getFont().deriveFont(Font.BOLD));
			placeholder.setForeground(INPUTLABEL_COLOR);

			reference.getLayout();
			// Text components get a PlaceholderLayout to position the label; combo boxes only get
			// 2-pixel padding around it.
			if (reference instanceof JTextComponent)
				reference.setLayout(new PlaceholderLayout());
			else if (reference instanceof JComboBox)
				placeholder.setBorder(new EmptyBorder(2, 2, 2, 2));

			reference.add(placeholder);

			// Gives the label a non-zero size immediately rather than waiting for a layout pass.
			placeholder.setSize(placeholder.getPreferredSize());
		} else
			this.placeholder = null;


		// An empty Properties is accepted; getErrorMessage then finds no text for any key.
		if (errorMessages == null)
			throw new NullPointerException("properties \"_errorMessages\" can be empty but must not be null.");

		if (reference != null && _tooltip != null) {
			reference.setToolTipText(_tooltip);
		}

		if (reference != null) {
			// On focus gain, the error tip is shown; on focus loss, the tip manager is released so
			// a new one is built next time.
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

		if (this.reference instanceof JTextComponent) {
			Document doc = ((JTextComponent) reference).getDocument();
			// Inserts and removals each verify first and then store the text, so validity is
			// updated before the property changes; changedUpdate reports only attribute changes
			// and is ignored.
			DocumentListener l = new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					doc(e.getDocument());
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					doc(e.getDocument());
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
				}

				private void doc(Document _doc) {
					AbstractInputVerifier.this.verify(false);

					putTextIntoProperties(_doc);
				}
			};
			doc.addDocumentListener(l);
		} else if (this.reference instanceof JComboBox) {
			JComboBox comboBox = (JComboBox) reference;
			// Combo boxes only re-verify here; ComboBoxVerifier's verify stores the selection
			// itself.
			ItemListener l = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					AbstractInputVerifier.this.verify(false);
				}
			};
			comboBox.addItemListener(l);
		}

		parent = null;
		listenerList = new EventListenerList();
	}

	/**
	 * Trims the value and writes only when it differs from the stored trimmed value. For example,
	 * stored "abc" and text " abc " compare equal, so nothing is written and "abc" is returned.
	 * Otherwise it returns whatever the storage's setProperty returns.
	 */
	protected Object setProperty(String _value) {
		String currentValue = getProperty();
		String newValue = (_value == null ? null : _value.trim());

		boolean changed = false;
		if (currentValue != null)
			changed = ! currentValue.equals(newValue);
		else
			changed = (newValue != null);
		if (! changed) {
			return newValue;
		}

		if (this.props instanceof Properties)
			return ((Properties) this.props).setProperty(propertyKey, newValue);
		else if (this.props instanceof Property)
			return ((Property) this.props).setProperty(propertyKey, newValue);
		else
			return null;
	}

	/**
	 * Returns the stored value trimmed, or null when it is absent or props is null.
	 */
	protected String getProperty() {
		String result = null;
		if (this.props instanceof Properties)
			result = ((Properties) this.props).getProperty(propertyKey);
		else if (this.props instanceof Property)
			result = ((Property) this.props).getProperty(propertyKey);
		if (result == null)
			return null;
		else
			return result.trim();
	}


	/**
	 * Re-verifies only when the flag actually changes.
	 */
	@Override
	public void setMandatory(boolean _flag) {
		if (mandatory == _flag) {
			return;
		}
		mandatory = _flag;

		verify(false);
	}

	@Override
	public boolean isMandatory() {
		return mandatory;
	}

	@Override
	public JLabel getPlaceholder() {
		return placeholder;
	}

	/**
	 * Compares null-safely; on a change, the text is reloaded from the new key through
	 * initFromProperty.
	 */
	@Override
	public void setPropertyKey(String _propertyKey) {
		boolean changed = false;
		if (propertyKey == null)
			changed = (_propertyKey != null);
		else
			changed = ! propertyKey.equals(_propertyKey);

		if (! changed)
			return;
        propertyKey = _propertyKey;
		initFromProperty();
    }

	@Override
	public String getPropertyKey() {
		return this.propertyKey;
	}

	@Override
	public JComponent getReference() {
		return reference;
	}
	@Override
	public JComponent getReferenceLabel() {
		return refLabel;
	}

	/**
	 * A single verifier has no children: add and remove throw, and iterator is empty.
	 */
	@Override
	public void add(InputVerifier _iv) {
	    throw new UnsupportedOperationException("");
    }

	/**
	 * Matches itself by name, otherwise asks the parent chain; a null name is still passed upward.
	 */
	@Override
	public InputVerifier find(String verifierName) {
		if (verifierName != null && verifierName.equals(this.name)) {
			return this;
		} else {
			return getParent() == null ? null : getParent().find(verifierName);
		}
	}


	@Override
	public InputVerifier get(String verifierName) {

		if (verifierName == null) {
			return null;
		}
		if (verifierName.equals(this.name)) {
			return this;
		}
		return null;

    }

	@Override
	public Iterator<InputVerifier> iterator() {
	    Collection<InputVerifier> c = Collections.emptyList();
	    return c.iterator();
    }

	@Override
	public void remove(InputVerifier _iv) {
		throw new UnsupportedOperationException("");

    }

	@Override
	public void setParent(InputVerifier _parent) {
		this.parent = _parent;
    }

	@Override
	public InputVerifier getParent() {
	    return parent;
    }

	protected abstract boolean actuallyVerify(String _text);

	@Override
	public boolean verify(boolean _all) {
		JTextComponent textField = null;

		if (reference instanceof JTextComponent)
			textField = (JTextComponent) reference;

		// Captured before clearing, so the comparison at the end detects a flip between valid and
		// invalid.
		boolean oldValidState = this.errorMessageKey == null;
		// Clearing first makes isValid() true below, so a fresh key is set unless actuallyVerify
		// records its own.
		setErrorMessage(null, null, null);

		String input = null;
		try {
			// Reads through the Document, falling back to getText if the range is rejected.
			if (textField != null)
				input = textField.getDocument().getText(0, textField
					.getDocument().getLength());
		} catch (BadLocationException ex) {
			ex.printStackTrace();
			if (textField != null)
				input = textField.getText();
		}

		if (this.placeholder != null) {
			// The placeholder is shown only while the field is empty.
			placeholder.setVisible(input.isEmpty());
		}

		boolean result = true;

		boolean startsWithWhitespace = false;
		boolean endsWithWhiteSpace = false;

		// With useEditableFlag set and a read-only field, this block is skipped and result stays
		// true.
		if (! useEditableFlag || textField.isEditable()) {

			// A non-breaking space (0xA0) also counts, because Character.isWhitespace does not
			// treat it as whitespace.
			startsWithWhitespace = ! leadingWhitespacesAllowed && ! input.isEmpty() && isWhitespace(input.charAt(0));
			endsWithWhiteSpace = ! trailingWhitespacesAllowed && ! input.isEmpty() && isWhitespace(input.charAt(input.length() - 1));

			boolean valueOk = (! startsWithWhitespace && ! endsWithWhiteSpace) && actuallyVerify(input);
			// Mandatory and empty gives false; optional and empty gives true regardless of
			// actuallyVerify; any non-empty text needs valueOk.
			result = (mandatory ? (! input.isEmpty() && valueOk) : (input.isEmpty() || valueOk));
		}

		// Null clears the custom colour; setForegroundColor uses null to restore the saved
		// colours.
		Color color = (result ? null : ERRORCOLOR);

		if (result) {
			if (this.placeholder != null)
				this.placeholder.setForeground(INPUTLABEL_COLOR);
			setErrorMessage(null, null, null);
		} else if (isValid()) {
			if (this.placeholder != null)
				this.placeholder.setForeground(INPUTLABEL_INVALID_COLOR);
			setErrorMessage((startsWithWhitespace || endsWithWhiteSpace) ? "general.trim" : "general.mandatory", null, null);
		}

		reference.setForeground(color);
		setForegroundColor(refLabel, color);

		// Listeners fire only on a real change, not on every keystroke.
		if (oldValidState != (this.errorMessageKey == null))
			fireValidChanged();

		return result;
	}

	private boolean isWhitespace(char _c) {
		return Character.isWhitespace(_c) || _c == 0xA0;
	}

	/**
	 * Every call, including a clear, refreshes the error tip through setFocused unless dontFocus
	 * is set.
	 */
	protected void setErrorMessage(String _errorMessageKey, String _s, String _s2) {
		this.errorMessageKey = _errorMessageKey;
		this.errorMessageKeyAddOn = (this.errorMessageKey == null ? null : _s);
		this.errorMessageKeyAddOn2 = (this.errorMessageKey == null ? null : _s2);
		if (this.dontFocus) {
			return;
		}

		setFocused();
	}

	@Override
	public boolean isValid() {
		return this.errorMessageKey == null;
	}

	@Override
	public InputVerifier getFirstInvalid() {
		return (isValid() ? null : this);
    }

	/**
	 * Looks up the text for the key. Add-ons longer than 50 characters are cut to 47 plus "..."
	 * (exactly 50) and stored back in the field. Any exception during substitution is swallowed
	 * and the text is returned as it stands.
	 */
	@Override
	public String getErrorMessage() {
		if (this.errorMessageKey == null)
			return null;

		String result = this.errorMessages.getProperty(this.errorMessageKey);
		if (this.errorMessageKeyAddOn != null) {
			try {
				if (this.errorMessageKeyAddOn.length() > 50) {
					this.errorMessageKeyAddOn = this.errorMessageKeyAddOn.substring(0, 47) + "...";
				}
				// Replaces the first "ADDON_PARAMETER" with the first add-on; "VALUE" takes the
				// second below. The add-on is quoted, so '$' and '\' in it are taken literally.
				result = result.replaceFirst("ADDON_PARAMETER", Matcher.quoteReplacement(this.errorMessageKeyAddOn));
			} catch (Exception ex) {
			}
		}
		if (this.errorMessageKeyAddOn2 != null) {
			try {
				if (this.errorMessageKeyAddOn2.length() > 50) {
					this.errorMessageKeyAddOn2 = this.errorMessageKeyAddOn2.substring(0, 47) + "...";
				}
				result = result.replaceFirst("VALUE", Matcher.quoteReplacement(this.errorMessageKeyAddOn2));
			} catch (Exception ex) {
			}
		}
		return result;
	}


	/**
	 * Recolours the label and, recursively, all its JComponent children and TitledBorder titles,
	 * skipping the reference, which the caller colours itself. The first non-null colour saves the
	 * original in a client property; a later null restores it. For example, black → error colour →
	 * null returns the label to black.
	 */
	protected void setForegroundColor(JComponent _comp, Color _color) {
		if (_comp == null || _comp == reference)
			return;


		if (_color == null) {
			Color oldFC = (Color) _comp.getClientProperty("oldforegroundcolor");
			if (oldFC != null)
				_comp.setForeground(oldFC);
		} else {
			if (_comp.getClientProperty("oldforegroundcolor") == null) {
				_comp.putClientProperty("oldforegroundcolor", _comp
					.getForeground());
			}
			_comp.setForeground(_color);
		}

		if (_comp.getBorder() instanceof TitledBorder) {
			TitledBorder b = (TitledBorder) _comp.getBorder();

			if (_color == null) {
				Color oldFC = (Color) _comp.getClientProperty("oldtitlecolor");
				if (oldFC != null)
					b.setTitleColor(oldFC);
			} else {
				if (_comp.getClientProperty("oldtitlecolor") == null) {
					_comp
						.putClientProperty("oldtitlecolor", b.getTitleColor());
				}
				b.setTitleColor(_color);
			}
		}

		Component[] comps = _comp.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JComponent)
				setForegroundColor((JComponent) comps[i], _color);
		}
	}

	/**
	 * If there is an error and the component lacks focus, it only requests focus; the focus
	 * listener then calls this again to show the tip. A null tip is still passed on, for clearing.
	 */
	@Override
	public void setFocused() {
		String inputTip = getErrorMessage();
		if ((inputTip != null) && ! (reference.isFocusOwner())) {
			reference.requestFocus();
			return;
		}

		Window owner = SwingUtilities.windowForComponent(reference);
		if (owner == null)
			return;

		if (this.etm == null) {
			this.etm = new ErrorTipManager(owner);
		}
		this.etm.setErrorTip(reference, inputTip);
	}

	/**
	 * No uncoverer is kept; getUncoverer always returns null.
	 */
	@Override
	public void setUncoverer(Uncoverer _uncoverer) {
	}
	@Override
	public Uncoverer getUncoverer() {
	    return null;
    }


	/**
	 * Does nothing without props; an unreadable document range is ignored silently.
	 */
	protected void putTextIntoProperties(Document _doc) {
		if (this.props == null)
			return;

		String text = null;
		try {
			text = _doc.getText(0, _doc.getLength());
		} catch (BadLocationException ex) {
			return;
		}
		setProperty(text);
    }

	/**
	 * Compares the trimmed text with the stored value. setText on a difference fires the document
	 * listener, which re-verifies and writes the text back.
	 */
	@Override
	public void initFromProperty() {
		if (! (this.reference instanceof JTextComponent))
			return;
		JTextComponent textComponent = (JTextComponent) this.reference;

		String currentValue = getProperty();
		String textValue = textComponent.getText().trim();
		boolean changed = false;
		if (currentValue != null)
			changed = ! currentValue.equals(textValue);
		else
			changed = (textValue != null);
		if (! changed)
			return;

		textComponent.setText(currentValue);
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Saves the prior editable or enabled state in a client property; unlockAccess reads that
	 * property, so it needs a prior lockAccess on the same component.
	 */
	@Override
	public void lockAccess() {
		if(reference instanceof JTextComponent) {
			JTextComponent textComponent = (JTextComponent) reference;
			textComponent.putClientProperty("prior editable", textComponent.isEditable());
			textComponent.setEditable(false);
		} else if(reference instanceof JComboBox) {
			JComboBox comboBox = (JComboBox) reference;
			comboBox.putClientProperty("prior enabled", comboBox.isEnabled());
			comboBox.setEnabled(false);
		}
	}

	@Override
	public void unlockAccess() {
		if(reference instanceof JTextComponent) {
			JTextComponent textComponent = (JTextComponent) reference;
			Boolean priorEditable = (Boolean) textComponent.getClientProperty("prior editable");
			textComponent.setEditable(priorEditable);
		}
		else if(reference instanceof JComboBox) {
			JComboBox comboBox = (JComboBox) reference;
			Boolean priorEnabled = (Boolean) comboBox.getClientProperty("prior enabled");
			comboBox.setEnabled(priorEnabled);
		}

	}


	@Override
	public void addValidChangeListener(ChangeListener l) {
	    listenerList.add(ChangeListener.class, l);
    }

	@Override
	public void removeValidChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * Listeners are copied to an array first, so a listener may add or remove listeners during
	 * notification.
	 */
	protected void fireValidChanged() {
		ChangeEvent e = new ChangeEvent(this);
		ChangeListener[] listeners = listenerList
			.getListeners(ChangeListener.class);
		for (ChangeListener l : listeners)
			l.stateChanged(e);
	}


	/**
	 * "$Name: " is 7 characters and the closing " $" is 2, so anything of 9 or fewer characters
	 * carries no tag text.
	 */
	public static String getComponentVersion() {
		if (CVS_VERSION.length() <= 9) {
			return "Untagged Version";
		}
		return CVS_VERSION.substring(7, CVS_VERSION.length() - 2);
	}


	/**
	 * "$Revision: " is 11 characters plus the 2-character " $", hence the threshold of 13.
	 */
	public static String getRevision() {
		if (CVS_REVISION.length() <= 13) {
			return "No revision available";
		}
		return CVS_REVISION.substring(11, CVS_REVISION.length() - 2);
	}


	public static String getComponentName() {
		return "BOSInputVerifier";
	}


}

package de.dalrefen.inputverifier;

import de.dalrefen.inputverifier.verifiers.Uncoverer;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

/**
 * <p>
 * The Interface InputVerifier is used for managing the valid input state of a
 * {@link InputVerifier} inside the UI. Each {@link InputVerifier} can be
 * registered to it's parent as a child. If a {@link InputVerifier} is opened by
 * any task, the {@link InputVerifier} should be locked for concurrent access.
 * 
 * 
 */
public interface InputVerifier {

	/**
	 * this key represents that no selection is done for a {@link JComboBox}
	 */
	public static final String COMBOBOX_EMPTY_SELECTION = "selection.empty"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the field was
	 * empty
	 */
	public static final String EMAIL_EMPTY = "email.empty"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the field does
	 * not contain an at sign.
	 */
	public static final String EMAIL_NO_ATSIGN = "email.at_sign.zero"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the field
	 * contains an multiple at signs.
	 */
	public static final String EMAIL_MANY_ATSIGNS = "email.at_sign.multiple"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the field
	 * contains an not valid email address.
	 */
	public static final String EMAIL_NOT_VALID = "email.not_valid"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the field does
	 * not contain any period sign.
	 */
	public static final String EMAIL_NO_PERIOD = "email.period.zero"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the first
	 * written character was the wrong one.
	 */
	public static final String EMAIL_FIRST_CHAR = "email.first_char"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the last written
	 * character was the wrong one.
	 */
	public static final String EMAIL_LAST_CHAR = "email.last_char"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the character
	 * previously to the at-sign was the wrong one.
	 */
	public static final String EMAIL_ATSIGN_PREV = "email.at_sign.prev"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email and a invalid
	 * character was found.
	 */
	public static final String EMAIL_CHAR = "email.char"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the character
	 * after the at-sign was the wrong one.
	 */
	public static final String EMAIL_ATSIGN_NEXT = "email.at_sign.next"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the name is too
	 * short.
	 */
	public static final String EMAIL_NAME_TOO_SHORT = "email.name.to_short"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the top level
	 * domain is too short.
	 */
	public static final String EMAIL_TOPLEVELDOMAIN_TOO_SHORT = "email.top_level_domain.to_short"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the top level
	 * domain is too large.
	 */
	public static final String EMAIL_TOPLEVELDOMAIN_TOO_LARGE = "email.top_level_domain.to_large"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the top level
	 * domain consists not only of letters.
	 */
	public static final String EMAIL_TOLEVELDOMAIN_CHAR = "email.top_level_domain.char"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the domain is
	 * too short.
	 */
	public static final String EMAIL_DOMAIN_TOO_SHORT = "email.domain.to_short"; //$NON-NLS-1$

	/**
	 * error message for a field which represents an email, but the email is too
	 * large.
	 */
	public static final String EMAIL_TOO_LARGE = "email.to_large"; //$NON-NLS-1$

	/**
	 * error message if a field was declared mandatory, but was not filled
	 */
	public static final String GENERAL_MANDATORY = "general.mandatory"; //$NON-NLS-1$

	/**
	 * All of these values are key strings rather than display text. Renaming a constant changes
	 * nothing at runtime, but editing a string value changes the key used everywhere that constant
	 * is used.
	 */
	public static final String GENERAL_TRIM = "general.trim"; //$NON-NLS-1$

	/**
	 * error message if a field is less than the allowed
	 */
	public static final String INT_LESS_THAN = "int.less_than"; //$NON-NLS-1$

	/**
	 * error message if a field is greater than the allowed
	 */
	public static final String INT_GREATER_THAN = "int.greater_than"; //$NON-NLS-1$

	/**
	 * error message if a field is not a number but integers are allowed
	 */
	public static final String INT_NOT_A_NUMBER = "int.not_a_number"; //$NON-NLS-1$

	/**
	 * error message if a field is not a zipcode, but zip-codes are allowed
	 */
	public static final String INT_NOT_A_ZIPCODE = "zipcode.not_a_zipcode"; //$NON-NLS-1$

	/**
	 * error message if the from field is greater than the to field
	 */
	public static final String RANGE_LESS_THAN = "range.less_than"; //$NON-NLS-1$

	/**
	 * error message if the from field is greater than the to field
	 */
	public static final String RANGE_GREATER_THAN = "range.greater_than"; //$NON-NLS-1$

	public static final String PHONENUMBER_NOT_VALID = "phonenumber.not_valid"; //$NON-NLS-1$

	/**
	 * addon parameter, which represents the currently entered value out of a
	 * {@link InputVerifier} after processing. <br>
	 * e.g. value in error message, which is currently entered by the user.
	 */
	public static final String PLACEHOLDER_ACTUAL_VALUE = "ADDON_PARAMETER"; //$NON-NLS-1$

	/**
	 * addon parameter, which represents the reference value out of a
	 * {@link InputVerifier} after processing. <br>
	 * e.g. If a {@link JLabel} was linked to the {@link InputVerifier}.
	 */
	public static final String PLACEHOLDER_REFERENCE_VALUE = "ADDON_PARAMETER"; //$NON-NLS-1$

	/**
	 * <p>
	 * The color which should be used for error representation
	 */
	public static final Color ERRORCOLOR = Color.RED.darker();

	/**
	 * No parameter is passed in, so whatever this reads must already be available to the
	 * implementation.
	 */
	public void initFromProperty();

	public void setMandatory(boolean _mandatory);

	public boolean isMandatory();

	public JLabel getPlaceholder();

	public void setPropertyKey(String _propertyKey);

	public String getPropertyKey();

	/**
	 * add, remove, setParent and getParent together form the parent/child tree described above.
	 * Keep the parent link and the child registration consistent when changing either one.
	 */
	public void add(InputVerifier _inputverifier);

	public InputVerifier find(String _name);

	public InputVerifier get(String _name);

	public Iterator<InputVerifier> iterator();

	public void remove(InputVerifier _inputverifier);

	public void setParent(InputVerifier _parent);

	public InputVerifier getParent();

	public boolean verify(boolean _recursive);

	/**
	 * Per the interface contract, a task that works on this verifier locks it first for concurrent
	 * access. Call unlockAccess in a finally block so that an exception does not leave the
	 * verifier locked.
	 */
	public void lockAccess();

	public void unlockAccess();

	public boolean isValid();

	/**
	 * This complements isValid by naming which verifier in the tree failed, for example so it can
	 * be focused or uncovered.
	 */
	public InputVerifier getFirstInvalid();

	public JComponent getReference();

	public JComponent getReferenceLabel();

	public void setFocused();

	public void setUncoverer(Uncoverer _uncoverer);

	public Uncoverer getUncoverer();

	public String getErrorMessage();

	/**
	 * These listeners are for changes of the valid state. Remove them with the same instance that
	 * was added.
	 */
	public void addValidChangeListener(ChangeListener _validChangeListener);

	public void removeValidChangeListener(ChangeListener _validChangeListener);
}

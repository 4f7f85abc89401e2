/*
 * Verifies a combo box in which index 0 counts as "nothing selected". A selection above index 0 is
 * valid and is stored in props as the item's text. Index 0, or no selection, stores "" and is
 * invalid only when the verifier is mandatory. Whitespace checks are disabled, and the
 * constructor's stored-text setup does not apply because the reference is not a text component.
 */
package de.dalrefen.inputverifier.verifiers;

import java.awt.Color;
import java.util.Properties;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboBoxVerifier extends AbstractInputVerifier {

	public ComboBoxVerifier(String _name, JComboBox _reference,
			JComponent _refLabel, Object _props, String _inputLabel, String _propertyKey, boolean _mandatory,
			boolean _useEditableFlag, String _tooltip,
			Properties _errorMessages) {

		super(_name, _reference, _refLabel, _props, _inputLabel, _propertyKey,
			_mandatory, _useEditableFlag, false, false, _tooltip, _errorMessages);

	}

	/**
	 * Selects the item whose toString equals the stored value; if none matches, the selection is
	 * left unchanged.
	 */
	@Override
	public void initFromProperty() {
		if (! (this.reference instanceof JComboBox))
			return;
		JComboBox comboBox = (JComboBox) this.reference;

		String currentValue = getProperty();
		String selectedText = (comboBox.getSelectedItem() == null ? null
			: comboBox.getSelectedItem().toString());
		boolean changed = false;
		if (currentValue != null)
			changed = ! currentValue.equals(selectedText);
		else
			changed = (selectedText != null);
		if (! changed)
			return;

		ComboBoxModel model = comboBox.getModel();
		for (int i = 0; i < model.getSize(); i++) {
			Object item = model.getElementAt(i);
			if (item.toString().equals(currentValue))
				comboBox.setSelectedItem(item);
		}
	}


	@Override
	protected boolean actuallyVerify(String _text) {
		return true;
	}

	/**
	 * Replaces the text-based check. For example, mandatory with index 0 gives false, stores ""
	 * and sets "selection.empty"; index 3 stores that item's text and is valid.
	 */
	@Override
	public boolean verify(boolean all) {
		JComboBox cb = (JComboBox) getReference();
		boolean result = ((cb.getSelectedIndex() > 0) || ! isMandatory());
		// Stored before the error state is set, so the property follows the selection even when it
		// is invalid.
		setProperty((cb.getSelectedIndex() > 0 ? cb.getSelectedItem()
			.toString() : ""));

		boolean oldValidState = this.errorMessageKey == null;
		setErrorMessage(null, null, null);

		if (this.placeholder != null)
			placeholder.setVisible(cb.getSelectedIndex() <= 0);

		if (! result) {
			if (this.placeholder != null)
				this.placeholder.setForeground(INPUTLABEL_INVALID_COLOR);
			setErrorMessage("selection.empty", null, null);
		} else {
			if (this.placeholder != null)
				this.placeholder.setForeground(INPUTLABEL_COLOR);
		}

		Color color = (result ? null : ERRORCOLOR);
		cb.setForeground(color);
		setForegroundColor(getReferenceLabel(), color);

		if (oldValidState != (this.errorMessageKey == null))
			fireValidChanged();

		return (result);
	}

}

/*
 * A JComboBox that keeps its selection in step with its Action. setAction also registers the
 * action as an item listener when it is one, and listens to the action's property changes. A
 * non-null "selectedItem" change then becomes the box's selected item. Paired with
 * ToggleSelectMenuAction, which stores the chosen item under that key, every control sharing the
 * action follows the same selection.
 */
package de.soltenix.bimschg.ui.menu;

import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combobox that adds necessary propertychangelistener support.
 *
 */
public class ToggleJComboBox extends JComboBox implements PropertyChangeListener {
    public ToggleJComboBox() {
        super();
    }

    public ToggleJComboBox(ComboBoxModel aModel) {
        super(aModel);
    }

    public ToggleJComboBox(Object[] items) {
        super(items);
    }

    public ToggleJComboBox(Vector<?> items) {
        super(items);
    }

    /*
    * (non-Javadoc)
    *
    * @see javax.swing.JComboBox#setAction(javax.swing.Action)
    */

    @Override
    public void setAction(Action a) {
        super.setAction(a);
        addItemListenerSupport(a);
    }

    /**
     * Requires an AbstractAction: any other Action type fails at the cast.
     */
    private void addItemListenerSupport(Action a) {
        if (a instanceof ItemListener) {
            addItemListener((ItemListener) a);
        }
        ((AbstractAction) a).addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A null new value is ignored, so clearing the property leaves the selection as it is.
        // Selecting here feeds the same item back to the action, which does not fire again for an
        // equal value, so the two do not loop.
        if (ToggleSelectMenuAction.SELECTED_ITEM.equals(evt.getPropertyName())) {
            if (null != evt.getNewValue()) {
                setSelectedItem(evt.getNewValue());
            }

        }
    }
}

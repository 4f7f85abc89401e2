/*
 * Shows one radio button of a ButtonGroup that stands for a single boolean answer, checkedValue.
 * Its label defaults to the text for the key "ja" or "nein". A click sets value to checkedValue
 * and fires a "value" change. The selected state is bound read and write to the "wert" property
 * under boundProperty on the parent.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.util.Binder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.jdesktop.beansbinding.AutoBinding;

public class WahrheitswertMultipleRadioButton extends JRadioButton implements
BoundComponent, ActionListener {


    private static final long serialVersionUID = 6878927681279166568L;
    /**
     * Message keys passed to Messages.getString for the default labels.
     */
    private final static String JA = "ja";
    private final static String NEIN = "nein";

    private final Object boundParent;
    private final String boundProperty;

    private final AutoBinding binding;
    /**
     * The last value set; it changes only through setValue and is announced as "value".
     */
    private boolean value;
    private final boolean checkedValue;
    private final ButtonGroup group;

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    public boolean getValue() {
        return value;
    }

    /**
     * Selects this button only when value equals checkedValue and never deselects it. Example: a
     * button with checkedValue false is selected by setValue(false), while setValue(true) leaves
     * its selection unchanged.
     */
    public void setValue(final boolean value) {
        final boolean old = getValue();
        this.value = value;
        firePropertyChange("value", old, value);
        if (value == checkedValue) {
        	setSelected(true);
        }
    }

    public WahrheitswertMultipleRadioButton(final Object boundParent,
            final String boundProperty, final ButtonGroup group,
            final boolean checkedValue, final String helpId) {
        this(boundParent, boundProperty, group, checkedValue);
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this, helpId);
            addFocusListener(((MainFrame) BImSchGApplication.getInstance()
                    .getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    public WahrheitswertMultipleRadioButton(final Object boundParent,
            final String boundProperty, final ButtonGroup group,
            final boolean checkedValue) {

        // Picks the "ja" label key for true and "nein" for false.
        this(boundParent, boundProperty, checkedValue ? JA : NEIN, group, checkedValue);

    }

    public WahrheitswertMultipleRadioButton(final Object boundParent,
            final String boundProperty, final String key,
            final ButtonGroup group, final boolean checkedValue,
            final String helpId) {
        this(boundParent, boundProperty, key, group, checkedValue);
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this, helpId);
            addFocusListener(((MainFrame) BImSchGApplication.getInstance()
                    .getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    /**
     * group must be non-null; the button joins it after the binding is made. Its own action events
     * call actionPerformed.
     */
    public WahrheitswertMultipleRadioButton(final Object boundParent,
            final String boundProperty, final String key,
            final ButtonGroup group, final boolean checkedValue) {
        super(Messages.getString(key));
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.checkedValue = checkedValue;
        this.group = group;
        setFont(ResourceJLabel.getFontByResource("font.label"));

        binding = Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "wert", this, "selected");
        initComponent();
        group.add(this);
        addActionListener(this);
    }

    @Override
    public void initComponent() {

    }

    @Override
    public void actionPerformed(final ActionEvent arg0) {
    	// A click always sets the value this button stands for, so the group's buttons together
    	// carry one boolean.
    	setValue(checkedValue);
    }

    public void unbind() {
        binding.unbind();
    }

    /**
     * Callers can read the shared group, for example to reach the other buttons.
     */
    public ButtonGroup getGroup() {
        return group;
    }

}

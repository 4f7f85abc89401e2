/*
 * Shows one radio button that stands for a single boolean value (checkedValue) of a bound bean
 * property. Several instances share one ButtonGroup, so together they act as a yes/no choice. The
 * property is linked to this component's "value" through a READ_WRITE binding. A click calls
 * setValue(checkedValue), which fires a "value" change that the binding carries back to the bean.
 * When the bean changes, the button whose checkedValue matches selects itself.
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

public class WahrheitswertSingleRadioButton extends JRadioButton implements BoundComponent, ActionListener {

    private static final long serialVersionUID = -4170410826908082365L;
    private static final String JA = "ja";
    private static final String NEIN = "nein";
    private final Object boundParent;
    private final String boundProperty;
    private final AutoBinding binding;
    /**
     * Current boolean of the bound property. It is not the selection state of this button.
     */
    private boolean value;
    /**
     * The boolean this button represents. The button is selected whenever value equals it.
     */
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
     * The change event only fires when old and new differ, which is standard Swing property-change
     * behaviour. A bean update that repeats the same value therefore does not loop back through
     * the binding.
     */
    public void setValue(boolean value) {
        boolean old = getValue();
        this.value = value;
        firePropertyChange("value", old, value);
        // The button never deselects itself here. When value moves away from checkedValue, the
        // partner button that matches the new value selects itself, and the shared ButtonGroup
        // clears this one.
        if (this.value == checkedValue) {
            setSelected(true);
        }
    }

    /**
     * Standard-RadioButton mit Bean-Binding und HilfeID
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param checkedValue Checked-Ziel
     * @param helpId Hilfe-ID
     */
    public WahrheitswertSingleRadioButton(Object boundParent, String boundProperty, ButtonGroup group, boolean checkedValue, String helpId) {
        this(boundParent, boundProperty, group, checkedValue);
        // Help is wired only for a non-null, non-empty id. The button gets the help ID and the
        // main frame's help focus listener.
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this, helpId);
            addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    /**
     * Standard-RadioButton mit Bean-Binding.
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param checkedValue Checked-Ziel
     */
    public WahrheitswertSingleRadioButton(Object boundParent, String boundProperty, ButtonGroup group, boolean checkedValue) {
        // The label key follows the represented value: true uses "ja" and false uses "nein".
        this(boundParent, boundProperty, checkedValue ? JA : NEIN, group, checkedValue);
    }

    /**
     * Standard-RadioButton mit beschriftung und Bean-Binding und HilfeID
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param key MessageKey für den Text
     * @param checkedValue Checked-Ziel
     * @param helpId Hilfe-ID
     */
    public WahrheitswertSingleRadioButton(Object boundParent, String boundProperty, String key, ButtonGroup group, boolean checkedValue, String helpId) {
        this(boundParent, boundProperty, key, group, checkedValue);
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this, helpId);
            addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    /**
     * Standard-RadioButton mit beschriftung und Bean-Binding.
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param key MessageKey für den Text
     * @param checkedValue Checked-Ziel
     */
    public WahrheitswertSingleRadioButton(Object boundParent, String boundProperty, String key, ButtonGroup group, boolean checkedValue) {
        super(Messages.getString(key));
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.checkedValue = checkedValue;
        this.group = group;

        setFont(ResourceJLabel.getFontByResource("font.label"));
        // The binding is created before the button joins the group and before the action listener
        // is attached. Any value that setValue receives at this point only sets the selection and
        // does not trigger actionPerformed.
        binding = Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "wert", this, "value");
        initComponent();
        // Adding the button to the caller's group is what makes selecting one button deselect its
        // partners.
        group.add(this);
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A click always sets the value this button represents, regardless of the previous value.
        this.setValue(checkedValue);
    }

    /**
     * Bindung auflösen.
     */
    public void unbind() {
        binding.unbind();
    }

    @Override
    public void initComponent() {
        //noop
    }
}

/*
 * Shows a check box whose selected state is bound read and write to the "wert" property under
 * boundProperty on the parent object. A non-empty help ID adds context help and the main frame's
 * help focus listener.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.util.Binder;

import javax.help.CSH;
import javax.swing.JCheckBox;

import org.jdesktop.beansbinding.AutoBinding;

public class WahrheitswertCheckbox extends JCheckBox implements
        BoundComponent {

	private static final long serialVersionUID = -7279128943998929440L;
	private final Object boundParent;
    private final String boundProperty;

    private final AutoBinding binding;

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    /**
     * Empty hook, called at the end of the constructor; subclass overrides run at that point too.
     */
    @Override
    public void initComponent() {

    }

    public WahrheitswertCheckbox(final Object boundParent,
            final String boundProperty, final String helpId) {
        this(boundParent, boundProperty);
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this, helpId);
            addFocusListener(((MainFrame) BImSchGApplication.getInstance()
                    .getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    public WahrheitswertCheckbox(final Object boundParent,
            final String boundProperty) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;

        // The binding is made before initComponent runs, so overrides see it in place.
        binding = Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "wert", this, "selected");
        initComponent();
    }

    public WahrheitswertCheckbox setInternalName(final String key) {
        super.setName(Messages.getString(key));
        return this;
    }

    /**
     * The binding is final and set in every constructor, so no null check is needed.
     */
    public void unbind() {
        binding.unbind();
    }

}

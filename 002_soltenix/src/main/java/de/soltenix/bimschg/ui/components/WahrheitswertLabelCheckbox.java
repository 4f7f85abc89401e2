/*
 * Extends the bound check box with a localized label and the "font.label" font; the selected-state
 * binding is inherited. It keeps its own copies of the parent object and property, with the same
 * values passed to the super constructor.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;

import javax.help.CSH;

public class WahrheitswertLabelCheckbox extends WahrheitswertCheckbox
implements BoundComponent {

	private static final long serialVersionUID = 3944368348739639240L;
	/**
	 * Assigned only after the super constructor returns, so they are still null while that
	 * constructor calls initComponent.
	 */
	private final Object boundParent;
    private final String boundProperty;

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    public WahrheitswertLabelCheckbox(final Object boundParent,
            final String boundProperty, final String labelKey,
            final String helpId) {
        this(boundParent, boundProperty, labelKey);
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this, helpId);
            addFocusListener(((MainFrame) BImSchGApplication.getInstance()
                    .getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    public WahrheitswertLabelCheckbox(final Object boundParent,
            final String boundProperty, final String labelKey) {
        super(boundParent, boundProperty);
        setText(Messages.getString(labelKey));
        setIconTextGap(5);
        setFont(ResourceJLabel.getFontByResource("font.label"));
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        initComponent();
    }

    /**
     * Empty; it runs twice, once from the super constructor and once from this constructor.
     */
    @Override
    public void initComponent() {

    }

}

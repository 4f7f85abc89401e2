package de.soltenix.bimschg.ui.components;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Base class for all BImSchG sections.
 * <p>
 * This class should be inherited by every UI class that is used to display an
 * Abschnitt. It mostly manges bindings and displays borders around the actual
 * components.
 */
public abstract class AbschnittPanel extends JPanel implements BoundComponent {

    private final Object boundParent;
    private final String boundProperty;
    private ArrayList<AutoBinding> autoBindings = new ArrayList<AutoBinding>();
    /**
     * Stays null with the two-argument constructor, meaning no prefix is shown.
     */
    protected String prefix;
    protected String part;
    /**
     * Stays false, meaning read-only, when one of the constructors without the editable argument
     * is used.
     */
    protected boolean editable;

    /**
     * Konstruktor ohne prefix, part und editable.
     * 
     * @param boundParent
     *            the parent object to which this panel is bound
     * @param boundProperty
     *            the property at the parent object, to which this panel is
     *            bound
     */
    public AbschnittPanel(final Object boundParent, final String boundProperty) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        // The border is set before initComponent runs, and both run inside the constructor.
        // Subclass overrides therefore run before the subclass's own field initializers and
        // constructor body.
        initComponentInternal();
        initComponent();
    }

    /**
     * Konstruktor mit gesetzten Werten prefix und part.
     * 
     * @param boundParent
     *            the parent object to which this panel is bound
     * @param boundProperty
     *            the property at the parent object, to which this panel is
     *            bound
     * @param prefix
     *            the prefix for naming the field (which will be displayed to
     *            the user); can be null for no prefix
     * @param part
     *            the part of the Abschnitt that is edited with this panel; can
     *            be null for no part designation
     */
    public AbschnittPanel(final Object boundParent, final String boundProperty, final String prefix, final String part) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.prefix = prefix;
        this.part = part;
        initComponentInternal();
        initComponent();
    }

    /**
     * Konstruktor mit gesetzten Werten prefix, part und editable.
     * 
     * @param boundParent
     *            the parent object to which this panel is bound
     * @param boundProperty
     *            the property at the parent object, to which this panel is
     *            bound
     * @param prefix
     *            the prefix for naming the field (which will be displayed to
     *            the user); can be null for no prefix
     * @param part
     *            the part of the Abschnitt that is edited with this panel; can
     *            be null for no part designation
     * @param editable
     *            whether this panel is editable or read-only
     */
    public AbschnittPanel(final Object boundParent, final String boundProperty, final String prefix, final String part,
            final boolean editable) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.prefix = prefix;
        this.part = part;
        this.editable = editable;
        initComponentInternal();
        initComponent();
    }

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    /**
     * Sets the etched border with an inner margin around the panel.
     */
    protected void initComponentInternal() {
        Border outer = BorderFactory.createEtchedBorder();
        // Adds a 5-pixel margin on every side between the etched line and the content.
        Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        setBorder(BorderFactory.createCompoundBorder(outer, inner));
    }

    /**
     * Unbinds all registered auto bindings.
     */
    public void unbindAutobindings() {
        // The list is not cleared, so a later call visits the same bindings again.
        for (AutoBinding binding : autoBindings) {
            binding.unbind();
        }
    }

    /**
     * Registers an auto binding.
     * 
     * @param binding
     *            der binding
     */
    public void addAutoBinding(final AutoBinding binding) {
        autoBindings.add(binding);
    }

    /**
     * Gets the formular.
     * 
     * @return the formular
     */
    protected String getFormular() {
        // Returns the text inside the first parentheses after the last "formulare(". For example,
        // "formulare(Formular1).abschnitte(A)" gives "Formular1". The reluctant group stops at the
        // first closing parenthesis.
        Pattern pattern = Pattern.compile(".*formulare\\((.*?)\\).*");
        Matcher matcher = pattern.matcher(boundProperty);
        // Returns null when boundProperty has no "formulare(...)" part. A null boundProperty is
        // not accepted by Pattern.matcher.
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

}

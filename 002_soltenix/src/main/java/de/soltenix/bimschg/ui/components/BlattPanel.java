package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.converter.BlattFormularErledigtStatusConverter;
import de.soltenix.bimschg.util.Binder;

import java.util.ArrayList;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Base class for the panel representing a Blatt. this class knows about the
 * Blatt it is bound to.
 */

public abstract class BlattPanel extends ScrollBorderPanel implements BoundComponent, BlattComponent {

    private static final long serialVersionUID = -8189320794709847485L;
    private final Object boundParent;
    private final String boundProperty;
    private String blatt;
    private ArrayList<AutoBinding> autoBindings = new ArrayList<AutoBinding>();

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    @Override
    public String getBlatt() {
        return blatt;
    }

    @Override
    public void setBlatt(final String blatt) {
        this.blatt = blatt;
    }

    /**
     * Constructor using boundParent, boundProperty and the name of the Blatt to
     * which this component is bound.
     * 
     * @param boundParent
     *            the parent object to which this panel is bound
     * @param boundProperty
     *            the property at the parent object, to which this panel is
     *            bound
     * @param blatt
     *            name des Blatt
     * 
     */
    public BlattPanel(final Object boundParent, final String boundProperty, final String blatt) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.blatt = blatt;

        // Needs blatt already assigned above. boundProperty "formulare(F1)" with blatt "2" gives
        // "formulare(F1).blaetter(2)"; a null boundProperty gives "blaetter(2)".
        String blattProperty = (boundProperty == null ? "" : boundProperty + ".") + "blaetter(" + getBlatt() + ")";

        // erledigt-Status des Blatts an den des Formulars binden:
        Formular formular = (Formular) Binder.getObject(boundParent, boundProperty);
        Blatt myBlatt = (Blatt) Binder.getObject(boundParent, blattProperty);
        // Two-way binding of the Blatt's erledigt to the Formular's erledigt through a converter
        // that knows both objects. It is registered so unbindAutobindings releases it.
        // autoBindings is already initialised because field initialisers run before this body.
        addAutoBinding(Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, myBlatt, null, "erledigt", formular, "erledigt", new BlattFormularErledigtStatusConverter(formular, myBlatt)));

        // Runs last, so subclass initialisation sees the fields and the erledigt binding in place.
        initComponent();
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
     *            binding instance
     */
    public void addAutoBinding(final AutoBinding binding) {
        autoBindings.add(binding);
    }

}

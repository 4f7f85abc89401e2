package de.soltenix.bimschg.ui.components;

/**
 * Interface for every component of the application that is
 * bound to other components via Beans Binding.
 */
public interface BoundComponent {

    /**
     * Gets the parent object at which the property is bound that this object
     * represents.
     * 
     * @return the parent object (through which the property is bound)
     */
    public Object getBoundParent();

    /**
     * Gets the property that this object represents (its specific
     * JavaBean-property name at the parent).
     * 
     * @return the property that this object represents
     */
    public String getBoundProperty();

    /**
     * Initializes the component that this object represents.
     */
    public void initComponent();

}

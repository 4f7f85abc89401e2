package de.soltenix.bimschg.ui.components;

/**
 * Interface for every component of the application that can be
 * associated with a Blatt.
 */
public interface BlattComponent {

    /**
     * Gets the Blatt that this object belongs to.
     * @return the Blatt
     */
    public String getBlatt();

    /**
     * Sets the Blatt for this object.
     * @param blatt the Blatt
     */
    public void setBlatt(String blatt);

}

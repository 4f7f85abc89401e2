package de.dalrefen.inputverifier.verifiers;

/**
 * ComponentVerifier requires its reference to implement this, and valid() is its only source of
 * validity.
 */
public interface VerifiableComponent {
    /**
     * Returns <tt>true</tt>, if the current value of this component is valid.
     * 
     * @return true, if the current value is valid
     */
    public boolean valid();
}

package de.soltenix.bimschg.govello.exception;

import de.soltenix.bimschg.exception.HelpException;

/**
 * Abstract base exception for Govello integration errors.
 * Extends HelpException to support help identifiers for user-facing error messages.
 */
public abstract class GovelloException extends HelpException {

    /**
     * Constructs a Govello exception with no detail message.
     */
    public GovelloException() {
        // The class is abstract, so these constructors run only through a subclass such as
        // GovelloClientException or GovelloMessageException.
        super();
    }

    /**
     * Constructs a Govello exception with the specified cause.
     *
     * @param cause the throwable cause
     */
    public GovelloException(Throwable cause) {
        // All overloads forward unchanged to HelpException; this class adds only a common type
        // that callers can catch for every Govello error.
        super(cause);
    }

    /**
     * Constructs a Govello exception with the specified detail message.
     *
     * @param message the detail message
     */
    public GovelloException(String message) {
        super(message);
    }

    /**
     * Constructs a Govello exception with the specified detail message and cause.
     *
     * @param message the detail message
     * @param cause   the throwable cause
     */
    public GovelloException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a Govello exception with the specified detail message and help identifier.
     *
     * @param message the detail message
     * @param helpId  the help identifier for user assistance
     */
    public GovelloException(String message, String helpId) {
        // The help ID is the second string; since message and help ID share a type, swapping them
        // still compiles.
        super(message, helpId);
    }

    /**
     * Constructs a Govello exception with the specified detail message, cause, and help identifier.
     *
     * @param message the detail message
     * @param cause   the throwable cause
     * @param helpId  the help identifier for user assistance
     */
    public GovelloException(String message, Throwable cause, String helpId) {
        super(message, cause, helpId);
    }

    /**
     * Constructs a Govello exception with the specified cause and help identifier.
     *
     * @param cause  the throwable cause
     * @param helpId the help identifier for user assistance
     */
    public GovelloException(Throwable cause, String helpId) {
        super(cause, helpId);
    }
}

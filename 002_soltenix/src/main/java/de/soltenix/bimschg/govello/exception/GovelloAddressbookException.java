package de.soltenix.bimschg.govello.exception;

/**
 * Exception related to addressbook operations in the Govello gateway.
 */
public class GovelloAddressbookException extends GovelloException {

    /**
     * Constructs a new exception with no detail message.
     */
    public GovelloAddressbookException() {
        // Adds no state of its own; every overload hands its arguments unchanged to
        // GovelloException, so a catch of GovelloException also catches this type.
        super();
    }

    /**
     * Constructs a new exception with the specified cause.
     *
     * @param cause the throwable cause
     */
    public GovelloAddressbookException(Throwable cause) {
        // A bare null argument makes this one-argument call ambiguous with the String overload and
        // fails to compile; cast it to Throwable or String.
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param message the detail message
     */
    public GovelloAddressbookException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     *
     * @param message the detail message
     * @param cause   the throwable cause
     */
    public GovelloAddressbookException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new exception with the specified detail message and help ID.
     *
     * @param message the detail message
     * @param helpId  the help ID for user assistance
     */
    public GovelloAddressbookException(String message, String helpId) {
        // Both parameters are strings, so a swapped message and help ID still compile; the help ID
        // must come second.
        super(message, helpId);
    }

    /**
     * Constructs a new exception with the specified detail message, cause, and help ID.
     *
     * @param message the detail message
     * @param cause   the throwable cause
     * @param helpId  the help ID for user assistance
     */
    public GovelloAddressbookException(String message, Throwable cause, String helpId) {
        super(message, cause, helpId);
    }

    /**
     * Constructs a new exception with the specified cause and help ID.
     *
     * @param cause  the throwable cause
     * @param helpId the help ID for user assistance
     */
    public GovelloAddressbookException(Throwable cause, String helpId) {
        super(cause, helpId);
    }
}

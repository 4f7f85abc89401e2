package de.soltenix.bimschg.govello.exception;

/**
 * Exception related to Govello XJustiz messages.
 *
 * @see GovelloException
 */
public class GovelloMessageException extends GovelloException {

    /**
     * Constructs a new exception with no detail message.
     */
    public GovelloMessageException() {
        // Forwards to GovelloException without adding fields; catching GovelloException also
        // covers this type.
        super();
    }

    /**
     * Constructs a new exception with the specified cause.
     *
     * @param cause the throwable cause of this exception
     */
    public GovelloMessageException(Throwable cause) {
        // A bare null here is ambiguous with the String constructor and does not compile without a
        // cast.
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param message the detail message explaining the exception
     */
    public GovelloMessageException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     *
     * @param message the detail message explaining the exception
     * @param cause   the throwable cause of this exception
     */
    public GovelloMessageException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new exception with the specified detail message and help ID.
     *
     * @param message the detail message explaining the exception
     * @param helpId  the help ID for this exception
     */
    public GovelloMessageException(String message, String helpId) {
        // Two strings: message first, help ID second. The compiler cannot catch them swapped.
        super(message, helpId);
    }

    /**
     * Constructs a new exception with the specified detail message, cause, and help ID.
     *
     * @param message the detail message explaining the exception
     * @param cause   the throwable cause of this exception
     * @param helpId  the help ID for this exception
     */
    public GovelloMessageException(String message, Throwable cause, String helpId) {
        super(message, cause, helpId);
    }

    /**
     * Constructs a new exception with the specified cause and help ID.
     *
     * @param cause  the throwable cause of this exception
     * @param helpId the help ID for this exception
     */
    public GovelloMessageException(Throwable cause, String helpId) {
        // Cause first, help ID second; reversing them selects the message-and-cause overload,
        // turning the help ID into the message.
        super(cause, helpId);
    }
}

package de.soltenix.bimschg.govello.exception;

/**
 * Exception related to the client side of the communication with Govello.
 *
 * @see GovelloException
 */
public class GovelloClientException extends GovelloException {

    /**
     * Constructs a new exception with no detail message.
     */
    public GovelloClientException() {
        // Holds no state beyond GovelloException; each overload forwards its arguments in the same
        // order.
        super();
    }

    /**
     * Constructs a new exception with the specified cause.
     *
     * @param cause the throwable cause of this exception
     */
    public GovelloClientException(Throwable cause) {
        // Passing a literal null to a one-argument constructor is ambiguous between this and the
        // String form; a cast picks one.
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param message the detail message explaining the exception
     */
    public GovelloClientException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     *
     * @param message the detail message explaining the exception
     * @param cause   the throwable cause of this exception
     */
    public GovelloClientException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new exception with the specified detail message and help ID.
     *
     * @param message the detail message explaining the exception
     * @param helpId  the help ID for this exception
     */
    public GovelloClientException(String message, String helpId) {
        super(message, helpId);
    }

    /**
     * Constructs a new exception with the specified detail message, cause, and help ID.
     *
     * @param message the detail message explaining the exception
     * @param cause   the throwable cause of this exception
     * @param helpId  the help ID for this exception
     */
    public GovelloClientException(String message, Throwable cause, String helpId) {
        // The three-argument form keeps the order message, cause, help ID; the two-argument forms
        // drop either the cause or the message.
        super(message, cause, helpId);
    }

    /**
     * Constructs a new exception with the specified cause and help ID.
     *
     * @param cause  the throwable cause of this exception
     * @param helpId the help ID for this exception
     */
    public GovelloClientException(Throwable cause, String helpId) {
        super(cause, helpId);
    }
}

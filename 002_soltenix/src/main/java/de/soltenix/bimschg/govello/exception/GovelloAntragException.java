package de.soltenix.bimschg.govello.exception;

/**
 * Exception related to Antrag (application) processing in the Govello gateway.
 */
public class GovelloAntragException extends GovelloException {

    /**
     * Constructs a new exception with no detail message.
     */
    public GovelloAntragException() {
        // Only forwards to GovelloException; this class holds no fields, so it differs from its
        // siblings by type alone.
        super();
    }

    /**
     * Constructs a new exception with the specified cause.
     *
     * @param cause the throwable cause
     */
    public GovelloAntragException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param message the detail message
     */
    public GovelloAntragException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     *
     * @param message the detail message
     * @param cause   the throwable cause
     */
    public GovelloAntragException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new exception with the specified detail message and help ID.
     *
     * @param message the detail message
     * @param helpId  the help ID for user assistance
     */
    public GovelloAntragException(String message, String helpId) {
        // Message first, help ID second; being two strings, a swapped pair compiles without
        // warning.
        super(message, helpId);
    }

    /**
     * Constructs a new exception with the specified detail message, cause, and help ID.
     *
     * @param message the detail message
     * @param cause   the throwable cause
     * @param helpId  the help ID for user assistance
     */
    public GovelloAntragException(String message, Throwable cause, String helpId) {
        super(message, cause, helpId);
    }

    /**
     * Constructs a new exception with the specified cause and help ID.
     *
     * @param cause  the throwable cause
     * @param helpId the help ID for user assistance
     */
    public GovelloAntragException(Throwable cause, String helpId) {
        // Cause first, help ID second; the reverse order (String, Throwable) selects the
        // message-and-cause overload, and the help ID becomes the message.
        super(cause, helpId);
    }
}

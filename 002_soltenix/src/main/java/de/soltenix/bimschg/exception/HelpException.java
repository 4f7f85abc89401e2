package de.soltenix.bimschg.exception;

/**
 * Exception, deren Message auf einen Abschnitt des Hilfetextes verlinkt
 * 
 * 
 */
public class HelpException extends Exception {

	/**
	 * Stays null when no help section is linked; only the three constructors that take a helpId
	 * set it, so getHelpId can return null.
	 */
	private final String helpId;

	public HelpException() {
		super();
		helpId = null;
	}

	/**
	 * @param message
	 */
	public HelpException(String message) {
		super(message);
		helpId = null;
	}

	/**
	 * @param cause
	 */
	public HelpException(Throwable cause) {
		super(cause);
		helpId = null;
	}

	/**
	 * @param message
	 * @param cause
	 */
	public HelpException(String message, Throwable cause) {
		super(message, cause);
		helpId = null;
	}

	/**
	 * @param message
	 * @param helpId
	 */
	public HelpException(String message, String helpId) {
		super(message);
		this.helpId = helpId;
	}

	/**
	 * @param message
	 * @param cause
	 * @param helpId
	 */
	public HelpException(String message, Throwable cause, String helpId) {
		super(message, cause);
		this.helpId = helpId;
	}

	/**
	 * @param cause
	 * @param helpId
	 */
	public HelpException(Throwable cause, String helpId) {
		super(cause);
		this.helpId = helpId;
	}

	/**
	 * @return the helpId
	 */
	public String getHelpId() {
		return helpId;
	}

}

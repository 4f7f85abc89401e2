/*
 * Wraps errors raised while FileSystemIO.loadAntrag converts a file, namely a
 * TransformerException, JDOMException or TransformerFactoryConfigurationError. Each constructor
 * passes its arguments unchanged to FileIOException.
 */
package de.soltenix.bimschg.io.exception;

public class FileConvertingException extends FileIOException {

	public FileConvertingException() {
		super();
	}

	public FileConvertingException(Throwable cause) {
		super(cause);
	}

	public FileConvertingException(String message) {
		super(message);
	}

	public FileConvertingException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The helpId variants pass one extra string through to HelpException, next to the message or
	 * cause.
	 */
	public FileConvertingException(String message, String helpId) {
		super(message, helpId);
	}

	public FileConvertingException(String message, Throwable cause, String helpId) {
		super(message, cause, helpId);
	}

	public FileConvertingException(Throwable cause, String helpId) {
		super(cause, helpId);
	}
}

/*
 * Abstract shared base of these file exceptions, so callers can catch them as one type.
 * FileSystemIO.saveAntrag does this and wraps any of them, including its own test reload's errors,
 * in a FileSavingException. Each constructor forwards unchanged to HelpException.
 */
package de.soltenix.bimschg.io.exception;

import de.soltenix.bimschg.exception.HelpException;

public abstract class FileIOException extends HelpException {

	public FileIOException() {
		super();
	}

	public FileIOException(Throwable cause) {
		super(cause);
	}

	public FileIOException(String message) {
		super(message);
	}

	public FileIOException(String message, Throwable cause) {
		super(message, cause);
	}

	public FileIOException(String message, String helpId) {
		super(message, helpId);
	}

	public FileIOException(String message, Throwable cause, String helpId) {
		super(message, cause, helpId);
	}

	public FileIOException(Throwable cause, String helpId) {
		super(cause, helpId);
	}	
}

/*
 * FileSystemIO.saveAntrag throws it wrapping errors from marshalling, writing, the test reload or
 * the copy. It throws it with only a message when the reload returns null. Constructors forward
 * unchanged.
 */
package de.soltenix.bimschg.io.exception;

public class FileSavingException extends FileIOException {

	public FileSavingException() {
		super();
	}

	public FileSavingException(Throwable cause) {
		super(cause);
	}

	public FileSavingException(String message) {
		super(message);
	}

	public FileSavingException(String message, Throwable cause) {
		super(message, cause);
	}

	public FileSavingException(String message, String helpId) {
		super(message, helpId);
	}

	public FileSavingException(String message, Throwable cause, String helpId) {
		super(message, cause, helpId);
	}

	public FileSavingException(Throwable cause, String helpId) {
		super(cause, helpId);
	}
}

/*
 * Subtype of FileIOException whose seven constructors pass message, cause and helpId unchanged to
 * the base. Catching FileIOException, as FileSystemIO.saveAntrag does, therefore also catches this
 * one.
 */
package de.soltenix.bimschg.io.exception;

public class FileIsLockedException extends FileIOException {

	public FileIsLockedException() {
		super();
	}

	public FileIsLockedException(Throwable cause) {
		super(cause);
	}

	public FileIsLockedException(String message) {
		super(message);
	}

	public FileIsLockedException(String message, Throwable cause) {
		super(message, cause);
	}

	public FileIsLockedException(String message, String helpId) {
		super(message, helpId);
	}

	public FileIsLockedException(String message, Throwable cause, String helpId) {
		super(message, cause, helpId);
	}

	public FileIsLockedException(Throwable cause, String helpId) {
		super(cause, helpId);
	}
}

/*
 * FileSystemIO.loadAntrag throws this around any JAXBException or IOException from building the
 * JAXB context, converting or unmarshalling. Transformation and JDOM errors become
 * FileConvertingException instead. Constructors forward unchanged.
 */
package de.soltenix.bimschg.io.exception;

public class FileLoadingException extends FileIOException {

	public FileLoadingException() {
		super();
	}

	public FileLoadingException(Throwable cause) {
		super(cause);
	}

	public FileLoadingException(String message) {
		super(message);
	}

	public FileLoadingException(String message, Throwable cause) {
		super(message, cause);
	}

	public FileLoadingException(String message, String helpId) {
		super(message, helpId);
	}

	public FileLoadingException(String message, Throwable cause, String helpId) {
		super(message, cause, helpId);
	}

	public FileLoadingException(Throwable cause, String helpId) {
		super(cause, helpId);
	}
}

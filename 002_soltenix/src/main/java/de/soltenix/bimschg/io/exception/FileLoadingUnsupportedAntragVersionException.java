/*
 * Holds the Antrag version and the supported versions as single strings, stored as given, with no
 * message or cause. FileSystemIO.loadAntrag declares it, and saveAntrag wraps it in
 * FileSavingException.
 */
package de.soltenix.bimschg.io.exception;

public class FileLoadingUnsupportedAntragVersionException extends FileIOException {

	private final String antragVersion;
	private final String supportedVersions;

	public FileLoadingUnsupportedAntragVersionException(String antragVersion,
			String supportedVersions) {
		this.antragVersion = antragVersion;
		this.supportedVersions = supportedVersions;
	}

	/**
	 * @return the antragVersion
	 */
	public String getAntragVersion() {
		return antragVersion;
	}

	/**
	 * @return the supportedVersions
	 */
	public String getSupportedVersions() {
		return supportedVersions;
	}
	
}

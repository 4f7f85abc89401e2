/*
 * Carries a version and build pair for the program and another for the Antrag, as plain strings
 * exposed through getters. FileSystemIO.loadAntrag declares it, and saveAntrag's FileIOException
 * catch wraps it in FileSavingException.
 */
package de.soltenix.bimschg.io.exception;

public class FileLoadingOldProgramException extends FileIOException {

	private final String programVersion;
	private final String programBuild;
	private final String antragVersion;
	private final String antragBuild;

	/**
	 * No message or cause is passed to the superclass, and the four strings are stored as given,
	 * nulls included.
	 */
	public FileLoadingOldProgramException(String programVersion,
			String programBuild, String antragVersion, String antragBuild) {
		this.programVersion = programVersion;
		this.programBuild = programBuild;
		this.antragVersion = antragVersion;
		this.antragBuild = antragBuild;
	}

	/**
	 * @return the programVersion
	 */
	public String getProgramVersion() {
		return programVersion;
	}

	/**
	 * @return the programBuild
	 */
	public String getProgramBuild() {
		return programBuild;
	}

	/**
	 * @return the antragVersion
	 */
	public String getAntragVersion() {
		return antragVersion;
	}

	/**
	 * @return the antragBuild
	 */
	public String getAntragBuild() {
		return antragBuild;
	}
	
	
}

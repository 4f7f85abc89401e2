package de.soltenix.bimschg.ui.dialogs;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * Klasse zum anpassen des "Open/FileChoosers" von Aqua (Mac OSX standard LaF),
 * die jedes Verzeichnis als durchsuchbar behandelt.
 *
 */
public class AquaFileChooser extends JFileChooser {

	private static final long serialVersionUID = 446274527876633647L;

	public AquaFileChooser(String initialDir, FileSystemView fileSystemView) {
		super(initialDir, fileSystemView);
	}

	@Override
	public boolean isTraversable(File f) {
		// Every directory can be opened, regardless of the FileView or FileSystemView; plain files
		// never can.
		return f.isDirectory();
	}

}

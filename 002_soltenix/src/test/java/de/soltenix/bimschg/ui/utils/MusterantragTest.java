/*
 * Packs the sample files under src/main/musterantraege into a jar in a temp dir. For each of nine
 * Länder it then checks through ZipFileSystemView that the land's folder offers exactly one sample
 * file, that this file is a real jar entry and that it loads with that land. Afterwards the main
 * frame starts for BB and the sample is opened through OpenManager's file chooser. The test waits
 * until the firm value appears, then checks that the application is in sample mode with saving and
 * both send actions disabled. user.dir is set to the temp dir holding the jar before the chooser
 * opens; restore resets it and the sample flag after the test.
 */
package de.soltenix.bimschg.ui.utils;

import static de.soltenix.bimschg.ui.SwingTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.SwingTestSupport;
import de.soltenix.bimschg.ui.menu.MenuAndToolbar;
import de.soltenix.bimschg.ui.menu.OpenManager;
import de.soltenix.bimschg.version.MessageReceiver;
import de.soltenix.util.ZipEntryFileProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Musterantraege: BImSchG-Musterantraege.jar wird wie im Build aus src/main/musterantraege gepackt
 * (hier ohne Verzeichniseintraege). Jedes Land hat einen ladbaren Musterantrag; der des Landes
 * oeffnet ueber Datei/Musterantrag schreibgeschuetzt. Laeuft unter Xvfb.
 */
class MusterantragTest {

	/**
	 * A relative path, so the test has to run with the module directory as working directory.
	 */
	private static final Path SOURCES = Paths.get("src/main/musterantraege");
	/**
	 * Taken when the test instance is created, before the test changes the property.
	 */
	private final String userDir = System.getProperty("user.dir");

	@Test
	void eachLandHasASampleAndItOpensReadOnly(@TempDir Path dir) throws Exception {
		File jar = dir.resolve("BImSchG-Musterantraege.jar").toFile();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(SOURCES)) {
			files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
		}
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
			for (Path file : files) {
				out.putNextEntry(new ZipEntry(SOURCES.relativize(file).toString().replace(File.separatorChar, '/')));
				out.write(Files.readAllBytes(file));
				out.closeEntry();
			}
		}
		try (ZipFile zip = new ZipFile(jar)) {
			for (String land : "BB BE HB HH MV NDS SH SN TH".split(" ")) {
				// The locale variant is switched to each land before its sample is read.
				Messages.init(new Locale("de", "DE", land));
				ZipEntryFileProxy root = new ZipEntryFileProxy(zip, land + "/Musterantraege/", null);
				ZipFileSystemView view = new ZipFileSystemView(root);
				File[] samples = view.getFiles(root, false);
				assertEquals(1, samples.length, land);
				// The sample has to be a file the chooser selects, not a folder it would open.
				assertFalse(view.isTraversable(samples[0]), land);
				assertEquals(samples[0], view.getChild(root, samples[0].getName()));
				// The proxy's absolute path is the entry name inside the jar, so the entry must
				// exist under that name.
				assertNotNull(zip.getEntry(samples[0].getAbsolutePath()));
				assertEquals(land, FileSystemIO.loadAntrag(samples[0], samples[0], new MessageReceiver()).getLand());
			}
		}

		BImSchGApplication app = SwingTestSupport.startWithMainFrame("BB");
		System.setProperty("user.dir", dir.toString());
		// invokeLater because the chooser is modal and would block; the test thread waits for the
		// chooser whose view is a ZipFileSystemView.
		SwingUtilities.invokeLater(OpenManager::initOpenMusterantrag);
		JFileChooser chooser = waitFor(JFileChooser.class, c -> c.getFileSystemView() instanceof ZipFileSystemView);
		SwingUtilities.invokeAndWait(() -> {
			File[] offered = chooser.getFileSystemView().getFiles(chooser.getCurrentDirectory(), false);
			assertEquals("Musterantrag_BB.antrag", offered[0].getName());
			chooser.setSelectedFile(offered[0]);
			chooser.approveSelection();
		});
		// Loading the approved file takes effect later, so this polls up to 150 times every 100
		// ms, 15 seconds in all, until the firm value shows up.
		for (int i = 0; i < 150 && !"Musterfirma GmbH".equals(firma(app)); i++) {
			Thread.sleep(100);
		}
		// An empty invokeAndWait lets the events queued so far run before the menu state is
		// checked.
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals("Musterfirma GmbH", firma(app));
		assertTrue(ApplicationStatus.getInstance().isMusterAntrag());
		assertFalse(MenuAndToolbar.SAVE.isEnabled());
		assertFalse(MenuAndToolbar.SENDEN_GAA.isEnabled());
		assertFalse(MenuAndToolbar.SENDEN_GAA_KAPITELWEISE.isEnabled());
	}

	/**
	 * Reads the firm field of the first sheet of Formular1-1 in the current Antrag.
	 */
	private static String firma(BImSchGApplication app) {
		return ((Antrag) app.getCurrentAntrag()).getFormulare().get("Formular1-1").getBlaetter().get("Blatt1").getFelder().get("firma").getWert();
	}

	@AfterEach
	void restore() {
		System.setProperty("user.dir", userDir);
		ApplicationStatus.getInstance().setMusterAntrag(false);
	}
}

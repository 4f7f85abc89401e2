/*
 * Builds a real certificate with the JDK keytool and an in-memory directory service holding two
 * entries that share it. It then drives the address book dialog in choose mode from the test
 * thread: it types a filter, selects the single remaining row, presses OK and checks the chosen
 * entry. Finally it opens the entry dialog for that entry and checks the business card text and
 * the certificate tab. The dialog runs on the event thread while the test polls with waitFor, both
 * for the window to appear and for the result to be set.
 */
package de.dalrefen.directory_service.addressbook.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrefen.bos_dialogs.AbstractDialog;
import de.dalrefen.bos_dialogs.HTMLViewer;
import de.dalrefen.businesscard.BCKey;
import de.dalrefen.businesscard.BusinessCard;
import de.dalrefen.ci.BSource;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.directory_service.CallerABController;
import de.dalrefen.directory_service.CallerDirectoryService;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSType;
import de.dalrefen.directory_service.DirectoryService;
import de.dalrefen.directory_service.addressbook.ABMode;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.stable.table.MemoryPreferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** needs a display (xvfb-run) */
class ABDialogTest {

	/**
	 * Holds the keystore, the exported certificate and the address book's file storage, which gets
	 * this directory through CallerABController.
	 */
	@TempDir
	File dir;

	/**
	 * Creates a PKCS12 keystore with a 2048-bit RSA key pair for the given DN, exports its
	 * certificate as DER and parses it. The file names and the alias u are fixed, so a second call
	 * in the same test would find the alias taken and keytool would exit non-zero.
	 */
	private Certificate certificate(String _dn) throws Exception {
		File ks = new File(this.dir, "ks.p12");
		File der = new File(this.dir, "cert.der");
		// Uses the keytool of the running Java installation, so nothing depends on the PATH.
		String keytool = System.getProperty("java.home") + "/bin/keytool";
		run(keytool, "-genkeypair", "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "geheim",
				"-alias", "u", "-dname", _dn, "-keyalg", "RSA", "-keysize", "2048", "-validity", "30");
		run(keytool, "-exportcert", "-keystore", ks.getPath(), "-storepass", "geheim", "-alias", "u", "-file", der.getPath());
		return new Certificate(new BSource(Files.readAllBytes(der.toPath())));
	}

	/**
	 * Merges stderr into stdout and reads the output to its end before waitFor, so the child
	 * cannot stall on a full pipe; any non-zero exit code fails the test.
	 */
	private static void run(String... _cmd) throws Exception {
		Process p = new ProcessBuilder(_cmd).redirectErrorStream(true).start();
		p.getInputStream().readAllBytes();
		assertEquals(0, p.waitFor());
	}

	/**
	 * Every entry gets the city Bonn, so only the id and name tell entries apart.
	 */
	private static DSEntry entry(String _id, String _name, Certificate _cert) {
		BusinessCard bc = new BusinessCard();
		bc.set(BCKey.USER_ID, _id);
		bc.set(BCKey.NAME, _name);
		bc.set(BCKey.CITY, "Bonn");
		return new DSEntry(bc, _cert);
	}

	/**
	 * Walks the component tree depth first and also searches inside matching containers; results
	 * come in traversal order, so get(0) is the first match met.
	 */
	private static <T extends Component> List<T> find(Container _c, Class<T> _type) {
		List<T> result = new ArrayList<T>();
		for (Component c : _c.getComponents()) {
			if (_type.isInstance(c)) {
				result.add(_type.cast(c));
			}
			if (c instanceof Container) {
				result.addAll(find((Container) c, _type));
			}
		}
		return result;
	}

	/**
	 * Polls up to 100 times at 100 ms, about 10 seconds, then checks once more so a timeout fails
	 * the assertion instead of hanging.
	 */
	private static void waitFor(java.util.function.BooleanSupplier _cond) throws Exception {
		for (int i = 0; i < 100 && !_cond.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(_cond.getAsBoolean());
	}

	@Test
	void chooseEntryAndShowCardAndCertificate() throws Exception {
		Certificate cert = certificate("CN=Max Mustermann, O=Test, C=DE");
		CallerDirectoryService ds = new CallerDirectoryService(DSType.DVDV);
		// Only "Mustermann" contains "muster", so the later filter leaves exactly one row.
		ds.entries.put("u1", entry("u1", "Mustermann", cert));
		ds.entries.put("u2", entry("u2", "Meier", cert));
		AddressBook ab = new AddressBook(ds, new CallerABController(this.dir, null));
		// Links the address book back to the service, which the sync in the next call works with.
		ds.addressBook = ab;
		ab.storageContextChanged(); // loads the file storage and syncs the accounts of the service
		Preferences prefs = new MemoryPreferences();

		JFrame frame = new JFrame();
		AtomicReference<DirectoryService.DialogResult> result = new AtomicReference<>();
		// invokeLater keeps this thread free to drive the dialog; result is only set once
		// showABDialog returns.
		SwingUtilities.invokeLater(() -> result.set(ab.showABDialog(frame, null, ABMode.CHOOSE, prefs)));

		AtomicReference<ABDialog> dialog = new AtomicReference<>();
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof ABDialog && w.isShowing()) {
					dialog.set((ABDialog) w);
				}
			}
			return dialog.get() != null;
		});
		ABDialog d = dialog.get();
		JTable table = find(d, JTable.class).get(0);
		// The first text field in the dialog is taken as the filter input.
		SwingUtilities.invokeAndWait(() -> find(d, JTextField.class).get(0).setText("muster"));
		waitFor(() -> table.getRowCount() == 1);
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		javax.swing.JButton ok = find(d, javax.swing.JButton.class).stream().filter(b -> "OK".equals(b.getText()))
				.findFirst().get();
		// OK is only pressed once it is enabled, after the selection has been applied.
		waitFor(ok::isEnabled);
		SwingUtilities.invokeAndWait(ok::doClick);
		waitFor(() -> result.get() != null);
		assertEquals(AbstractDialog.APPROVE, result.get().choice);
		assertEquals("u1", result.get().resultList.get(0).getId());

		// the entry dialog shows the business card and, on its second tab, the certificate
		AtomicReference<ABDSEntryDialog> entryDialog = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> entryDialog.set(new ABDSEntryDialog(d, null,
				(DSEntry) result.get().resultList.get(0), ab)));
		ABDSEntryDialog ed = entryDialog.get();
		assertEquals("Visitenkarte", ed.getTitle());
		waitFor(() -> find(ed, HTMLViewer.class).get(0).getText().contains("Mustermann"));
		JTabbedPane tabs = find(ed, JTabbedPane.class).get(0);
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
		Component view = ((JScrollPane) tabs.getComponentAt(1)).getViewport().getView();
		assertNotNull(view);
		// Label texts are joined by newlines and the text areas' list is appended, so the subject
		// name is found in either kind of component.
		String text = String.join("\n", find((Container) view, JLabel.class).stream().map(JLabel::getText).toList())
				+ find((Container) view, javax.swing.JTextArea.class).stream().map(javax.swing.JTextArea::getText).toList();
		assertTrue(text.contains("Max Mustermann"), text);
		// Both windows are disposed on the event thread so later tests do not find them in
		// Window.getWindows().
		SwingUtilities.invokeAndWait(() -> {
			ed.dispose();
			frame.dispose();
		});
	}
}

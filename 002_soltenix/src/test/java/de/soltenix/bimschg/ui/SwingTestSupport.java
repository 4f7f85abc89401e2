package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.factory.AntragFactory;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.dialogs.ZeigeFreitextWarnungDialog;
import de.soltenix.bimschg.ui.html.HTMLEditorPro;
import de.soltenix.bimschg.ui.menu.def.MenuBar;
import de.soltenix.bimschg.ui.menu.def.ToolBar;
import de.soltenix.bimschg.ui.tree.data.FormularMapping;
import de.soltenix.bimschg.util.Binder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Locale;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Fuer Oberflaechentests unter Xvfb: startet die Anwendung mit Menue, Werkzeugleiste und Hauptfenster
 * (wie Application und startup, ohne EULA- und Versionsabfragen) und findet Dialoge und deren Komponenten.
 */
public final class SwingTestSupport {

	/**
	 * Schliesst die Freitext-Warnung, die ein Formular mit Freitext beim Oeffnen modal zeigt, sobald
	 * sie sichtbar ist (ob sie erscheint, haengt von den Benutzereinstellungen ab).
	 */
	private static final Timer FREITEXT_WARNUNG_SCHLIESSEN = new Timer(200, e -> {
		for (Window window : Window.getWindows()) {
			if (window instanceof ZeigeFreitextWarnungDialog && window.isShowing()) {
				window.setVisible(false);
			}
		}
	});

	private SwingTestSupport() {
	}

	public static BImSchGApplication startWithMainFrame(String land) throws Exception {
		Messages.init(new Locale("de", "DE", land));
		FREITEXT_WARNUNG_SCHLIESSEN.start();
		SwingUtilities.invokeAndWait(() -> new BImSchGApplication(new MenuBar(), new ToolBar(), new HTMLEditorPro(), new FormularMapping(land)) {
			{
				BImSchGApplication.setInstance(this);
				setCurrentAntrag(AntragFactory.createAntrag());
				Binder.bindingListener = ApplicationStatus.getInstance();
				Binder.observableListListener = ApplicationStatus.getInstance();
				JFrame frame = new MainFrame(this, "currentAntrag");
				frame.setVisible(true);
				setMainFrame(frame);
			}
		});
		return BImSchGApplication.getInstance();
	}

	/**
	 * Wartet bis zu 15 s auf eine sichtbare Komponente des Typs in irgendeinem Fenster.
	 */
	public static <T> T waitFor(Class<T> type, Predicate<T> condition) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				T found = window.isShowing() ? find(window, type, condition) : null;
				if (found != null) {
					return found;
				}
			}
		}
		throw new AssertionError("nicht erschienen: " + type.getSimpleName());
	}

	public static <T> T find(Container container, Class<T> type, Predicate<T> condition) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && condition.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, condition);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Schreibt ein einseitiges PDF mit dem Text, etwa als Anhang eines Formulars.
	 */
	public static File writePdf(File file, String text) throws Exception {
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage();
			document.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(document, page)) {
				content.beginText();
				content.setFont(PDType1Font.HELVETICA, 12);
				content.newLineAtOffset(72, 700);
				content.showText(text);
				content.endText();
			}
			document.save(file);
		}
		return file;
	}
}

/*
 * Runs the export of the current application as a background task. It writes the application to a
 * temp file and, if requested, builds PDF reports through ZIPReportManager. It then parses the
 * application XML to find its attachments and zips everything into a file in the system temp
 * directory, which is copied over the chosen target. saveAsZip starts the worker, connects it to a
 * progress dialog, shows the dialog, and then returns successfulZIPSave, which the worker clears
 * on failure.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.govello.AntragUtil;
import de.soltenix.bimschg.govello.exception.GovelloException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.dialogs.NonCloseableDualProgressDialog;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.DualStatusSwingWorker;
import de.soltenix.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class ZIPSaver extends DualStatusSwingWorker<Object, Integer> {

	private static final Logger LOGGER = LogManager.getLogger(ZIPSaver.class);

	/**
	 * The main bar counts three phases: temp files, the archive, and the end.
	 */
	@Override
	public int getMainMax() {
		// 1. Temp Files, 2. Create Zip, 3. End
		return 3;
	}

	@Override
	public int getStepMax() {
		// 1. Create Temp Report, 2. Add Attachment to Report
		return 2;
	}

	private final File zipFile;
	private final Antrag antrag;
	private final boolean generateReport;
	private final boolean generateReportKapitelweise;
	/**
	 * Starts true and is set false only when no report file was returned or an exception was
	 * caught; saveAsZip returns this value.
	 */
	private boolean successfulZIPSave = true;

	private ZIPSaver(Antrag antrag, File zipFile, boolean generateReport, boolean generateReportKapitelweise) {
		this.antrag = antrag;
		this.zipFile = zipFile;
		this.generateReport = generateReport;
		this.generateReportKapitelweise = generateReportKapitelweise;
	}

	@Override
	protected Object doInBackground() {
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(Messages.getString("log.zipsaver.start", antrag, ApplicationStatus.getInstance().getDesiredFilename()));
			}
			// The application is written to disk first, because both the XML parsing and zipFiles
			// below read it from this file.
			final File antragFile = FileUtils.createTempAntrag(antrag, ApplicationStatus.getInstance().getDesiredFilename());
			List<File> reports = new ArrayList<>();
			if (generateReport) {
				firePropertyChange("main_note", "", Messages.getString("zipSaver.status.pdf"));
				reports = generateReports();

				// Without report files no archive is written; this path sets the failure flag
				// without showing a dialog, though the finally block still fires done.
				if (reports.isEmpty()) {
					successfulZIPSave = false;
					return null;
				}
			}

			firePropertyChange("main_progress", 0, 1);
			int mainStep = 1;

			// Attachments abrufen und .xml parsen
			String xml = FileUtils.readFileAsString(antragFile, "UTF-8");
			// The text is parsed with JDOM, and the attachment list and the zip step both work on
			// this parsed document.
			Document antragXML = new SAXBuilder().build(new StringReader(xml));
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(Messages.getString("log.zipsaver.xml", antragXML));
			}
			Attachment[] atts = AntragUtil.getAttachments(getPropertyChangeSupport(), antragXML);
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(Messages.getString("log.zipsaver.attachments", Arrays.asList(atts)));
			}
			// Advances the main bar from 1 to 2; the pre-increment makes mainStep the new value
			// for the next step.
			firePropertyChange("main_progress", mainStep, ++mainStep);

			File originalAntrag = ApplicationStatus.getInstance().getCurrentFile();
			File tempAntragxFile = new File(new File(System.getProperty("java.io.tmpdir")), ApplicationStatus.getInstance().getDesiredAntragxFilename());
			tempAntragxFile.deleteOnExit();
			// The per-section flag is passed on, so zipFiles receives both the report list and how
			// it was built.
			AntragUtil.zipFiles(getPropertyChangeSupport(), tempAntragxFile, antragFile, atts, reports, antragXML, originalAntrag, generateReportKapitelweise);
			// The application temp file is only needed as input to the archive, so it is deleted
			// once zipping is done.
			antragFile.delete();
			Files.copy(tempAntragxFile.toPath(), Paths.get(zipFile.toURI()), StandardCopyOption.REPLACE_EXISTING);

			firePropertyChange("main_progress", mainStep, ++mainStep);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			if (e instanceof GovelloException) {
				ApplicationDialogs.showErrorDialog("message.general", "fehler", e.getMessage());
			} else {
				ApplicationDialogs.showErrorDialog("SaveManager.save.ziperror", "SaveManager.fehler");
			}
			ApplicationStatus.getInstance().setChanged(true);
			successfulZIPSave = false;
			return null;
		} finally {
			// Fires done on every exit, including the early returns, so listeners learn that the
			// work has ended.
			firePropertyChange("done", false, true);
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(Messages.getString("log.zipsaver.finish"));
		}
		return zipFile;
	}

	private List<File> generateReports() throws IOException {
		List<File> reports = new ArrayList<>();
		if (!generateReportKapitelweise) {
			reports.add(ZIPReportManager.generateReport(antrag, this));
		} else {
			reports.addAll(ZIPReportManager.generateReportKapitelweise(antrag, this));
		}
		return reports;
	}


	static boolean saveAsZip(File zipFile) {
		return saveAsZip(zipFile, false, false);
	}

	static boolean saveAsZip(File zipFile, boolean generateReport, boolean generateReportKapitelweise) {
		final Antrag antrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
		// Stamps the current build number into the application before saving; Integer.parseInt
		// throws if the program.build setting is not a number.
		antrag.setBuildVersion(Integer.parseInt(ApplicationProperties.getSetting("program.build")));
		NonCloseableDualProgressDialog dialog = new NonCloseableDualProgressDialog(BImSchGApplication
				.getInstance().getMainFrame(), Messages.getString("zipSaver.status.title"), 0, 3, 0, 1);
		ZIPSaver zipSaver = new ZIPSaver(antrag, zipFile, generateReport, generateReportKapitelweise);
		zipSaver.addPropertyChangeListener(dialog);
		zipSaver.execute();
		dialog.show();
		return zipSaver.successfulZIPSave;
	}

}

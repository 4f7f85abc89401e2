/*
 * Abstract SwingWorker base that builds one report Document per requested form in the background
 * and hands the whole batch to a subclass's reportsCreated. The constructor captures the current
 * application, a PageUtils and an A4 page format with one-inch margins. doInBackground first
 * renders each extra, then each form, and sets orientation and header data on the shared PageUtils
 * before each one. It fires note and progress events throughout. The arrays have getMainMax slots:
 * extras fill the low indices and forms follow them. A cancellation check after each report
 * returns early without calling reportsCreated.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Blatt;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.report.PageUtils;
import de.soltenix.bimschg.report.ReportFactory;
import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.DualStatusSwingWorker;
import de.soltenix.util.StringUtils;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;

public abstract class ReportManager extends DualStatusSwingWorker<Object, Integer> {

	private static final Logger logger = LogManager.getLogger(ReportManager.class);

	private String[] formulare;
	private boolean mainTask;
	/**
	 * Starts as the current application and can be replaced through setAntrag. Only the extras
	 * reports read this field.
	 */
	private Object antrag;
	private String[] extras;
	/**
	 * One instance is reused for every report, and only its orientation changes between reports,
	 * so each report must set orientation before use.
	 */
	private PageFormat pageFormat;
	private boolean mustAddAttachmentsToDocument;

	protected final PageUtils pageUtils;

	protected boolean isMainTask() {
		return mainTask;
	}

	public ReportManager(final boolean mustAddAttachmentsToDocument, final String[] formulare, final boolean mainTask) {
		this(mustAddAttachmentsToDocument, formulare, mainTask, new PageUtils(), null);
	}

	public ReportManager(final boolean mustAddAttachmentsToDocument, final String[] formulare, final boolean mainTask, final String[] extras) {
		this(mustAddAttachmentsToDocument, formulare, mainTask, new PageUtils(), extras);
	}

	/**
	 * The result of ReportFactory.getInstance is discarded here; doInBackground fetches the
	 * instance again.
	 */
	public ReportManager(final boolean mustAddAttachmentsToDocument, final String[] formulare, final boolean mainTask, final PageUtils pageUtils, final String[] extras) {
		this.mustAddAttachmentsToDocument = mustAddAttachmentsToDocument;
		this.formulare = formulare;
		ReportFactory.getInstance();
		this.mainTask = mainTask;
		this.pageUtils = pageUtils;
		this.antrag = BImSchGApplication.getInstance().getCurrentAntrag();
		this.extras = extras;

		// Builds A4 at 72 points per inch, about 595.3 × 841.9 pt, with a one-inch margin on each
		// side. That gives an imageable area starting at (72, 72) of about 451.3 × 697.9 pt.
		final double inch = 72;
		final MediaSize msz = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
		this.pageFormat = new PageFormat();
		final Paper paper = new Paper();
		paper.setSize(msz.getX(MediaSize.INCH) * inch, msz.getY(MediaSize.INCH) * inch);
		paper.setImageableArea((float) inch, (float) inch, (float) (msz.getX(MediaSize.INCH) * inch - 2 * inch), (float) (msz.getY(MediaSize.INCH) * inch - 2 * inch));
		pageFormat.setPaper(paper);
	}

	@Override
	public int getMainMax() {
		// This is the report count. For example, 2 extras and 3 forms give 5, and null for both
		// gives 0, which leaves the arrays empty.
		return (extras != null ? extras.length : 0) + (formulare != null ? formulare.length : 0);
	}

	@Override
	public int getStepMax() {
		return ReportFactory.getStepMax();
	}

	@Override
	protected Object doInBackground() {
		final ReportFactory reportFactory = ReportFactory.getInstance();
		reportFactory.setMainTask(mainTask);
		// Lets this worker receive the factory's progress events, which are presumably passed on
		// as step progress to the dual dialog.
		reportFactory.addPropertyChangeListener(this);

		String oldFormularName = null;
		final Document[] reports = new Document[getMainMax()];
		final String[] formularProperties = new String[getMainMax()];
		final Formular[] formulars = new Formular[getMainMax()];

		try {
			// i is declared outside the extras loop, so after that loop it equals extras.length,
			// or stays 0 when extras is null. Forms then continue at index j + i.
			int i = 0;
			if (extras != null) {
				for (i = 0; i < extras.length; i++) {
					if (logger.isDebugEnabled()) {
						logger.debug(Messages.getString("log.reportmanager.formular", extras[i]));
					}

					final FormularDescriptor formularDescriptor = BImSchGApplication.formularLinking.getFormularDescriptor(extras[i]);
					pageFormat.setOrientation(formularDescriptor.isLandscape() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
					pageUtils.setPageFormat(pageFormat);
					setAdditionalInformation(pageUtils, formularDescriptor, mustAddAttachmentsToDocument);
					// mainTask selects the main or step channel. The note goes from the previous
					// form's name to the new one, and progress moves from i − 1 to i, so the first
					// event reports −1 to 0.
					firePropertyChange(mainTask ? "main_note" : "step_note", oldFormularName == null ? null : Messages.getString(oldFormularName), Messages.getString(formularDescriptor.getName()));
					firePropertyChange(mainTask ? "main_progress" : "step_progress", i - 1, i);
					oldFormularName = formularDescriptor.getName();

					// Extras receive the whole application object and the section list, not a
					// single bound form.
					reports[i] = reportFactory.createExtraReport(formularDescriptor.getReportTemplate(), antrag, pageUtils, BImSchGApplication.formularLinking.getAbschnitte());

					formularProperties[i] = extras[i];

					if (isCancelled()) {
						return null;
					}
				}
			}

			if (formulare != null) {
				for (int j = 0; j < formulare.length; j++) {
					if (logger.isDebugEnabled()) {
						logger.debug(Messages.getString("log.reportmanager.formular", formulare[j]));
					}

					final FormularDescriptor formularDescriptor = BImSchGApplication.formularLinking.getFormularDescriptor(formulare[j]);
					// Formular 3-3 counts the fields on its first sheet whose id contains "an" and
					// "nr" but not "be". For example, 5 such fields produce landscape and 4
					// produce portrait. If the form has no sheets, the orientation from the
					// previous report carries over.
					if (formularDescriptor.getFormularProperty().equals("formulare(Formular3-3)")) {
						// Besondere Behandlung bei Formular 3-3
						final Antrag antrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
						final Formular f = antrag.getFormularByProperty("formulare(Formular3-3)");
						if (f.getBlattList() != null && f.getBlattList().size() > 0) {
							final List<Feld> felder = f.getBlattList().get(0).getFeldList();

							int anzahlAnFelder = 0;
							for (final Feld feld : felder) {
								if (feld.getId().contains("an") && feld.getId().contains("nr") && !feld.getId().contains("be")) {
									anzahlAnFelder++;
								}
							}

							if (anzahlAnFelder > 4) {
								pageFormat.setOrientation(PageFormat.LANDSCAPE);
							} else {
								pageFormat.setOrientation(PageFormat.PORTRAIT);
							}
						}
					} else {
						pageFormat.setOrientation(formularDescriptor.isLandscape() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
					}
					pageUtils.setPageFormat(pageFormat);
					setAdditionalInformation(pageUtils, formularDescriptor, mustAddAttachmentsToDocument);

					// Forms are bound from the current application, not from the antrag field, so
					// setAntrag does not affect them.
					final Formular formular = (Formular) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(), formularDescriptor.getFormularProperty());

					// For example, with 2 extras the first form goes to index 2. Slots belonging
					// to extras stay null in formulars.
					formulars[j + i] = formular;

					firePropertyChange(mainTask ? "main_note" : "step_note", oldFormularName == null ? null : Messages.getString(oldFormularName), Messages.getString(formularDescriptor.getName()));
					firePropertyChange(mainTask ? "main_progress" : "step_progress", j + i - 1, j + i);
					oldFormularName = formularDescriptor.getName();

					reports[j + i] = reportFactory.createReport(formularDescriptor.getReportTemplate(), formular, pageUtils);

					formularProperties[j + i] = formulare[j];

					if (isCancelled()) {
						return null;
					}
				}
			}

			// The last event moves progress to the maximum, since the loops only report each
			// report's starting index.
			firePropertyChange(mainTask ? "main_progress" : "step_progress", getMainMax() - 1, getMainMax());

			if (isCancelled()) {
				return null;
			}

			// reportsCreated still runs on the worker thread, not the Swing event thread.
			reportsCreated(mustAddAttachmentsToDocument, reports, formularProperties, formulars, this);
		} catch (final ReportException e) {
			ApplicationDialogs.showErrorDialog("menu.fehler.exportieren", "menu.fehler", e.getMessage());
		} catch (final OutOfMemoryError e) {
			logger.error(e, e);
			ApplicationDialogs.showErrorDialog("menu.fehler.exportieren", "menu.fehler", e.getMessage());
		} catch (final Throwable e) {
			logger.error(e, e);
		} finally {
			// The finally block also runs on the early cancellation returns, so the main task
			// always fires "done". Step tasks never fire it.
			if (mainTask) {
				firePropertyChange("done", false, true);
			}
		}

		return null;
	}

	/**
	 * Header data is refreshed before each report. Applicant and file reference are cut to 70
	 * characters, and the date is formatted at call time as day.month.year.
	 */
	private static void setAdditionalInformation(final PageUtils pageUtils, final FormularDescriptor formularDescriptor, final boolean includeAttachments) {
		final ApplicationStatus applicationStatus = ApplicationStatus.getInstance();
		pageUtils.setAntragSteller(StringUtils.shortenStringAndConvertToUnicode(applicationStatus.getCurrentAntragsteller(), 70));
		pageUtils.setAktenZeichen(StringUtils.shortenStringAndConvertToUnicode(applicationStatus.getCurrentAktenzeichen(), 70));
		pageUtils.setErstellDatum(new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
		pageUtils.setFormularName(Messages.getString("formular.title", Messages.getString(formularDescriptor.getNumber())));
		pageUtils.setVersion(BImSchGApplication.getInstance().getCurrentAntragVersion());
		pageUtils.setProgramVersion(getProgramVersionInformation());
		pageUtils.setLand(Messages.getInstance().getLand());
		pageUtils.setIncludeAttachments(includeAttachments);
	}

	/**
	 * The version key depends on the current Land, and the result has the form
	 * "ELiA-<version>-b<build>".
	 */
	protected static String getProgramVersionInformation() {
		final String programVersion = ApplicationProperties.getSetting("program.version." + Messages.getInstance().getLand());
		final String buildNumber = ApplicationProperties.getSetting("program.build");
		return String.format("ELiA-%s-b%s", programVersion, buildNumber);
	}

	/**
	 * Receives parallel arrays of getMainMax length with extras first. formulars holds null at the
	 * extras' indices.
	 */
	protected abstract void reportsCreated(final boolean mustAddAttachmentsToDocument, final Document[] reports, final String[] formulare, final Formular[] formulars,
			final DualStatusSwingWorker<Object, Integer> dualStatus);

	/**
	 * Binds every known form from the given application and keeps the property paths of those
	 * marked as required, in getAlleFormulare order.
	 */
	public static List<String> getNotwendigeFormulareProperties(final Antrag antrag) {
		final List<String> formulare = new ArrayList<String>();
		for (final FormularDescriptor formularDescriptor : BImSchGApplication.formularLinking.getAlleFormulare()) {
			final Formular formular = (Formular) Binder.getObject(antrag, formularDescriptor.getFormularProperty());
			if (formular.isNotwendig()) {
				formulare.add(formularDescriptor.getFormularProperty());
			}
		}
		return formulare;
	}

	/**
	 * Must be called before execute, because doInBackground reads the field while the extras are
	 * rendered.
	 */
	protected void setAntrag(final Antrag antrag) {
		this.antrag = antrag;
	}
}

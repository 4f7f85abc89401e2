package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Blatt;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.report.pdf.FormularReport;
import de.soltenix.bimschg.report.pdf.PdfBookmark;
import de.soltenix.bimschg.report.pdf.PdfGenerator;
import de.soltenix.bimschg.report.pdf.PdfGeneratorDTO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.FileNameExtensionFilters;
import de.soltenix.bimschg.ui.dialogs.AbschnittSelectionDialog;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.dialogs.CloseableDualProgressDialog;
import de.soltenix.bimschg.ui.tree.data.AbschnittDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.DualStatusSwingWorker;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Wrapperklasse für aus der Oberfläche angestoßene Exportaktionen des Antrags oder einzelner Formulare.
 *
 */
public class PDFManager extends ReportManager {

    private static final Logger logger = LogManager.getLogger(PDFManager.class);

    /**
     * Name der pdf-Zieldatei
     */
    private File pdfFile = null;

    /**
     * Konstruktor für SwingWorker, die verwendet werden, um den PDF-Report zu generieren.
     *
     * @param mustAddAttachmentsToDocument
     * @param formulare           IDs der Formulare (publicproperty)
     * @param pdfFile             Die Zieldatei für die PDF
     * @param mainTask            Flag fuer den Haupttask
     */
    public PDFManager(boolean mustAddAttachmentsToDocument, String[] formulare, File pdfFile, boolean mainTask) {
        super(mustAddAttachmentsToDocument, formulare, mainTask);
        // This is either a target file or a directory. A directory switches reportsCreated to one
        // PDF per section plus a table of contents.
        this.pdfFile = pdfFile;
    }

    /**
     * Konstruktor für SwingWorker, die verwendet werden, um den PDF-Report zu generieren.
     *
     * @param mustAddAttachmentsToDocument
     * @param formulare           IDs der Formulare (publicproperty)
     * @param pdfFile             Die Zieldatei für die PDF
     * @param mainTask            Flag fuer den Haupttask
     * @param extras              Properties der zusaetzlich zu exportierenden Extras
     */
    public PDFManager(boolean mustAddAttachmentsToDocument, String[] formulare, File pdfFile, boolean mainTask, String[] extras) {
        super(mustAddAttachmentsToDocument, formulare, mainTask, extras);
        this.pdfFile = pdfFile;
    }


    @Override
    protected void reportsCreated(final boolean mustAddAttachmentsToDocument, final Document[] reports, final String[] formulare, final Formular[] formulars,
                                  final DualStatusSwingWorker<Object, Integer> dualStatus) {
        try {
            // Wenn der Anwender als Speicherort ein Verzeichnis auswaehlt, soll der Antrag kapitelweise gesichert werden
            if (pdfFile.isDirectory()) {
                AbschnittDescriptor[] abschnitte = BImSchGApplication.formularLinking.getAbschnitte();
                List<PdfBookmark> createdBookmarks = new ArrayList<PdfBookmark>();
                // Fuer jeden Abschnitt...
                for (AbschnittDescriptor abschnitt : abschnitte) {
                    // Ermittle die Formularproperties, Reports und Formulare, die zu dem Abschnitt gehoeren und notwendig sind
                    List<String> formularPropertiesAbschnitt = new ArrayList<String>();
                    List<Document> reportsAbschnitt = new ArrayList<Document>();
                    List<Formular> formulareAbschnitt = new ArrayList<Formular>();
                    // durchsuche alle Formulare im Abschnitt ...
                    for (FormularDescriptor formular : abschnitt.getFormulare()) {
                        boolean notwendig = false;
                        // Entry i of reports, formulars and formulare belongs to the same form, so
                        // all three arrays must have the same order and at least the length of
                        // formulare. The break means that when a property appears twice, only its
                        // first entry is used.
                        for (int i = 0; i < formulare.length; i++) {
                            String notwendigesFormular = formulare[i];
                            // ... und pruefe ob das aktuelle Formular zu den notwendigen Formularen gehoert
                            if (formular.getFormularProperty().equals(notwendigesFormular)) {
                                notwendig = true;
                                reportsAbschnitt.add(reports[i]);
                                formulareAbschnitt.add(formulars[i]);
                                break;
                            }
                        }
                        // ... dann uebernehme seine Formular-Property
                        if (notwendig) {
                            // Properties are collected in the section's own form order, not in the
                            // order of formulare. The matching report and Formular were appended
                            // in the same pass, so the three section lists stay aligned.
                            formularPropertiesAbschnitt.add(formular.getFormularProperty());
                        }
                    }
                    String[] exportFormulare = formularPropertiesAbschnitt.toArray(new String[0]);
                    // Wenn wirklich notwendige formulare im Abschnitt vorkommen, dann erstelle nun ein zusaetzliche (Teil-)PDF
                    if (exportFormulare.length > 0) {
                        File abschnittPDF = new File(createFilenameForKapitelweisePDFFile(pdfFile.getAbsolutePath(),
                                abschnitt));
                        PdfGeneratorDTO pdfGeneratorDTO = createPdfGeneratorDTO(abschnittPDF,
                                reportsAbschnitt.toArray(new Document[]{}),
                                formulareAbschnitt.toArray(new Formular[]{}),
                                exportFormulare, mustAddAttachmentsToDocument, new ArrayList<PdfBookmark>(), dualStatus);
                        PdfGenerator pdfGenerator = new PdfGenerator(pdfGeneratorDTO);
                        pdfGenerator.createPdfFile();
                        createdBookmarks.addAll(pdfGenerator.getBookmarks());
                    }
                }
                // Erstelle nun ein Inhaltsverzeichnis
                File tocPDF = new File(createFilenameForKapitelweisePDFFile(pdfFile.getAbsolutePath(), null));
                // Index 0 is read directly, so reports, formulars and formulare must each hold at
                // least one entry. Besides that first report, the table of contents receives the
                // bookmarks gathered from all section files.
                PdfGeneratorDTO pdfGeneratorDTO = createPdfGeneratorDTO(tocPDF, new Document[]{reports[0]},
                        new Formular[]{formulars[0]}, new String[]{formulare[0]}, mustAddAttachmentsToDocument,
                        createdBookmarks, dualStatus);
                new PdfGenerator(pdfGeneratorDTO).createPdfFile();
            } else {
                PdfGeneratorDTO pdfGeneratorDTO = createPdfGeneratorDTO(pdfFile, reports, formulars, formulare,
                        mustAddAttachmentsToDocument, new ArrayList<PdfBookmark>(), dualStatus);
                new PdfGenerator(pdfGeneratorDTO).createPdfFile();
            }

            // In directory mode pdfFile is the chosen directory, so the directory itself is opened
            // rather than one of the written files.
            if (pdfFile.exists()) {
                Desktop.getDesktop().open(pdfFile);
            }
        } catch (ReportException e) {
            // Report generation errors are shown to the user, since no usable PDF exists.
            ApplicationDialogs.showErrorDialog("message.general", "fehler", e.getMessage());
        } catch (IOException e) {

            // A failed or unsupported open is only logged, because the PDF has already been
            // written at this point.
            logger.warn(Messages.getString("log.pdfmanager.openfailed", pdfFile, e.getMessage()));
        } catch (UnsupportedOperationException e) {
            logger.warn(Messages.getString("log.pdfmanager.openunsupported", pdfFile, e.getMessage()));
        } finally {
            // This runs on every path, including errors, so listeners such as the progress dialog
            // always receive "done". Any uncaught runtime exception still propagates after this.
            firePropertyChange("done", false, true);
        }
    }

    /**
     * Erzeuge ein DTO mit allen die gegebenen Parameter wie Dateiname, Report oder Antragsteller
     */
    public static PdfGeneratorDTO createPdfGeneratorDTO(File pdfFile, Document[] reports, Formular[] formulars, String[] formulare, boolean includeAttachments, List<PdfBookmark> createdBookmarks, DualStatusSwingWorker<Object, Integer> dualStatus) {
        String currentDirectory = ApplicationStatus.getInstance().getCurrentDirectory();
        List<FormularReport> formularReports = createFormularReports(reports, formulars, BImSchGApplication.formularLinking.getFormularNames(formulare));
        return new PdfGeneratorDTO.PdfGeneratorDTOBuilder(pdfFile, formularReports, currentDirectory, dualStatus.getPropertyChangeSupport())
                .withAntragsteller(ApplicationStatus.getInstance().getCurrentAntragsteller())
                .withAntragVersion(BImSchGApplication.getInstance().getCurrentAntragVersion())
                .withProgramVersion(getProgramVersionInformation())
                .withIncludeAttachments(includeAttachments)
                .withBookmarks(createdBookmarks)
                .build();
    }

    /**
     * @param pdfPath             Das Verzeichnis, in dem die Kapitel erzeugt werden
     * @param abschnittDescriptor Der Descriptor fuer den die PDF erzeugt werden soll oder NULL fuer's Inhaltsverzeichnis
     * @return Der korrekte Dateiname fuer die PDF Datei des Abschnitts
     */
    private static String createFilenameForKapitelweisePDFFile(String pdfPath, AbschnittDescriptor abschnittDescriptor) {
        // The base name is computed again on each call, including the current date. For example,
        // "Antrag_V2_<date>.pdf" gives "Antrag_V2_<date>_Abschnitt-<number>.pdf" for a section, or
        // "Antrag_V2_<date>_Inhaltsverzeichnis.pdf" for the table of contents.
        String filenameSuggestion = suggestPDFFileName(null).getName();
        filenameSuggestion = filenameSuggestion.substring(0, filenameSuggestion.lastIndexOf(".pdf"));
        if (abschnittDescriptor != null) {
            // getNumber() is used as a message key, and its resolved text becomes part of the file
            // name.
            return pdfPath + File.separator + filenameSuggestion + "_Abschnitt-" + Messages.getString(abschnittDescriptor.getNumber()) + ".pdf";
        }
        return pdfPath + File.separator + filenameSuggestion + "_Inhaltsverzeichnis.pdf";
    }


    /**
     * Die übergebenen Documents mit den Formulardaten werden in FormularReport-Objekte eingebettet.
     *
     * @param formularnames Die lesbaren Namen der Formulare
     * @return Eine Liste neuer FormularReport-Objekte
     */
    private static List<FormularReport> createFormularReports(Document[] reports, Formular[] formulars, String[] formularnames) {
        List<FormularReport> formularReports = new ArrayList<FormularReport>();
        // formulars and formularnames are indexed up to reports.length, so both must be at least
        // that long and in the same order.
        for (int i = 0; i < reports.length; i++) {
            formularReports.add(new FormularReport(reports[i], formulars[i], formularnames[i]));
        }
        return formularReports;
    }

    /**
     * Ermoegliche die Auswahl des PDF-Ziels.
     *
     * @param file Der vorgeschlagene Dateiname
     * @return die ausgewaehlte Datei
     */
    private static File choosePDF(File file) {
        String savePath = SavePathManager.getDefaultSavePath();

        return ApplicationDialogs.showSaveDialogAndValidateAttachments(savePath, file, FileNameExtensionFilters.PDF_FILE_FILTER);
    }

    /**
     * Ermöglicht die Wahl eines Zielverzeichnisses.
     *
     * @return das ausgewaehlte Verzeichnis
     */
    private static File chooseDir() {
        String savePath = SavePathManager.getDefaultSavePath();

        return ApplicationDialogs.showChooseDirectoryDialog(savePath, Messages.getString("menu.verzeichnis.dialogtitel"));
    }


    private static String[] selectFormulare() {
        AbschnittSelectionDialog dialog = new AbschnittSelectionDialog(
                BImSchGApplication.getInstance().getMainFrame(),
                Messages.getString("report.select.formulare"));

        dialog.setVisible(true);

        FormularDescriptor[] selectedNodes = dialog.getSelectedNodes();
        // A null or empty selection is returned as null, and every caller skips the export on
        // null.
        if (selectedNodes == null || selectedNodes.length == 0) {
            return null;
        }
        String[] formulare = new String[selectedNodes.length];
        for (int i = 0; i < selectedNodes.length; i++) {
            formulare[i] = selectedNodes[i].getFormularProperty();
        }
        return formulare;
    }

    /**
     * Zeigt die Vorschau mehrerer Formulare, die zuvor im Auswahl-Dialog gewaehlt werden.
     */
    public static void formulareToPDFPreview() {

        String[] formulare;

        // Annahme: hier muss ein Antrag existieren
        if (!checkAntrag("formulare")) {
            return;
        }

        formulare = selectFormulare();

        if (formulare != null) {
            PDFManager.generatePDFPreview(formulare, null);
        }
    }

    /**
     * Exportiert mehrere Formulare, die zuvor im Auswahl-Dialog gewaehlt werden.
     */
    public static void formulareToPDF() {

        String[] formulare;

        // Annahme: hier muss ein Antrag existieren
        if (!checkAntrag("formulare")) {
            return;
        }

        boolean hasNotwendigeFormulare = false;
        for (FormularDescriptor formularDescriptor : BImSchGApplication.formularLinking.getAlleFormulare()) {

            Formular formular =
                    (Formular) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(), formularDescriptor.getFormularProperty());

            // The selection dialog is offered only when at least one form of the Antrag is needed.
            // The loop stops at the first one found.
            if (formular.isNotwendig()) {
                hasNotwendigeFormulare = true;
                break;
            }
        }

        if (hasNotwendigeFormulare) {
            formulare = selectFormulare();

            if (formulare != null) {
                PDFManager.generatePDF(formulare, null, suggestPDFFileName(formulare));
            }
        } else {
            ApplicationDialogs.showErrorDialog("menu.exportieren.error.notwendig",
                    "menu.exportieren.title");
        }

    }

    /**
     * Stoesst die Vorschau des aktuellen Formulars oder Extras an
     */
    public static void formularToPDFPreview() {

        if (!checkAntrag("formular")) {
            return;
        }

        if (ApplicationStatus.getInstance().getCurrentFormular() != null) {
            PDFManager.generatePDFPreview(new String[]{ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty()}, null);
        } else {
            // No current Formular is set here, so checkAntrag guarantees that a current Extra
            // exists.
            PDFManager.generatePDFPreview(null, new String[]{ApplicationStatus.getInstance().getCurrentExtra().getFormularProperty()});
        }
    }

    /**
     * Only the type "formular" is checked. That check requires a current Formular or a current
     * Extra, and any other type returns true.
     */
    private static boolean checkAntrag(String exportType) {
        /* Annahme: Bei einem Klick auf das Menueelement 'Formular' muss ein Formular aktiviert sein,
         * außer man versucht die gesamte Anfrage zu exportieren. */
        if (exportType.equals("formular") && ApplicationStatus.getInstance().getCurrentFormular() == null
                && ApplicationStatus.getInstance().getCurrentExtra() == null) {
            ApplicationDialogs.showErrorDialog("menu.exportieren.error.keinformular",
                    "menu.exportieren.title");
            return false;
        }

        return true;
    }

    /**
     * Stoesst die Erstellung der PDF des aktuellen Formulars oder Extras an
     */
    public static void formularToPDF() {

        if (!checkAntrag("formular")) {
            return;
        }

        if (ApplicationStatus.getInstance().getCurrentFormular() != null) {
            PDFManager.generatePDF(new String[]{ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty()}, null,
                    PDFManager.suggestPDFFileName(new String[]{ApplicationStatus.getInstance().getCurrentFormular().
                            getFormularProperty()}));
        } else {
            // Extras are exported with null formulare, so the suggested name carries no form
            // numbers.
            PDFManager.generatePDF(null, new String[]{ApplicationStatus.getInstance().getCurrentExtra().getFormularProperty()},
                    PDFManager.suggestPDFFileName(null));

        }
    }

    /**
     * Exportiert alle notwendigen Formulare des Antrags in eine PDF
     */
    public static void antragToPDF() {

        if (!checkAntrag("antrag")) {
            return;
        }
        List<String> formulare = getNotwendigeFormulareProperties((Antrag) BImSchGApplication.getInstance().getCurrentAntrag());

        if (formulare.isEmpty()) {
            ApplicationDialogs.showErrorDialog("menu.exportieren.error.notwendig",
                    "menu.exportieren.title");
        } else {
            PDFManager.generatePDF(formulare.toArray(new String[]{}),
                    BImSchGApplication.formularLinking.getExtrasReport(),
                    PDFManager.suggestPDFFileName(null));
        }
    }

    /**
     * Exportiert alle notwendigen Formulare des Antrags kapitelweise in ein Verzeichnis
     */
    public static void antragToPDFKapitelweise() {

        if (!checkAntrag("antrag")) {
            return;
        }
        List<String> formulare = getNotwendigeFormulareProperties((Antrag) BImSchGApplication.getInstance().getCurrentAntrag());

        if (formulare.isEmpty()) {
            ApplicationDialogs.showErrorDialog("menu.exportieren.error.notwendig",
                    "menu.exportieren.title");
        } else {
            // This overload asks for a directory, which makes reportsCreated write one file per
            // section plus a table of contents.
            PDFManager.generatePDF(formulare.toArray(new String[]{}),
                    BImSchGApplication.formularLinking.getExtrasReport());
        }
    }

    /**
     * Zeigt die Vorschau aller notwendigen Formulare des Antrags
     */
    public static void antragToPDFPreview() {

        if (!checkAntrag("antrag")) {
            return;
        }

        List<String> formulare = getNotwendigeFormulareProperties((Antrag) BImSchGApplication.getInstance().getCurrentAntrag());

        if (formulare.isEmpty()) {
            ApplicationDialogs.showErrorDialog("menu.exportieren.error.notwendig",
                    "menu.exportieren.title");
        } else {
            PDFManager.generatePDFPreview(formulare.toArray(new String[]{}), BImSchGApplication.formularLinking.getExtrasReport());
        }
    }

    /**
     * Macht einen Vorschlag für den Dateinamen der PDF.
     * Generiert einen Namen aus Firmennamen (oder dem Wort Antrag), Antragsversion und heutigem Datum.
     * <p>
     * Sind Formulare angegeben, werden deren Nummern an den Dateinamen angehängt.
     *
     * @return der Vorschlag für den Dateinamen
     */
    public static File suggestPDFFileName(String[] formularPropertyArray) {

        // Vorschlag für einen Dateinamen
        String pdfName = "Antrag";
        File pdfFileName;

        Date date = new Date();
        // The date uses hyphens because a slash would act as a path separator in the file name.
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        // FirmenName erzeugen und an den Dateinamen anhängen.
        Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
        // The company name is read only from the first Blatt of the form "formulare(Formular1-1)".
        // That form and its Blatt must therefore exist.
        Formular formular11 = currentAntrag.getFormularByProperty("formulare(Formular1-1)");

        ArrayList<Feld> feldList = (ArrayList<Feld>) formular11.getBlattList().get(0).getFeldList();
        // Geht die Liste durch, bis das Feld mit der id 'firma' gefunden wurde und extrahiert den Text, falls vorhanden.
        for (Feld feld : feldList) {
            if (!feld.getId().equals("firma"))
                continue;

            if (feld.getWert() != null && !feld.getWert().isEmpty()) {
                // Removes < > " ' / ? and turns newlines and tabs into spaces. For example, "A/B
                // \"X\"" becomes "AB X".
                pdfName = StringUtils.replaceEach(feld.getWert(),
                        new String[]{"<", ">", "\"", "'", "/", "?", "\n", "\t"},
                        new String[]{"", "", "", "", "", "", " ", " "});
            }
            // The search stops at the first field with id "firma", even when that field is empty.
            // In that case the name keeps the default "Antrag".
            break;
        }

        // Version
        pdfName = pdfName.concat("_V" + currentAntrag.getAntragVersion());

        // Datum wird angehängt
        pdfName = pdfName.concat("_" + format.format(date));

        // Formularen werden angehaengt, falls vorhanden...
        if (formularPropertyArray != null) {
            StringBuilder formularNr = new StringBuilder(Messages.getString("report.pdf.name.suggest.formular"));

            for (int i = 0; i < formularPropertyArray.length; i++) {
                // Nur die ersten 10 Formulare werden angefuegt, danach ein Hinweis auf weitere
                if (i + 1 == 11) {
                    formularNr.append("_").append(Messages.getString("report.pdf.name.suggest.weitere"));
                    break;
                }

                FormularDescriptor formularDescriptor = BImSchGApplication.formularLinking.getFormularDescriptor(formularPropertyArray[i]);
                String formularName = Messages.getString(formularDescriptor.getName());
                // Only the text before the first space is kept, and its dots become hyphens. For
                // example, "1.1 Antragsteller" becomes "1-1". The resolved name must contain a
                // space, because indexOf returns -1 otherwise and substring then throws.
                formularName = formularName.substring(0, formularName.indexOf(" "));
                formularNr.append("_").append(formularName.replace(".", "-"));
            }

            pdfName = pdfName.concat("_" + formularNr);
        }

        // PDF Suffix anhaengen
        pdfName = pdfName.concat(".pdf");

        // Namen in ein File-Objekt verpacken.
        pdfFileName = new File(pdfName);

        return pdfFileName;
    }

    /**
     * Wird aufgerufen, um eine PDF-Vorschau zu generieren.
     * Es wird eine Temporaer-Datei erzeugt, die beim Beenden der Anwendung gelöscht wird.
     */
    private static void generatePDFPreview(String[] formulare, String[] extras) {

        try {
            // TempDatei erzeugen, falls eine Vorschau erzeugt wird
            File temp = File.createTempFile("bimschg_vorschau", ".pdf");
            PDFManager.generatePDF(formulare, temp, true, extras);
            // The file is registered for deletion at JVM exit, so the preview stays available
            // while the application runs. The preview is a single file, so the directory branch is
            // never taken.
            temp.deleteOnExit();
        } catch (IOException e) {
            logger.error(e, e);
            ApplicationDialogs.showErrorDialog("menu.fehler.vorschau", "menu.fehler", e.getMessage());
        }
    }

    /**
     * Zunaechst wird eine Datei eines dem Formular entsprechenden Namens gewählt. Durch
     * uebergabe an die Export-Funktion wird der Prozess gestartet.
     *
     * @param file der vorgeschlagene Name
     */
    private static void generatePDF(String[] formulare, String[] extras, File file) {

        File pdfFile = choosePDF(file);
        PDFManager.generatePDF(formulare, pdfFile, true, extras);
    }

    private static void generatePDF(String[] formulare, String[] extras) {
        File dir = chooseDir();
        PDFManager.generatePDF(formulare, dir, true, extras);
    }

    /**
     * Startet den Export.
     *
     * @param formulare Die Formularproperty-Id im Haupt-Document
     * @param pdfFile   Die Zieldatei für die PDF
     * @param expMode   Flag fuer den Haupttask
     */
    public static void generatePDF(String[] formulare, File pdfFile, boolean expMode, String[] extras) {

        // Both save dialogs can return null when cancelled; in that case nothing is started.
        if (pdfFile != null) {
            boolean mustAddAttachmentsToDocument = false;
            int result = ApplicationDialogs.showConfirmDialog("report.add_attachment_to_pdf_question", "report.attachment");
            // 2: Abbrechen
            if (result == 2) {
                return;
            }

            // 0: Ja
            if (result == 0) {
                mustAddAttachmentsToDocument = true;
            }

            ReportManager reportManager = new PDFManager(mustAddAttachmentsToDocument,
                    formulare, pdfFile, expMode, extras);

            // The main bar runs from 0 to getMainMax() + 3, and the step bar runs from 0 to
            // getStepMax().
            CloseableDualProgressDialog dialog = new CloseableDualProgressDialog(BImSchGApplication.getInstance().getMainFrame(), Messages.getString("report.progress"), 0, reportManager.getMainMax() + 3, 0, reportManager.getStepMax());
            // The listeners go both ways: the dialog follows the worker's progress and its "done"
            // event, and the worker receives events from the dialog.
            reportManager.addPropertyChangeListener(dialog);
            dialog.addPropertyChangeListener(reportManager);

            // Startet den SwingWorker
            reportManager.execute();

            // The worker is started before the dialog is shown.
            dialog.show();
        }
    }
}

/*
 * Imports forms (Formulare) from another application file into the Antrag that is open: either
 * just the form last shown, or a set the user picks in a dialog. Both public entry points take the
 * same path. They choose a file, refuse the file already open, load the other Antrag with
 * getAntragFromAntragx, add the companion forms from addFormularDependencies, and let
 * importFormulare swap in the form objects and copy their attachment files. The static fields
 * tempAntragxDirectory and invalidAttachments carry state between these steps. So loading must run
 * before any attachment files are read, and the unpacked directory is deleted only after the
 * import has finished.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.iface.Formular;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.io.exception.FileConvertingException;
import de.soltenix.bimschg.io.exception.FileLoadingException;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.FileNameExtensionFilters;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.dialogs.AbschnittSelectionDialog;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.version.MessageReceiver;
import de.soltenix.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ImportManager {
	private static final Logger logger = LogManager.getLogger(ImportManager.class);
	/**
	 * Maps a form property to the forms that must be imported with it. The two entries make
	 * Formular1-1 and Formular3-3 depend on each other, so choosing either one asks whether to add
	 * the other.
	 */
	private static final Map<String, List<String>> formularDependencies = new HashMap<>();
	/**
	 * Unpack directory of the zipped file last loaded by getAntragFromAntragx, or null after
	 * loading an unzipped file. getFormularAttachmentsFromAntragx reads it, and both entry points
	 * delete it once the import is done.
	 */
	private static File tempAntragxDirectory;
	
	/**
	 * Abschnitte, deren Formulare nur aus Anträgen desselben Landes importiert werden dürfen
	 */
	private static int[] excludedAbschnitte = {2, 7, 10, 12};
	
	static {
		formularDependencies.put("formulare(Formular1-1)", Arrays.asList("formulare(Formular3-3)"));
		formularDependencies.put("formulare(Formular3-3)", Arrays.asList("formulare(Formular1-1)"));
	}
	
	/**
	 * importiert das aktuelle Formular aus einem anderen Antrag
	 */
	public static void importCurrentFormular() {
		// Only the form last shown in the open Antrag is imported; with none recorded there is
		// nothing to do.
		String lastFormular = ((Antrag) BImSchGApplication.getInstance().getCurrentAntrag()).getLastFormular();
		if (lastFormular == null) {
			return;
		}
		// An empty result means the user declined a dependency prompt, which cancels the whole
		// import before the file dialog opens.
		List<String> formularImports = addFormularDependencies(Arrays.asList(lastFormular));
		if (formularImports.size() > 0) {
			File importFile = chooseFile();
			if (importFile != null) {
				// Importing from the file that is already open is refused with an error dialog.
				if (importFile.equals(ApplicationStatus.getInstance().getCurrentAntragxFile())) {
					ApplicationDialogs.showErrorDialog("ImportFormular.fehler.gleicheDatei", "OpenManager.error");
					return;
				}
				if (logger.isDebugEnabled()) {
					logger.debug(Messages.getString("log.importmanager.importformular", importFile.getAbsolutePath()));
				}
			
				Antrag antrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
				Antrag andererAntrag = getAntragFromAntragx(importFile);
				if(andererAntrag != null) {
					// A form is Land-specific when its property starts with "formulare(Formular"
					// plus an excluded section number and a hyphen, or when it is the checklist.
					// For example, "formulare(Formular7-2)" matches section 7. The hyphen stops
					// section 2 from matching a longer number that begins with 2.
					boolean isLaenderspezifisch = false;
					for (int excludedAbschnittNummer : excludedAbschnitte) {
						for (String formularImport : formularImports) {
							if (formularImport.startsWith("formulare(Formular" + excludedAbschnittNummer + "-")
									|| formularImport.equals("formulare(Checkliste)")) {
								isLaenderspezifisch = true;
								break;
							}
						}
						if (isLaenderspezifisch) {
							break;
						}
					}
					// Land-specific forms are imported only when the other Antrag's Land equals
					// the program's Land. Otherwise an error dialog appears and nothing is
					// imported.
					if (!Messages.getInstance().getLand().equals(andererAntrag.getLand()) && isLaenderspezifisch) {
					ApplicationDialogs.showErrorDialog("fehler.importwrongland", "fehler");
				} else {
					// After a successful import, the panel of a regular form is recreated at
					// Blatt1 so the imported data shows. No panel is recreated for the checklist.
					if(importFormulare(formularImports, antrag, andererAntrag, importFile)) {
						//Formular Ansichten nur Aktualisieren wenn kein Fehler beim importieren auftrat
						if (!lastFormular.equals("formulare(Checkliste)")) {
							((MainFrame) BImSchGApplication.getInstance().getMainFrame()).recreatePanel(BImSchGApplication.formularLinking.getFormularDescriptor(lastFormular), "Blatt1");
						}
					}
				}
			}
				
				// Runs whether or not loading succeeded, and removes the unpacked copy of a zipped
				// import file. After loading an unzipped file the field is null and nothing is
				// deleted.
				if (tempAntragxDirectory != null && tempAntragxDirectory.exists()) {
					FileUtils.deleteAntragxDirectoryRecursively(tempAntragxDirectory.getAbsolutePath());
				}
				FileSystemIO.isLocked(importFile);
			}
		}
	}
	
	/**
	 * Mit diesem Dialog können ein, mehrere oder alle Formulare importiert werden.
	 */
	public static void importGewaehlteFormulare() {
		// Read before the import so that afterwards the code can choose between rebuilding the
		// current panel and opening another node.
		String lastFormular = ((Antrag) BImSchGApplication.getInstance().getCurrentAntrag()).getLastFormular();
		File importFile = chooseFile();
		if (importFile != null) {
			if (importFile.equals(ApplicationStatus.getInstance().getCurrentAntragxFile())) {
				ApplicationDialogs.showErrorDialog("ImportFormular.fehler.gleicheDatei", "OpenManager.error");
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.importmanager.importformular", importFile.getAbsolutePath()));
			}
			
			Antrag andererAntrag = getAntragFromAntragx(importFile);
			if(andererAntrag != null) {
				String gewFormulare[];
				// For an Antrag from another Land, excludedAbschnitte is passed to the selection
				// dialog. For the same Land it is called without arguments, so an empty array is
				// passed.
				if (!Messages.getInstance().getLand().equals(andererAntrag.getLand())) {
					gewFormulare = selectFormulare(excludedAbschnitte);
				} else {
					gewFormulare = selectFormulare();
				}
				
				Antrag antrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
				
				// Null means the dialog returned without any selection.
				if (gewFormulare != null) {
					List<String> formularImports = addFormularDependencies(Arrays.asList(gewFormulare));
					if (formularImports.size() > 0) {
						if (importFormulare(formularImports, antrag, andererAntrag, importFile)) {
							//Formular Ansichten nur Aktualisieren wenn kein Fehler beim importieren auftrat
							if (formularImports.get(0).equals(lastFormular)) {
								((MainFrame) BImSchGApplication.getInstance().getMainFrame()).recreatePanel(
										BImSchGApplication.formularLinking.getFormularDescriptor(lastFormular), "Blatt1");
							} else {
								((MainFrame) BImSchGApplication.getInstance().getMainFrame()).openNodeByProperty(formularImports.get(0), "Blatt1");
							}
						}
					}
				}
			}
			// Same cleanup as in importCurrentFormular. It also runs when loading failed or when
			// the user selected nothing.
			if (tempAntragxDirectory != null && tempAntragxDirectory.exists()) {
				FileUtils.deleteAntragxDirectoryRecursively(tempAntragxDirectory.getAbsolutePath());
			}
			FileSystemIO.isLocked(importFile);
		}
	}
	
	private static File chooseFile() {
		// Starts the open dialog at the default save path or at the open file's directory,
		// filtered to application files. Both callers treat a null result as no file chosen.
		String savePath = SavePathManager.getDefaultSavePathOrCurrentAntragxDir();
		return ApplicationDialogs.showOpenDialog(savePath, FileNameExtensionFilters.ANTRAGX_ANTRAG_FILTER, null);
	}
	
	/**
	 * Lädt einen (möglicherweisse komprimierten) Antrag als Antrag hoch
	 * 
	 * @param antragxFile Der zu ladende Antrag
	 * @return Antrag
	 */
	private static Antrag getAntragFromAntragx(File antragxFile) {
		Antrag antrag = null;
		// Reset first, so that a failed or unzipped load never leaves the previous import's
		// directory in place to be read or deleted again.
		tempAntragxDirectory = null;
		try {
			String fileExtension = FileUtils.getFileExtension(antragxFile.getName());
			// Files with the zipped extension are unpacked, and the Antrag file found inside is
			// loaded with the original file passed as the second argument. Any other file is
			// loaded directly.
			if (fileExtension.equals(Messages.getString("filex.extension"))) {
				tempAntragxDirectory = OpenManager.unzipAntragx(antragxFile);
				File foundAntrag = OpenManager.findAntragInDirectory(tempAntragxDirectory);
				if (foundAntrag == null) {
					throw new FileLoadingException();
				}
				antrag = FileSystemIO.loadAntrag(foundAntrag, antragxFile, new MessageReceiver());
			} else {
				antrag = FileSystemIO.loadAntrag(antragxFile, antragxFile, new MessageReceiver());
			}
		} catch (FileLoadingException e) {
			ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", antragxFile.getName());
		} catch (FileConvertingException e) {
			ApplicationDialogs.showErrorDialog("OpenManager.conversionFailed", "OpenManager.error", e.getMessage());
		} catch (FileLoadingOldProgramException e) {
			ApplicationDialogs.showErrorDialog("OpenManager.version.error", "OpenManager.error", e.getProgramVersion(), e.getProgramBuild(), e.getAntragVersion(), e.getAntragBuild());
		} catch (FileLoadingUnsupportedAntragVersionException e) {
			ApplicationDialogs.showErrorDialog("fehler.openwrongversion", "OpenManager.error", e.getAntragVersion(), e.getSupportedVersions());
		}
		
		return antrag;
	}
	
	/**
	 * Dialog zur Auswahl der zu importierenden Formulare.
	 * 
	 * @param excludedAbschnitte Abschnitte die nicht angezeigt werden sollen
	 * @return Array mit allen gewählten Formularen
	 */
	private static String[] selectFormulare(int... excludedAbschnitte) {
		
		AbschnittSelectionDialog dialog = new AbschnittSelectionDialog(BImSchGApplication.getInstance().getMainFrame(), Messages.getString("report.select.formulare"), excludedAbschnitte);
		// The selection is read only after setVisible returns.
		dialog.setVisible(true);
		FormularDescriptor[] selectedNodes = dialog.getSelectedNodes();
		// An empty selection gives null rather than an empty array, and importGewaehlteFormulare
		// checks for null.
		if (selectedNodes == null || selectedNodes.length == 0) {
			return null;
		}
		// Each selected descriptor becomes its form property string, the key used by the rest of
		// the import.
		String[] formulare = new String[selectedNodes.length];
		for (int i = 0; i < selectedNodes.length; i++) {
			formulare[i] = selectedNodes[i].getFormularProperty();
		}
		return formulare;
	}
	
	/**
	 * fügt benötigte Abhängigkeiten zu den gewählten Formularen hinzu
	 * 
	 * @param formularImports ausgewählte Formulare
	 * @return ausgewählte Formulare plus Abhängigkeiten 
	 */
	private static List<String> addFormularDependencies(List<String> formularImports) {
		// Builds a new list so the caller's list, possibly a fixed-size one from Arrays.asList, is
		// never changed.
		List<String> formularImportsWithDependencies = new ArrayList<>(formularImports);
		// Dependencies are looked up only for the originally chosen forms and compared against
		// that original list. So choosing both Formular1-1 and Formular3-3 raises no prompt, and
		// an added dependency is not checked again itself.
		for (String formularId : formularImports) {
			if (formularDependencies.get(formularId) == null) {
				continue;
			}
			List<String> currentDependencies = formularDependencies.get(formularId);
			List<String> dependenciesToAdd = new ArrayList<>();
			for (String formularDependecy : currentDependencies) {
				if (!formularImports.contains(formularDependecy)) {
					dependenciesToAdd.add(formularDependecy);
				}
			}
			if (dependenciesToAdd.size() > 0) {
				// Turns a property into a display number for the prompt. For example,
				// "formulare(Formular1-1)" becomes "1.1", and several missing dependencies are
				// joined as "3.3, 4.1".
				String formularNr = formularId.replace("formulare(Formular", "").replace(")", "").replace("-", ".");
				String additionalFormularNrs = "";
				for (String addFormularImport : dependenciesToAdd) {
					String additionalFormularNr = addFormularImport.replace("formulare(Formular", "").replace(")", "").replace("-", ".");
					additionalFormularNrs = additionalFormularNrs.isEmpty() ? additionalFormularNr : additionalFormularNrs + ", " + additionalFormularNr;
				}
				int choice = ApplicationDialogs.showConfirmDialog("ImportFormular.formular.dependency.message", "ImportFormular.formular.dependency",
						new String[] { formularNr, additionalFormularNrs });
				// Any answer other than yes empties the result and stops the loop, so the callers
				// import nothing. Declining 3.3 for 1.1 therefore cancels the import of 1.1 as
				// well.
				if (choice != JOptionPane.YES_OPTION) {
					formularImportsWithDependencies.clear();
					break;
				} else {
					formularImportsWithDependencies.addAll(dependenciesToAdd);
				}
			}
		}
		return formularImportsWithDependencies;
	}
	
	/**
	 * importiert alle gewählten Formulare in den aktuellen Antrag
	 * @param formularImports gewählte Formulare
	 * @param antrag aktuell offener Antrag
	 * @param andererAntrag Antrag, aus dem importiert wird
	 * @param importFile Datei, aus der importiert wird
	 * @return false, wenn ein zu importierender Anhang einen ungültigen Dateinamen hat
	 */
	private static boolean importFormulare(List<String> formularImports, Antrag antrag, Antrag andererAntrag, File importFile) {
		
		// Entries of this list are replaced below by the imported form objects.
		List<Formular> formulare = antrag.getFormularList();
		// Reset before the loop so that a flag left over from an earlier import cannot end this
		// one.
		setInvalidAttachments(false);
		for (String formularId : formularImports) {
			
			// For the checklist, only each form's notwendig flag is copied, pairing forms by list
			// position. This expects the other Antrag's list to hold the same forms in the same
			// order, and at least as many.
			if ("formulare(Checkliste)".equals(formularId)) {
				List<Formular> andereFormulare = andererAntrag.getFormularList();
				for (int i = 0; i < formulare.size(); i++) {
					
					de.soltenix.bimschg.Formular form = (de.soltenix.bimschg.Formular) formulare.get(i);
					de.soltenix.bimschg.Formular anderesForm = (de.soltenix.bimschg.Formular) andereFormulare.get(i);
					
					form.setNotwendig(anderesForm.isNotwendig());
				}
				
			} else {
				de.soltenix.bimschg.Formular importFormular = andererAntrag.getFormularByProperty(formularId);
				List<Attachment> importAttachments = Arrays.asList(importFormular.getAllAttachments());
				
				FormularDescriptor oldForm = BImSchGApplication.formularLinking.getFormularDescriptor(formularId);
				MainFrame frame = (MainFrame)BImSchGApplication.getInstance().getMainFrame();
				FormularInfo forminfo = new FormularInfo(frame.getBoundParent(), frame.getBoundProperty(), oldForm);
				// The attachments this form has in the open Antrag, read before the form is
				// replaced. They are removed from the invalid and recently-added tracking below.
				Attachment[] oldFormularAttachments = forminfo.getAttachments();
				
				//Namen der Attachments prüfen 
				setInvalidAttachments(false);
				if(importAttachments.size() > 0) {
					for (Attachment importAttachment : importAttachments) {
						// One invalid file name ends the check and, through the break below, the
						// whole loop. Forms handled earlier in the list stay imported, and the
						// method returns false.
						if(!ApplicationDialogs.checkForValidFileName(importAttachment.getDateiname(), "")){
							setInvalidAttachments(true);
							break;
						}
					}
				}
				// bei ungültigem Dateinamen wird der Import abgebrochen
				if (isInvalidAttachments()) {
					break;
				}
				
				//eigene Attachments des Formulars aus der Liste ungültiger Attachments entfernen
				if (OpenManager.getInvalidAttachments() != null) {
					// The current form's own attachments stop counting as invalid once it is
					// replaced.
					for (Attachment attachment : oldFormularAttachments) {
						OpenManager.getInvalidAttachments().remove(attachment);
					}
				}
				
				// The form with the same id is replaced only when the imported object has at least
				// one Blatt. Otherwise the current form stays and the changed flag is not set.
				for (int i = 0; i < formulare.size(); i++) {
					de.soltenix.bimschg.Formular form = (de.soltenix.bimschg.Formular) formulare.get(i);
					if (form.getId().equals(importFormular.getId())) {
						if (importFormular.getBlattList().size() > 0) {
							formulare.set(i, importFormular);
							ApplicationStatus.getInstance().setChanged(true);
						}
						break;
					}
				}

				// Old attachments still tracked as recently added are removed from that map.
				// Because it is keyed by string, each key is found by searching for the matching
				// value.
				for (Attachment formularAttachment : oldFormularAttachments) {
					if (SaveManager.recentlyAddedAttachments.containsValue(formularAttachment)) {
						String attachmentKey = "";
						for (Map.Entry<String,Attachment> entry : SaveManager.recentlyAddedAttachments.entrySet()) {
							if (formularAttachment.equals(entry.getValue())) {
								attachmentKey = entry.getKey();
								break;
							}
						}
						SaveManager.recentlyAddedAttachments.remove(attachmentKey);
					}
				}
				
				// Attachment files are copied last, after the form has been swapped.
				importAttachmentsInFormular(formularId, importFile, importAttachments);
			}
		}

		// Reached after the break as well as after a normal end; the flag is true only when the
		// break happened.
		if (isInvalidAttachments()){
			ApplicationDialogs.showErrorDialog("fehler.importwrongfile", "fehler", "");
			return false;
		}
		
		// The frame cache is cleared only when more than one form was imported.
		if (formularImports.size() > 1) {
			((MainFrame) BImSchGApplication.getInstance().getMainFrame()).clearCache();
		}
		return true;
	}
	
	/**
	 * Wenn true, dann enthält mindestens ein zu importierendes Anlage-Objekt einen ungültigen Dateinamen
	 * 
	 * @return true bei ungültigem Dateinamen
	 */
	public static boolean isInvalidAttachments() {return invalidAttachments;}
	
	/**
	 * hält die Information, ob ein zu importierendes Anlage-Objekt einen ungültigen Dateinamen hat
	 */
	private static boolean invalidAttachments = false;
	
	/**
	 * Setzt für den Fall, dass mindestens ein zu importierender Attachment Dateiname ungültig ist
	 * den entsprechenden Wert
	 * 
	 * @param invalidAttachments neuer Wert
	 * @return der gesetzte Wert
	 */
	public static boolean setInvalidAttachments(boolean invalidAttachments) {
		// Assigns the static field and returns the new value.
		return ImportManager.invalidAttachments = invalidAttachments;
	}

	/**
	 * Kopiert die Dateien der importierten Attachments eines Formulars in den aktuellen Antrag
	 */
	private static void importAttachmentsInFormular(String formularId, File importFile, List<Attachment> importAttachments) {
		// Takes the text between the parentheses, e.g. "formulare(Formular3-3)" gives
		// "Formular3-3". This names the form's folder in the unpacked attachment directory.
		String formularNumber = formularId.substring(formularId.indexOf("(") + 1, formularId.indexOf(")"));
		List<File> attachmentFiles = getFormularAttachmentsFromAntragx(importFile, formularNumber);
		// Only files whose name equals an imported attachment's Dateiname are copied; other files
		// in the folder are skipped.
		for (File attachmentFile : attachmentFiles) {
			try {
				Optional<Attachment> attachment = importAttachments.stream()
						.filter(candidate -> candidate.getDateiname().equals(attachmentFile.getName()))
						.findAny();
				if (attachment.isPresent()) {
					AttachmentManager.copyAttachment(attachmentFile, formularNumber, attachmentFile.getName(), attachment.get());
				}
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				ApplicationDialogs.showErrorDialog("attachments.add.fehler", "menu.fehler", importFile);
			}
		}
	}
	
	/**
	 * Holt die Dateien eines Formulars aus dem Antragx Verzeichnis
	 * 
	 * @param antragxFile Datei, welche importiert wird
	 * @param formularID ID des Formulars
	 * @return Liste von Dateien
	 */
	private static List<File> getFormularAttachmentsFromAntragx(File antragxFile, String formularID) {
		List<File> attachments = new ArrayList<>();
		String fileExtension = FileUtils.getFileExtension(antragxFile.getName());
		// Attachments are read only from an unpacked zipped file through tempAntragxDirectory. For
		// any other file the list stays empty and no files are copied.
		if (fileExtension.equals(Messages.getString("filex.extension"))) {
			File attachmentFolder = OpenManager.findAttachmentFolderInDirectory(tempAntragxDirectory);
			attachments.addAll(getFormularAttachmentFiles(formularID, attachmentFolder));
		}
		return attachments;
	}
	
	/**
	 * Holt die Dateien eines Formulars aus dem Attachment Verzeichnis
	 * 
	 * @param formularID ID des Formulars
	 * @param attachmentFolder Verzeichnis, wo die Dateien zu finden sind
	 * @return Liste von Dateien
	 */
	private static List<File> getFormularAttachmentFiles(String formularID, File attachmentFolder) {
		List<File> attachments = new ArrayList<>();
		// Looks one level down: every subfolder named exactly formularID contributes all of its
		// entries, subdirectories included. A missing folder, or one that cannot be listed, gives
		// an empty list.
		if (attachmentFolder != null && attachmentFolder.isDirectory()) {
			File[] attachmentFolderFiles = attachmentFolder.listFiles();
			if (attachmentFolderFiles != null) {
				for (File formularFolder : attachmentFolderFiles) {
					if (formularFolder != null && formularFolder.isDirectory() && formularFolder.getName().equals(formularID)) {
						File[] formularFolderFiles = formularFolder.listFiles();
						if (formularFolderFiles != null) {
							Collections.addAll(attachments, formularFolderFiles);
						}
					}
				}
			}
		}
		return attachments;
	}
	
	
}

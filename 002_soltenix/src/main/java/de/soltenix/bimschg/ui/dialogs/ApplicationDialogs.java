/*
 * Builds and shows the application's message, confirm, input, file-chooser, progress and
 * download-info dialogs, mostly parented to the main frame from BImSchGApplication. The message,
 * confirm and input dialogs wrap a resource-keyed ResourceJLabel in a JOptionPane. Before showing,
 * each passes the label through makeUI, which binds the first letter of each standard
 * option-button text as a key; ButtonClicker then finds and clicks the matching button. The file
 * dialogs check the chosen names with checkForValidFileName or containsInvalidCharacters, which
 * combine a check for Windows-reserved characters with CharacterValidator. When a name fails, they
 * show an error dialog and return null, as they also do on cancel.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.character.set.CharacterValidator;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.FileNameExtensionFilters;
import de.soltenix.bimschg.ui.components.AskOverwriteJFileChooser;
import de.soltenix.bimschg.ui.components.MSWordChecker;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.components.table.GuiUtilities;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;
import de.soltenix.bimschg.ui.menu.OpenManager;
import de.soltenix.bimschg.ui.menu.SavePathManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

/**
 * Diese Klasse stellt die dialoge der Anwendung zur verfügung und kümmert sich um deren Erstellung mit den nötigen
 * ResourceKeys und Funktionalitäten
 *
 */
public class ApplicationDialogs {

	/**
	 * The message key, the font key "font.text" and the values all go to ResourceJLabel. The title
	 * is looked up with Messages.getString. A null icon makes JOptionPane use the look-and-feel
	 * default icon for the message type. The call blocks until the user closes the modal dialog.
	 */
	public static void showInformationDialog(final String messageKey, final String titleKey, Object... values) {
		JLabel label = new ResourceJLabel(messageKey, "font.text", values);
		// makeUI must run before the dialog is built, because its key bindings live on this label.
		// It throws IllegalArgumentException when the first letters of the option texts clash, and
		// then no dialog appears.
		makeUI(label);
		JOptionPane.showMessageDialog(BImSchGApplication.getInstance().getMainFrame(), label,
				Messages.getString(titleKey), JOptionPane.INFORMATION_MESSAGE, null);

	}

	public static void showWarningDialog(final String messageKey, final String titleKey, Object... values) {
		JLabel label = new ResourceJLabel(messageKey, "font.text", values);
		makeUI(label);
		JOptionPane.showMessageDialog(BImSchGApplication.getInstance().getMainFrame(), label,
				Messages.getString(titleKey), JOptionPane.WARNING_MESSAGE, null);
    }

	/**
	 * Returns JOptionPane's result constant for the pressed button, or CLOSED_OPTION (-1) when the
	 * window is closed. The cast passes the strings on as the varargs array itself rather than as
	 * a single element.
	 */
	public static int showConfirmDialog(final String messageKey, final String titleKey, int optionType,
			final String... values) {
		JLabel label = new ResourceJLabel(messageKey, "font.text", (Object[]) values);
		makeUI(label);
		return JOptionPane.showConfirmDialog(BImSchGApplication.getInstance().getMainFrame(), label,
				Messages.getString(titleKey), optionType);
	}

	/**
	 * Same as the overload above, but with YES_NO_CANCEL_OPTION fixed as the option type.
	 */
	public static int showConfirmDialog(final String messageKey, final String titleKey,final String... values) {
		JLabel label = new ResourceJLabel(messageKey, "font.text", (Object[]) values);
		makeUI(label);
		return JOptionPane.showConfirmDialog(BImSchGApplication.getInstance().getMainFrame(), label,
				Messages.getString(titleKey), JOptionPane.YES_NO_CANCEL_OPTION);
}

	/**
	 * Shows a text field prefilled with standardvalue and returns the entered text, or null when
	 * the user cancels or closes the dialog.
	 */
	public static String showTextConfirmDialog(final String messageKey, final String titleKey, final String standardvalue, final String... values) {
		JLabel label = new ResourceJLabel(messageKey, "font.text", (Object[]) values);
		makeUI(label);
		String input = "";
				
		// -1 is JOptionPane.PLAIN_MESSAGE, so no icon is shown. Null selection values make the
		// dialog offer a free text field instead of a list.
		input = (String) JOptionPane.showInputDialog(BImSchGApplication.getInstance().getMainFrame(), label,
				Messages.getString(titleKey), -1, null, null, standardvalue);
				
		return input;
	}

	public static void showErrorDialog(String messageKey, String titleKey, Object... values) {
		showErrorDialog(BImSchGApplication.getInstance().getMainFrame(), messageKey, titleKey, values);
	}

	/**
	 * Takes an explicit parent, so the error can be centred over a window other than the main
	 * frame.
	 */
	public static void showErrorDialog(Component parent, String messageKey, String titleKey, Object... values) {
		JLabel label = new ResourceJLabel(messageKey, "font.text", values);
		makeUI(label);
		JOptionPane.showMessageDialog(parent, label, Messages.getString(titleKey), JOptionPane.ERROR_MESSAGE, null);
	}

	public static void showCSVExportErrorDialog() {
		showErrorDialog("csv.exportfehler", "csv.error");
	}

	/**
	 * Starts in SavePathManager's default save path and offers only the CSV filter. A name typed
	 * by the user that does not end in ".csv" gives null without any message. The test ignores
	 * case, so "data.CSV" is accepted and "data.txt" returns null.
	 */
	public static File showOpenCSVDialog(Component parent) {
		String defaultSavePath = SavePathManager.getDefaultSavePath();
		JFileChooser fileChooser = new JFileChooser(defaultSavePath, null);
		fileChooser.setFileFilter(FileNameExtensionFilters.CSV_FILE_FILTER);
		fileChooser.setAcceptAllFileFilterUsed(false);
		if (fileChooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File csvFile = fileChooser.getSelectedFile();
		if(csvFile != null && !csvFile.getName().toLowerCase().endsWith(".csv")) {
			return null;
		}
		return csvFile;
	}

	public static File showOpenDialog(String initialDir, FileFilter fileFilter, FileSystemView fileSystemView) {
		return showOpenDialog(initialDir, fileFilter, fileSystemView, true);
	}

	public static File showOpenDialog(String initialDir, FileFilter fileFilter, FileSystemView fileSystemView,
			boolean showAll) {
		return showOpenDialog(initialDir, fileFilter, fileSystemView, null, showAll);
	}

	/**
	 * On macOS with a non-null FileSystemView, AquaFileChooser is used so every directory can be
	 * entered. Only names ending in ".antragx", ".ANTRAGX", ".antrag" or ".ANTRAG" without invalid
	 * characters are returned. Mixed case such as "x.Antrag" is rejected with an error dialog and
	 * null.
	 */
	public static File showOpenDialog(String initialDir, FileFilter fileFilter, FileSystemView fileSystemView,
			FileView fileView, boolean showAll) {
		JFileChooser fileChooser;
		if (fileSystemView != null) {
			if (GuiUtilities.isMacOs()) {
				fileChooser = new AquaFileChooser(initialDir, fileSystemView);
			} else {
				fileChooser = new JFileChooser(initialDir, fileSystemView);
			}
		} else {
			fileChooser = new JFileChooser(initialDir, fileSystemView);
		}
		// This runs before setFileFilter because enabling the accept-all filter also makes it the
		// current one. Setting the given filter afterwards makes that filter the one shown at
		// first.
		fileChooser.setAcceptAllFileFilterUsed(showAll);
		if (fileFilter != null) {
			fileChooser.setFileFilter(fileFilter);
		}
		if (fileView != null) {
			fileChooser.setFileView(fileView);
		}
		if (fileChooser.showOpenDialog(BImSchGApplication.getInstance().getMainFrame()) == JFileChooser.APPROVE_OPTION) {
			if (checkForValidFileName(fileChooser.getSelectedFile().getName(), "antragx") || 
					checkForValidFileName(fileChooser.getSelectedFile().getName(), "antrag")) {
				return fileChooser.getSelectedFile();
			} else {
				showErrorDialog("fehler.wrongfilename2", "fehler", "");
			}
		}
		return null;
	}

	public static File[] showOpenDialogMulti(String initialDir, FileFilter fileFilter, FileSystemView fileSystemView) {
		return showOpenDialogMulti(initialDir, fileFilter, fileSystemView, true);
	}

	public static File[] showOpenDialogMulti(String initialDir, FileFilter fileFilter, FileSystemView fileSystemView,
			boolean showAll) {
		return showOpenDialogMulti(initialDir, fileFilter, fileSystemView, null, showAll);
	}

	/**
	 * Enables multi-selection and checks every file with an empty extension, so the default rule
	 * applies: a dot followed only by letters or spaces. A single failing file, for example
	 * "scan.mp4", rejects the whole selection with an error dialog and returns null.
	 */
	public static File[] showOpenDialogMulti(String initialDir, FileFilter fileFilter, FileSystemView fileSystemView,
			FileView fileView, boolean showAll) {
		JFileChooser fileChooser;
		if (fileSystemView != null) {
			if (GuiUtilities.isMacOs()) {
				fileChooser = new AquaFileChooser(initialDir, fileSystemView);
				fileChooser.setMultiSelectionEnabled(true);
			} else {
				fileChooser = new JFileChooser(initialDir, fileSystemView);
				fileChooser.setMultiSelectionEnabled(true);
			}
		} else {
			fileChooser = new JFileChooser(initialDir, fileSystemView);
			fileChooser.setMultiSelectionEnabled(true);
		}
		fileChooser.setAcceptAllFileFilterUsed(showAll);
		if (fileFilter != null) {
			fileChooser.setFileFilter(fileFilter);
		}
		if (fileView != null) {
			fileChooser.setFileView(fileView);
		}
		if (fileChooser.showOpenDialog(BImSchGApplication.getInstance().getMainFrame()) == JFileChooser.APPROVE_OPTION) {
			for (File tempfile : fileChooser.getSelectedFiles()) {
				if (!checkForValidFileName(tempfile.getName(), "")) {
					showErrorDialog("fehler.addwrongfilename", "fehler", "");
					return null;
				}

			}
			return fileChooser.getSelectedFiles();
		}
		return null;
	}

	/**
	 * The attachment check runs only after the user has picked a file. If OpenManager reports any
	 * invalid attachments, an error is shown and null is returned even though a target was chosen.
	 */
	public static File showSaveDialogAndValidateAttachments(String initialDir, File selectedFile, FileFilter fileFilter) {
		File fileToSave = showSaveDialog(initialDir, selectedFile, fileFilter);
		if (fileToSave != null && antragContainsInvalidAttachments()) {
			showErrorDialog("fehler.wrongfilename", "fehler", "");
			return null;
		}
		return fileToSave;
	}

	/**
	 * Offers only the given filter and preselects selectedFile when given. The name is checked for
	 * invalid characters only, so any extension or none passes. Cancel or a rejected name returns
	 * null.
	 */
	public static File showSaveDialog(String initialDir, File selectedFile, FileFilter fileFilter) {
		AskOverwriteJFileChooser fileChooser = new AskOverwriteJFileChooser(initialDir);
		fileChooser.addChoosableFileFilter(fileFilter);
		fileChooser.setAcceptAllFileFilterUsed(false);
		if (selectedFile != null) {
			fileChooser.setSelectedFile(selectedFile);
		}
		if (fileChooser.showSaveDialog(BImSchGApplication.getInstance().getMainFrame()) == JFileChooser.APPROVE_OPTION) {
			if (!containsInvalidCharacters(fileChooser.getSelectedFile().getName())) {
				return fileChooser.getSelectedFile();
			} else {
				showErrorDialog("fehler.wrongfilename2", "fehler", "");
			}
		}
		return null;
	}

	/**
	 * Only directories can be chosen, and the approve button text is fixed. The chosen directory
	 * is returned, or null on cancel.
	 */
	public static File showChooseDirectoryDialog(String initialDir, String title) {
		JFileChooser fileChooser = new JFileChooser(initialDir);
		fileChooser.setDialogTitle(title);
		fileChooser.setApproveButtonText("Verzeichnis wählen");
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (fileChooser.showOpenDialog(BImSchGApplication.getInstance().getMainFrame()) == JFileChooser.APPROVE_OPTION) {
			return fileChooser.getSelectedFile();
		}
		return null;
	}

	/**
	 * The dialog is non-modal, so this returns at once with the dialog visible. The caller keeps
	 * the returned dialog and the progress bar to update and later close. If the user closes the
	 * window, it is disposed.
	 */
	public static JDialog showProgressBarDialog(JFrame parent, JProgressBar progressbar, String title, String text) {
		JDialog progressdialog = new JDialog(parent, title, false);  // nonmodal
		progressdialog.add(BorderLayout.NORTH, new JLabel(text));
		progressdialog.add(BorderLayout.CENTER, progressbar);
		progressdialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		progressdialog.setSize(300, 75);
		progressdialog.setLocationRelativeTo(parent);
		progressdialog.setVisible(true);
		return progressdialog;
	}
	
	/**
	 * Renders dialogText as HTML in a read-only editor pane inside a plain message dialog.
	 * Activated links open in the system browser via Desktop.
	 */
	private static void showDownloadInformationDialog(String dialogText) {
		JEditorPane htmlEditorPane = new JEditorPane("text/html", dialogText);
		
		htmlEditorPane.addHyperlinkListener(e -> {
            if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
                try {
                    // HyperlinkEvent.getURL is null when the link target cannot be turned into a
                    // URL, so such clicks do nothing.
                    if (e.getURL() != null) {
                        Desktop.getDesktop().browse(new URI(e.getURL().toString()));
                    }
                } catch (IOException | URISyntaxException e1) {
                    // Failures to open the browser or to build the URI are only printed to
                    // standard output; the dialog stays open.
                    System.out.println("Fehler beim Öffnen des Download-Links.");
                }
            }
        });
        
		// JEditorPane delivers link activation only while it is not editable, so the listener
		// above depends on this line.
		htmlEditorPane.setEditable(false);
		htmlEditorPane.setFont(ResourceJLabel.getFontByResource("font.label"));
		// Copies the background of a fresh JLabel so the pane blends into the option pane instead
		// of showing an editor background.
		htmlEditorPane.setBackground(new JLabel().getBackground());
		JOptionPane.showMessageDialog(BImSchGApplication.getInstance().getMainFrame(), htmlEditorPane);
	}
	
	public static void showJREUpdateDialog() {
		String downloadLink = Messages.getString("JRE.update.download.link");
		// The download link is passed as an argument into the message template fetched by
		// Messages.getString.
		String dialogText = Messages.getString("JRE.update.message", downloadLink);
		showDownloadInformationDialog(dialogText);
	}
	
	public static void showEndOfSupportDialog(String denyAccessDateString) {
		String downloadLink = Messages.getString("New.Version.Downloadlink");
		// Both the date string and the download link are inserted into the message template, in
		// that order.
		String dialogText = Messages.getString("New.Version.Message", denyAccessDateString, downloadLink);
		showDownloadInformationDialog(dialogText);
	}

	public static void openWordEditor(RichTextEditPanel richTextEditPanel) {
		new MSWordChecker(richTextEditPanel);
	}

	/**
	 * Binds the first letter of each option button text as a key that clicks the matching button in the dialog
	 */
	private static void makeUI(JLabel label) {
		final char cYes = UIManager.get("OptionPane.yesButtonText").toString().charAt(0);
		final char cNo = UIManager.get("OptionPane.noButtonText").toString().charAt(0);
		final char cCancel = UIManager.get("OptionPane.cancelButtonText").toString().charAt(0);
		final char cOk = UIManager.get("OptionPane.okButtonText").toString().charAt(0);
		// All six pairs are compared, so any two buttons sharing a first letter abort with an
		// exception before any key is bound. Case counts: with "Yes", "No", "Cancel" and "OK", the
		// letters Y, N, C and O pass.
		if( (cYes == cNo) || (cYes == cCancel) || (cNo == cCancel)  || (cYes == cOk) || (cNo == cOk) || (cCancel == cOk)){
			throw new IllegalArgumentException("Yes/No/Cancel/OK Texts are ambiguous!");
		}

		// WHEN_IN_FOCUSED_WINDOW makes the keys work wherever focus is inside the dialog. The
		// label itself never needs focus.
		InputMap inputMap = label.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(KeyStroke.getKeyStroke(String.valueOf(cYes)), "yes");
		inputMap.put(KeyStroke.getKeyStroke(String.valueOf(cNo)), "no");
		inputMap.put(KeyStroke.getKeyStroke(String.valueOf(cCancel)), "cancel");
		// All four keys are bound even when the dialog lacks that button, for example "ok" in a
		// confirm dialog. In that case ButtonClicker finds no match and does nothing.
		inputMap.put(KeyStroke.getKeyStroke(String.valueOf(cOk)), "ok");

		ActionMap actionMap = label.getActionMap();
		actionMap.put("yes", new ButtonClicker("yes"));
		actionMap.put("no", new ButtonClicker("no"));
		actionMap.put("cancel", new ButtonClicker("cancel"));
		actionMap.put("ok", new ButtonClicker("ok"));
	}
	
	/**
	 * Each instance holds one of "yes", "no", "cancel" or "ok". On key press it rebuilds the
	 * UIManager key "OptionPane.<text>ButtonText" and clicks the button with that exact text.
	 */
	private static class ButtonClicker extends AbstractAction {
		String text;

		public ButtonClicker(String text) {
			this.text = text;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JComponent jComponent = (JComponent)e.getSource();
			// The event source is the label the binding sits on. Its top-level ancestor is cast to
			// JDialog, which matches the windows created by JOptionPane's show methods.
			JDialog dialog = (JDialog)jComponent.getTopLevelAncestor();
			JButton button = (JButton)findButton(dialog, this.text);
			if (button != null) {
				button.doClick();
			}
		}

		/**
		 * Searches the component tree depth-first and returns the first JButton whose text equals
		 * the look-and-feel text, or null. JButtons are tested before the Container branch, so
		 * they are never searched into.
		 */
		private JComponent findButton(Container container, String text) {
			JComponent jComponent = null;
			for (Component component : container.getComponents()) {
				if (component instanceof JButton) {
					String findText = UIManager.getString("OptionPane." + text + "ButtonText");
					String buttonText = ((JButton)component).getText();
					if(buttonText.equals(findText)){
						return (JComponent)component;
					}
				} else if (component instanceof Container) {
					jComponent = findButton((Container)component, text);
					if (jComponent != null) {
						return jComponent;
					}
				}
			}
			return jComponent;
		}
	}

	/**
	 * Ueberpruefe auf allg. enthaltene Sonderzeichen, nicht erlaubte Zeichen unter Windows und erwartete Endungen
	 *
	 * @param filename Dateiname aus welcher ausgelesen werden soll
	 * @param extension erwartete Endung
	 * @return true wenn Endung korrekt und keine ungueltigen Zeichen enthalten sind, sonst false
	 */
	public static boolean checkForValidFileName(String filename, String extension) {
		// Both rules must hold. An empty extension selects the default rule in
		// containsValidExtension, which accepts any letter-only extension.
		return !containsInvalidCharacters(filename) && containsValidExtension(filename, extension);
	}

	/**
	 * Überprüft auf allg. enthaltene ungültige Sonderzeichen, nicht erlaubte Zeichen unter Windows
	 *
	 * @param filename Dateiname aus welcher ausgelesen werden soll
	 * @return true wenn ungültige Zeichen enthalten sind
	 */
	private static boolean containsInvalidCharacters(String filename) {
		// The validator's result is negated, so false from checkForInvalidChars counts as invalid.
		// A name fails if either test rejects it.
		return containsNotAllowedWindowsCharacters(filename) ||
				!CharacterValidator.getInstance().checkForInvalidChars(filename);
	}

	/**
	 * Überprüfe die erwartete Endung
	 *
	 * @param filename  Dateiname aus welcher ausgelesen werden soll
	 * @param extension erfwartete Endung
	 * @return true wenn Endung korrekt
	 */
	private static boolean containsValidExtension(String filename, String extension) {
		// Each rule needs at least one character before the dot. For example, "plan.antrag" passes
		// while ".antrag" and "plan.Antrag" fail. In the default rule, "bild.jpeg" passes while
		// "scan.mp4" and "README" fail. A null extension throws NullPointerException from the
		// switch.
		switch (extension) {
			case "antrag":
				return filename.matches("^.+(\\.antrag){1}$") || filename.matches("^.+(\\.ANTRAG){1}$");
			case "antragx":
				return filename.matches("^.+(\\.antragx){1}$") || filename.matches("^.+(\\.ANTRAGX){1}$");
			default:
				return filename.matches("^.+[.]{1}[A-Z a-z]+$");
		}
	}

	/**
	 * Überpruefe auf nicht erlaubte Windows Zeichen
	 *
	 * @param filename Dateiname aus welcher ausgelesen werden soll
	 * @return true wenn unerlaubte Zeichen enthalten
	 */
	private static boolean containsNotAllowedWindowsCharacters(String filename) {
		// Each of the nine characters is counted at most once; only whether the count is above
		// zero matters. For example, "a:b" gives 1 and true, and "plan.antrag" gives 0 and false.
		int numberOfCharacters = 0;
		boolean contains = false;
		if (filename.contains("<")) {
			numberOfCharacters += 1;
		}
		if (filename.contains(">")) {
			numberOfCharacters += 1;
		}
		if (filename.contains(":")) {
			numberOfCharacters += 1;
		}
		if (filename.contains("\"")) {
			numberOfCharacters += 1;
		}
		if (filename.contains("/")) {
			numberOfCharacters += 1;
		}
		if (filename.contains("\\")) {
			numberOfCharacters += 1;
		}
		if (filename.contains("|")) {
			numberOfCharacters += 1;
		}
		if (filename.contains("?")) {
			numberOfCharacters += 1;
		}
		if (filename.contains("*")) {
			numberOfCharacters += 1;
		}
		if (numberOfCharacters > 0) {
			contains = true;
		}
		return contains;
	}

	/**
	 * Gibt zurück, ob der OpenManager ungültige Anlagen gemeldet hat.
	 */
	private static boolean antragContainsInvalidAttachments() {
		// A null list and an empty list both count as no invalid attachments.
		return OpenManager.getInvalidAttachments() != null && OpenManager.getInvalidAttachments().size() > 0;
	}

}

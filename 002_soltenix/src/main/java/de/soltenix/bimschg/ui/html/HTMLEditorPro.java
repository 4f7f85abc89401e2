/*
 * Sets up a rich-text HTML editor for the text of a Freiform and switches the enclosing
 * RichTextEditPanel between this editor and Word mode. The constructor runs specifyInterface once,
 * which builds the toolbar, style sheet, font and language settings and the listeners. After that,
 * each insert, removal and attribute change in the document leads to setSaveContent, which copies
 * the editor content into the Freiform that Binder resolves, and marks ApplicationStatus as
 * changed. Inserts are checked with CharacterValidator on a later turn of the event queue; that
 * check can rewrite the whole content and move the caret back. getSavedContent loads in the other
 * direction, from the Freiform into the editor.
 */
package de.soltenix.bimschg.ui.html;

import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.character.set.CharacterValidator;
import de.soltenix.bimschg.reporting.font.ApplicationFontLoader;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;
import de.soltenix.bimschg.util.Binder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTMLDocument;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import obnotia.administration.editors.HTMLEditor;

/**
 * Editor based on the Obnotia HTMLEditor. It mirrors its content into the Freiform that Binder
 * resolves from boundParent/boundProperty, and it offers a switch into Word mode. Those two
 * bindings must be set before the first edit or save.
 */
public class HTMLEditorPro extends HTMLEditor implements BoundComponent, PropertyChangeListener {

	private static final long serialVersionUID = 8778341646344086358L;

	private static final Logger LOG = LogManager.getLogger(HTMLEditorPro.class);
	
	/**
	 * Together with boundProperty, this is the key that Binder.getObject uses on every save to
	 * look up the Freiform; both stay null until their setters run.
	 */
	private Object boundParent;
	private String boundProperty;
	/**
	 * The HTML button reads its bindings from this panel, and both buttons ask it to switch modes,
	 * so it must be set before either button is pressed.
	 */
	private RichTextEditPanel richTextEditPanel;

	/**
	 * Neither button is added before specifyInterface runs; enableToolbar and disableToolbar
	 * change only htmlButton, and always to the opposite of the editing items.
	 */
	protected JButton wordButton;
	protected JButton htmlButton;
	
	public HTMLEditorPro() {
		super();
		
		ApplicationStatus.getInstance().addPropertyChangeListener(this);
		
		// Runs once here; a second call would add a second pair of buttons and a second set of
		// listeners.
		specifyInterface();
	}

	public void setBoundParent(final Object boundParent) {
		this.boundParent = boundParent;
	}

	public void setBoundProperty(final String boundProperty) {
		this.boundProperty = boundProperty;
	}
	
	/**
	 * Legt das ParenPanel fest
	 * 
	 * @param parentPanel
	 */
	public void setRichTextEditPanel(final RichTextEditPanel parentPanel) {
		this.richTextEditPanel = parentPanel;
	}

	/**
	 * Resources are looked up with ClassLoader.getResource, which returns null when a resource is
	 * missing, so a missing style sheet or language file makes toString throw a
	 * NullPointerException.
	 */
	public void specifyInterface() {

		getEditingToolBar().addSeparator();

		URL iconURL = this.getClass().getClassLoader().getResource("obnotia/html-editor.gif");

		htmlButton = this.createMenuButton(this.getEditingToolBar(), "In Editor-Modus wechseln", "In Editor-Modus wechseln", new ImageIcon(iconURL));

		iconURL = this.getClass().getClassLoader().getResource("obnotia/word-editor.gif");
		wordButton = this.createMenuButton(this.getEditingToolBar(), "In Word-Modus wechseln und ein Dokument erstellen", "In Word-Modus wechseln und ein Dokument erstellen", new ImageIcon(iconURL));

		setWrapParagraphLinesAlwaysOnBodySize(true);

		// Prepare the style sheet
		String fileURL = this.getClass().getClassLoader().getResource("obnotia/page_layout.css").toString();
		loadExternalStyleSheet(fileURL);

		// The comma-separated names refer to items of the base editor and hide those menus,
		// toolbar items and popup entries.
		setRemovedMenus("menuFile, menuEdit, menuView, menuInsert, menuFormat, menuTools, menuTable, menuWindow, menuHelp");
		setRemovedToolbarItems("newFileButton, saveFileButton, openFileButton, insertImageButton, printFileButton, replaceTextButton, insertHyperlinkButton, copyFormattingButton, insertSymbolButton, tableBtn, imageMapRectButton, imageMapCircleButton, imageMapPolyButton, zoomoutTextButton, zoominTextButton, increaseFontSizeButton, decreaseFontSizeButton, subscriptButton, superscriptButton, increaseIndentButton, decreaseIndentButton, fontStrikethroughButton, bordersToolbarButton, styleClasses, selectTableButton, selectTableColumnButton, selectTableRowButton, selectTableCellButton, splitTableCellButton, mergeTableCellButton, tableCellPropertiesButton, printPreviewButton, fontBackgroundButton, fontSizeButton, fontToolbarSeparator, tableToolbarSeperator, printToolbarSeparator, saveToolbarSeparator, pasteToolbarSeparator, fontsList");
		setRemovedPopupMenuItems("fontPropertiesMenuItem, pagePropertiesMenuItem, paragraphPropertiesPopupMenuItem, hyperlinkPropertiesPopupMenuItem, insertParagraphPopupMenuItem, insertTableMenuItem");

		setShowRulers(false);

		setStatusBarVisible(false);

		// The application font is set in three places: as the default for new text, as the only
		// entry of the font list (in lower case), and as the family that replaces others in pasted
		// content.
		setDefaultInitialFont(ApplicationFontLoader.FONTNAME);
		setRestrictedFontList(ApplicationFontLoader.FONTNAME.toLowerCase());
		setFont(ApplicationFontLoader.getInstance().getFont());
		setGlobalReplacementFontFamilyOnPaste(ApplicationFontLoader.FONTNAME);

		fileURL = this.getClass().getClassLoader().getResource("obnotia/sample-german-translation.txt").toString();
		loadInterfaceLanguageFile(fileURL);

		// enable it
		setSmartWordContentHandlingEnabled(true);
		setMSWordStyleTables(true);
		
		// Listeners
		//---------------------------------------------------------------------
		// um zwischen Word-Editor und HTML-Editor zu starten
		htmlButton.addActionListener(new ActionListener(){

			// Leaves Word mode and goes back to HTML editing.
			public void actionPerformed(final ActionEvent e) {
				// This resolves the Freiform through richTextEditPanel, so setRichTextEditPanel
				// must have been called before the button is used.
				final Freiform freiform = (Freiform) Binder.getObject(richTextEditPanel.getBoundParent(), richTextEditPanel.getBoundProperty());
				
				// Because of the short-circuit ||, the dialog only appears when a word-document
				// path is set; a result of 0 counts as consent.
				if (freiform.getWordDocPfad() == null || ApplicationDialogs.showConfirmDialog("html.change_to_html_editor_question", "html.change_to_html_editor") == 0)
				{
					// um das Word-Dokument zunächst zu löschen
					if (freiform.getWordDocPfad() != null)
					{
						File wordDocfile =  new File(freiform.getWordDocPfad());
						if (wordDocfile.exists())
						{
							wordDocfile.delete();
						}

						if (freiform.getWordDocPfad() != null)
						{
							freiform.setWordDocPfad(null);
						}
						
						// The File object is passed on even after the file has been removed from
						// disk.
						richTextEditPanel.removeWordDocAttachment(wordDocfile);
					}
					
					// false selects the HTML editor.
					richTextEditPanel.switchToWordOrHtmlEditor(false);
				}
			}		
		});
		
		wordButton.addActionListener( new ActionListener() {

			// An empty body switches at once, after saving the empty content; otherwise the switch
			// waits until the dialog returns 0, and then the HTML text is thrown away.
			public void actionPerformed(final ActionEvent e) 
			{
				// wenn der Texteditor leer ist, wird einfach nur der Word-Editor gestartet
				if(getBodyContent().equals(""))
				{
					setSaveContent();
					
					richTextEditPanel.switchToWordOrHtmlEditor(true);
					
					ApplicationDialogs.openWordEditor(richTextEditPanel);
				}
				else
				{
					if (ApplicationDialogs.showConfirmDialog("html.change_to_word_editor_question", "html.change_to_word_editor") == 0)
					{
						if(getContent() != null)
						{
							// Clearing and then saving writes the empty content into the Freiform,
							// so the HTML text is gone once Word mode opens.
							setContent("");
							setSaveContent();
						}
						
						richTextEditPanel.switchToWordOrHtmlEditor(true);
						
						ApplicationDialogs.openWordEditor(richTextEditPanel);
					}
				}
			}
		} );
		// Listeners
		//---------------------------------------------------------------------
		
		addDocumentListener(new DocumentListener(){
			// Validation is deferred, because a Swing document may not be changed from inside its
			// own listener notification.
			public void insertUpdate(final DocumentEvent e) {
				// prüfen auf ungültige Zeichen
				validateIncomingContent(e);
			}

			public void removeUpdate(final DocumentEvent e){
				// Only removals before the last character of a non-empty document trigger the
				// check of the neighbouring characters; the save and change flag below run for
				// every removal either way.
				if (e.getOffset() < e.getDocument().getLength()-1 && e.getDocument().getLength() > 0)
				{
					// Looks at the two characters around the caret; for example, caret 5 reads
					// offsets 4 and 5.
					final int cPos = getInternalJEditorPane().getCaretPosition();

					try{
						// prüft die Zeichen um die Cursorposition auf ungültige Zeichen
						if (cPos < e.getDocument().getLength() && !CharacterValidator.getInstance().checkForInvalidChars(e.getDocument().getText(cPos-1,2))){

							// Queued for later, for the same reason as in insertUpdate; the task
							// cleans the whole content and then saves again.
							final Runnable removeThread = new Runnable(){
								public void run(){

									// prüfen auf ungültige Zeichen
									setContent(CharacterValidator.getInstance().removeInvalidChars(getContent()));
									setSaveContent();
									ApplicationStatus.getInstance().setChanged(true);
								}
							};
							SwingUtilities.invokeLater(removeThread);
						}}
					catch(final Exception e1)
					{
						LOG.error(e1.getMessage(),e1);
					}
				}
				setSaveContent();
				ApplicationStatus.getInstance().setChanged(true);
			}

			// Attribute-only changes, such as formatting, are saved as well.
			public void changedUpdate(final DocumentEvent e){
				setSaveContent();
				ApplicationStatus.getInstance().setChanged(true);
			}

			// Filter to throw out unwanted characters while the user is entering some text to the _keyboard
			public void validateIncomingContent(final DocumentEvent e){
				final Runnable removeThread = new Runnable(){
					public void run(){

						// Negative text indents are reset on each insert, before the character
						// check.
						removeIndent();

						try{
							// The caret is captured before setFilteredContent replaces the
							// content.
							final int caretPosition = getInternalJEditorPane().getCaretPosition();

							final int deletedChars = setFilteredContent(e.getDocument().getText(e.getOffset(), e.getLength()));

							if (deletedChars > 0){
								// Moves the caret back by the drop in length; for example, caret
								// 50 with 3 characters removed goes to 47.
								getInternalJEditorPane().setCaretPosition(caretPosition-deletedChars);
							}
						}catch(final BadLocationException e1){
							LOG.error(e1.getMessage(),e1);
						}

						getInternalJEditorPane().repaint();

						// In this code, only inserts flag the Freiform as modified.
						final Freiform freiform = (Freiform) Binder.getObject(boundParent, boundProperty);
						freiform.setUpdateModification(true);
						setSaveContent();

						ApplicationStatus.getInstance().setChanged(true);
					}
				};
				SwingUtilities.invokeLater(removeThread);
			}
		});

		// eigenen Renderer zum DarstellungmDer Überschriften erstellen
		((JComboBox)getToolbarItemByName("headingStyles")).setRenderer(new ListCellRendererForHtmlEditor());
	}

	/**
	 * entfernt den Einzug
	 */
	private void removeIndent(){
		// Walks every element and sets text-indent to 0px on each paragraph whose indent starts
		// with "-", for example -18px.
		final HTMLDocument doc = (HTMLDocument)getInternalJEditorPane().getDocument();

		final ElementIterator iterator = new ElementIterator(doc);
		Element currentElement;
		final SimpleAttributeSet sas = new SimpleAttributeSet();

		sas.addAttribute(CSS.Attribute.TEXT_INDENT, "0px");

		while ((currentElement = iterator.next()) != null) {
			final AttributeSet set = currentElement.getAttributes();

			if(set.getAttribute(CSS.Attribute.TEXT_INDENT) != null && set.getAttribute(CSS.Attribute.TEXT_INDENT).toString().startsWith("-")){
				// With replace set to false, the element's other paragraph attributes are kept.
				doc.setParagraphAttributes(currentElement.getStartOffset(), currentElement.getEndOffset()-currentElement.getStartOffset(), sas, false);
			}
		}
	}


	/**
	 * prüft auf ungültige Zeichen und entfernt diese
	 * 
	 * @param incomingText
	 * @return
	 */
	public int setFilteredContent(String incomingText){
		// The whole content is filtered, not only incomingText. Character entities are unescaped
		// first, but the markup entities &amp; &lt; &gt; &quot; stay escaped.
		// Returns the drop in document length, for example 120 - 117 = 3. Returns 0 when
		// incomingText has no invalid characters.
		int deleted = 0;

		// Only the inserted text decides whether filtering happens at all.
		if (!CharacterValidator.getInstance().checkForInvalidChars(incomingText)){

			deleted = getInternalJEditorPane().getDocument().getLength();

			// Double-escaping the four markup entities means unescapeHtml turns them back into
			// entities instead of literal characters that would be read as markup; for example,
			// &lt; becomes &amp;lt; and then &lt; again.
			final String content = getContent().replace("&amp;", "&amp;amp;").replace("&lt;", "&amp;lt;")
					.replace("&gt;", "&amp;gt;").replace("&quot;", "&amp;quot;");
			setContent(CharacterValidator.getInstance().removeInvalidChars(StringEscapeUtils.unescapeHtml(content)));
			// setContent parses the new HTML again, so the drop in length is measured on the
			// document rather than on the string.
			deleted -= getInternalJEditorPane().getDocument().getLength();
		}
		
		return deleted;
	}

	/**
	 * Disables the listed editing items but enables htmlButton, so the editor can still be
	 * switched back; enableToolbar uses the same list and does the reverse.
	 */
	public void disableToolbar(){
		setDisableToolbarItems("copyButton, cutButton, pasteButton, undoButton, redoButton, findTextButton, insertTableButton, insertTableRowButton, insertTableColumnButton, deleteTableCellsButton, tablePropertiesButton, showParagraphsButton, headingStyles,  fontSizes, fontBoldButton, fontItalicButton, fontUnderlineButton, alignLeftButton, alignCenterButton, alignRightButton, alignJustifyButton, unorderedListButton, orderedListButton, setForegroundButton");
		htmlButton.setEnabled(true);
	}

	public void enableToolbar(){
		setEnableToolbarItems("copyButton, cutButton, pasteButton, undoButton, redoButton, findTextButton, insertTableButton, insertTableRowButton, insertTableColumnButton, deleteTableCellsButton, tablePropertiesButton, showParagraphsButton, headingStyles,  fontSizes, fontBoldButton, fontItalicButton, fontUnderlineButton, alignLeftButton, alignCenterButton, alignRightButton, alignJustifyButton, unorderedListButton, orderedListButton, setForegroundButton");
		htmlButton.setEnabled(false);
	}


	/**
	 * Events from ApplicationStatus arrive here and have no effect.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent arg0) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getBoundParent() {
		return this.boundParent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getBoundProperty() {
		return this.boundProperty;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initComponent() {
	}

	/**
	 * Speichert den aktuellen Inhalt des Editors
	 */
	public void setSaveContent(){
		// Writes the content as it is, with no character check; CharacterValidator is applied on
		// insert, removal and load.
		final Freiform freiform = (Freiform) Binder.getObject(boundParent, boundProperty);
		freiform.setText(this.getContent());
	}

	/**
	 * Ladet den aktuellen Inhalt des Editors
	 */
	public void getSavedContent() {
		// Invalid characters are removed while loading, and the cleaned text is saved back at once
		// so the Freiform matches the editor; a null text only empties the editor.
		final Freiform freiform = (Freiform) Binder.getObject(boundParent, boundProperty);

		if (freiform.getText() != null){
			setContent(CharacterValidator.getInstance().removeInvalidChars(freiform.getText()));
			setSaveContent();
		}
		else{
			setContent("");
		}
	}
}

package de.soltenix.bimschg.ui.forms;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.AttachmentsPanel;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.html.HTMLEditorPro;
import de.soltenix.bimschg.util.Binder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Arrays;

import javax.help.CSH;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Panel for Rich-Text-Editing
 * The Panel works together with the HTMLEditorPro-Editor which is the core Editor used in the Application for
 * nearby all Freiform Elements
 *
 */
public class RichTextEditPanel extends JPanel implements BoundComponent {
    private static final long serialVersionUID = 5063574598838237536L;
    //The attachments Panel
    private final AttachmentsPanel attachmentsPanel;
    //BoundParent and Property for Binding
    private final Object boundParent;
    private final String boundProperty;

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    /**
     * This is a RichTextEdit Panel together with Help-Id
     * The shared HTMLEditor gets the given helpId and reports its focus to the help panel
     *
     * @param boundParent      BoundParent
     * @param boundProperty    BoundProperty
     * @param helpId           Help-ID for the editor
     */
    public RichTextEditPanel(Object boundParent, String boundProperty, String helpId) {
        // The two-argument constructor runs first, so the binding, layout and ancestor listener
        // are in place before help is registered.
        this(boundParent, boundProperty);
        //register help for the editor
        if (helpId != null && helpId.length() > 0) {
            // Help is attached only to the default editor from getHTMLEditor(). The editors from
            // getHTMLEditor_2/_3/_4 get no help id here, and neither does this panel. A null or
            // empty helpId skips registration.
            CSH.setHelpIDString(BImSchGApplication.getInstance().getHTMLEditor(), helpId);
            FocusListener helpFocusListener = ((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener();
            if (!Arrays.asList(BImSchGApplication.getInstance().getHTMLEditor().getFocusListeners()).contains(helpFocusListener))
                BImSchGApplication.getInstance().getHTMLEditor().addFocusListener(helpFocusListener);
        }
    }

    /**
     * Simple Constructor for HTML-Editing
     *
     * @param boundParent   BoundParent
     * @param boundProperty BoundProperty
     */
    public RichTextEditPanel(Object boundParent, String boundProperty) {
        //save some initial data
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.attachmentsPanel = new AttachmentsPanel(boundParent, boundProperty);
        //Create an empty Panel
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(500, 500));

        //Listen for rendering of the panel and initialize the rendering after the panel is rendered
        addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorAdded(AncestorEvent event) {
                // This runs each time the panel joins a shown hierarchy, not just once. The bound
                // value must be a non-null Freiform. A non-null Word document path selects
                // read-only mode.
                Freiform freiform = (Freiform) Binder.getObject(boundParent, boundProperty);
                //The Panel is added !
                //Now render according to the bound value of the freiform
                switchToWordOrHtmlEditor(freiform.getWordDocPfad() != null);
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                //nothing to do here
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
                //nothing to do here
            }
        });

        initComponent();
    }


    /**
     * Switches to WordEditor or HTMLEditor according to the given Flag
     *
     * @param useWordEditor if true, the editor is shown read-only without toolbar, otherwise it is editable
     */
    public void switchToWordOrHtmlEditor(boolean useWordEditor) {
        // The Freiform id picks one of four application-wide editors. && binds tighter than ||, so
        // "beabsichtigteaenderungen" takes editor 2 in every Land. The other ids leave the default
        // editor only when Land is "BB".
        Freiform freiform = (Freiform) Binder.getObject(boundParent, boundProperty);
        if (useWordEditor) {
            if (freiform.getId().equals("beabsichtigteaenderungen") ||
                    freiform.getId().equals("fragestellungvorbescheid") && Messages.getInstance().getLand().equals("BB") ||
                    freiform.getId().equals("nutzflaechen1") && Messages.getInstance().getLand().equals("BB"))
                addHTMLEditor(BImSchGApplication.getInstance().getHTMLEditor_2(), false);
            else if (freiform.getId().equals("nutzflaechen2") && Messages.getInstance().getLand().equals("BB") ||
                    freiform.getId().equals("beigefuegtebauvorlagen") && Messages.getInstance().getLand().equals("BB"))
                addHTMLEditor(BImSchGApplication.getInstance().getHTMLEditor_3(), false);
            else if (freiform.getId().equals("nutzflaechen3") && Messages.getInstance().getLand().equals("BB"))
                addHTMLEditor(BImSchGApplication.getInstance().getHTMLEditor_4(), false);
            else
                addHTMLEditor(BImSchGApplication.getInstance().getHTMLEditor(), false);
        } else {
            if (freiform.getId().equals("beabsichtigteaenderungen") ||
                    freiform.getId().equals("fragestellungvorbescheid") && Messages.getInstance().getLand().equals("BB") ||
                    freiform.getId().equals("nutzflaechen1") && Messages.getInstance().getLand().equals("BB"))
                addHTMLEditor(BImSchGApplication.getInstance().getHTMLEditor_2(), true);
            else if (freiform.getId().equals("nutzflaechen2") && Messages.getInstance().getLand().equals("BB") ||
                    freiform.getId().equals("beigefuegtebauvorlagen") && Messages.getInstance().getLand().equals("BB"))
                addHTMLEditor(BImSchGApplication.getInstance().getHTMLEditor_3(), true);
            else if (freiform.getId().equals("nutzflaechen3") && Messages.getInstance().getLand().equals("BB"))
                addHTMLEditor(BImSchGApplication.getInstance().getHTMLEditor_4(), true);
            else
                addHTMLEditor(BImSchGApplication.getInstance().getHTMLEditor(), true);
        }
        // BorderLayout keeps one component per region, so calling this again replaces the center
        // and south contents instead of stacking them.
        add(attachmentsPanel, BorderLayout.SOUTH);
        // The children change after the panel is already shown, so the layout must be redone and
        // painted again by hand.
        revalidate();
        repaint();
    }

    /**
     * Adds an HTMLEditorPro Editor into the Panel
     *
     * @param editor  the editor to add
     * @param toolbar whether the toolbar and editing are enabled
     */
    public void addHTMLEditor(HTMLEditorPro editor, boolean toolbar) {
        // The editor instance is shared, so it is pointed at this panel's binding before
        // getSavedContent is called.
        editor.setBoundParent(boundParent);
        editor.setBoundProperty(boundProperty);
        editor.setRichTextEditPanel(this);
        editor.getSavedContent();
        // A Swing component has only one parent, so adding the shared editor here takes it out of
        // any other panel.
        this.add(editor, BorderLayout.CENTER);
        // The flag controls both the toolbar and whether the inner pane accepts input.
        if (toolbar) {
            editor.enableToolbar();
            editor.getInternalJEditorPane().setEnabled(true);
        } else {
            editor.disableToolbar();
            editor.getInternalJEditorPane().setEnabled(false);
        }
    }

    /**
     * Adds a Word-Attachment
     *
     * @param fileToAttach the file to attach
     */
    public void addWordDocAttachment(File fileToAttach) {
        //delegate
        attachmentsPanel.addWordDocAttachment(fileToAttach);
    }

    /**
     * Removes a Word-Attachment
     *
     * @param fileToDetach file to detach
     */
    public void removeWordDocAttachment(File fileToDetach) {
        //delegate
        attachmentsPanel.removeWordDocAttachment(fileToDetach);
    }

    @Override
    public void initComponent() {
    }

    /**
     * The name is the localized text for key, not the key itself. Returns this so calls can be
     * chained.
     */
    public RichTextEditPanel setInternalName(String key) {
        super.setName(Messages.getString(key));
        return this;
    }
}

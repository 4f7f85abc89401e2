package de.syvinia.elia.updater;

import javax.swing.JOptionPane;

/**
 * Diese Klasse organisiert das Dialogfenster für den Fall, dass der Updater seine Internetverbindung nicht herstellen
 * kann.
 */

public class FailedConnectionDialog
{
    // ********** Klassenvariablen ********** //

    private String[] captions;
    private String[] buttonCaptions;

    // ********** Konstruktoren ********** //

    /**
     * Konstruktor für ein Objekt der Klasse FailedConnectionDialog
     */
    public FailedConnectionDialog(String[] captions, String[] buttonCaptions)
    {
        this.captions = captions;
        this.buttonCaptions = buttonCaptions;
    }

    // ********** Methoden ********** //

    public int init()
    {
        // captions[0] is the message and captions[1] the title, and buttonCaptions[0] is the
        // default button. Returns the chosen button's index, or -1 if the dialog is closed.
        int result = JOptionPane.showOptionDialog(null, captions[0], captions[1], JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE, null, buttonCaptions, buttonCaptions[0]);
        return result;
    }

}

/*
 * Swaps in a JavaHelp content viewer UI that opens certain activated hyperlinks outside the help
 * viewer. hyperlinkUpdate checks the link's file extension first and then its protocol. A ".doc"
 * link is saved to a temporary file and opened with the desktop's associated application. A
 * mailto, http, https or ftp link goes to Desktop.browse. Every other link, and any link whose
 * handling throws, falls through to the inherited viewer behaviour.
 */
package de.soltenix.bimschg.ui.utils;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.FileUtils;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.help.JHelpContentViewer;
import javax.help.plaf.basic.BasicContentViewerUI;
import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.plaf.ComponentUI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class adds abilities to JHelpContentViewer to open external links, eg.
 * in the browser or in the associated desktop application
 */
public class ExternalLinkContentViewerUI extends BasicContentViewerUI
{
    private static final Logger logger = LogManager.getLogger(ExternalLinkContentViewerUI.class);
    
    /**
     * Matched with String.equals, so the extension returned by FileUtils must equal ".doc"
     * exactly, dot and case included.
     */
    private final Collection<String> EXTERNAL_DOCUMENT_EXTENSIONS = Collections.singletonList(".doc");
    
    /**
     * Unlike extensions, protocols are compared ignoring case, so "HTTP" matches as well.
     */
    private final Collection<String> EXTERNAL_URL_PROTOCOLS = Arrays.asList("mailto", "http", "https", "ftp");

    //Note: a constructor with JHelpContentViewer to match with super class
    public ExternalLinkContentViewerUI(JHelpContentViewer x)
    {
        super(x);
    }

    //Note: static factory method called by the UIManager to create the UI of a JHelpContentViewer
    public static ComponentUI createUI(JComponent x)
    {
        // The cast fails with ClassCastException if this UI is ever requested for a component that
        // is not a JHelpContentViewer.
        return new ExternalLinkContentViewerUI((JHelpContentViewer) x);
    }
	
    @Override
    public void hyperlinkUpdate(HyperlinkEvent he)
    {
        // Only clicks act here; hover events (ENTERED, EXITED) go straight to the superclass.
        if(he.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            try
            {
                URL u = he.getURL();
                if (logger.isDebugEnabled())
                {
                    logger.debug(Messages.getString("log.externallink.url", u.toString())); //$NON-NLS-1$
                }
                
                
                // The extension test comes first, so an https link ending in ".doc" is downloaded
                // and opened locally rather than browsed.
                String fileExtension = FileUtils.getFileExtension(u);
                if(EXTERNAL_DOCUMENT_EXTENSIONS.contains(fileExtension))
                {
                    openFile(u);
                    return;
                }
                else if(EXTERNAL_URL_PROTOCOLS.stream().anyMatch(s -> s.equalsIgnoreCase(u.getProtocol())))
                {
                    openURL(u.toURI());
                    return;
                }
            }
            catch(Throwable t)
            {
                // After logging a failure such as a URISyntaxException from toURI, control falls
                // through to super so the viewer still handles the link itself.
                logger.error(t, t);
            }
        }
        
        super.hyperlinkUpdate(he);
    }
    
    protected void openFile(URL url) throws IOException
    {
        File tempFile = FileUtils.saveTemporaryFile(url);
        Desktop.getDesktop().open(tempFile);
    }
    
    protected void openURL(URI uri) throws IOException
    {
        Desktop.getDesktop().browse(uri);
    }
    
}

/*
 * Opens the Word document attached to a rich-text panel's free-form entry, creating one first if
 * needed. The constructor checks over COM that Word is reachable and that its major version is in
 * the supportedOfficeVersions setting; only then does it call openWord. openWord resolves the
 * stored path and clears it if the file is gone. It then either opens the existing file, or
 * creates an empty timestamped .doc under the user's .soltenix folder, stores its absolute path
 * and attaches it to the panel.
 */
package de.soltenix.bimschg.ui.components;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComFailException;
import com.jacob.com.ComThread;
import com.jacob.com.Variant;

import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.ApplicationProperties;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MSWordChecker
{
  private static final Logger logger = LogManager.getLogger(MSWordChecker.class);

  private RichTextEditPanel richTextEditPanel;

  public MSWordChecker(RichTextEditPanel richTextEditPanel)
  {
    this.richTextEditPanel = richTextEditPanel;
    if(checkWordVersion())
      openWord();
   
  }
  
  /**
   * Returns false after showing an error dialog when the version is unsupported or COM fails; once
   * the version check completes, the temporary Word instance is quit without saving, whichever way
   * the check went.
   */
  public boolean checkWordVersion()
  {
    boolean result = true;
    boolean comStarted = false;
    ActiveXComponent oWord = null;
    try
    {
      // The COM thread is initialised as MTA and released in finally, even when Word cannot be
      // reached.
      ComThread.InitMTA();
      comStarted = true;
      oWord = new ActiveXComponent("Word.Application");
      String version = oWord.getProperty("Version").getString();
      List<String> supportedVersions = Arrays.asList(ApplicationProperties.getSetting("supportedOfficeVersions").split(" "));
      // Only the major version is compared, e.g. "16.0" is checked as "16" against the
      // space-separated list.
      if(!supportedVersions.contains(version.substring(0, version.indexOf("."))) )
      {
        ApplicationDialogs.showErrorDialog("html.word.fehler", "fehler");
        result = false;
      }
      oWord.invoke("Quit", new Variant[]
      { new Variant(false)});
    }
    catch (ComFailException | LinkageError cfe)
    { 
      // A COM failure, or no COM bridge at all (jacob's native library is only there on
      // Windows), shows the not-installed dialog and returns false.
      logger.error(cfe);
      ApplicationDialogs.showErrorDialog("html.word.notinstalled", "fehler");
      result = false;
    }
    finally
    {
      if (comStarted)
        ComThread.Release();
    }
    return result;
  }
  
  public void openWord()
  {
    try
    {
      Freiform freiform = (Freiform) Binder.getObject(richTextEditPanel.getBoundParent(), richTextEditPanel.getBoundProperty());
      File wordDocFile = null;
      wordDocFile = freiform.getWordDocPfad() == null ? null : new File(freiform.getWordDocPfad());
      // A relative stored path is resolved by prefixing the application's current directory as a
      // plain string.
      if(wordDocFile != null && !wordDocFile.isAbsolute())
        wordDocFile = new File(ApplicationStatus.getInstance().getCurrentDirectory() + freiform.getWordDocPfad());
      // A stored path whose file no longer exists is reported and cleared, so the branch below
      // creates a fresh document.
      if(wordDocFile != null && !wordDocFile.exists())
      {
          ApplicationDialogs.showErrorDialog("html.worddoc.fehler", "fehler");
          freiform.setWordDocPfad(null);
      }
      if (freiform.getWordDocPfad() == null)
      {
        final String DATE_FORMAT = "yyyyMMdd_kk_mm_ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Calendar cal = Calendar.getInstance();
        String boundProperty = richTextEditPanel.getBoundProperty();
        // Extracts the form number between "formulare(" and the next ")", e.g.
        // "formulare(12).blaetter(1)" gives "12"; the bound property must contain "formulare(".
        String formularNr = boundProperty.substring(boundProperty.indexOf("formulare(")+10, boundProperty.indexOf(")", boundProperty.indexOf("formulare(")+11));
        File soltenixDirectory = new File(System.getProperty("user.home") + "\\.soltenix\\");
        if(!soltenixDirectory.exists())
          soltenixDirectory.mkdir();
        StringBuffer filePath = new StringBuffer();
        filePath.append(System.getProperty("user.home")).
          append("\\.soltenix\\").
          append(sdf.format(cal.getTime())).
          append("-").
          append("word").
          append("-").
          append(formularNr).
          append(".doc");
        wordDocFile = new File(filePath.toString());
        try
        {
          wordDocFile.createNewFile();
        }
        catch (IOException e)
        {
          logger.error(e,e);
        }
        // The new file is opened with the system's default handler for .doc before its path is
        // stored in the free-form entry and attached to the panel.
        Desktop.getDesktop().open(wordDocFile);
        freiform.setWordDocPfad(wordDocFile.getAbsolutePath());
        richTextEditPanel.addWordDocAttachment(wordDocFile);
      }
      else
      {
        Desktop.getDesktop().open(wordDocFile);
        // Reopening an existing document marks the application as changed; the stored path stays
        // as it is.
        ApplicationStatus.getInstance().setChanged(true);
      }
    }
    catch (IOException e)
    {
      // Any IOException from opening ends in a file-not-found dialog that carries the exception
      // message.
      ApplicationDialogs.showErrorDialog("fehler.filenotfound", "fehler", e.getMessage());
    }
  }

}

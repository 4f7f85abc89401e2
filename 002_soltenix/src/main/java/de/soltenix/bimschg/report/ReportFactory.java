/*
 * Renders a report by merging an Apache Velocity template with a context of report objects, then
 * turning the merged text into a DOM Document through ReportLayoutEnhancer. One shared instance
 * holds the engine and tool manager, both configured once from classpath resources in the private
 * constructor. createReport and createExtraReport each build their own context and hand it to
 * createReportFromTemplate, which loads, merges and lays out in that fixed order. While mainTask
 * is set, each stage fires step_note and step_progress events to registered listeners, counting
 * from 0 up to getStepMax().
 */
package de.soltenix.bimschg.report;

import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.StringUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.context.Context;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.tools.ToolManager;
import org.w3c.dom.Document;

public final class ReportFactory {

  private static final Logger logger     =
    LogManager.getLogger(ReportFactory.class);

  private static final String VELOCITY_PROPERTIES = "properties/velocity.properties";
  private static final String TOOLBOX_PROPERTIES  = "properties/toolbox.xml";

  private VelocityEngine velocityEngine;
  private ToolManager    toolManager;

  private static ReportFactory reportFactory;

  /**
   * Gates every progress event; it is false by default, so reports are built silently until
   * setMainTask(true). Because the instance is shared, the flag is shared by all callers too.
   */
  private boolean mainTask = false;

  /**
   * Listeners receive step_note with a localized stage message and step_progress with the previous
   * and new step count.
   */
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

  public void addPropertyChangeListener(PropertyChangeListener l) {
    changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }

  public void setMainTask(boolean mainTask) {
    this.mainTask = mainTask;
  }


  /**
   * Creates the instance lazily on the first call; every later call returns the same object,
   * together with its listeners and mainTask flag.
   */
  public static ReportFactory getInstance() {
    if (reportFactory == null) {
      reportFactory = new ReportFactory();
    }
    return reportFactory;
  }

  /**
   * Loads Velocity settings from properties/velocity.properties through the context class loader,
   * initialises the engine with them, then configures the tool manager from
   * properties/toolbox.xml. Any exception is caught and logged, so construction itself never
   * throws.
   */
  private ReportFactory() {
    try {
      velocityEngine =  new VelocityEngine();
      toolManager = new ToolManager();

      InputStream velocityProperties =
        Thread.currentThread().getContextClassLoader().
              getResourceAsStream(VELOCITY_PROPERTIES);

      Properties props = new Properties();
      props.load(velocityProperties);
      
      velocityEngine.init(props);
      toolManager.configure(TOOLBOX_PROPERTIES);

      velocityProperties.close();
    } catch (Exception e) {
      logger.error(e, e);
    }
  }


  /**
   * Looks under the folder named by Messages.getInstance().getLand() first; for land "xy" and
   * template "a.vm" that is "xy/templates/a.vm". On ResourceNotFoundException it retries
   * "def/templates/a.vm", and a miss there propagates to the caller.
   */
  private Template getVelocityTemplate(String velocityTemplate)
            throws ResourceNotFoundException, ParseErrorException, Exception {

    if (mainTask) {
      changes.firePropertyChange("step_note", "", Messages.getString("report.progress.load"));
      changes.firePropertyChange("step_progress", 0, 1);
    }

    if (logger.isDebugEnabled()) {
      logger.debug(Messages.getString("log.reportfactory.loadtemplate", velocityTemplate));
    }

    Template t = null;

    try {
      t = velocityEngine.getTemplate(Messages.getInstance().getLand() + "/templates/" +
                                     velocityTemplate);
    } catch (ResourceNotFoundException e) {
      t = velocityEngine.getTemplate("def/templates/" +
                                     velocityTemplate);
    }

    return t;
  }

  /**
   * Merges into an in-memory StringWriter. A null template skips the merge and yields an empty
   * string.
   */
  private String mergeTemplate(Context vc, Template template)
            throws ResourceNotFoundException, ParseErrorException,
                   MethodInvocationException, IOException {

    if (mainTask) {
      changes.firePropertyChange("step_note", "", Messages.getString("report.progress.fill"));
      changes.firePropertyChange("step_progress", 1, 2);
    }

    StringWriter output = new StringWriter();
    BufferedWriter writer = new BufferedWriter(output);

    if (template != null) {
      template.merge(vc, writer);
    }

    // Flushing pushes any buffered text into the StringWriter before toString reads it.
    writer.flush();
    writer.close();

    return output.toString();
  }

  /**
   * Any ReportException from the enhancer is caught by the generic handler in
   * createReportFromTemplate and wrapped again.
   */
  private Document layoutReport(String report) throws ReportException {

    if (mainTask) {
      changes.firePropertyChange("step_note", "", Messages.getString("report.progress.layout"));
      changes.firePropertyChange("step_progress", 2, 3);
    }

    return ReportLayoutEnhancer.enhanceReport(report);
  }

  /**
   * Every failure is logged and rethrown as a ReportException that carries the original message
   * and cause.
   */
  private Document createReportFromTemplate(Context vc, String velocityTemplate)
      throws ReportException{

    try {
      Template template = getVelocityTemplate(velocityTemplate);
      String report = mergeTemplate(vc, template);

      return layoutReport(report);
    } catch(ResourceNotFoundException e) {
      logger.error(e, e);
      throw new ReportException(e.getMessage(), e);
    }
    catch(ParseErrorException e) {
      logger.error(e, e);
      throw new ReportException(e.getMessage(), e);
    }
    catch(Exception e) {
      logger.error(e, e);
      throw new ReportException(e.getMessage(), e);
    } finally {
      // Runs in finally, so the last step 3 to 4 is sent even when a stage fails, and a progress
      // display always reaches getStepMax().
      if (mainTask) {
        changes.firePropertyChange("step_progress", 3, 4);
      }
    }
  }

  public Document createReport(String velocityTemplate, Formular formular, PageUtils pageUtils) throws ReportException {
    Context vc = createFormularContext(formular, pageUtils);

    return createReportFromTemplate(vc, velocityTemplate);
  }

  /**
   * Templates refer to these objects by the keys formular, res, html, strings and pageUtils, so
   * renaming a key breaks every template that uses it.
   */
  private Context createFormularContext(Formular formular, PageUtils pageUtils) {
    Context vc = toolManager.createContext();
    vc.put("formular", formular);
    vc.put("res", Messages.getInstance());
    vc.put("html", new HTMLPrintRenderer());
    vc.put("strings", new StringUtils());
    vc.put("pageUtils", pageUtils);
    return vc;
  }

  public Document createExtraReport(String velocityTemplate, Object antrag, PageUtils pageUtils, Object abschnitte) throws ReportException {
    Context vc = createExtraContext(antrag, pageUtils, abschnitte);

    return createReportFromTemplate(vc, velocityTemplate);
  }

  /**
   * Same helper objects as the formular context, but it exposes antrag and abschnitte, passed in
   * as plain Objects, in place of formular.
   */
  private Context createExtraContext(Object antrag, PageUtils pageUtils, Object abschnitte) {
    Context vc = toolManager.createContext();
    vc.put("antrag", antrag);
    vc.put("abschnitte", abschnitte);
    vc.put("res", Messages.getInstance());
    vc.put("html", new HTMLPrintRenderer());
    vc.put("strings", new StringUtils());
    vc.put("pageUtils", pageUtils);
    return vc;
  }

  /**
   * Matches the four step_progress increments, from 0 to 1 while loading through 3 to 4 in the
   * finally block.
   */
  public static int getStepMax(){
      return 4;
  }

}

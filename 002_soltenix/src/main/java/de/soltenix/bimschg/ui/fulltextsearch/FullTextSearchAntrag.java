/*
 * Runs a case-insensitive full-text search over the current application (Antrag) and collects each
 * hit as a list of strings (kind, form, sheet, field id, then data). getResult runs up to three
 * passes, each switched on by a constructor flag. The first matches entered field, free-form and
 * table values. The second builds each form's Swing panel by reflection and walks its component
 * tree for label, checkbox, group and column-header texts. The third scans numbered help pages on
 * the classpath. Built panels are kept in a static map shared by all instances, and the
 * constructor clears it.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.Tabelle;
import de.soltenix.bimschg.iface.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.util.FileUtils;
import de.soltenix.util.compare.Strings;
import de.soltenix.util.logging.SoltenixLogger;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jsoup.Jsoup;

public class FullTextSearchAntrag
{
	private static final SoltenixLogger		logger					= SoltenixLogger.getLogger(FullTextSearchAntrag.class);
	/**
	 * Each flag switches one pass in getResult: searchLabel the panel texts, searchFields the
	 * entered values, searchHelp the help pages.
	 */
	private boolean							searchLabel;
	private boolean							searchFields;
	private boolean							searchHelp;
	/**
	 * Stored in lower case, and every candidate text is lowercased before contains is tested, so
	 * matching ignores case.
	 */
	private String							searchString;
	private Antrag							antrag;
	/**
	 * Descriptors of every form; when the panel cache is not reused, the label pass builds one
	 * panel per descriptor in this list's order.
	 */
	private List<FormularDescriptor>		formulare;
	/**
	 * The record's first element is the constant's name, such as "FELD", taken from the default
	 * enum toString.
	 */
	public enum TYPE											{

																		FELD,
																		FREIFORM,
																		TABELLE,
																		LABEL,
																		HILFE;

																		String	name;
																	}

	/**
	 * Static, so panels built by one search stay available to the next search until
	 * removeFormulars clears them.
	 */
	private static Map<FormularDescriptor, Container>	instanceFormulare		= new HashMap<FormularDescriptor, Container>();
	/**
	 * One list reused for every getResult call; it is cleared at the start of each non-blank
	 * search.
	 */
	private ArrayList<ArrayList<String>>				result;

	/**
	 * @param searchLabel
	 * @param searchFields
	 * @param searchHelp
	 * @param searchString
	 */
	public FullTextSearchAntrag(boolean searchLabel, boolean searchFields, boolean searchHelp, String searchString)
	{
		this.searchLabel = searchLabel;
		this.searchFields = searchFields;
		this.searchHelp = searchHelp;
		// Lowercased once here so that none of the search methods has to lowercase the search term
		// again.
		this.searchString = searchString.toLowerCase();
		antrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();

		// Liste aller Formulare vorbereiten
		formulare = BImSchGApplication.formularLinking.getAlleFormulare();

		/**
		 * Liste für das Gesamtergebnis der FullText-Suche
		 */
		result = new ArrayList<ArrayList<String>>();
		
		// Empties the shared panel cache, so the first label pass of each new search builds fresh
		// panels.
		removeFormulars();
	}

	public ArrayList<ArrayList<String>> getResult()
	{
		// A null or whitespace-only term returns null, not an empty list; callers must tell the
		// two apart.
		if (searchString != null && !searchString.trim().equals(""))
		{
			result.clear();

			Map<String, Formular> formulareAntrag = antrag.getFormulare();
			List<String> sortedList = new ArrayList<String>();

			sortedList.addAll(formulareAntrag.keySet());

			// Natural order puts form keys like "Formular2" before "Formular10", so value hits
			// come out grouped by form in that order.
			Collections.sort(sortedList, Strings.getNaturalComparator());

			// The free-text warning is switched off while panels are built and searched, and set
			// back to the saved value before each return.
			boolean originalWarnStatus = ApplicationStatus.getInstance().getZeigeFreitextWarnung();
			if (originalWarnStatus)
				ApplicationStatus.getInstance().setZeigeFreitextWarnung(false);
			if (searchFields)
			{
				for (String key : sortedList)
				{
					Formular formularAntrag = formulareAntrag.get(key);
					Map<String, Blatt> blaetterAntrag = formularAntrag.getBlaetter();
					for (Map.Entry<String, Blatt> eBlatt : blaetterAntrag.entrySet())
					{
						Blatt blattAntrag = eBlatt.getValue();
						Map<String, Feld> felderAntrag = blattAntrag.getFelder();
						Map<String, Freiform> freiformsAntrag = blattAntrag.getFreiforms();
						Map<String, Tabelle> tabellenAntrag = blattAntrag.getTabellen();

						// Sheets with no fields, free-forms or tables are skipped without calling
						// the three search helpers.
						if (felderAntrag.size() == 0 && freiformsAntrag.size() == 0 && tabellenAntrag.size() == 0)
						{
							continue;
						}

						searchFelder(formularAntrag, blattAntrag, felderAntrag);
						searchFreiforms(formularAntrag, blattAntrag, freiformsAntrag);
						searchTabellen(formularAntrag, blattAntrag, tabellenAntrag);
					}
				}
			}
			// Label pass: form titles and the texts of the Swing components inside each form
			// panel.
			if (searchLabel)
			{
				Constructor<? extends JPanel> constructor = null;
				Container mainPanel = null;
				// Cached panels are reused only when more than one is stored; with zero or one,
				// the cache is cleared and every panel is rebuilt.
				if (instanceFormulare.size() != 0 && instanceFormulare.size() != 1)
				{
					for (FormularDescriptor formularDescriptor : instanceFormulare.keySet())
					{
						mainPanel = instanceFormulare.get(formularDescriptor);
						if (mainPanel != null)
						{
							String text = Messages.getString(formularDescriptor.getNumber()) + Messages.getString(formularDescriptor.getText());
							if (text.toLowerCase().contains(searchString))
							{
								// Hits are tagged with the bare form key: "formulare(Formular3-5)"
								// becomes "Formular3-5". Sheet and field id stay empty.
								result.add(createRecord(formularDescriptor.getFormularProperty().replace("formulare(", "").replace(")", ""), "", "", TYPE.LABEL, text));
							}
							for (int i = 0; i < mainPanel.getComponentCount(); i++)
							{
								Component component = mainPanel.getComponent(i);
								visit(component, formularDescriptor);
							}
						}
					}
				} else
				{
					removeFormulars();
					Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();

					for (FormularDescriptor formularDescriptor : formulare)
					{
						// An interrupted thread ends the search with an empty result, so a
						// cancelled search never returns partial hits.
						if (Thread.currentThread().isInterrupted())
						{
							result.clear();
							ApplicationStatus.getInstance().setZeigeFreitextWarnung(originalWarnStatus);
							return result;
						}

						try
						{
							// The form equal to the application's last form gets no panel, so its
							// labels are skipped. When no last form is set, every form is built.
							if (currentAntrag.getLastFormular() != null)
								if (!currentAntrag.getLastFormular().equals(formularDescriptor.getFormularProperty()))
								{
									// Each panel class must have a public (Object, String, String)
									// constructor. It receives the application, the property path
									// "currentAntrag.<form property>" and the sheet "Blatt1".
									constructor = formularDescriptor.getPanel().getConstructor(new Class[]
									{ Object.class, String.class, String.class });
									mainPanel = constructor.newInstance(new Object[]
									{ BImSchGApplication.getInstance(), "currentAntrag." + formularDescriptor.getFormularProperty(), "Blatt1" });
									instanceFormulare.put(formularDescriptor, mainPanel);
								} else
									mainPanel = null;
							else
							{
								constructor = formularDescriptor.getPanel().getConstructor(new Class[]
								{ Object.class, String.class, String.class });
								mainPanel = constructor.newInstance(new Object[]
								{ BImSchGApplication.getInstance(), "currentAntrag." + formularDescriptor.getFormularProperty(), "Blatt1" });
								instanceFormulare.put(formularDescriptor, mainPanel);
							}
						} catch (Exception e)
						{
							// A panel that fails to build is logged and skipped; the loop goes on
							// with the next form.
							logger.error(e);
							e.printStackTrace();
							mainPanel = null;
						}
						if (mainPanel != null)
						{
							String text = Messages.getString(formularDescriptor.getNumber()) + Messages.getString(formularDescriptor.getText());
							if (text.toLowerCase().contains(searchString))
							{
								result.add(createRecord(formularDescriptor.getFormularProperty().replace("formulare(", "").replace(")", ""), "", "", TYPE.LABEL, text));
							}
							for (int i = 0; i < mainPanel.getComponentCount(); i++)
							{
								Component component = mainPanel.getComponent(i);
								visit(component, formularDescriptor);
							}
						}
					}
				}
			}
			// Help pass: pages a02.htm, a03.htm and on are read from the classpath under the
			// current country folder until one is missing.
			if (searchHelp)
			{
				int i = 2;
				InputStream is;

				// With i = 2 the path ends in "/help/help/a02.htm", and its hits are recorded as
				// "Formular1"; page aNN always maps to form NN-1.
				while ((is = Thread.currentThread().getContextClassLoader().getResourceAsStream(Messages.getInstance().getLand() + "/help/help/a" + new DecimalFormat("00").format(i) + ".htm")) != null)
				{
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					FileUtils.copy(is, bos);
					String helpText = "";
					helpText = bos.toString();

					String found = searchHTML(helpText, searchString);
					if (!"".equals(found))
						result.add(createRecord("Formular" + (i - 1), "", "", TYPE.HILFE, found));
					i++;
				}
			}
			ApplicationStatus.getInstance().setZeigeFreitextWarnung(originalWarnStatus);
			return result;
		} else
			return null;
	}

	/**
	 * Returns a short lowercased excerpt around the first hit, or "" when either string is empty
	 * or there is no hit. Example: in "a bb cc dd ee ff gg", searching "dd" gives start 1 and end
	 * 16, so the result is "... bb cc dd ee ff ...".
	 */
	private static String searchHTML(String text, String searchString)
	{
		if (text == null || "".equals(text) || searchString == null || "".equals(searchString))
			return "";

		String ret = "";

		String wert = String.valueOf(Jsoup.parse(text).text()).toLowerCase();
		// Non-breaking spaces left by HTML entities become plain spaces, so the word-boundary
		// search below finds them.
		wert = wert.replace('\u00A0', ' ');

		if (wert != null && wert.contains(searchString))
		{
			int index = wert.indexOf(searchString);
			int start = index - 1;

			// Moves start back by up to two words, from the space just before the hit.
			if (start > 1)
			{
				start = wert.lastIndexOf(' ', index - 2);
				if (start > 1)
					start = wert.lastIndexOf(' ', start - 2);
			}
			if (start == -1)
				start = 0;

			// The end is moved past the word holding the hit and up to two more words; -1 (no
			// further space) means the excerpt runs to the end of the text.
			int ende = wert.indexOf(' ', index);
			if (ende > 0 && ende < wert.length())
			{
				ende = wert.indexOf(' ', ende + 2);
				if (ende > 0 && ende < wert.length())
				{
					ende = wert.indexOf(' ', ende + 2);
				}
			}
			if (ende == -1)
				ende = wert.length();
			// The "..." markers show that the excerpt was cut at the start or the end.
			if (start > 0)
				ret += "...";
			ret += wert.substring(start, ende);
			if (ende < wert.length())
			{
				ret += " ...";
			}
		}
		return ret;
	}

	/**
	 * The order of the instanceof checks matters: labels, checkboxes and tables are Containers
	 * too, but only plain containers are walked further.
	 */
	private void visit(Component component, FormularDescriptor formularDescriptor)
	{
		if (component instanceof ResourceJLabel)
		{
			ResourceJLabel label = (ResourceJLabel) component;
			if (label.getText() == null)
				return;

			// Jsoup strips any HTML markup from the label before matching, so tags never count as
			// hits.
			String text = Jsoup.parse(label.getText()).text();
			if (text.toLowerCase().contains(searchString))
			{
				result.add(createRecord(formularDescriptor.getFormularProperty().replace("formulare(", "").replace(")", ""), "", "", TYPE.LABEL, text));
			}
		} else if (component instanceof WahrheitswertCheckbox)
		{
			WahrheitswertCheckbox wwcb = (WahrheitswertCheckbox) component;
			String text = Jsoup.parse(wwcb.getText()).text();
			if (text.toLowerCase().contains(searchString))
			{
				result.add(createRecord(formularDescriptor.getFormularProperty().replace("formulare(", "").replace(")", ""), "", "", TYPE.LABEL, text));
			}
		} else if (component instanceof EnhancedJTable)
		{
			EnhancedJTable table = (EnhancedJTable) component;
			TableModel model = table.getModel();
			GroupableTableColumnModel columnModel = (GroupableTableColumnModel) table.getColumnModel();
			for (int h = 0; h < model.getColumnCount(); h++)
			{
				// Columns that belong to column groups have their group headers put in front of
				// the column name before matching.
				if (columnModel.getColumnGroups(columnModel.getColumn(h)) != null)
				{
					searchTableHeaders(formularDescriptor, model, columnModel, h, true);

				} else
				{
					searchTableHeaders(formularDescriptor, model, columnModel, h, false);
				}
			}
		} else if (component instanceof Container)
			visit((Container) component, formularDescriptor);
	}

	/**
	 * Called only through the cast in the Component overload. It matches a group pane's name and
	 * then hands each child back to the Component overload.
	 */
	private void visit(Container container, FormularDescriptor formularDescriptor)
	{
		if (container instanceof GruppePane)
		{
			String text = ((GruppePane) container).getGruppenName();
			if (text.toLowerCase().contains(searchString))
			{
				result.add(createRecord(formularDescriptor.getFormularProperty().replace("formulare(", "").replace(")", ""), "", "", TYPE.LABEL, text));
			}
		}

		for (int i = 0; i < container.getComponentCount(); i++)
		{
			Component component = container.getComponent(i);
			visit(component, formularDescriptor);
		}
	}

	/**
	 * Turns a URL into a File. If toURI rejects the URL, the URL is rebuilt from its parts with
	 * the multi-argument URI constructor. If that fails too, IllegalArgumentException is thrown.
	 */
	static File urlToFile(URL url)
	{
		if (url == null)
			return null;

		System.out.println(url);
		URI uri;
		try
		{
			uri = url.toURI();
		} catch (URISyntaxException e)
		{
			try
			{
				uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
			} catch (URISyntaxException e1)
			{
				throw new IllegalArgumentException("broken URL: " + url);
			}
		}
		return new File(uri);
	}

	/**
	 * Row hits need row numbers, so the rows are numbered first and then each row's fields are
	 * checked.
	 */
	private void searchTabellen(Formular formular, Blatt blatt, Map<String, Tabelle> werteAntrag)
	{

		if (werteAntrag.size() == 0)
			return;

		for (Map.Entry<String, Tabelle> eFeld : werteAntrag.entrySet())
		{
			Tabelle tabelleAntrag = eFeld.getValue();
			List<Zeile> zeilenTabelleAntrag = new ArrayList<Zeile>(tabelleAntrag.getZeilen());

			// Numbers are written onto the row objects themselves, which the list copy shares with
			// the table.
			nummeriereZeilen(zeilenTabelleAntrag);

			for (Iterator<Zeile> it = zeilenTabelleAntrag.iterator(); it.hasNext();)
			{
				Zeile zeileTabelleAntrag = (Zeile) it.next();
				searchZeile(formular, blatt, zeileTabelleAntrag);
			}

		}
	};

	/**
	 * Records one TABELLE hit per matching cell: data is the row number and then the field id, and
	 * the field-id slot stays empty. The return value is always true.
	 */
	private boolean searchZeile(Formular formular, Blatt blatt, Zeile zeileAntrag)
	{
		List<de.soltenix.bimschg.iface.Feld> felderZeileAntrag = zeileAntrag.getFeldList();
		for (Iterator<de.soltenix.bimschg.iface.Feld> felder = felderZeileAntrag.iterator(); felder.hasNext();)
		{
			de.soltenix.bimschg.iface.Feld feldAntrag = felder.next();
			if (feldAntrag != null && feldAntrag.getWert() != null && feldAntrag.getWert().toLowerCase().contains(searchString))
					result.add(createRecord(formular, blatt, "", TYPE.TABELLE, zeileAntrag.getZeilenNummer().toString(), feldAntrag.getId()));
		}
		return true;
	}

	/**
	 * Gives the rows the numbers 1, 2, 3 and so on in list order, replacing any earlier numbers.
	 */
	private static void nummeriereZeilen(List<Zeile> zeilen)
	{
		int index = 1;
		for (Iterator<Zeile> it = zeilen.iterator(); it.hasNext();)
		{
			Zeile zeile = (Zeile) it.next();
			zeile.setZeilenNummer(BigInteger.valueOf(index++));
		}
	}

	/**
	 * Free-form text may hold HTML, so it is matched through searchHTML and the record holds the
	 * excerpt, not the full text.
	 */
	private void searchFreiforms(Formular formular, Blatt blatt, Map<String, Freiform> werteAntrag)
	{

		if (werteAntrag.size() == 0)
			return;

		for (Map.Entry<String, Freiform> eFeld : werteAntrag.entrySet())
		{
			Freiform wertAntrag = eFeld.getValue();
			String text = wertAntrag.getText();

			if (text == null)
				continue;

			String ret = searchHTML(text, searchString);
			if (!"".equals(ret))
				result.add(createRecord(formular, blatt, eFeld.getKey(), TYPE.FREIFORM, ret));
		}
	}

	/**
	 * Plain fields are recorded with their map key as field id and their full original-case value
	 * as data.
	 */
	private void searchFelder(Formular formular, Blatt blatt, Map<String, Feld> felder)
	{
		if (felder.size() == 0)
			return;

		for (Map.Entry<String, Feld> eFeld : felder.entrySet())
		{
			Feld feld = eFeld.getValue();
			if (feld != null && feld.getWert() != null && feld.getWert().toLowerCase().contains(searchString))
				result.add(createRecord(formular, blatt, eFeld.getKey(), TYPE.FELD, feld.getWert()));
		}
	}

	/**
	 * A null sheet gives an empty sheet id; the form must not be null.
	 */
	private static ArrayList<String> createRecord(Formular formular, Blatt blatt, String fieldId, TYPE type, String... datas)
	{
		String formularStr = formular.getId();
		String blattStr = "";
		if (blatt != null)
			blattStr = blatt.getId();
		return createRecord(formularStr, blattStr, fieldId, type, datas);
	}

	/**
	 * Record layout: type name, form, sheet, field id, then each data value in order.
	 */
	private static ArrayList<String> createRecord(String formular, String blatt, String fieldId, TYPE type, String... datas)
	{
		ArrayList<String> record = new ArrayList<String>();
		record.add(type.toString());
		record.add(formular);
		record.add(blatt);
		record.add(fieldId);
		for (String data : datas)
		{
			record.add(data);
		}
		logger.debug(record);
		return record;
	}

	/**
	 * Builds a header caption from up to three group headers and the column name, strips tags, and
	 * records a TABELLE hit on a match. Example: group "Emission" and column "<html>Menge</html>"
	 * give "Emission Menge".
	 */
	private void searchTableHeaders(FormularDescriptor formularDescriptor, TableModel model, GroupableTableColumnModel columnModel, int columnNumber, boolean hasColGrp)
	{
		String grpcolname = "";
		if (hasColGrp)
		{
			grpcolname = "";
			Iterator colgrp = columnModel.getColumnGroups(columnModel.getColumn(columnNumber));
			ColumnGroup tempgrp = (ColumnGroup) colgrp.next();
			grpcolname = (String) tempgrp.getHeaderValue();
			if (colgrp.hasNext())
			{
				tempgrp = (ColumnGroup) colgrp.next();
				grpcolname += " " + tempgrp.getHeaderValue();
			}
			if (colgrp.hasNext())
			{
				tempgrp = (ColumnGroup) colgrp.next();
				grpcolname += " " + tempgrp.getHeaderValue();
			}
			// For this one form the grouped caption uses the name of the next model column, not
			// the column at columnNumber.
			if (formularDescriptor.getFormularProperty().equals("formulare(Formular3-5)"))
				columnNumber += 1;

			grpcolname += " " + model.getColumnName(columnNumber).toString();
			// The non-greedy pattern removes each tag on its own, so the text between tags is
			// kept.
			grpcolname = grpcolname.replaceAll("\\<.*?>", "");
			if (grpcolname.toLowerCase().contains(searchString))
			{
				result.add(createRecord(formularDescriptor.getFormularProperty().replace("formulare(", "").replace(")", ""), "", "", TYPE.TABELLE, grpcolname));
			}
		} else
		{
			grpcolname = "";
			grpcolname = model.getColumnName(columnNumber);
			grpcolname = grpcolname.replaceAll("\\<.*?>", "");
			if (grpcolname.toLowerCase().contains(searchString))
			{
				result.add(createRecord(formularDescriptor.getFormularProperty().replace("formulare(", "").replace(")", ""), "", "", TYPE.TABELLE, grpcolname));
			}
		}
	}
	
	/**
	 * Clears the static panel cache shared by all instances; the next label pass then builds its
	 * panels again.
	 */
	public static void removeFormulars()
	{
		instanceFormulare.clear();
	}
}

/*
 * Starts the full application for a Land with a German default locale, opens forms the way the
 * tree does, and drives their Swing components on the event thread. The first test opens every
 * form of every Land and checks that it shows resolved labels. Others check that typed values
 * reach the Antrag through bound properties and survive save and reload, and many rules that link
 * forms: mirroring, computed cells, numbering, enabling and sheets that follow rows. The helper
 * edt runs code on the event thread and rethrows its exception on the test thread. find asserts
 * that a form opened and the component exists. wert reads a bound value. Two @AfterEach methods
 * restore the locale and dispose every window.
 */
package de.soltenix.bimschg.ui.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Wahrheitswert;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.SwingTestSupport;
import de.soltenix.bimschg.ui.components.FeldDateTextField;
import de.soltenix.bimschg.ui.components.FeldTextArea;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.WahrheitswertMultipleRadioButton;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.version.MessageReceiver;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.apache.commons.beanutils.PropertyUtils;
import org.jdesktop.swingx.JXTaskPane;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens forms through FormularMapping and MainFrame.loadPanel, as selecting them in the tree does
 * (under Xvfb).
 */
class FormsTest {

	/**
	 * The default is captured when the class loads, so restoreLocale can undo the
	 * Locale.setDefault call in start.
	 */
	private static final Locale DEFAULT_LOCALE = Locale.getDefault();

	/**
	 * Set by start; each test starts its own application.
	 */
	private BImSchGApplication app;

	@AfterEach
	void restoreLocale() {
		Locale.setDefault(DEFAULT_LOCALE);
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Every window, dialogs included, is disposed on the event thread so the next start and
		// later waitFor scans do not meet windows from this test.
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	@Test
	void everyFormOfEveryLandOpensAndShowsItsLabels() throws Exception {
		// Faults are collected rather than asserted one by one, so a single run reports every
		// broken form of every Land.
		List<String> faults = new ArrayList<>();
		// This Land list is fixed here and is not read from the "laender" setting.
		for (String land : "BB BE HB HH MV NDS SH SN TH".split(" ")) {
			start(land);
			for (FormularDescriptor descriptor : BImSchGApplication.getFormularLinking().getAlleFormulare()) {
				JPanel panel = open(descriptor.getFormularProperty());
				// If the current panel is not an instance of the descriptor's panel class, the
				// form is counted as not opened and its label checks are skipped.
				if (!descriptor.getPanel().isInstance(panel)) {
					faults.add(land + " " + descriptor.getFormularProperty() + " did not open");
					continue;
				}
				List<String> texts = texts(panel, new ArrayList<>());
				// A form fails if every collected text is empty or blank. Null texts arrive as
				// "null", because texts uses String.valueOf, and so they count as non-blank.
				if (texts.stream().noneMatch(t -> t.trim().length() > 0)) {
					faults.add(land + " " + descriptor.getFormularProperty() + " shows no label");
				}
				// Texts that contain "??." count as faults. At most three are recorded per form,
				// so one broken form cannot flood the report.
				texts.stream().filter(t -> t.contains("??.")).limit(3)
						.forEach(t -> faults.add(land + " " + descriptor.getFormularProperty() + " " + t));
			}
			// Windows are closed between Lands because the next start builds a new main frame.
			closeWindows();
		}
		assertTrue(faults.isEmpty(), String.join("\n", faults));
	}

	@Test
	void typedValuesLandInTheAntragAndSurviveSaveAndReopen(@TempDir Path dir) throws Exception {
		start("SN");
		JPanel form11 = open("formulare(Formular1-1)");
		// The first enabled, editable text field and the first unselected checkbox and radio
		// button are picked, so a single click turns each one on.
		FeldTextField text = find(form11, FeldTextField.class, t -> t.isEditable() && t.isEnabled());
		WahrheitswertCheckbox box = find(form11, WahrheitswertCheckbox.class, c -> !c.isSelected() && c.isEnabled());
		WahrheitswertMultipleRadioButton radio = find(form11, WahrheitswertMultipleRadioButton.class, r -> !r.isSelected() && r.isEnabled());
		// A table with a table interface and a String first column is required, so a String can be
		// written into column 0 of a new row.
		EnhancedJTable table = find(form11, EnhancedJTable.class, t -> t.getTableInterface() != null
				&& t.getColumnClass(0) == String.class);
		edt(() -> {
			text.setText("Musterwerk Süd");
			box.doClick();
			radio.doClick();
			// addRow at the current row count appends a row, and the value goes into that new last
			// row.
			table.getTableInterface().addRow(table.getRowCount());
			table.setValueAt("Wasserrecht", table.getRowCount() - 1, 0);
			return null;
		});
		// Values are read through the component's bound parent and property. A Wahrheitswert comes
		// back as a Boolean.
		assertEquals("Musterwerk Süd", wert(text.getBoundParent(), text.getBoundProperty()));
		assertEquals(Boolean.TRUE, wert(box.getBoundParent(), box.getBoundProperty()));
		assertEquals(Boolean.TRUE, wert(radio.getBoundParent(), radio.getBoundProperty()));
		// The row count is kept to compare it with the reloaded table.
		int rows = table.getRowCount();

		FeldDateTextField date = find(open("formulare(Formular12-2)"), FeldDateTextField.class, FeldDateTextField::isEditable);
		edt(() -> {
			// After focus is lost the short date "1.2.24" is stored as "01.02.2024", with padded
			// day and month and a four-digit year.
			date.setText("1.2.24");
			for (FocusListener l : date.getFocusListeners()) {
				l.focusLost(new FocusEvent(date, FocusEvent.FOCUS_LOST));
			}
			return null;
		});
		assertEquals("01.02.2024", wert(date.getBoundParent(), date.getBoundProperty()));

		File file = dir.resolve("formulare.antrag").toFile();
		// The Antrag is saved, its lock is removed and it is loaded again. The loaded copy then
		// replaces the current Antrag, and refreshComponents runs before the forms are reopened.
		FileSystemIO.saveAntrag(file, app.getCurrentAntrag());
		FileSystemIO.removeLock(file);
		Antrag loaded = FileSystemIO.loadAntrag(file, file, new MessageReceiver());
		edt(() -> {
			app.setCurrentAntrag(loaded);
			((MainFrame) app.getMainFrame()).refreshComponents();
			return null;
		});
		JPanel reopened = open("formulare(Formular1-1)");
		// Reopened components are matched by the bound property of the originals, because they are
		// different instances.
		assertEquals("Musterwerk Süd", find(reopened, FeldTextField.class, t -> t.getBoundProperty().equals(text.getBoundProperty())).getText());
		assertTrue(find(reopened, WahrheitswertCheckbox.class, c -> c.getBoundProperty().equals(box.getBoundProperty())).isSelected());
		assertTrue(find(reopened, WahrheitswertMultipleRadioButton.class, r -> r.getBoundProperty().equals(radio.getBoundProperty())).isSelected());
		JTable reopenedTable = find(reopened, EnhancedJTable.class, t -> t.getName().equals(table.getName()));
		assertEquals(rows, reopenedTable.getRowCount());
		assertEquals("Wasserrecht", reopenedTable.getValueAt(rows - 1, 0));
		assertEquals("01.02.2024", find(open("formulare(Formular12-2)"), FeldDateTextField.class, FeldDateTextField::isEditable).getText());
	}

	@Test
	void coordinateCellsKeepOnlyValuesOfTheirDigitCount() throws Exception {
		start("BB");
		EnhancedJTable table = find(open("formulare(Formular4-3)"), EnhancedJTable.class, t -> true);
		// One row is added at index 0, since typeIntoCell always edits row 0.
		String[] stored = edt(() -> {
			table.getTableInterface().addRow(0);
			// column 3 takes eight digits (Ost), column 4 seven (Nord)
			String[] result = new String[3];
			result[0] = typeIntoCell(table, 3, "12345678");
			result[1] = typeIntoCell(table, 4, "12345678");
			result[2] = typeIntoCell(table, 4, "1234567");
			return result;
		});
		assertEquals("12345678", stored[0]);
		// Eight digits are rejected by the seven-digit Nord column and leave it empty, while seven
		// digits are kept.
		assertEquals("", stored[1]);
		assertEquals("1234567", stored[2]);
	}

	@Test
	void plantPartsOf11AreMirroredInto33AndBeNumbersOf33NameTheUnitIn34() throws Exception {
		start("BB");
		EnhancedJTable parts = find(open("formulare(Formular1-1)"), EnhancedJTable.class,
				t -> "Formular1-1_anlagenteile".equals(t.getName()));
		edt(() -> {
			// The table already has a row 0. The plant number goes into column 0 and the name into
			// column 2, and both are mirrored into an1_nr and an1_name of 3.3.
			typeIntoCell(parts, 0, "A001");
			parts.setValueAt("Kesselanlage", 0, 2);
			return null;
		});
		assertEquals("A001", wert(app, "currentAntrag.formulare(Formular3-3).blaetter(Blatt1).felder(an1_nr)"));
		assertEquals("Kesselanlage", wert(app, "currentAntrag.formulare(Formular3-3).blaetter(Blatt1).felder(an1_name)"));
		// a number that is no plant number falls back to "A" and takes the row out of 3.3
		assertEquals("A", edt(() -> typeIntoCell(parts, 0, "A12")));
		assertEquals(null, wert(app, "currentAntrag.formulare(Formular3-3).blaetter(Blatt1).felder(an1_name)"));

		JPanel form33 = open("formulare(Formular3-3)");
		// Fields are located by the end of their bound property path.
		FeldTextField beNr = find(form33, FeldTextField.class, f -> f.getBoundProperty().endsWith("felder(haupt_be1_nr)"));
		FeldTextField beName = find(form33, FeldTextField.class, f -> f.getBoundProperty().endsWith("felder(haupt_be1_name)"));
		edt(() -> {
			beNr.setText("BE01");
			beName.setText("Kesselhaus");
			return null;
		});
		EnhancedJTable units = find(open("formulare(Formular3-4)"), EnhancedJTable.class, t -> true);
		// Typing the unit number BE01 into column 0 of the 3.4 table fills column 1 with the name
		// entered for BE01 in 3.3.
		assertEquals("Kesselhaus", edt(() -> {
			units.setValueAt("BE01", 0, 0);
			return units.getValueAt(0, 1);
		}));
	}

	@Test
	void exhaustCleaningRowOf54ComputesTheSeparationRate() throws Exception {
		start("BB");
		EnhancedJTable cleaning = find(open("formulare(Formular5-4)"), EnhancedJTable.class,
				t -> "Formular5-4_abluftreinigung".equals(t.getName()));
		// The rate comes from the raw gas value in column 1 and the clean gas value in column 2:
		// (200 − 50) / 200 × 100 = 75.
		assertEquals("75", edt(() -> {
			cleaning.setValueAt("200", 0, 1);
			cleaning.setValueAt("50", 0, 2);
			return cleaning.getValueAt(0, 3);
		}));
		// A non-numeric raw value leaves the rate cell empty rather than failing.
		assertEquals("", edt(() -> {
			cleaning.setValueAt("viel", 0, 1);
			return cleaning.getValueAt(0, 3);
		}));
	}

	@Test
	void baselineReportDateOf11IsOpenOnlyWhileTheReportIsPresent() throws Exception {
		start("BB");
		JPanel form11 = open("formulare(Formular1-1)");
		FeldDateTextField date = find(form11, FeldDateTextField.class, f -> f.getBoundProperty().endsWith("felder(azbbescheidvon)"));
		WahrheitswertMultipleRadioButton present = find(form11, WahrheitswertMultipleRadioButton.class,
				r -> r.getBoundProperty().endsWith("wahrheitswerte(azb_vorhanden)"));
		WahrheitswertMultipleRadioButton required = find(form11, WahrheitswertMultipleRadioButton.class,
				r -> r.getBoundProperty().endsWith("wahrheitswerte(azb_erforderlichja)"));
		// The date is locked until the "report present" choice is made.
		assertFalse(date.isEditable());
		edt(() -> {
			present.doClick();
			date.setText("03.04.2023");
			return null;
		});
		assertTrue(date.isEditable());
		edt(() -> {
			// Choosing the other option locks the date again and clears the value that was typed.
			required.doClick();
			return null;
		});
		assertFalse(date.isEditable());
		assertEquals("", wert(date.getBoundParent(), date.getBoundProperty()));
	}

	@Test
	void tehgDesignationOf11TypedByTheUserSurvivesSwitchingForms() throws Exception {
		start("BB");
		JPanel form11 = open("formulare(Formular1-1)");
		WahrheitswertCheckbox tehg = find(form11, WahrheitswertCheckbox.class, c -> c.getBoundProperty().endsWith("wahrheitswerte(anlagegemaesstehg)"));
		TableFeldSelectBox number = find(form11, TableFeldSelectBox.class, b -> b.getBoundProperty().endsWith("felder(nrderanlage)"));
		FeldTextArea designation = find(form11, FeldTextArea.class, a -> a.getBoundProperty().endsWith("felder(bezeichnungderanlage)"));
		edt(() -> {
			tehg.doClick();
			// The TEHG checkbox is ticked and plant number 8 is chosen before the designation is
			// typed.
			number.setSelectedValue("8");
			designation.setText("Koksofen Nord");
			return null;
		});
		// Switching to another form and back reloads 1.1. The typed designation must still be in
		// the model afterwards and not be replaced.
		open("formulare(Formular1-2)");
		open("formulare(Formular1-1)");
		assertEquals("Koksofen Nord", wert(app, "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).felder(bezeichnungderanlage)"));
	}

	@Test
	void wasteRowsOf91AreNumberedInOrder() throws Exception {
		start("BB");
		EnhancedJTable waste = find(open("formulare(Formular9-1)"), EnhancedJTable.class,
				t -> "Formular9-1_abfaelle".equals(t.getName()));
		List<Object> numbers = edt(() -> {
			// The table starts with one row. One row is appended and another is inserted at the
			// top, and the numbers read top to bottom must be 1, 2, 3, so the rows are renumbered
			// after the insert.
			waste.getTableInterface().addRow(waste.getRowCount());
			waste.getTableInterface().addRow(0);
			List<Object> column = new ArrayList<>();
			for (int row = 0; row < waste.getRowCount(); row++) {
				column.add(waste.getValueAt(row, 0));
			}
			return column;
		});
		assertEquals(List.of("1", "2", "3"), numbers);
	}

	@Test
	void sheetsOf92FollowTheWasteRowsOf91() throws Exception {
		start("BB");
		de.soltenix.bimschg.Formular formular92 = ((Antrag) app.getCurrentAntrag()).getFormularByProperty("formulare(Formular9-2)");
		de.soltenix.bimschg.Blatt first = formular92.getBlaetter().get("Blatt1");
		// A second sheet is added to 9.2, so the form has two sheets that each refer to a waste
		// row of 9.1.
		de.soltenix.bimschg.Blatt second = formular92.addBlatt();
		EnhancedJTable waste = find(open("formulare(Formular9-1)"), EnhancedJTable.class,
				t -> "Formular9-1_abfaelle".equals(t.getName()));
		first.getFelder().get("eintrag91").setWert("1");
		// a row put before the first one moves the first sheet's reference to 2
		edt(() -> {
			// The first sheet refers to row 1. Inserting at 0 moves that row to number 2, and
			// addRow(2) then appends a third row.
			waste.getTableInterface().addRow(0);
			waste.getTableInterface().addRow(2);
			return null;
		});
		assertEquals("2", wert(first, "felder(eintrag91)"));
		second.getFelder().get("eintrag91").setWert("3");
		edt(() -> {
			// Deleting index 1 removes the row numbered 2, which the first sheet refers to. That
			// sheet is dropped, and the second sheet's reference moves from 3 to 2.
			waste.getTableInterface().deleteRow(1);
			return null;
		});
		assertFalse(formular92.getBlaetter().containsValue(first));
		assertEquals("2", wert(second, "felder(eintrag91)"));
	}

	@Test
	void storedWasteOf94IsSummedAndPricedForMv() throws Exception {
		start("MV");
		// The input table is the one with 14 columns.
		EnhancedJTable input = find(open("formulare(Formular9-4)"), EnhancedJTable.class, t -> t.getColumnCount() == 14);
		edt(() -> {
			// Column 5 takes the waste key and column 8 the amount, here 2.
			input.setValueAt("170101", 0, 5);
			input.setValueAt("2", 0, 8);
			return null;
		});
		String blatt = "currentAntrag.formulare(Formular9-4).blaetter(Blatt1).felder";
		// The sum is formatted with a German decimal comma and two places.
		assertEquals("2,00", wert(app, blatt + "(summeabfallkeinegefahr)"));
		// (0.15 * 100 km + 10) * 1.15 = 28.75 per unit, for 2 units
		assertEquals("57,50 Euro", wert(app, blatt + "(gesamtsummeentsorgungskosten)"));
	}

	@Test
	void casNumberOf35NamesTheComponentAndANameMovesToItsColumn() throws Exception {
		start("BB");
		EnhancedJTable substances = find(open("formulare(Formular3-5)"), EnhancedJTable.class,
				t -> "Formular3-5_stoffe".equals(t.getName()));
		assertEquals("Wasser", edt(() -> {
			// A CAS number in column 4 fills the name in column 3 from the CAS list.
			substances.setValueAt("7732-18-5", 0, 4);
			return substances.getValueAt(0, 3);
		}));
		Object[] moved = edt(() -> {
			// A new row is added at index 1. A name typed into its CAS column is moved to the name
			// column, and the CAS cell is left null or empty.
			substances.getTableInterface().addRow(1);
			substances.setValueAt("Wasser", 1, 4);
			return new Object[] { substances.getValueAt(1, 3), substances.getValueAt(1, 4) };
		});
		assertEquals("Wasser", moved[0]);
		assertTrue(moved[1] == null || "".equals(moved[1]));
	}

	@Test
	void hazardousSubstanceOf35WithoutHazardDataOpensIn72WithAnEmptyKennzeichnung() throws Exception {
		start("BB");
		EnhancedJTable substances = find(open("formulare(Formular3-5)"), EnhancedJTable.class,
				t -> "Formular3-5_stoffe".equals(t.getName()));
		edt(() -> {
			// Wasser, whose CAS list entry has no R or H field, marked as hazardous (column 17)
			substances.setValueAt("7732-18-5", 0, 4);
			substances.setValueAt(Boolean.TRUE, 0, 17);
			return null;
		});
		EnhancedJTable hazardous = find(open("formulare(Formular7-2)"), EnhancedJTable.class,
				t -> "Formular7-2_gefahrstoffe".equals(t.getName()));
		// The substance marked in 3.5 appears in 7.2 with its name in column 3 and an empty
		// Kennzeichnung in column 4.
		assertEquals("Wasser", hazardous.getValueAt(0, 3));
		assertEquals("", hazardous.getValueAt(0, 4));
	}

	@Test
	void summationTableOf133KeepsItsRowWhenTheFormIsShownAgain() throws Exception {
		start("BB");
		// The radio button named "ja" is found by component name, not by its label.
		JRadioButton yes = find(open("formulare(Formular13-3)"), JRadioButton.class, b -> "ja".equals(b.getName()));
		edt(() -> {
			yes.doClick();
			return null;
		});
		// The form is left and shown again twice, and the summation table must still hold exactly
		// one row, not one per showing.
		open("formulare(Formular1-1)");
		open("formulare(Formular13-3)");
		open("formulare(Formular1-1)");
		EnhancedJTable table = find(open("formulare(Formular13-3)"), EnhancedJTable.class,
				t -> "Formular13-3_summationswirkungengebiete".equals(t.getName()));
		assertEquals(1, table.getRowCount());
	}

	@Test
	void windTurbineChosenIn1618LoadsItsOwnLocationAndNotThatOfALongerName() throws Exception {
		start("BB");
		EnhancedJTable turbines = find(open("formulare(Formular16-1-1)"), EnhancedJTable.class,
				t -> "Formular16-1-1_windanlagenstandorte".equals(t.getName()));
		edt(() -> {
			// addRow(1) appends a second row. "WEA 10" is put in row 0 before "WEA 1", so a prefix
			// match on "WEA 1" would find the wrong row first.
			turbines.getTableInterface().addRow(1);
			turbines.setValueAt("WEA 10", 0, 0);
			turbines.setValueAt("11111111", 0, 1);
			turbines.setValueAt("WEA 1", 1, 0);
			turbines.setValueAt("22222222", 1, 1);
			return null;
		});
		TableFeldSelectBox turbine = find(open("formulare(Formular16-1-8)"), TableFeldSelectBox.class,
				b -> b.getBoundProperty().endsWith("felder(anlagenbez)"));
		edt(() -> {
			turbine.setSelectedValue("WEA 1");
			return null;
		});
		// Reopening 16.1.8 reloads the chosen turbine, and its Ost coordinate must be that of WEA
		// 1, which is 22222222.
		open("formulare(Formular1-1)");
		open("formulare(Formular16-1-8)");
		assertEquals("22222222", wert(app, "currentAntrag.formulare(Formular16-1-8).blaetter(Blatt1).felder(etrsost)"));
	}

	@Test
	void applicantOf143InShIsTheFirmAddressOf11OrStaysAsTyped() throws Exception {
		start("SH");
		String antragsteller = "currentAntrag.formulare(Formular14-3).blaetter(Blatt1).felder(antragsteller)";
		// With the firm fields of 1.1 still empty, opening 14.3 keeps a text the user typed.
		feld(antragsteller).setWert("Eigener Text");
		open("formulare(Formular14-3)");
		assertEquals("Eigener Text", wert(app, antragsteller));

		String firma = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).felder";
		feld(firma + "(firma)").setWert("Werk Nord");
		feld(firma + "(firmastrasse)").setWert("Hauptstr");
		feld(firma + "(firmanr)").setWert("12");
		feld(firma + "(firmaplz)").setWert("12345");
		feld(firma + "(firmaort)").setWert("Stadt");
		// refreshComponents runs after the model is changed directly, before 14.3 is opened again.
		edt(() -> {
			((MainFrame) app.getMainFrame()).refreshComponents();
			return null;
		});
		open("formulare(Formular14-3)");
		// The applicant is built from three lines, each ending in a newline: the firm, then street
		// and house number, then postcode and place.
		assertEquals("Werk Nord\nHauptstr 12\n12345 Stadt\n", wert(app, antragsteller));
	}

	@Test
	void protectionCriteriaOf143FollowThoseOf131OnlyWhile131IsNeeded() throws Exception {
		start("BB");
		String kriterium = "wahrheitswerte(schutzkriteriennaturschutzgebiete)";
		Wahrheitswert of131 = (Wahrheitswert) PropertyUtils.getProperty(app, "currentAntrag.formulare(Formular13-1).blaetter(Blatt1)." + kriterium);
		of131.setWert(false);
		// The 13.1 value starts false. It must stay false while 13.1 is not needed and turn true
		// when a click in 14.3 happens while 13.1 is needed.
		for (boolean needed : new boolean[] { false, true }) {
			((Antrag) app.getCurrentAntrag()).getFormularByProperty("formulare(Formular13-1)").setNotwendig(needed);
			// Opening another form first makes 14.3 load again with the new setting for 13.1.
			open("formulare(Formular1-1)");
			WahrheitswertCheckbox box = find(open("formulare(Formular14-3)"), WahrheitswertCheckbox.class, c -> c.getBoundProperty().endsWith(kriterium));
			edt(() -> {
				// The box is cleared without events and then clicked, so the click always selects
				// it.
				box.setSelected(false);
				box.doClick();
				return null;
			});
			assertEquals(needed, of131.isWert(), "13.1 needed: " + needed);
		}
	}

	@Test
	void substanceTableOf113HidesAndKeepsOneListenerWhenShownAgain() throws Exception {
		start("BB");
		JPanel form113 = open("formulare(Formular11-3)");
		// The listener count is taken on the first opening, so a second showing that added
		// listeners would raise it.
		int listeners = form113.getPropertyChangeListeners().length;
		open("formulare(Formular1-1)");
		// The same panel instance is reused when the form is shown again.
		assertSame(form113, open("formulare(Formular11-3)"));
		assertEquals(listeners, form113.getPropertyChangeListeners().length);
		edt(() -> {
			form113.setVisible(false);
			return null;
		});
		assertFalse(form113.isVisible());
	}

	private Feld feld(String property) throws Exception {
		return (Feld) PropertyUtils.getProperty(app, property);
	}

	/**
	 * Always edits row 0. The cell editor's text is committed through stopCellEditing, which can
	 * change or reject the input, so the method returns the cell value that was actually stored.
	 * Callers run it on the event thread through edt.
	 */
	private static String typeIntoCell(JTable table, int column, String input) {
		table.editCellAt(0, column);
		((JTextField) table.getEditorComponent()).setText(input);
		table.getCellEditor().stopCellEditing();
		return (String) table.getValueAt(0, column);
	}

	private void start(String land) throws Exception {
		// the forms format and read numbers in the user's locale, a German one
		Locale.setDefault(Locale.GERMANY);
		app = SwingTestSupport.startWithMainFrame(land);
		// The free-text warning is turned off in the settings.
		ApplicationStatus.getInstance().setZeigeFreitextWarnung(false);
	}

	/**
	 * Runs on the event thread and returns the frame's current form panel. The result can be null,
	 * and find asserts against that.
	 */
	private JPanel open(String formularProperty) throws Exception {
		return edt(() -> {
			MainFrame frame = (MainFrame) app.getMainFrame();
			// a form not marked as needed opens behind a notice dialog
			((Antrag) app.getCurrentAntrag()).getFormularByProperty(formularProperty).setNotwendig(true);
			frame.loadPanel(BImSchGApplication.getFormularLinking().getFormularDescriptor(formularProperty), "Blatt1");
			return frame.getCurrentFormularPanel();
		});
	}

	/**
	 * A Wahrheitswert gives its Boolean. Any other element is cast to Feld, so a null element
	 * throws a NullPointerException and any other type throws a ClassCastException.
	 */
	private static Object wert(Object parent, String property) throws Exception {
		Object element = org.apache.commons.beanutils.PropertyUtils.getProperty(parent, property);
		return element instanceof de.soltenix.bimschg.iface.Wahrheitswert
				? ((de.soltenix.bimschg.iface.Wahrheitswert) element).isWert()
				: ((de.soltenix.bimschg.iface.Feld) element).getWert();
	}

	/** Label, button, group and column header texts of a form. */
	private static List<String> texts(Container container, List<String> texts) {
		// A task pane contributes its title as well as the texts inside it.
		if (container instanceof JXTaskPane) {
			texts.add(String.valueOf(((JXTaskPane) container).getTitle()));
		}
		for (Component c : container.getComponents()) {
			// Labels and buttons give their text. A table gives each column header and the headers
			// of every group above that column.
			if (c instanceof JLabel) {
				texts.add(String.valueOf(((JLabel) c).getText()));
			} else if (c instanceof AbstractButton) {
				texts.add(String.valueOf(((AbstractButton) c).getText()));
			} else if (c instanceof JTable) {
				JTable table = (JTable) c;
				for (int i = 0; i < table.getColumnCount(); i++) {
					TableColumn column = table.getColumnModel().getColumn(i);
					texts.add(String.valueOf(column.getHeaderValue()));
					if (table.getColumnModel() instanceof GroupableTableColumnModel) {
						Iterator<ColumnGroup> groups = ((GroupableTableColumnModel) table.getColumnModel()).getColumnGroups(column);
						// getColumnGroups may return null for a column outside any group, so the
						// loop checks for that.
						while (groups != null && groups.hasNext()) {
							texts.add(String.valueOf(groups.next().getHeaderValue()));
						}
					}
				}
			}
			// The search recurses into every container, labels and buttons included, since all
			// Swing components are containers.
			if (c instanceof Container) {
				texts((Container) c, texts);
			}
		}
		return texts;
	}

	private static <T> T find(Container container, Class<T> type, Predicate<T> condition) throws Exception {
		// A null container means the form did not open, and the test fails with that message.
		assertFalse(container == null, "form did not open");
		T found = edt(() -> SwingTestSupport.find(container, type, condition));
		assertFalse(found == null, type.getSimpleName() + " not found");
		return found;
	}

	/**
	 * The callable runs on the event thread. Its result and any Exception are carried back in
	 * AtomicReferences, and the Exception is rethrown on the test thread. Errors such as failed
	 * assertions are not caught here, so invokeAndWait passes them on wrapped in an
	 * InvocationTargetException.
	 */
	private static <T> T edt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> fault = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				fault.set(e);
			}
		});
		if (fault.get() != null) {
			throw fault.get();
		}
		return result.get();
	}
}

/*
 * Searches every form of the application for UI text whose lowercased form contains the search
 * string, and collects each hit as a FullTextSearchRecord. search() walks all form descriptors and
 * gets a panel for each: the live panel for the form currently open, otherwise a freshly built
 * instance. It then checks the form title and descends the component tree through the two visit
 * overloads. Labels, checkboxes and group pane names yield LABEL records, while table column
 * headers, joined with their group headers, yield SPALTENUEBERSCHRIFT records, all gathered in the
 * inherited searchRecords list.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jsoup.Jsoup;

/**
 * Suchklasse die eine nach der Volltextsuche das übereinstimmende Ergebnis liefert
 */
class FullTextSearchUIComponentSearcher extends FullTextSearchSearcher {

    private static final Logger LOGGER = LogManager.getLogger(FullTextSearchUIComponentSearcher.class);


    FullTextSearchUIComponentSearcher(String searchString) {
        super(searchString);
    }

    /**
     * Beinhaltet alle UI Komponenten und sucht diese auf einen übereinstimmendem String
     */
    @Override
    List<FullTextSearchRecord> search() {
        // The interrupt check runs once per form; an interrupted search drops every record
        // gathered so far, so a cancelled search returns an empty list rather than a partial
        // result.
        for (FormularDescriptor formularDescriptor : BImSchGApplication.formularLinking.getAlleFormulare()) {
            Container mainPanel = null;
            if (Thread.currentThread().isInterrupted()) {
                searchRecords.clear();
                break;
            }
            try {
                Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
                // The form the current Antrag last showed is searched on its on-screen panel.
                // Other forms are built by reflection through a public (Object, String, String)
                // constructor; for the property formulare(Formular3-5) the second argument becomes
                // currentAntrag.formulare(Formular3-5), and the third is always Blatt1.
                if (currentAntrag.getLastFormular() != null && currentAntrag.getLastFormular().equals(formularDescriptor.getFormularProperty())) {
                    MainFrame mainFrame = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
                    mainPanel = mainFrame.getCurrentFormularPanel();
                } else {
                    @SuppressWarnings("unchecked") Constructor<? extends JPanel> constructor = formularDescriptor.getPanel().getConstructor(Object.class, String.class, String.class);
                    mainPanel = constructor.newInstance(BImSchGApplication.getInstance(), "currentAntrag." + formularDescriptor.getFormularProperty(), "Blatt1");
                }
            } catch (Exception e) {
                // A failure is only logged; mainPanel then stays null, so this form is skipped and
                // the loop goes on with the others.
                LOGGER.error(e);
            }
            if (mainPanel != null) {
                // The number and text messages are joined without a separator, so a match can span
                // both parts.
                String formularTitle = Messages.getString(formularDescriptor.getNumber()) + Messages.getString(formularDescriptor.getText());
                if (formularTitle.toLowerCase().contains(searchString))
                    searchRecords.add(createFullTextSearchRecord(FullTextSearchRecordType.LABEL, formularDescriptor, formularTitle));
                for (int i = 0; i < mainPanel.getComponentCount(); i++) {
                    Component component = mainPanel.getComponent(i);
                    visit(component, formularDescriptor);
                }
            }
        }
        return searchRecords;
    }

    /**
     * The checks run in a fixed order, with the label, checkbox and table branches before the
     * Container branch. A component matched by one of them is not descended into, and tables
     * contribute only their headers, never cell values.
     */
    private void visit(Component component, FormularDescriptor formularDescriptor) {
        if (component instanceof ResourceJLabel) {
            ResourceJLabel label = (ResourceJLabel) component;
            // Labels with null text are skipped, and Jsoup removes HTML markup before matching, so
            // tags never produce hits.
            if (label.getText() == null)
                return;
            String text = Jsoup.parse(label.getText()).text();
            if (text.toLowerCase().contains(searchString))
                searchRecords.add(createFullTextSearchRecord(FullTextSearchRecordType.LABEL, formularDescriptor, text));
        } else if (component instanceof WahrheitswertCheckbox) {
            WahrheitswertCheckbox wwcb = (WahrheitswertCheckbox) component;
            String text = Jsoup.parse(wwcb.getText()).text();
            if (text.toLowerCase().contains(searchString))
                searchRecords.add(createFullTextSearchRecord(FullTextSearchRecordType.LABEL, formularDescriptor, text));
        } else if (component instanceof EnhancedJTable) {
            EnhancedJTable table = (EnhancedJTable) component;
            TableModel model = table.getModel();
            GroupableTableColumnModel columnModel = (GroupableTableColumnModel) table.getColumnModel();
            for (int h = 0; h < model.getColumnCount(); h++) {
                if (columnModel.getColumnGroups(columnModel.getColumn(h)) != null) {
                    searchTableHeaders(formularDescriptor, model, columnModel, h, true);
                } else {
                    // column without groups: only the column name is searched
                    searchTableHeaders(formularDescriptor, model, columnModel, h, false);
                }
            }
        } else if (component instanceof Container) {
            // The cast makes the compiler pick the Container overload; without it this call would
            // select this same method again and recurse without end.
            visit((Container)component, formularDescriptor);
        }
    }

    /**
     * Records a GruppePane's group name as a LABEL hit, then recurses into every child, so nested
     * panes and their contents are all reached.
     */
    private void visit(Container container, FormularDescriptor formularDescriptor) {
        if (container instanceof GruppePane) {
            String text = ((GruppePane) container).getGruppenName();
            if (text.toLowerCase().contains(searchString))
                searchRecords.add(createFullTextSearchRecord(FullTextSearchRecordType.LABEL, formularDescriptor, text));
        }
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component component = container.getComponent(i);
            visit(component, formularDescriptor);
        }
    }

    /**
     * Sucht gegebgenenfalls nach Übereinstimmungen in ColumnGruppen
     */
    private void searchTableHeaders(FormularDescriptor formularDescriptor, TableModel model, GroupableTableColumnModel columnModel, int columnNumber, boolean hasColGrp) {
        String grpcolname = "";
        if (hasColGrp) {
            // Joins at most three group headers, in the order the iterator yields them, and then
            // the column name. Groups Emission and Luft with the name <html>Menge</html> give
            // Emission Luft Menge after the tag removal below.
            Iterator<?> colgrp = columnModel.getColumnGroups(columnModel.getColumn(columnNumber));
            ColumnGroup tempgrp = (ColumnGroup) colgrp.next();
            grpcolname = (String) tempgrp.getHeaderValue();
            if (colgrp.hasNext()) {
                tempgrp = (ColumnGroup) colgrp.next();
                grpcolname += " " + tempgrp.getHeaderValue();
            }
            if (colgrp.hasNext()) {
                tempgrp = (ColumnGroup) colgrp.next();
                grpcolname += " " + tempgrp.getHeaderValue();
            }
            // For this one form, the column name is read from the next model column, one to the
            // right of the column whose groups were used.
            if (formularDescriptor.getFormularProperty().equals("formulare(Formular3-5)")) {
                columnNumber++;
            }
            grpcolname += " " + model.getColumnName(columnNumber);
            // replaces html tags such as (<br>)
            grpcolname = grpcolname.replaceAll("<.*?>", "");
            if (grpcolname.toLowerCase().contains(searchString)) {
                searchRecords.add(createFullTextSearchRecord(FullTextSearchRecordType.SPALTENUEBERSCHRIFT, formularDescriptor, grpcolname));
            }
        } else {
            // The non-greedy pattern removes each tag on its own instead of everything between the
            // first < and the last >.
            grpcolname = model.getColumnName(columnNumber);
            grpcolname = grpcolname.replaceAll("<.*?>", "");
            if (grpcolname.toLowerCase().contains(searchString)) {
                searchRecords.add(createFullTextSearchRecord(FullTextSearchRecordType.SPALTENUEBERSCHRIFT, formularDescriptor, grpcolname));
            }
        }
    }

    /**
     * @param formularDescriptor Aus diesem das Formular
     * @return Ermittelt die Formularnummer aus dem Formularnamen
     */
    private String getFormularNumber(FormularDescriptor formularDescriptor) {
        // Turns formulare(Formular3-5) into Formular3-5; every closing parenthesis is removed, not
        // only the last.
        return formularDescriptor.getFormularProperty().replace("formulare(", "").replace(")", "");
    }

    /**
     * Baut ein FullTextSearchRecord auf
     *
     * @param searchResultType   Hebt den Typ der Suche hervor
     * @param formularDescriptor Hebt das Formular mit dem Suchergebnis hervor
     * @param inhalt             Der übereinstimmende Inhalt des Suchobjektes
     * @return Neu erzeugte FullTextSearchRecord
     */
    private FullTextSearchRecord createFullTextSearchRecord(FullTextSearchRecordType searchResultType, FormularDescriptor formularDescriptor, String inhalt) {
        return new FullTextSearchRecord.FullTextSearchRecordBuilder(searchResultType)
                .withFormular(getFormularNumber(formularDescriptor))
                .withInhalt(inhalt)
                .build();

    }
}

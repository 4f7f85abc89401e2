/*
 * Builds an editable tree of plant blocks: one block per AN in its own grid column, with that AN's
 * BE blocks stacked below it. All of it is driven by rowColumnMatrix, which maps AN keys to their
 * sorted BE keys. initComponent derives the matrix from the Blatt1 Feld list, lays out every AN
 * and BE block in a GridBagLayout on a PaintablePanel, and binds the Hauptanlage's number, key and
 * name to fields of Formular1-1. The + and - buttons under each BE change the matrix, feldList and
 * the grid in step. Grid columns and BE rows are always computed from the matrix by getGridColumn
 * and getGridRow, so each handler updates the matrix at a fixed point relative to those lookups.
 * PaintablePanel then draws connecting lines from the Hauptanlage to the last BE of each AN.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.swing.SwingUtils;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.Abschnitt03p3Util;
import de.soltenix.util.compare.Strings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Keeps three things in step: rowColumnMatrix (which ANs and BEs exist), feldList (the Feld values
 * behind them) and the Swing components in the grid. The constructor and setVisible rebuild all
 * components from scratch through initComponent, while the button handlers edit the grid in place.
 */
@SuppressWarnings("serial")
public class Abschnitt03p3 extends JPanel implements BoundComponent {

    private static final long serialVersionUID = -4072999323594281354L;
    /**
     * Field ids of the Hauptanlage start with "haupt" (haupt_nr, haupt_be1_name), while the matrix
     * and the grid address the same plant as AN + 0, i.e. "an0"; the code switches between the two
     * wherever anNumber is 0.
     */
    private static final String HAUPT = "haupt";
    private static final String AN = "an";
    private static final String BE = "be";
    /**
     * Root object handed to Binder; boundProperty is resolved against it to get the Formular this
     * panel edits.
     */
    private final Object boundParent;
    private final String boundProperty;
    private AutoBinding bindingNummer = null;
    private AutoBinding bindingSchluessel = null;
    private AutoBinding bindingName = null;
    private final String blatt;
    /**
     * Path prefix boundProperty.blaetter(blatt), to which ".felder(id)" is appended for each text
     * field and Feld lookup of this panel.
     */
    private final String blattProperty;
    /**
     * Shared by every PaintablePanel that initComponent creates; SwingUtils.getComponentAt is
     * passed this same layout to find a block by grid column and row, so it has to be the layout
     * of the current inner panel.
     */
    private final GridBagLayout gridBagLayout;
    /**
     * One constraints object reused for every add; GridBagLayout stores a copy on add, so each add
     * method sets gridx, gridy, ipadx, ipady and insets first, while weightx, weighty and anchor
     * keep the values set in initComponent.
     */
    private final GridBagConstraints gridBagConstraints;
    /**
     * Feld list of the Formular's Blatt1, reloaded by initComponent; BE removal deletes entries
     * from it and both remap helpers receive it.
     */
    private List<Feld> feldList;
    /**
     * the records in the list are the values of labels for AN and BE
     */
    private TreeMap<String, TreeSet<String>> rowColumnMatrix;
    /**
     * names used to find the buttons again in updateButtonVisibility
     */
    private final String ADD_BUTTON_NAME = "Add_button";
    /**
     * updateButtonVisibility finds each BE's remove button by this name, which createButton sets
     * on the button.
     */
    private final String REMOVE_BUTTON_NAME = "Remove_button";
    /**
     * Name read from Formular1-1 once in the constructor and used as the first tooltip of the
     * Hauptanlage name; a rebuild through setVisible keeps the value read at construction.
     */
    private String betrIntBez;

    /**
     * PaintablePanel - subclass of JPanel which paints connecting lines between AN-BE components based on an AN/BE Matrix
     */
    private class PaintablePanel extends JPanel {
        private static final long serialVersionUID = 5088313590992388135L;

        /**
         * Draws a horizontal main line at the Hauptanlage's centre height, from its centre to the
         * centre of the last AN column, then one vertical line per AN from that height down to the
         * centre of the AN's last BE. Example: an0 {be1} and an1 {be1, be2} give a main line from
         * column 1 to column 2, then verticals down to row 3 in column 1 and row 4 in column 2.
         */
        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            // With no ANs there is no block to anchor a line to, so only the background is
            // painted.
            if (rowColumnMatrix.isEmpty()) return;
            // addAnBlock puts the Hauptanlage in row 1; this lookup expects it in column 1, which
            // is the column of the first matrix key.
            Component haupt_an = SwingUtils.getComponentAt(this, gridBagLayout, 1, 1);

            Rectangle r1 = haupt_an.getBounds();
            // Column rowColumnMatrix.size() is the last AN column and row 3 holds its first BE, so
            // this component only supplies the x at which the main line ends.
            Component com = SwingUtils.getComponentAt(this, gridBagLayout, rowColumnMatrix.size(), 3);
            if (com != null) {
                Rectangle r2 = com.getBounds();
                // starty is not reassigned in the loop below, so each vertical line starts on the
                // main line.
                double startx = r1.getCenterX(), starty = r1.getCenterY(), mainLineY = starty;
                double endx, endy;
                endx = r2.getCenterX();
                g.drawLine((int) startx, (int) starty, (int) endx, (int) mainLineY);
                for (Map.Entry<String, TreeSet<String>> stringTreeSetEntry : rowColumnMatrix.entrySet()) {
                    String anNr = stringTreeSetEntry.getKey();
                    String lastBeNr = stringTreeSetEntry.getValue().last();
                    // y is the row of this AN's last BE and x is the AN's column.
                    int y = getGridRow(anNr, lastBeNr);
                    int x = getGridColumn(anNr);
                    Component c = SwingUtils.getComponentAt(this, gridBagLayout, x, y);
                    if (c != null) {
                        r2 = c.getBounds();
                        startx = endx = r2.getCenterX();
                        endy = r2.getCenterY();
                        g.drawLine((int) startx, (int) starty, (int) endx, (int) endy);
                    }
                }
            }
        }
    }

    public String getBlatt() {
        return blatt;
    }

    public Object getBoundParent() {
        return boundParent;
    }

    public String getBoundProperty() {
        return boundProperty;
    }

    /**
     * Rebuilds the whole panel on each call. Container bindings and the three AutoBindings are
     * released first, so the old text fields and Feld objects stop syncing before removeAll and
     * initComponent create fresh components and bindings against the current model.
     */
    @Override
    public void setVisible(boolean b) {
        // bindung entfernen
        BindingUtils.removeBindingsFromContainer(this);

        // at first switching the binding off
        if (bindingNummer != null) bindingNummer.unbind();

        if (bindingSchluessel != null) bindingSchluessel.unbind();

        if (bindingName != null) bindingName.unbind();

        // damit sich die binding effektiv updated - wird removeAll
        removeAll();
        // initComponent adds a new scroller; without the removeAll above, the panel would still
        // hold the old one as well.
        initComponent();
    }

    /**
     * Stores the binding coordinates, builds blattProperty from them and reads betrIntBez, and
     * only then calls initComponent, which needs blattProperty, both layout objects and betrIntBez
     * to be set.
     */
    public Abschnitt03p3(Object boundParent, String boundProperty, String blatt) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;

        this.blatt = blatt;
        this.blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ")";

        gridBagLayout = new GridBagLayout();
        gridBagConstraints = new GridBagConstraints();
        // AN keys are ordered by the natural comparator from Strings, and getGridColumn derives
        // columns from that order; initComponent may replace this map with the one built from
        // feldList.
        rowColumnMatrix = new TreeMap<>(Strings.getNaturalComparator());
        Feld feld = (Feld) Binder.getObject(this.getBoundParent(), "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).felder(betriebsinternebezeichnung)");
        // The lookup result is dereferenced directly, so this Feld must exist in Formular1-1
        // Blatt1 when the panel is created.
        betrIntBez = feld.getWert();

        initComponent();
        CSH.setHelpIDString(this, "formular3.3");
    }

    /**
     * Reads feldList, makes sure the five Hauptanlage fields exist, derives rowColumnMatrix and
     * binds the Hauptanlage number. It then adds one AN block per matrix key and one BE block per
     * BE key in matrix order, and finally wraps everything in a scroller and binds key and name.
     * Blocks are added only once the matrix is final, because getGridColumn and getGridRow read it
     * for every position.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initComponent() {

        Formular formular = (Formular) Binder.getObject(boundParent, boundProperty);

        // Blatt1 is hardcoded because in this blatt we have all feld elements we need
        feldList = formular.getBlaetter().get("Blatt1").getFeldList();

        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;

        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Empties the matrix so a rebuild through setVisible does not keep old keys; both branches
        // below then fill or replace it.
        rowColumnMatrix.clear();

        JPanel outerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A new PaintablePanel is created on each call, but with the shared gridBagLayout, so
        // later grid lookups through that layout find this panel's blocks.
        JPanel innerPanel = new PaintablePanel();
        innerPanel.setLayout(gridBagLayout);

        outerPanel.add(innerPanel);

        if (feldList != null && !feldList.isEmpty()) {

            // Each of the five lookups below adds a bare Feld with the missing id to feldList, so
            // in this branch the Hauptanlage and its be1 get entries for the matrix builder even
            // when the application has none yet.
            Feld feld = (Feld) Binder.getObject(this.getBoundParent(), "currentAntrag.formulare(Formular3-3).blaetter(Blatt1).felder(haupt_nr)");
            if (feld == null) {
                feld = new Feld();
                feld.setId("haupt_nr");
                feldList.add(feld);
            }

            feld = (Feld) Binder.getObject(this.getBoundParent(), "currentAntrag.formulare(Formular3-3).blaetter(Blatt1).felder(haupt_name)");
            if (feld == null) {
                feld = new Feld();
                feld.setId("haupt_name");
                feldList.add(feld);
            }

            feld = (Feld) Binder.getObject(this.getBoundParent(), "currentAntrag.formulare(Formular3-3).blaetter(Blatt1).felder(haupt_schluessel)");
            if (feld == null) {
                feld = new Feld();
                feld.setId("haupt_schluessel");
                feldList.add(feld);
            }

            feld = (Feld) Binder.getObject(this.getBoundParent(), "currentAntrag.formulare(Formular3-3).blaetter(Blatt1).felder(haupt_be1_nr)");
            if (feld == null) {
                feld = new Feld();
                feld.setId("haupt_be1_nr");
                feldList.add(feld);
            }

            feld = (Feld) Binder.getObject(this.getBoundParent(), "currentAntrag.formulare(Formular3-3).blaetter(Blatt1).felder(haupt_be1_name)");
            if (feld == null) {
                feld = new Feld();
                feld.setId("haupt_be1_name");
                feldList.add(feld);
            }

            // From here on the matrix is the map returned by the helper, not the one created in
            // the constructor, so its key order is the order that map gives.
            rowColumnMatrix = Abschnitt03p3Util.buildRowColumnMatrixFromFeldList(feldList);

        }
        else {
            // init root values of Hauptanlage in matrix
            TreeSet<String> beTreeSet = new TreeSet<>(Strings.getNaturalComparator());
            // Without any fields the tree shows just the Hauptanlage with a single BE.
            beTreeSet.add("be1");
            rowColumnMatrix.put("an0", beTreeSet);
        }

        // Keeps Formular1-1's nummerderanlage and this blatt's haupt_nr in sync in both
        // directions; the source is the Formular1-1 field and the target is the wert of the local
        // Feld.
        bindingNummer = Binder.bind(
                AutoBinding.UpdateStrategy.READ_WRITE,
                this.getBoundParent(),
                "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).felder(nummerderanlage)",
                "wert",
                Binder.getObject(this.getBoundParent(), blattProperty + ".felder(" + HAUPT + "_nr)"),
                "wert");

        // Iteration follows the matrix order, which is the same order that getGridColumn and
        // getGridRow count positions in, so each block lands on the cell the lookups later expect.
        for (String anKey : rowColumnMatrix.keySet()) {
            // create Box container for specific AN
            int anIndex = getAnOrBeIndex(anKey);
            addAnBlock(anIndex, innerPanel);
            // create Box containers for appropriate BE set
            TreeSet<String> beKeys = rowColumnMatrix.get(anKey);
            for (String beKey : beKeys) {
                // A key such as be3 gives index 3 for the field ids, while the grid row comes from
                // the key's position in the set, not from that index.
                int beIndex = getAnOrBeIndex(beKey);
                addBeBlock(anIndex, beIndex, innerPanel);
            }
        }

        // update the visibility state of remove_be buttons
        updateButtonVisibility(innerPanel);

        // add main panel to the container
        JScrollPane scroller = new JScrollPane(outerPanel);
        scroller.setBorder(BorderFactory.createEtchedBorder());
        // set the scroll speed
        scroller.getVerticalScrollBar().setUnitIncrement(10);

        // A 1x1 GridLayout makes the scroller fill this panel.
        this.setLayout(new GridLayout(1, 1));
        this.add(scroller);

        /**
         * binding of the haupt an panel to formular 1.1 part
         */
        AutoBinding.UpdateStrategy updateStrategy = AutoBinding.UpdateStrategy.READ_WRITE;
        String sourceBlatt = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";
        // Like bindingNummer, these two are kept in fields so setVisible can unbind them before
        // the next rebuild.
        bindingSchluessel = Binder.bind(
                updateStrategy,
                this.getBoundParent(),
                sourceBlatt + "felder(nrspaltegem4bimschv)",
                "wert",
                //property is row specific e.g. an0, an1 etc. and their column 1 is represented bei "schluessel" property
                Binder.getObject(this.getBoundParent(), blattProperty + ".felder(" + HAUPT + "_schluessel)"),
                "wert");

        bindingName = Binder.bind(
                updateStrategy,
                this.getBoundParent(),
                sourceBlatt + "felder(betriebsinternebezeichnung)",
                "wert",
                //property is row specific e.g. an0, an1 etc. and their column 1 is represented bei "name" property
               Binder.getObject(this.getBoundParent(), blattProperty + ".felder(" + HAUPT + "_name)"),
                "wert");
    }

    /**
     * Drops the two-letter prefix, which works for both "an" and "be" keys: "an2" gives 2 and
     * "be10" gives 10. A key whose rest is not numeric throws NumberFormatException.
     */
    private Integer getAnOrBeIndex(String anKey) {
        return Integer.valueOf(anKey.substring(2));
    }

    /**
     *
     * Displays a confirmation dialog with text for deletion of be record regarding be_nr and be_name value in feldList-json
     *
     * @param anIndex - index of AN
     * @param beIndex - index of BE
     * @return - true if be can be deleted and false otherwise
     */
    private boolean removeBeBlockSecurityDialog(int anIndex, int beIndex) {
        // im sinne von Ai_bi
        String anNr = anIndex == 0 ? HAUPT : (AN + anIndex);
        String beNr = BE + beIndex;
        // Empty defaults let the dialog still receive two strings when the BE has no number or
        // name yet.
        String nr = "";
        String name = "";

        // nr und name des BE ermitteln, null-Werte werden übergangen
        for (Feld feld : feldList) {
            // Only ids whose first two parts match the AN prefix and the BE key are read, e.g.
            // an1_be2_name; the && stops before idArr[2] for ids like haupt_nr, whose second part
            // is not a BE key.
            String[] idArr = feld.getId().split("_");
            if (idArr[0].equals(anNr) && idArr[1].equals(beNr)) {
                if (idArr[2].equals("name") && feld.getWert() != null) {
                    name = feld.getWert();
                }
                else if (idArr[2].equals("nr") && feld.getWert() != null) {
                    nr = feld.getWert();
                }
            }
        }

        // A result of 0, the value of JOptionPane.YES_OPTION, counts as consent; any other answer
        // keeps the BE.
        return 0 == ApplicationDialogs.showConfirmDialog("beloeschen", "empty", JOptionPane.YES_NO_OPTION, new String[]{nr, name});
    }

    /**
     * Removes the Box of the given BE from the grid and clears and drops its Feld entries; nothing
     * happens when no Box sits at that position. The position is computed from AN + anIndex, i.e.
     * "an0" for the Hauptanlage, so the BE must still be in rowColumnMatrix when this runs.
     */
    private void removeBeBlock(int anIndex, int beIndex, JPanel parentPanel) {

        Component comp = SwingUtils.getComponentAt(parentPanel, gridBagLayout, getGridColumn(AN + anIndex), getGridRow(AN + anIndex, BE + beIndex));
        if (comp instanceof Box) {
            ((Box) comp).removeAll();
            parentPanel.remove(comp);

            // es wird immer das letzte be element entfernt
            String anNr = AN + anIndex;
            String beNr = BE + beIndex;
            // remove elements from feldList
            // tmp list for saving of items which needs to be removed
            ArrayList<Feld> valuesToRemove = new ArrayList<>();
            for (Feld feld : feldList) {
                String[] idArr = feld.getId().split("_");
                // For the Hauptanlage anNr is "an0" but the ids start with "haupt", hence the
                // second test: with anIndex 0 and beIndex 2 it matches haupt_be2_nr and
                // haupt_be2_name.
                if ((idArr[0].equals(anNr) || (anIndex == 0 && idArr[0].startsWith(HAUPT))) && idArr[1].equals(beNr)) {
                    feld.setWert(null);
                    valuesToRemove.add(feld);
                }
            }
            feldList.removeAll(valuesToRemove);
        }
    }

    /**
     * Keeps a component's tooltip equal to the full text of the watched document; inserts,
     * removals and attribute changes all take the same path.
     */
    private class ToolTextDocumentListener implements DocumentListener {
        private JComponent comp;

        ToolTextDocumentListener(JComponent comp) {
            this.comp = comp;
        }

        public void insertUpdate(DocumentEvent e) {
            updateTooltip(e);
        }

        public void removeUpdate(DocumentEvent e) {
            updateTooltip(e);
        }

        public void changedUpdate(DocumentEvent e) {
            updateTooltip(e);
        }

        private void updateTooltip(DocumentEvent e) {
            try {
                comp.setToolTipText(e.getDocument().getText(0, e.getDocument().getLength()));
            }
            catch (BadLocationException e1) {
                comp.setToolTipText("");
            }
        }
    }

    /**
     * Builds one BE block: number and name fields bound to <prefix>_be<N>_nr and _name under
     * blattProperty, plus a label, stacked above the + and - buttons in a vertical Box that is
     * placed at the AN's column and the BE's row.
     */
    private void addBeBlock(int anNumber, int beNumber, JPanel parentPanel) {

        JLabel label = new ResourceJLabel("abschnitt03.formular3.3.be");

        // Example: anNumber 0 and beNumber 2 give haupt_be2, and anNumber 1 and beNumber 3 give
        // an1_be3.
        String fieldIdentifier = (anNumber == 0 ? HAUPT : (AN + anNumber)) + "_" + BE + beNumber;
        JTextField textFieldNr = new FeldTextField(getBoundParent(), blattProperty + ".felder(" + fieldIdentifier + "_nr)", 10);
        textFieldNr.getDocument().addDocumentListener(new ToolTextDocumentListener(textFieldNr));
        // The first tooltip is set by hand, because the listener only reacts to later edits of the
        // document.
        textFieldNr.setToolTipText(textFieldNr.getText());

        JTextField textFieldName = new FeldTextField(getBoundParent(), blattProperty + ".felder(" + fieldIdentifier + "_name)", 10);
        textFieldName.setToolTipText(textFieldName.getText());
        textFieldName.getDocument().addDocumentListener(new ToolTextDocumentListener(textFieldName));

        JPanel contentPanel = new JPanel();
        // Named with the "an" prefix even for the Hauptanlage, e.g. an0_be1, unlike the field ids.
        contentPanel.setName(AN + anNumber + "_" + BE + beNumber);

        contentPanel.setBorder(BorderFactory.createEtchedBorder());

        label.setHorizontalTextPosition(SwingConstants.CENTER);

        // The label and number share a baseline row above the name field, and the name field spans
        // the full width.
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(textFieldName, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(8, 8, 8)
                                        .addComponent(label)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(textFieldNr, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(textFieldNr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(label))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(textFieldName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // All five constraints are set here because the shared object still holds the values of
        // the previous add.
        gridBagConstraints.gridx = getGridColumn(AN + anNumber);
        gridBagConstraints.gridy = getGridRow(AN + anNumber, BE + beNumber);
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.ipady = 0;
        // The 30-pixel top inset leaves vertical room between blocks, where PaintablePanel's lines
        // run.
        gridBagConstraints.insets = new Insets(30, 30, 0, 0);

        // display contentPanel on top of buttonpanel
        Box contentButtonBox = new Box(BoxLayout.Y_AXIS);

        contentButtonBox.add(contentPanel);
        contentButtonBox.add(createBeButtonPanel(anNumber, beNumber, parentPanel));

        // The Box, not the contentPanel, is the grid child; removeBeBlock and
        // updateButtonVisibility test for a Box at the position.
        parentPanel.add(contentButtonBox, gridBagConstraints);
    }

    /**
     * Builds the + and - buttons for one BE. The handlers capture anNumber and beNumber as they
     * were when the block was built, while the matrix may have changed since, so each handler
     * reads the AN's current BE set at click time.
     */
    private JPanel createBeButtonPanel(int anNumber, int beNumber, JPanel parentPanel) {
        JPanel buttonPanel = new JPanel();

        buttonPanel.setOpaque(false);
        FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
        fl.setHgap(0);
        fl.setVgap(0);
        buttonPanel.setLayout(fl);
        // 30 by 15 holds the two 15-pixel buttons side by side with the zero gaps set above.
        buttonPanel.setPreferredSize(new Dimension(30, 15));

        final JButton addButton = createButton("+", Messages.getString("abschnitt03.formular3.3.add_be"), ADD_BUTTON_NAME);
        addButton.addActionListener(e -> {
            // Resets the white hover colour set by createButton's mouseEntered.
            addButton.setForeground(Color.black);

            // update the rowColumnMatrix so that it represents the actual situation
            TreeSet<String> beIndexes = rowColumnMatrix.get(AN + anNumber);
            // The new number follows the highest key in the set, not the clicked BE, so clicking +
            // on be1 of {be1, be2} still creates be3.
            int beLastNr = getAnOrBeIndex(beIndexes.last());

            int newBeIndex = beLastNr + 1;
            // The new BE must be in the matrix before addBeBlock runs, because addBeBlock takes
            // its grid row from getGridRow, which returns -1 for a BE the matrix does not
            // list. Example: with be1 and be2 the new key is be3, placed at row 5.
            beIndexes.add(BE + newBeIndex);

            addBeBlock(anNumber, newBeIndex, parentPanel);
            // Runs after both the block and the matrix entry exist, and passes along the clicked
            // beNumber together with the updated matrix.
            Abschnitt03p3Util.remapBeValuesAfterBeInsertion(feldList, rowColumnMatrix, anNumber, beNumber);

            // hide or show remove button dependent on the number ob be elements
            updateButtonVisibility(parentPanel);

            // revalidate lays the grid out again with the new Box, and repaint redraws the
            // connecting lines, which depend on the changed positions.
            parentPanel.revalidate();
            parentPanel.repaint();

        });

        buttonPanel.add(addButton);

        final JButton removeButton = createButton("-", Messages.getString("abschnitt03.formular3.3.remove_be"), REMOVE_BUTTON_NAME);
        removeButton.addActionListener(e -> {
            removeButton.setForeground(Color.black);

            // prompt user a security message
            if (!removeBeBlockSecurityDialog(anNumber, beNumber)) {
                return;
            }

            // update the rowColumnMatrix
            TreeSet<String> beIndexes = rowColumnMatrix.get(AN + anNumber);
            // The block taken out of the grid is the last BE, whichever BE was clicked. Order
            // matters: the helper gets the matrix while it still lists the last BE, removeBeBlock
            // and rearrangeGridLayoutBe need that key for getGridRow, and only then is it dropped
            // from the set.
            int beLastNr = getAnOrBeIndex(beIndexes.last());

            // first remap be values of feldList-json
            Abschnitt03p3Util.remapBeValuesBeforeBeDeletion(feldList, rowColumnMatrix, anNumber, beNumber);
            
            // remove gridbagLayout components from parentPanel
            removeBeBlock(anNumber, beLastNr, parentPanel);
            // then rearrange the appropriate grid coordinates

            rearrangeGridLayoutBe(AN + anNumber, BE + beLastNr, parentPanel);
            // and finally update matrix
            beIndexes.remove(BE + beLastNr);

            // hide or show remove button dependent on the number ob be elements
            updateButtonVisibility(parentPanel);

            parentPanel.revalidate();
            parentPanel.repaint();
        });

        buttonPanel.add(removeButton);

        return buttonPanel;
    }


    /**
     * Builds one AN block: number, name and key fields bound to <prefix>_nr, _name and
     * _schluessel. The Hauptanlage goes in row 1 and every other AN in row 2, each in its own
     * column.
     */
    private void addAnBlock(int anNumber, JPanel parentPanel) {
        JLabel label = new ResourceJLabel(anNumber == 0 ? "abschnitt03.formular3.3.hauptanlage" : "abschnitt03.formular3.3.an");

        //fest für Hauptanlage
        String fieldIdentifier = anNumber == 0 ? HAUPT : AN + anNumber;

        // Number and key fields are disabled and the name field is not editable, so AN data is
        // only shown here; the Hauptanlage values reach these fields through the Formular1-1
        // bindings in initComponent.
        JTextField textFieldNr = new FeldTextField(getBoundParent(), blattProperty + ".felder(" + fieldIdentifier + "_nr)", 10);
        textFieldNr.setEnabled(false);
        textFieldNr.getDocument().addDocumentListener(new ToolTextDocumentListener(textFieldNr));
        textFieldNr.setToolTipText(textFieldNr.getText());

        JTextField textFieldName = new FeldTextField(getBoundParent(), blattProperty + ".felder(" + fieldIdentifier + "_name)", 10);
        textFieldName.getDocument().addDocumentListener(new ToolTextDocumentListener(textFieldName));
        // For the Hauptanlage the tooltip starts as the Formular1-1 name read in the constructor;
        // the document listener replaces it with the field text on the next change.
        if (fieldIdentifier.equals(HAUPT) && betrIntBez != null) {
            textFieldName.setToolTipText(betrIntBez);
        }
        else {
            textFieldName.setToolTipText(textFieldName.getText());
        }
        // the name field is readonly
        textFieldName.setEditable(false);

        JTextField textFieldSchluessel = new FeldTextField(getBoundParent(), blattProperty + ".felder(" + fieldIdentifier + "_schluessel)", 10);
        textFieldSchluessel.setEnabled(false);

        // Dereferenced without a null check, so the _schluessel Feld must exist under
        // blattProperty for every AN shown.
        Feld feld = (Feld) Binder.getObject(this.getBoundParent(), blattProperty + ".felder(" + fieldIdentifier + "_schluessel)");
        // Hauptanlage - Schlüssel aus Formular 1.1 übernehmen, falls noch nicht gesetzt
        if (feld.getWert() == null && fieldIdentifier.equals(HAUPT)) {
            //Hauptanlage
            feld.setWert(((Feld) Binder.getObject(this.getBoundParent(), "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).felder(nrspaltegem4bimschv)")).getWert());
        }

        // Entries have the form key|text. The first entry whose key equals the Feld value supplies
        // the tooltip, wrapped in a 300-pixel HTML div so long text breaks into lines; no match,
        // or a null value, leaves the field without a tooltip.
        Datalist list = BImSchGApplication.getInstance().getListen().getList(ListType.AN_SCHLUESSEL);
        for (String s : list.getEintraege()) {
            String[] sArr = s.split("\\|");
            if (sArr[0].equals(feld.getWert())) {
                String text = sArr[1];

                String ttTexts = "<html><div style=\"width: 300px;\">" + text + "</div></html>";
                textFieldSchluessel.setToolTipText(ttTexts);
                break;
            }
        }

        JPanel contentPanel = new JPanel();
        contentPanel.setName(AN + anNumber);

        contentPanel.setBorder(BorderFactory.createEtchedBorder());

        label.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        // The Hauptanlage layout caps name and key at 137 pixels and the number at 84, while other
        // ANs let their fields stretch with the column.
        if (anNumber == 0) {
            layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(textFieldName, GroupLayout.DEFAULT_SIZE, 137, 137)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(textFieldSchluessel, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, 137)
                                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                    .addGap(8, 8, 8)
                                                    .addComponent(label)
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(textFieldNr, GroupLayout.DEFAULT_SIZE, 47, 84)))
                            ).addContainerGap())
            );
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(label)
                                    .addComponent(textFieldNr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(textFieldName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(textFieldSchluessel, GroupLayout.PREFERRED_SIZE, textFieldSchluessel.getPreferredSize().height, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))

            );
        }
        else {
            layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(textFieldSchluessel, GroupLayout.Alignment.LEADING, 0, 87, Short.MAX_VALUE)
                                    .addComponent(textFieldName, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                            .addGap(8, 8, 8)
                                            .addComponent(label)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(textFieldNr, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)))
                            .addContainerGap())
            );
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(label)
                                    .addComponent(textFieldNr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(textFieldName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(textFieldSchluessel, GroupLayout.PREFERRED_SIZE, textFieldSchluessel.getPreferredSize().height, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))

            );
        }

        gridBagConstraints.gridx = getGridColumn(AN + anNumber);
        // Rows 1 and 2 are the AN rows, and getGridRow starts BEs at row 3 to stay below them; the
        // Hauptanlage alone in row 1 puts the main connecting line above the other AN blocks.
        gridBagConstraints.gridy = anNumber == 0 ? 1 : 2;
        // Only blocks other than the Hauptanlage get the extra 50 pixels of width; the Hauptanlage
        // layout uses its own fixed maxima.
        if (anNumber > 0) {
            gridBagConstraints.ipadx = 50;
        }
        else {
            gridBagConstraints.ipadx = 0;
        }
        gridBagConstraints.ipady = 0;
        gridBagConstraints.insets = new Insets(20, 30, 0, 0);

        // display contentPanel in a horizontal box
        Box contentButtonBox = new Box(BoxLayout.X_AXIS);

        contentButtonBox.add(contentPanel);
        if (anNumber > 0) {
            contentButtonBox.add(new JPanel());
        }

        parentPanel.add(contentButtonBox, gridBagConstraints);
    }

    /**
     * Makes a flat 15 by 15 button with an etched border; equal preferred, minimum and maximum
     * sizes keep it from growing in the button panel. Its text turns white while the mouse is over
     * it and black again on exit.
     */
    private static JButton createButton(String title, String tooltip, String buttonName) {
        final JButton button = new JButton(title);
        button.setName(buttonName);
        button.setPreferredSize(new Dimension(15, 15));
        button.setMinimumSize(new Dimension(15, 15));
        button.setMaximumSize(new Dimension(15, 15));
        button.setContentAreaFilled(false);
        button.setBorder(BorderFactory.createEtchedBorder());
        button.setToolTipText(tooltip);

        button.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(MouseEvent e) {
                button.setForeground(Color.black);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                button.setForeground(Color.white);
            }
        });

        return button;
    }

    /**
     * updates the visibility state of be remove_buttons depending of be numbers per an
     * e.g. for at least two be elements per an must be visible the remove button otherwise invisible
     * @param parentPanel
     */
    private void updateButtonVisibility(JPanel parentPanel) {
        // Walks each BE of each AN, finds its Box by grid position and, inside each JPanel child
        // of that Box, shows or hides the button named REMOVE_BUTTON_NAME. Example: an1 {be1}
        // hides its single remove button and an1 {be1, be2} shows both, so the last BE of an AN
        // can't be removed through these buttons.
        for (String anKey : rowColumnMatrix.keySet()) {
            TreeSet<String> beSet = rowColumnMatrix.get(anKey);
            for (String beKey : beSet) {
                boolean isBeRemoveButtonVisible = (beSet.size() == 1) ? false : true;

                Component comp = SwingUtils.getComponentAt(parentPanel, gridBagLayout, getGridColumn(anKey), getGridRow(anKey, beKey));
                if (comp instanceof Box) {
                    Component[] contentPanelButtonPanel = ((Box) comp).getComponents();
                    for (Component panel : contentPanelButtonPanel) {
                        if (panel instanceof JPanel) {
                            for (Component compOfPanel : ((JPanel) panel).getComponents()) {
                                // Only the button panel holds JButtons, and each of them got a
                                // name from createButton, so getName returns a value here.
                                if (compOfPanel instanceof JButton && compOfPanel.getName().equals(REMOVE_BUTTON_NAME)) {
                                    compOfPanel.setVisible(isBeRemoveButtonVisible);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * remaps the x coordinates of components placed in grid set y coordinate depending on the removed be component
     * @param anNr - row specific AI Number
     * @param beNr - column specific BI Number
     * @param parentPanel
     */
    private void rearrangeGridLayoutBe(String anNr, String beNr, JPanel parentPanel) {

        // get the row specific be values
        Object[] arrBeValues = rowColumnMatrix.get(anNr).toArray();

        // beNr must still be in the AN's set so getGridRow finds its row. Worked example with four
        // BEs and beNr at position 2 (row 4): i runs 2 and 3, moving the component from row 5 to
        // row 4 and from row 6 to row 5, so the blocks after beNr close the gap by one row.
        int anIndex = getGridColumn(anNr);
        int beIndex = getGridRow(anNr, beNr);

        // und die gridlayoutkoordinaten neu zu setzen für alle be elemente nach be(i)
        for (int i = beIndex - 2; i < arrBeValues.length; i++) {

            gridBagConstraints.gridx = anIndex;
            gridBagConstraints.gridy = i + 2;
            gridBagConstraints.ipadx = 50;
            gridBagConstraints.ipady = 0;
            gridBagConstraints.insets = new Insets(30, 30, 0, 0);

            // The component is read from row i + 3 and added again with gridy i + 2; removing and
            // re-adding it is how GridBagLayout takes up the new constraints.
            Component comp = SwingUtils.getComponentAt(parentPanel, gridBagLayout, anIndex, i + 3);

            parentPanel.remove(comp);
            parentPanel.add(comp, gridBagConstraints);

        }
    }

    /**
     * returns the grid column of the AN element, -1 if it is not in the matrix
     *
     * @param anNr - AN Number
     * @return
     */
    private int getGridColumn(String anNr) {
        // Linear search over the keys in map order. Example: keys an0, an1 and an3 put an3 in
        // column 3, so columns follow key order, not the AN number.
        Object[] arrAnValues = rowColumnMatrix.keySet().toArray();
        for (int i = 0; i < arrAnValues.length; i++) {
            if (arrAnValues[i].equals(anNr)) {
                // grid columns start at 1
                return i + 1;
            }
        }
        return -1;
    }

    /**
     *
     * @param anNr - AN Number
     * @param beNr - BE Number
     * @return
     */
    private int getGridRow(String anNr, String beNr) {
        // Position of beNr within the AN's set, plus 3: for {be1, be2, be3}, be2 is in row 4. The
        // AN must be a matrix key, because get returns null for an unknown key and toArray would
        // then throw.
        Object[] arrBeValues = rowColumnMatrix.get(anNr).toArray();
        for (int i = 0; i < arrBeValues.length; i++) {
            if (arrBeValues[i].equals(beNr)) {
                // rows 1 and 2 are used by the AN blocks
                return i + 3;
            }
        }
        return -1;
    }
}

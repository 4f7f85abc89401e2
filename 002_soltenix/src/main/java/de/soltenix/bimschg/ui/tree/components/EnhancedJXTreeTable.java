/*
 * Sets up a SwingX tree table so that String, Integer, Double, Boolean and Date cells use this
 * application's own editors, and Date cells are shown in the medium date style. Construction
 * installs the renderers first and then the editors; neither step depends on the other.
 */
package de.soltenix.bimschg.ui.tree.components;

import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultDateEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultDoubleEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultIntegerEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultStringEditor;
import de.soltenix.bimschg.ui.components.table.renderer.DefaultDateRenderer;

import java.text.DateFormat;
import java.util.Date;

import org.jdesktop.swingx.JXTreeTable;

public class EnhancedJXTreeTable extends JXTreeTable {

    public EnhancedJXTreeTable() {
        installRenderers();
        installEditors();
    }

    private void installEditors() {
        setDefaultEditor(String.class, new DefaultStringEditor());
        setDefaultEditor(Integer.class, new DefaultIntegerEditor());
        setDefaultEditor(Double.class, new DefaultDoubleEditor());
        setDefaultEditor(Boolean.class, new DefaultBooleanEditor());
        setDefaultEditor(Date.class, new DefaultDateEditor());

        // With this set, a keystroke that starts editing moves focus into the editor component
        // instead of leaving it on the table.
        setSurrendersFocusOnKeystroke(true);

    }

    private void installRenderers() {
        // The medium pattern comes from the JVM default locale at the moment the table is built.
        setDefaultRenderer(Date.class, new DefaultDateRenderer(DateFormat.getDateInstance(DateFormat.MEDIUM)));
    }
}

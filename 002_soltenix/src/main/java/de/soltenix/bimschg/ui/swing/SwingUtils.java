package de.soltenix.bimschg.ui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class SwingUtils {
    private SwingUtils() {
        //Utility-Klasse kann nicht instantiert werden
    }

    /**
     * Set Accelerator der übergebenen Komponente basierend auf dem übergebenen Action - Objekt. <br>
     * Der key der Accelerator Action muss <code>AcceleratorKey</code> bzw.
     * <code>ACCELERATOR</code> lauten. <br>
     * Der key der Name Action muss <code>Name</code> bzw. <code>NAME</code> lauten. <br>
     * Diese Methode ist sinnvoll wenn ein Action - Objekt sowohl einem MenuItem als auch einem
     * ToolBarButton zugewiesen ist.
     *
     * @param action
     * @param comp
     */
    public static void configureAcceleratorFromAction(final Action action, final JComponent comp) {
        // "AcceleratorKey" is the value of Action.ACCELERATOR_KEY. An action without an
        // accelerator is left unbound and is not checked for a name.
        final KeyStroke acceleratorKey = (KeyStroke) action.getValue("AcceleratorKey");
        if (acceleratorKey != null) {
            // The NAME value is the link between the InputMap and the ActionMap, so the binding
            // cannot be made without it.
            if (action.getValue(Action.NAME) == null) {
                throw new IllegalArgumentException("Property NAME not set in Action [" + action + "]");
            }
            // This map fires whenever focus is anywhere inside comp, not only on comp itself. put
            // replaces any earlier binding for the same keystroke or the same name.
            final InputMap inputMap = comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            final ActionMap actionMap = comp.getActionMap();
            inputMap.put(acceleratorKey, action.getValue(Action.NAME));
            actionMap.put(action.getValue(Action.NAME), action);
        }
    }

    /**
     * Returns the parent component matching the defined class in containerClass. If no such
     * component could be found, null is returned.
     *
     * @param w              component to search for the parent
     * @param containerClass class to search
     * @return null, or the parent
     */
    public static Component getParentComponent(final Component w, final Class<? extends Component> containerClass) {
        if (w == null) {
            return null;
        }

        // The start component itself is tested before its parents, so a w that already matches
        // containerClass is returned as is. The walk stops at a null parent.
        if (containerClass.isAssignableFrom(w.getClass())) {
            return w;
        } else {
            return getParentComponent(w.getParent(), containerClass);
        }
    }

    /**
     * L&ouml;dt einen Ressource Bundle in den UIDefaults des UIManagers. Die Defaults sind die
     * Properties eines ResourceBundle bzw. die Keys und Values der Strings.
     * <p>
     * Existiert bereits ein Key, so wird das Key-Value-Paar mit den Werten aus dem UIManager
     * verwendet.
     * <p>
     * Eine Properties-Datei, die mit dieser Methode geladen wird, unterscheidet sich nicht von der
     * ResourceBundle-Datei.
     *
     * @param baseName
     * @param locale
     */
    public static void loadUIDefaultsResourceBundle(final String baseName, final Locale locale) {
        // Changes the global UIManager defaults for the whole application.
        final UIDefaults defaults = UIManager.getDefaults();
        final ResourceBundle rb =
                ResourceBundle.getBundle(baseName, locale, Thread.currentThread().getContextClassLoader());
        // ResourceBundle.getKeys also includes keys inherited from parent bundles.
        final Enumeration<String> keys = rb.getKeys();
        while (keys.hasMoreElements()) {
            final String key = keys.nextElement();
            // Keys already present in the defaults always win. Loading again, or loading a second
            // bundle with the same keys, never overwrites earlier values.
            if (!defaults.containsKey(key)) {
                defaults.put(key, rb.getObject(key));
            }
        }
    }

    /**
     * Liefert die Komponente aus dem Container, die an der gegebenen Position links oben steht.
     *
     * @param container Container
     * @param layout    das GridBagLayout des Containers
     * @param x         die x-Position
     * @param y         die y-Position
     * @return die Komponente an der gegebenen Position oder <code>null</code>, wenn an dieser Position
     * keine linke obere Ecke einer Komponente ist
     */
    public static Component getComponentAt(Container container, GridBagLayout layout, int x, int y) {
        // Checks only direct children, not nested containers.
        Component[] components = container.getComponents();
        for (Component component : components) {
            GridBagConstraints gridBagConstraints = layout.getConstraints(component);
            if (gridBagConstraints != null) {
                // Matches only the top-left cell of a component; a cell covered by a spanning
                // component is not found. Components still at GridBagConstraints.RELATIVE (-1)
                // never match a non-negative position. If several children share the cell, the
                // first in container order is returned.
                if (gridBagConstraints.gridx == x && gridBagConstraints.gridy == y) {
                    return component;
                }
            }
        }
        return null;
    }


}

/*
 * Static helpers that read a root bean, or a nested property of it, and bind it through Beans
 * Binding to a Swing target: a single property, a JList, a JComboBox, or a JTable whose columns
 * are described by TableBindingInformation. Each helper binds at once and, when set, attaches the
 * global bindingListener; the list and table helpers also attach the global observableListListener
 * to the source list. Table bindings are kept in a static map keyed by the table's component name,
 * so binding a named table again first unbinds its previous binding and detaches the list listener
 * from the old source list. emptySavedBindings unbinds all stored bindings and forgets them.
 */
package de.soltenix.bimschg.util;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingListener;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JListBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Stellt eine Wrapper-Klasse für im Verfahren genutzte Beans Binding's zur Verfügung.
 *
 */
public class Binder {

    private static final Logger LOG = LogManager.getLogger(Binder.class);

    /* Globale Listener, die - falls gesetzt - an jedes erzeugte Binding bzw. jede gebundene Liste gehaengt werden. */
    public static BindingListener bindingListener;
    public static ObservableListListener observableListListener;
    
    /* 
     * Speichert alle Tablebindings ab. Ein altes Tablebinding wird über den Objektnamen
     * der Tabelle gefunden und gelöst, bevor das neue gespeichert wird.
     */
    private static Map<String, JTableBinding<?, ?, ?>> usedTableBindings = new HashMap<String, JTableBinding<?, ?, ?>>();
    
    /*
     * Property-Namen der Swing-Bindings für Textkomponenten und Auswahllisten.
     */
    public static final String cTEXT_ON_FOCUS_LOST = "text_ON_FOCUS_LOST".intern();
    public static final String cTEXT_ON_ACTION_OR_FOCUS_LOST = "text_ON_ACTION_OR_FOCUS_LOST".intern();
    public static final String cSELECTED_ELEMENT_IGNORE_ADJUSTING = "selectedElement_IGNORE_ADJUSTING".intern();

    /**
     * A null or empty sourceProperty returns root itself. Otherwise PropertyUtils resolves the
     * path, so "a.b" reads root.getA().getB(). Reflection failures are rethrown wrapped in
     * RuntimeException, so callers never handle checked exceptions.
     */
    public static Object getObject(Object root, String sourceProperty) {
        try {
            Object source;
            if (sourceProperty != null && sourceProperty.length() > 0) {
                source = PropertyUtils.getProperty(root, sourceProperty);
            } else {
                source = root;
            }

            return source;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * erzeugt ein AutoBinding direkt von einem bean Instanz zu einem Swing object mit Converter
     */
    public static AutoBinding bind(AutoBinding.UpdateStrategy strategy, Object root,
            String sourceProperty, String property, Object target, String targetProperty, Converter<?, ?> converter) {

        // sourceProperty selects the object to bind on, and property names the bean property of
        // that object; for example, sourceProperty "a" and property "b" bind the b property of
        // root.getA().
        Object source = getObject(root, sourceProperty);
        BeanProperty sourceProp = BeanProperty.create(property);
        BeanProperty targetProp = BeanProperty.create(targetProperty);
        AutoBinding autoBinding = Bindings.createAutoBinding(strategy, source, sourceProp, target, targetProp);
        // The converter is set before bind(), because Beans Binding rejects converter changes on a
        // bound binding.
        if (converter != null) {
            autoBinding.setConverter(converter);
        }
        
        autoBinding.bind();
        // The global listener is added only after bind(), so it is not notified of the bind
        // itself, only of later events.
        if (bindingListener != null) {
            autoBinding.addBindingListener(bindingListener);
        }
        
        return autoBinding;
    }

    /**
     * loest ein AutoBinding
     *
     * @param currentBinding
     */
    public static void unbind(AutoBinding currentBinding) {
        currentBinding.unbind();
    }

    /**
     * erzeugt ein AutoBinding direkt von einem bean Instanz zu einem Swing object ohne Converter
     */
    public static AutoBinding bind(AutoBinding.UpdateStrategy strategy, Object root,
            String sourceProperty, String property, Object target, String targetProperty) {

        return bind(strategy, root, sourceProperty, property, target, targetProperty, null);
    }

    /**
     * erzeugt ein AutoBinding direkt von einem bean Instanz zu einer Swing list
     */
    public static List<?> bindList(AutoBinding.UpdateStrategy strategy, Object root,
            String sourceProperty, Object target) {

        // A null source, or any list that is not an ObservableList, ends in
        // IllegalArgumentException before a binding is made. The target is cast to JList.
        List<?> source = (List<?>) getObject(root, sourceProperty);

        if (!(source instanceof ObservableList)) {
            throw new IllegalArgumentException("source " + source + " must be an ObservableList!");
        }

        JListBinding binding = SwingBindings.createJListBinding(strategy, source, (JList) target);
        binding.bind();
        if (bindingListener != null) {
            binding.addBindingListener(bindingListener);
        }
        if (observableListListener != null) {
            ((ObservableList)source).addObservableListListener(observableListListener);
        }
        
        // Returns the bound source list, not the binding.
        return source;
    }

    /**
     * erzeugt ein AutoBinding direkt von einem bean Instanz zu einer Swing ComboBox ohne Converter
     */
    public static AutoBinding bindComboBox(AutoBinding.UpdateStrategy strategy, Object root,
            String sourceProperty, Object target) {

        // Unlike bindList and bindTable, this method does not check that the source is an
        // ObservableList and does not attach the global observableListListener.
        Object source = getObject(root, sourceProperty);
        JComboBoxBinding binding = SwingBindings.createJComboBoxBinding(strategy, (List<?>) source, (JComboBox) target);
        binding.bind();
        if (bindingListener != null) {
            binding.addBindingListener(bindingListener);
        }
        return binding;
    }

    /**
     * erzeugt ein AutoBinding direkt von einem bean Instanz zu einer Swing ComboBox
     */
    public static AutoBinding bindComboBox(AutoBinding.UpdateStrategy strategy, Object root,
            String sourceProperty, Object target, Converter<?, ?> converter) {

        Object source = getObject(root, sourceProperty);
        JComboBoxBinding binding = SwingBindings.createJComboBoxBinding(strategy, (List<?>) source, (JComboBox) target);
        if (converter != null) {
            binding.setConverter(converter);
        }
        binding.bind();
        if (bindingListener != null) {
            binding.addBindingListener(bindingListener);
        }
        return binding;
    }

    /**
     * erzeugt ein Binding direkt von einem bean Instanz zu einer Swing Table
     */
    public static AutoBinding bindTable(AutoBinding.UpdateStrategy strategy, Object root,
            String sourceProperty, JTable table,
            TableBindingInformation[] tableBindingInformation) {

        List<?> source = (List<?>) getObject(root, sourceProperty);

        if (!(source instanceof ObservableList)) {
            throw new IllegalArgumentException("source " + source + " must be an ObservableList!");
        }

        List<?> sourceList = (List<?>) source;
        JTableBinding tb = SwingBindings.createJTableBinding(strategy, sourceList, table);
        // Each TableBindingInformation becomes one column, in array order. Its source property is
        // read from each row element, its target property becomes the column name, and its target
        // type becomes the column class.
        for (int i = 0; i < tableBindingInformation.length; i++) {
            BeanProperty sourceProp = BeanProperty.create(tableBindingInformation[i].getSourceProperty());
            JTableBinding.ColumnBinding setColumnClass = tb.addColumnBinding(sourceProp).setColumnName(tableBindingInformation[i].getTargetProperty()).setColumnClass(tableBindingInformation[i].getTargetType());
            setColumnClass.setEditable(tableBindingInformation[i].isEditable());

            if (tableBindingInformation[i].getConverter() != null) {
                setColumnClass.setConverter(tableBindingInformation[i].getConverter());
            }

            if (bindingListener != null) {
               setColumnClass.addBindingListener(bindingListener);
            }
        }
        
        LOG.debug("Gespeicherte Tablebindings: " + usedTableBindings.size());
        // Only named tables are tracked; a table whose getName() is null is bound without touching
        // any earlier binding.
        if (table.getName() != null) {
            String tableID = table.getName();
            if (usedTableBindings.size() > 0) {
                JTableBinding<?, ?, ?> foundTableBinding = usedTableBindings.get(tableID);
                // Example: binding table "t" twice unbinds the first binding, removes the list
                // listener from the first source list, and overwrites the map entry, so the map
                // size stays at 1.
                if (foundTableBinding != null) {
                    foundTableBinding.unbind();
                    Object oldSource = foundTableBinding.getSourceObject();
                    if (observableListListener != null && oldSource instanceof ObservableList) {
                        ((ObservableList) oldSource).removeObservableListListener(observableListListener);
                    }
                    LOG.debug("Altes Tablebinding gefunden: Wird gelöst");
                }
            }
            usedTableBindings.put(tableID, tb);
        }
        // The old binding is unbound before the new one binds, so two stored bindings never drive
        // the same named table at once.
        tb.bind();
        if (bindingListener != null) {
            tb.addBindingListener(bindingListener);
        }
        if (observableListListener != null) {
            ((ObservableList)source).addObservableListListener(observableListListener);
        }

        LOG.debug("Neues Tablebinding hinzugefügt. Gespeicherte Tablebindings: " + usedTableBindings.size());

        return tb;
    }
    
    public static Map<String, JTableBinding<?, ?, ?>> getUsedTableBindings() {
        return usedTableBindings;
    }

    /**
     * Replaces the registry used by later bindTable and emptySavedBindings calls; bindings held in
     * the previous map are not unbound here.
     */
    public static void setUsedTableBindings(Map<String, JTableBinding<?, ?, ?>> usedTableBindings) {
        Binder.usedTableBindings = usedTableBindings;
    }
    
    /**
     * Unbinds every stored table binding before clearing the map, so nothing stays bound while no
     * longer reachable through the registry.
     */
    public static void emptySavedBindings() {
        for (JTableBinding<?, ?, ?> tableBinding : usedTableBindings.values()) {
            tableBinding.unbind();
        }
        usedTableBindings.clear();
        LOG.debug("Alte Bindings gelöscht und gelöst. Gespeicherte Tablebindings: " + usedTableBindings.size());
    }
}

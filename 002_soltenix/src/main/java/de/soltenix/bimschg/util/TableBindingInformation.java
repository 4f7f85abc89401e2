/*
 * Describes one JTable column for Binder.bindTable: the property read from each row, the column
 * name (stored as targetProperty), the column class, whether cells can be edited, and an optional
 * converter. Source, target and type are fixed at construction. The editable flag and the
 * converter can still be changed until bindTable reads them.
 */
package de.soltenix.bimschg.util;

import org.jdesktop.beansbinding.Converter;

public class TableBindingInformation {

    private final String sourceProperty;
    private final String targetProperty;
    private final Class<?> targetType;
    private boolean editable;
    private Converter<?, ?> converter;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getSourceProperty() {
        return sourceProperty;
    }

    public String getTargetProperty() {
        return targetProperty;
    }

    public Class<?> getTargetType() {
        return targetType;
    }

    public Converter<?, ?> getConverter() {
        return converter;
    }

    public void setConverter(Converter<?, ?> converter) {
        this.converter = converter;
    }
    
    /**
     * Defaults to an editable column; only the four-argument constructor with false, or a later
     * setEditable(false), makes it read-only.
     */
    public TableBindingInformation(String sourceProperty, String targetProperty, Class<?> targetType)
    {
        this(sourceProperty, targetProperty, targetType, true);
    }

    public TableBindingInformation(String sourceProperty, String targetProperty, Class<?> targetType, boolean editable) {
        this.sourceProperty = sourceProperty;
        this.targetProperty = targetProperty;
        this.targetType = targetType;
        this.editable = editable;
    }

    /**
     * Also defaults to editable. A null converter leaves the field null, which bindTable treats as
     * having no converter.
     */
    public TableBindingInformation(String sourceProperty, String targetProperty, Class<?> targetType, Converter<?, ?> converter) {
        this(sourceProperty, targetProperty, targetType, true);
        if (converter != null) {
            this.converter = converter;
        }
    }
}

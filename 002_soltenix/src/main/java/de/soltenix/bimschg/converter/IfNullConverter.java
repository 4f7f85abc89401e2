/*
 * Beans-binding converter whose forward direction prefers the current targetProperty value of
 * targetObject, read through Binder.getObject. It falls back to the incoming value only when that
 * property is null. Reverse always yields null.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.util.Binder;

import org.jdesktop.beansbinding.Converter;

public class IfNullConverter extends Converter<Object, Object> {

    private Object targetObject;
    private String targetProperty;

    public IfNullConverter(Object targetObject, String targetProperty) {
        this.targetObject = targetObject;
        this.targetProperty = targetProperty;
    }

    @Override
    public Object convertForward(Object value) {
        Object result = Binder.getObject(this.targetObject, this.targetProperty);
        if (result == null) {
            return value;
        }
        return result;
    }

    @Override
    public Object convertReverse(Object value) {
        return null;
    }

}

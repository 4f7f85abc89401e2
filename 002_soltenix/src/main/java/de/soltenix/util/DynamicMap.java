package de.soltenix.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * A <code>Map</code> that creates values dynamically.
 * <p>
 * A wrapper class holding a reference to a real <code>Map</code> object, passed in the method <code>newInstance()</code>.
 * If queried about an non-existing key, this class will add an element of the Map's value type to the map and return it.
 *
 * @param <K> The key-type of the underlying Map.
 * @param <V> The value-type of the underlying Map.
 */
public class DynamicMap<K, V> implements InvocationHandler {
	
	private final Map<K, V> map;
	private final HierarchyFactory<V> iFactory;
	private final Object holder;
	

	private DynamicMap(final Map<K, V> map, final HierarchyFactory<V> pFactory, final Object holder) {
		this.map = map;
		iFactory = pFactory;
		this.holder = holder;
	}

	/**
	 * Creates a new dynamic map, getting the passed <code>java.util.Map</code> as parameter in it's constructor.
	 * <p>
	 *
	 * @param map Underlying basic map
	 * @param pFactory Factory creating new objects when an otherwise non-existent object is requested.
	 * @param holder The holding / parent object of the returned map.
	 * @return an instance of <code>java.util.Map</code> that implements the above described behaviour.
	 */
	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> newInstance(final Map<K, V> map, final HierarchyFactory<V> pFactory, final Object holder) {
		// As with DynamicList, the map's class must declare Map directly, or the cast fails.
		return (Map<K, V>) java.lang.reflect.Proxy.newProxyInstance(map.getClass().getClassLoader(), map.getClass().getInterfaces(), new DynamicMap<>(map, pFactory, holder));
	}
	
	@Override
	public Object invoke(Object pProxy, Method pMethod, Object[] pArgs) throws Throwable {
		try {
			if ("get".equals(pMethod.getName())) {
				K key = (K)pArgs[0];
				// containsKey is used rather than a null check, so a key explicitly mapped to null
				// keeps its null.
				if (!map.containsKey(key)) {
					// The varargs call hands the factory the holder plus the get arguments, i.e.
					// the key. Only get creates entries; containsKey and other lookups do not.
					map.put(key, iFactory.createInstance(holder, pArgs));
				}
			}
			return pMethod.invoke(map, pArgs);
		} catch(InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

}

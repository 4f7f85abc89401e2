package de.soltenix.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * A <code>java.util.List</code> that creates and inserts elements on get or set only if they are missing.
 * <p>
 * This is done via a factory class inheriting from {@link Factory}, which is called whenever get is called on an
 * out of range index.
 * <p>
 * This class translates out-of-range get() and set() calls like this:
 * <p>
 * get(12): if size() is 5, thsi class will add elements 5..12 to the list.
 * <p>
 * set(12, someElement): if size() is 5, this class will add null elements at index positions 5..12, then replace
 * the one at index 12 with someElement.
 * <p>
 *
 * Note that initializing List<List<Integer>> list = data-structure is better done like this:
 *
 *   List<List<Integer>> list = DynamicList.newInstance(
 *   		new java.util.ArrayList<List<Integer>>(),
 *   		new Factory<List<Integer>>() {
 *   			public List<Integer> createInstance() {
 *   				return DynamicList.newInstance(new java.util.ArrayList<Integer>(), new Factory<Integer>() {
 *   					public Integer createInstance() {
 *   						return 0;
 *   					}
 *   				});
 *   			}
 *   		});
 *
 * In this case, inner list objects as well as underlying inner elements are correctly created.
 *
 */
public class DynamicList<T> implements InvocationHandler {
	
	private List<T> iList;
	private Factory<T> iFactory;

	/**
	 * Uses the class's no-argument constructor. If instantiation fails, the factory yields null,
	 * and that null becomes a list element.
	 */
	public static <E> Factory<E> getDefaultFactory(final Class<E> pClass) {
		return new Factory<E>() {
			@Override
			public E createInstance() {
						try {
							return pClass.newInstance();
						} catch (InstantiationException e) {
							return null;
						} catch (IllegalAccessException e) {
							return null;
						}
			}};
	}

	
	private DynamicList(List<T> pList, Factory<T> pFactory) {
		iList = pList;
		iFactory = pFactory;
	}
	
	/**
	 * Creates a new dynamic list, getting the passed <code>java.util.List</code> and enhancing it.
	 *
	 * This is done via a dynamic proxy.
	 * 
	 * @param pList Underlying basic list
	 * @param pFactory Factory creating new objects when an otherwise non-existent object is placed in the list
	 * @return an instance of <code>java.util.List</code> that implements the above described behaviour.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> newInstance(List<T> pList, Factory pFactory) {
		// The proxy implements only the interfaces declared directly by pList's class. If that
		// class does not itself declare List, the cast fails.
		return (List) java.lang.reflect.Proxy.newProxyInstance(pList.getClass().getClassLoader(), pList.getClass().getInterfaces(), new DynamicList<T>(pList, pFactory));
	}

	@Override
	public Object invoke(Object pProxy, Method pMethod, Object[] pArgs) throws Throwable {
		try {
			if ("get".equals(pMethod.getName())) {
				int index = (Integer)pArgs[0];
				// For get(12) on a list of size 5, this adds 8 factory elements (positions 5..12),
				// leaving size 13. A negative index adds nothing, and the underlying get throws.
				while (index >= iList.size()) {
					iList.add(iFactory.createInstance());
				}
			} else if ("set".equals(pMethod.getName())) {
				int index = (Integer)pArgs[0];
				while (index >= iList.size()) {
					// Padding with null gives set a slot to replace. Padded positions before the
					// index stay null; the factory is not used here.
					iList.add(null);
				}
			}
			// Every other method, including equals, hashCode and toString, goes straight to the
			// underlying list.
			return pMethod.invoke(iList, pArgs);
		} catch(InvocationTargetException e) {
			// Unwraps the exception so callers see the list's own exception, for example
			// IndexOutOfBoundsException.
			throw e.getTargetException();
		}
	}

}

/*
 * Keeps a table's rows, an observable list of Zeile, in step with the entries of a reference list
 * fetched from the bound parent's Listen. Rows whose key matches no entry are removed, a row is
 * appended for each entry with no matching row, and extra fields can be refreshed from the entry's
 * "|"-separated parts. The constructor hooks this object onto the list and onto each row's key
 * field, so adding rows, removing rows and editing a key all call back in. A removal that leaves
 * an entry without a row is undone and reported to the registered
 * BusinessLogicFulfillmentListeners, and fulfillBusinessLogicAndSort also reorders rows into the
 * reference order.
 */
package de.soltenix.util;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.ListenContainer;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.util.Binder;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

public class BusinessLogicFulfiller implements ObservableListListener, PropertyChangeListener {

	private static final Logger logger = LogManager.getLogger(BusinessLogicFulfiller.class);

	/**
	 * Receivers of notFulfilledMessage whenever listElementsRemoved puts removed rows back.
	 */
	private final Collection<BusinessLogicFulfillmentListener> listener = new ArrayList<BusinessLogicFulfillmentListener>();
	/**
	 * Name of the Feld in each row that is compared with the first part of a reference entry, and
	 * the field whose changes trigger a rerun through propertyChange.
	 */
	private final String feldProperty;
	private final String notFulfilledMessage;
	/**
	 * The constructor rejects any list that is not observable, because the add and remove
	 * callbacks are what keep field listeners and the fulfilment check working.
	 */
	private final ObservableList<Zeile> list;
	/**
	 * Cast to ListenContainer at every lookup, so it must be one whenever a fulfil, check or sort
	 * runs.
	 */
	private final Object boundParent;
	private final ListType listName;
	/**
	 * Field names filled in order from entry parts 1, 2 and so on; they are also passed to getList
	 * when the entries are fetched.
	 */
	private final String[] additionalFeldProperties;
	/**
	 * For these list types the row key is composite and is built only when aktualisieren is set;
	 * without it every row's key is empty, so the first pass deletes no row.
	 */
	private static final List<ListType> dependencyListTypes = Arrays.asList(ListType.REACH, ListType.ABFAELLE,
			ListType.EINSATZSTOFF, ListType.AZBRELEVANT, ListType.INPUTLAGER, ListType.OUTPUTLAGER,
			ListType.BENR_WASSERGEFAEHRDEND_FEST);
	/**
	 * True only while the private fulfil method runs; the finally block resets it even when that
	 * method throws.
	 */
	private boolean running = false;

	private static boolean debug = true;

	public boolean isRunning() {
		return running;
	}

	public String getNotFulfilledMessage() {
		return notFulfilledMessage;
	}

	public void addBusinessLogicFulfillmentListener(BusinessLogicFulfillmentListener businessLogicFulfillmentListener) {
		listener.add(businessLogicFulfillmentListener);
	}

	/**
	 * Called after listElementsRemoved has reinserted rows; each listener receives the same fixed
	 * message.
	 */
	private void notifyBusinessLogicFulfillmentListeners() {
		for (BusinessLogicFulfillmentListener businessLogicFulfillmentListener : listener) {
			businessLogicFulfillmentListener.businessLogicNotFulfilled(notFulfilledMessage);
		}
	}

	public BusinessLogicFulfiller(List<Zeile> list, Object boundParent, String feldProperty, ListType listName,
			String notFulfilledMessage, String... additionalFeldProperties) {
		if (logger.isDebugEnabled()) {
			logger.debug(Messages.getString("log.businesslogicfulfiller.install", feldProperty, listName));
		}
		this.feldProperty = feldProperty;
		this.notFulfilledMessage = notFulfilledMessage;
		// Checked before any listener is attached, so a rejected list is left untouched.
		if (!(list instanceof ObservableList)) {
			throw new IllegalArgumentException("list must be an ObservableList!");
		}
		this.list = (ObservableList<Zeile>) list;
		this.list.addObservableListListener(this);
		this.boundParent = boundParent;
		this.listName = listName;
		// Rows present now get the field listener here; rows inserted later get it in
		// listElementsAdded.
		installPropertyChangeNotification(this.list);
		this.additionalFeldProperties = additionalFeldProperties;
	}

	private void installPropertyChangeNotification(ObservableList<Zeile> list) {
		for (Zeile zeile : list) {
			Feld feld = zeile.getFelder().get(feldProperty);
			feld.addPropertyChangeListener(this);
		}
	}

	/**
	 * Passes param and the extra field names to getList, reads the result's eintraege property
	 * through Binder, and reconciles without refreshing extra fields.
	 */
	public void fulfillBusinessLogic(String param) {
		List<String> datalist = (List<String>) Binder.getObject(
				((ListenContainer) boundParent).getListen().getList(listName, param, additionalFeldProperties),
				"eintraege");
		fulfillBusinessLogic(datalist);
	}

	public void fulfillBusinessLogic() {

		fulfillBusinessLogic("");

	}

	public void fulfillBusinessLogic(List<String> datalist) {
		fulfillBusinessLogic(datalist, false);
	}

	/**
	 * Commits any open table cell edit first, so a value still being typed is in the rows before
	 * they are compared.
	 */
	public void fulfillBusinessLogic(boolean aktualisieren) {
		stopEditing();
		List<String> datalist = (List<String>) Binder.getObject(((ListenContainer) boundParent).getListen().getList(listName,"",
				additionalFeldProperties), "eintraege");
		fulfillBusinessLogic(datalist, aktualisieren);
	}
	
	/**
	 * Sorting runs after reconciliation, so rows just appended for missing entries are moved into
	 * reference order too.
	 */
	public void fulfillBusinessLogicAndSort(boolean aktualisieren) {
		fulfillBusinessLogic(aktualisieren);
		sortRows();
	}

	/**
	 * Works in two passes: it first marks rows whose key matches no entry, then matches or appends
	 * a row for each entry, and only then removes the marked rows; an empty result gets one blank
	 * row.
	 */
	private void fulfillBusinessLogic(List<String> datalist, boolean aktualisieren) {
		running = true;
		if ( debug ) logger.debug("fulfillBusinessLogic: Start ");
		try {
			String prop;
			List<Zeile> toBeDeleted = new ArrayList<Zeile>();
			boolean first = true;
			if ( debug ) logger.debug("fulfillBusinessLogic: start deleting ");
			for (Zeile zeile : list) {
				if (dependencyListTypes.contains(listName)) {
					if (aktualisieren ) {
						// Composite keys mirror how entries are reduced in the matching loop
						// below; for example, a REACH row with bezeichnung "X" and kompanteil "Y"
						// gives the key "X|Y".
						if (ListType.REACH.equals(listName) || ListType.ABFAELLE.equals(listName)) {
							prop = zeile.getFelder().get("bezeichnung").getWert() + "|"
									+ zeile.getFelder().get("kompanteil").getWert();
						} else if (ListType.EINSATZSTOFF.equals(listName)) {
							prop = zeile.getFelder().get("avvnr").getWert() + "|"
									+ zeile.getFelder().get("bezeichnung").getWert();
						} else if (ListType.BENR_WASSERGEFAEHRDEND_FEST.equals(listName)) {
							prop = zeile.getFelder().get(feldProperty).getWert() + "|"
									+ zeile.getFelder().get("stoffbezeichnung").getWert();
						} else {
							prop = zeile.getFelder().get(feldProperty).getWert();
						}
					} else {
						prop = "";
					}
				} else {
					prop = zeile.getFelder().get(feldProperty).getWert();
				}
				if ( debug ) logger.debug("fulfillBusinessLogic: DelProp= "+ prop);
				boolean delete = true;
				// A null key leaves delete true, so such a row is removed.
				if (prop != null) {
					if (prop.length() > 0) {
						for (String eintrag : datalist) {
							if (eintrag == null) {
								continue;
							}
							// BENR_WASSERGEFAEHRDEND_FEST entries are compared as whole strings
							// against the two-part row key.
							if (ListType.BENR_WASSERGEFAEHRDEND_FEST.equals(listName)) {
								if (prop.equals(eintrag)) {
									delete = false;
									break;
								}
							} else {
								String[] eintraege = eintrag.split("\\|");
								if (eintraege.length > 0) {
									if (ListType.REACH.equals(listName) || ListType.ABFAELLE.equals(listName)
											|| ListType.EINSATZSTOFF.equals(listName)) {
										// The entry "A|B|C" reduces to "A|B" for REACH and
										// EINSATZSTOFF but to "A|C" for ABFAELLE; with too few
										// parts it stays "A|".
										String value = eintraege[0] + "|";
										if (eintraege.length > 1 && !ListType.ABFAELLE.equals(listName)) {
											value += eintraege[1];
										} else if (eintraege.length > 2 && ListType.ABFAELLE.equals(listName)) {
											value += eintraege[2];
										}
										if (value.equals(prop)) {
											delete = false;
											break;
										}
									} else if (eintraege[0].equals(prop)) {
										delete = false;
										break;
									}
								} else {
									// String.split drops trailing empty parts, so an entry such as
									// "|" yields no parts, and such an entry keeps the row.
									delete = false;
								}
							}
						}
					} else {
						// Rows after the first with an empty key are always kept; the first is
						// also kept regardless of its values for a dependency list type without
						// aktualisieren.
						if (first) {
							// the first row is kept as long as any of its fields holds a value
							for (Feld feld : zeile.getFelder().values()) {
								String wert = feld.getWert();
								if (wert != null && !wert.trim().isEmpty()
										|| (dependencyListTypes.contains(listName) && !aktualisieren)) {
									delete = false;
									break;
								}
							}
						} else {
							delete = false;
						}
					}
					if ( debug ) logger.debug("fulfillBusinessLogic: delete= "+ delete);
				}
				if (delete) {
					toBeDeleted.add(zeile);
				}
				first = false;
			}
			// Second pass: each non-null entry is reduced by the same rules as above to the value
			// a row key must equal.
			for (String eintrag : datalist) {
				boolean found = false;
				// keyField lives across the row loop, so a row with a blank bezeichnung or avvnr
				// reuses the last non-blank one seen before it for this entry.
				String keyField = "";
				if (eintrag != null) {
					String[] eintraege = eintrag.split("\\|");
					String value = "";
					if (ListType.BENR_WASSERGEFAEHRDEND_FEST.equals(listName)) {
						value = eintrag;
					} else if (eintraege.length > 0) {
						if (ListType.REACH.equals(listName) || ListType.ABFAELLE.equals(listName)
								|| ListType.EINSATZSTOFF.equals(listName)) {
							value = eintraege[0] + "|";
							if (eintraege.length > 1 && !ListType.ABFAELLE.equals(listName)) {
								value += eintraege[1];
							} else if (eintraege.length > 2 && ListType.ABFAELLE.equals(listName)) {
								value += eintraege[2];
							}
						} else {
							value = eintraege[0];
						}
					}
					for (Zeile zeile : list) {
						if (ListType.REACH.equals(listName) || ListType.ABFAELLE.equals(listName)
								|| ListType.EINSATZSTOFF.equals(listName)) {
							if (!ListType.EINSATZSTOFF.equals(listName)) {
								Feld bezeichnung = zeile.getFelder().get("bezeichnung");
								if (bezeichnung.getWert() != null && !bezeichnung.getWert().trim().isEmpty()) {
									keyField = bezeichnung.getWert();
								}
								prop = keyField + "|" + zeile.getFelder().get("kompanteil").getWert();
							} else {
								Feld avvnr = zeile.getFelder().get("avvnr");
								if (avvnr.getWert() != null && !avvnr.getWert().trim().isEmpty()) {
									keyField = avvnr.getWert();
								}
								prop = keyField + "|" + zeile.getFelder().get("bezeichnung").getWert();
							}
						} else if (ListType.BENR_WASSERGEFAEHRDEND_FEST.equals(listName)) {
							// In this pass the BENR key is built from the be field rather than
							// from feldProperty.
							prop = zeile.getFelder().get("be").getWert() + "|"
									+ zeile.getFelder().get("stoffbezeichnung").getWert();
						} else {
							prop = zeile.getFelder().get(feldProperty).getWert();
						}
						if (value.equals(prop)) {
							found = true;
						} else {
							continue;
						}
						// Only the first matching row is refreshed: part i+1 goes into
						// additionalFeldProperties[i], stopping when parts run out; for example,
						// entry "K|x|y" with fields {f1,f2} sets f1 to "x" and f2 to "y".
						if (aktualisieren) {
							if(additionalFeldProperties != null) {
								for (int i = 0; i < additionalFeldProperties.length; i++) {
									if (i + 1 >= eintraege.length) {
										break;
									}
									String additionalFeldName = additionalFeldProperties[i];
									// For AZBRELEVANT, a part that is a single space leaves
									// aggregatzustand or gefaehrdungsklasse as it was.
									if (ListType.AZBRELEVANT.equals(listName)
											&& (additionalFeldName.equals("aggregatzustand")
													|| additionalFeldName.equals("gefaehrdungsklasse"))
											&& eintraege[i + 1].equals(" ")) {
										continue;
									}
									zeile.getFelder().get(additionalFeldName).setWert(eintraege[i + 1]);
								}
							}
						}
						break;
					}
					String[] strArr = value.split("\\|");
					// The append happens after the row loop has finished, so the list is not
					// changed while it is being iterated; the new row then gets its field listener
					// through listElementsAdded.
					if (strArr.length > 0 && !found) {
						Zeile zeile = new Zeile();
						if (ListType.BENR_WASSERGEFAEHRDEND_FEST.equals(listName)) {
							zeile.getFelder().get(feldProperty).setWert(strArr[0]);
							zeile.getFelder().get("stoffbezeichnung").setWert(strArr[1]);
						} else if (ListType.REACH.equals(listName) || ListType.ABFAELLE.equals(listName)
								|| ListType.EINSATZSTOFF.equals(listName)) {
							zeile.getFelder().get(feldProperty).setWert(strArr[0]);
							if (strArr.length > 1) {
								if (!ListType.EINSATZSTOFF.equals(listName)) {
									zeile.getFelder().get("kompanteil").setWert(strArr[1]);
								} else {
									zeile.getFelder().get("bezeichnung").setWert(strArr[1]);
								}
							}
						} else {
							zeile.getFelder().get(feldProperty).setWert(value);
						}
						// New rows get the extra fields from the entry's parts whether or not
						// aktualisieren is set.
						if (additionalFeldProperties != null) {
							for (int i = 0; i < additionalFeldProperties.length; i++) {
								if (i + 1 >= eintraege.length) {
									break;
								}
								String additionalFeldName = additionalFeldProperties[i];
								zeile.getFelder().get(additionalFeldName).setWert(eintraege[i + 1]);
							}
						}
						list.add(zeile);
					}
				}
			}
			// Removal comes after all additions, so rows appended for missing entries are already
			// present when listElementsRemoved checks fulfilment and may put rows back.
			if ( ! toBeDeleted.isEmpty() ) list.removeAll(toBeDeleted);

			// Leaves the table with at least one, blank, row.
			if (list.size() == 0) {
				list.add(new Zeile());
			}
		} finally {
			running = false;
			if ( debug ) logger.debug("fulfillBusinessLogic: Ende ");
		}
	}

	/**
	 * Compares only the part before the first "|" of each non-null entry with the rows'
	 * feldProperty values; it returns false at the first entry with no such row and true for an
	 * empty entry list.
	 */
	public boolean isBusinessLogicFulfilled() {
		List<String> datalist = (List<String>) Binder.getObject(
				((ListenContainer) boundParent).getListen().getList(listName), "eintraege");
		boolean isFulFilled = true;
		for (String eintrag : datalist) {
			if (eintrag == null) {
				continue;
			}
			boolean found = false;
			String value = eintrag.split("\\|")[0];
			for (Zeile zeile : list) {
				if (value.equals(zeile.getFelder().get(feldProperty).getWert())) {
					found = true;
					break;
				}
			}
			if (!found) {
				isFulFilled = false;
				return isFulFilled;
			}
		}
		return isFulFilled;
	}

	/**
	 * Runs the same check as isBusinessLogicFulfilled but treats removedZeile, matched by equals,
	 * as already gone, so a caller can test a removal before making it.
	 */
	public boolean isBusinessLogicFulfilledIfRemoved(Zeile removedZeile) {
		List<String> datalist = (List<String>) Binder.getObject(
				((ListenContainer) boundParent).getListen().getList(listName), "eintraege");
		boolean isFulFilled = true;
		for (String eintrag : datalist) {
			if (eintrag == null) {
				continue;
			}
			boolean found = false;
			String value = eintrag.split("\\|")[0];
			for (Zeile zeile : list) {
				if (!zeile.equals(removedZeile)
						&& value.equals(zeile.getFelder().get(feldProperty).getWert())) {
					found = true;
					break;
				}
			}
			if (!found) {
				isFulFilled = false;
				return isFulFilled;
			}
		}
		return isFulFilled;
	}

	@Override
	public void listElementPropertyChanged(ObservableList list, int index) {
	}

	@Override
	public void listElementReplaced(ObservableList list, int index, Object oldElement) {
	}

	@Override
	public void listElementsAdded(ObservableList list, int index, int length) {
		// Does the same registration as installPropertyChangeNotification for rows inserted later,
		// including rows put back by this class.
		for (int i = index; i < index + length; i++) {
			Zeile zeile = (Zeile) list.get(i);
			Feld feld = zeile.getFelder().get(feldProperty);
			feld.addPropertyChangeListener(this);
		}
	}

	/**
	 * The rows go back at their former index, and then listeners receive notFulfilledMessage.
	 */
	@Override
	public void listElementsRemoved(ObservableList list, int index, List oldElements) {
		// put the removed rows back if the list no longer satisfies the business logic
		if (!isBusinessLogicFulfilled()) {
			// Reinserting goes through the observable list again, so listElementsAdded runs for
			// the restored rows.
			list.addAll(index, oldElements);
			notifyBusinessLogicFulfillmentListeners();
		}
	}

	/**
	 * Commits the edit of the JTable that contains the focus owner, found by walking up its
	 * parents; nothing happens if the focus owner is a JComboBox or lies outside any table.
	 */
	public void stopEditing() {
		Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();

		// check for combobox
		if (f instanceof JComboBox)
			return;

		f = getParentComponent(f, JTable.class);
		if (f != null) {
			TableCellEditor ce = ((JTable) f).getCellEditor();
			if (ce != null)
				ce.stopCellEditing();
		}
	}

	/**
	 * Returns c itself, or recursively its nearest ancestor of parentType, or null once the parent
	 * chain runs out.
	 */
	public Component getParentComponent(Component c, Class<? extends Component> parentType) {
		if (c != null) {
			if (!parentType.isAssignableFrom(c.getClass())) {
				return getParentComponent(c.getParent(), parentType);
			}
		}
		return c;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any change to a watched key field reruns reconciliation with an empty parameter and no
		// refresh of extra fields.
		fulfillBusinessLogic();
		if (list.isEmpty()) {
			list.add(new Zeile());
		}
	}
	
	/**
	 * row must be a valid index, and key must name a field present in that row.
	 */
	public void setListValue(int row, String key, String value) {
		if(debug)	logger.debug("fulfillBusinessLogic: setListValue:[row='" + row + "', key='" + key + "', value='" + value + "']" );
		list.get(row).getFelder().get(key).setWert(value);
	}
	
	/**
	 * Handles entries in order and moves the row whose key equals the first part of entry k to
	 * index k; for example, entries ["b|x","a|y"] and rows [a,b] become [b,a] after one move.
	 */
	private void sortRows() {
		List<String> datalist = (List<String>) Binder.getObject(
				((ListenContainer) boundParent).getListen().getList(listName, "", additionalFeldProperties), "eintraege"
		);
		
		if(datalist != null && list != null && !datalist.isEmpty() && !list.isEmpty() && feldProperty != null ) {
			for(int datalistIndex=0; datalistIndex < datalist.size(); datalistIndex++) {
				String datalistRow = datalist.get(datalistIndex);
				if(datalistRow != null && datalistRow.contains("|") && datalistRow.split("\\|") != null && datalistRow.split("\\|").length > 0) {
					datalistRow = datalistRow.split("\\|")[0];
				}
				for(int listIndex=0; listIndex < list.size(); listIndex++) {
					String listRowEntry = list.get(listIndex).getFelder().get(feldProperty).getWert();
					if(listRowEntry != null && datalistRow != null && listRowEntry.equals(datalistRow)) {
						moveRow(listIndex, datalistIndex);
						break;
					}
				}
			}
		} 
	}
	
	
	/**
	 * Inserts before removing, so the row is in the list at every step and the removal callback's
	 * check still finds its key; for example, [a,b,c] moved from 0 to 2 becomes [a,b,c,a] and then
	 * [b,c,a].
	 */
	private void moveRow(int fromIndex, int toIndex) {
		if(list != null && fromIndex >= 0 && toIndex >= 0 && fromIndex < list.size() && toIndex < list.size() && fromIndex != toIndex) {
			// When moving up, the original shifts to fromIndex+1 after the insert, which is why
			// that index is removed.
			if(fromIndex > toIndex) {
				list.add(toIndex, list.get(fromIndex));
				list.remove(fromIndex + 1);
			} else {
				list.add(toIndex + 1, list.get(fromIndex));
				list.remove(fromIndex);
			}
		}
	}

}

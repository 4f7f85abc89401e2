/*
 * Base of the element comparators: holds the shared result list and the Formular and Blatt that
 * label each row, while each subclass's compare appends its own rows.
 */
package de.soltenix.util.compare;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;

import java.util.List;

abstract class FormularValuesComparator {

    final List<List<String>> result;
    final Formular formular;
    final Blatt blatt;

    FormularValuesComparator(final List<List<String>> result, final Formular formular, final Blatt blatt) {
        this.result = result;
        this.formular = formular;
        this.blatt = blatt;
    }

    abstract void compare();
}

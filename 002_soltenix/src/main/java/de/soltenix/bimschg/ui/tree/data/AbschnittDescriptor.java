/*
 * Describes one section of the tree by an internal name and the form descriptors it groups, and
 * derives message keys from that name by appending ".nr" and ".text". toString turns the combined
 * key into display text through Messages. isNotwendig asks the application's current Antrag
 * whether any of the grouped forms is required.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class AbschnittDescriptor {

    private static final String NUMBER = ".nr";
    private static final String TEXT = ".text";
    private final String name;
    private final Collection<FormularDescriptor> formulare = new ArrayList<FormularDescriptor>();

    public AbschnittDescriptor(String name, FormularDescriptor[] formulare) {
        this.name = name;
        // The array is copied into the list; passing a null array throws a NullPointerException.
        this.formulare.addAll(Arrays.asList(formulare));
    }

    public String getNumber() {
        return name + NUMBER;
    }

    public String getText() {
        return name + TEXT;
    }

    public String getName() {
        // For name "abschnitt1" this yields the key "abschnitt1.nr dot abschnitt1.text", which
        // toString resolves.
        return name + NUMBER + " dot " + name + TEXT;
    }


    public void add(FormularDescriptor formular) {
        formulare.add(formular);
    }

    public Collection<FormularDescriptor> getFormulare() {
        // Returns the live list, so changes made by a caller alter this descriptor.
        return formulare;
    }

    public boolean isNotwendig() {
        Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
        // True as soon as one grouped form is required in the current Antrag; false when the
        // section has no forms.
        return formulare.stream().anyMatch(formularDescriptor -> currentAntrag.getFormularByProperty(formularDescriptor.getFormularProperty()).isNotwendig());
    }

    @Override
    public String toString() {
        return Messages.getString(getName());
    }

    public String getInternalName() {
        return name;
    }
}

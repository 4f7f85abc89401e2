/*
 * Contract of a form catalog: it supplies the checklist and table-of-contents descriptors, the
 * sections, a lookup of a descriptor by name, names filtered by field, the list of all forms, and
 * the extra forms with their report entries.
 */
package de.soltenix.bimschg.ui.tree.data;

import java.util.List;

public interface FormularLinking {

    public FormularDescriptor getCheckliste();

    public FormularDescriptor getInhaltsverzeichnis();

    public AbschnittDescriptor[] getAbschnitte();

    public FormularDescriptor getFormularDescriptor(String name);

    public String[] getFormularNames(String[] fieldFilter);

    public List<FormularDescriptor> getAlleFormulare();

    public String[] getExtrasReport();

    public FormularDescriptor[] getExtras();

}

/*
 * Immutable description of one form: internal name, property path of the form object, panel class,
 * multi-sheet flag, report template, orientation and an optional subtitle. Message keys are built
 * from the name by appending ".nr" and ".text". Equality uses the combined key together with the
 * property path, while sorting uses the internal name alone.
 */
package de.soltenix.bimschg.ui.tree.data;

import de.soltenix.bimschg.resources.Messages;

import javax.swing.JPanel;

public class FormularDescriptor implements Comparable<FormularDescriptor> {

    private static final String NUMBER = ".nr";
    private static final String TEXT = ".text";
    private final String name;
    private final String formularProperty;
    private final Class<? extends JPanel> panel;
    private final boolean mehrblatt;
    private final String reportTemplate;
    private final boolean landscape;
    private final String subtitle;


    public boolean isLandscape() {
        return landscape;
    }

    public String getReportTemplate() {
        return reportTemplate;
    }

    public Class<? extends JPanel> getPanel() {
        return panel;
    }

    public String getName() {
        // For name "f1" this yields "f1.nr f1.text", the key toString resolves through Messages.
        return name + NUMBER + " " + name + TEXT;
    }

    public String getNumber() {
        return name + NUMBER;
    }

    public String getText() {
        return name + TEXT;
    }

    public String getFormularProperty() {
        return formularProperty;
    }

    public FormularDescriptor(String name, String formularProperty, Class<? extends JPanel> panel, boolean mehrblatt, String reportTemplate, boolean landscape) {
        // The shorter constructor leaves the subtitle null.
        this(name, formularProperty, panel, mehrblatt, reportTemplate, landscape, null);
    }

    public FormularDescriptor(String name, String formularProperty, Class<? extends JPanel> panel, boolean mehrblatt, String reportTemplate, boolean landscape, String subtitle) {
        this.formularProperty = formularProperty;
        this.name = name;
        this.panel = panel;
        this.mehrblatt = mehrblatt;
        this.reportTemplate = reportTemplate;
        this.landscape = landscape;
        this.subtitle = subtitle;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FormularDescriptor) {
            FormularDescriptor other = (FormularDescriptor) obj;
            // Two descriptors are equal only when both the name and the form property match; a
            // null form property throws a NullPointerException.
            return this.getName().equals(other.getName()) && this.getFormularProperty().equals(other.getFormularProperty());
        }
        return false;
    }

    public int hashCode() {
        // Hashing on the property alone agrees with equals, because equal descriptors always share
        // the same property.
        return getFormularProperty().hashCode();
    }

    public boolean isMehrblatt() {
        return mehrblatt;
    }

    public String toString() {
        return Messages.getString(getName());
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int compareTo(FormularDescriptor o) {
        // Orders by the raw internal name, not by the translated text.
        return name.compareTo(o.name);
    }

    public String getInternalName() {
        return name;
    }
}

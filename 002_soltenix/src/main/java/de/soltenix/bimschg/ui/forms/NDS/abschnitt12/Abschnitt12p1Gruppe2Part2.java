/*
 * Section panel bound to a parent object and property that adds no components, since both build
 * hooks have empty bodies.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.AbschnittPanel;

public class Abschnitt12p1Gruppe2Part2 extends AbschnittPanel {

    public Abschnitt12p1Gruppe2Part2(final Object boundParent, final String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
        // Not used
    }

    @Override
    public void initComponent() {
    }

}

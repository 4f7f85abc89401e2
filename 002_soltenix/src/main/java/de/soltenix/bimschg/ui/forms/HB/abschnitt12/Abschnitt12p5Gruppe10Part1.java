/*
 * Displays only the formular12.5 energie label. No field is bound, so the bound property is passed
 * to the superclass but never read here.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;

public class Abschnitt12p5Gruppe10Part1 extends AbschnittPanel {
    public Abschnitt12p5Gruppe10Part1(Object boundParent, String boundProperty) {
        super(boundParent, boundProperty);
    }

    @Override
    protected void initComponentInternal() {
    }

    @Override
    public void initComponent() {

        final UIBuilder uiBuilder = new UIBuilder(this, 5, 5);

        uiBuilder.addLabel("abschnitt12.formular12.5.energie");

    }
}

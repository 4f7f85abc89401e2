package de.soltenix.bimschg.ui.components;

import java.awt.GridLayout;

import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;

/**
 * Blatt-Panel mit einem Task-Pane-Container für mehrere Abschnitte im selben
 * Blatt.
 */
public abstract class BlattGroupPanel extends BlattPanel {

    /**
     * Null until initComponentInternal has run.
     */
    private JXTaskPaneContainer taskPaneContainer;

    protected JXTaskPaneContainer getTaskPaneContainer() {
        return taskPaneContainer;
    }

    /**
     * Constr mit gesetzten Werten boundParent,bound Property und Blatt.
     * 
     * @param boundParent
     *            der bound Parent
     * @param boundProperty
     *            die bound Property
     * @param blatt
     *            das Blatt
     */
    public BlattGroupPanel(final Object boundParent, final String boundProperty, final String blatt) {
        super(boundParent, boundProperty, blatt);
    }

    @Override
    protected void initComponentInternal() {
        super.initComponentInternal();
        // A 1x1 grid lets the task pane container fill the whole panel.
        getPanel().setLayout(new GridLayout(1, 1));
        taskPaneContainer = new JXTaskPaneContainer();
        // Stacks the sections vertically with no gap between them.
        taskPaneContainer.setLayout(new VerticalLayout(0));
        getPanel().add(taskPaneContainer);
    }
}

/*
 * Relays incoming property change events into this worker's own events, tracking a main and a step
 * counter, each with a note. Each incoming event named by one of the constants either sets a value
 * or, for the two increment names, adds one to the stored counter. The worker then fires the
 * change under the plain name, so listeners watch MAIN_PROGRESS and STEP_PROGRESS no matter which
 * form arrived. A CANCEL event carrying true cancels the worker.
 */
package de.soltenix.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingWorker;

public abstract class DualStatusSwingWorker<V, T> extends SwingWorker<V, T> implements PropertyChangeListener {
	
	public static final String MAIN_PROGRESS		= "main_progress";
	public static final String MAIN_INC_PROGRESS	= "main_inc_progress";
	public static final String STEP_PROGRESS		= "step_progress";
	public static final String STEP_INC_PROGRESS	= "step_inc_progress";
	public static final String MAIN_NOTE			= "main_note";
	public static final String STEP_NOTE			= "step_note";
	public static final String STEP_MAXIMUM			= "step_maximum";
	public static final String INDETERMINATE		= "indeterminate";
	public static final String DONE					= "done";
	public static final String CANCEL				= "cancel";
	
	/**
	 * Mirrors of the last values received; counters start at 0 and notes at null until a matching
	 * event arrives.
	 */
	private int mainProgress;
	private String mainNote;
	private int stepProgress;
	private String stepNote;
	private int stepMaximum;

	public abstract int getMainMax();
	public abstract int getStepMax();
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (STEP_NOTE.equals(evt.getPropertyName())) {
			String oldStepNote = stepNote;
			stepNote = (String) evt.getNewValue();
			firePropertyChange(STEP_NOTE, oldStepNote, stepNote);
		}
		else if (STEP_PROGRESS.equals(evt.getPropertyName())) {
			int oldStepProgress = stepProgress;
			// The new value must be an Integer, or the cast throws ClassCastException; the same
			// holds for the other counter branches.
			stepProgress = (Integer) evt.getNewValue();
			// If the value has not changed, PropertyChangeSupport sends no event, so repeating a
			// value reaches no listener.
			firePropertyChange(STEP_PROGRESS, oldStepProgress, stepProgress);
		}
		else if (STEP_INC_PROGRESS.equals(evt.getPropertyName())) {
			int oldStepProgress = stepProgress;
			// The increment uses the stored counter, so it counts from the last set or incremented
			// value rather than from anything in the event.
			stepProgress++;
			firePropertyChange(STEP_PROGRESS, oldStepProgress, stepProgress);
		}
		else if (MAIN_PROGRESS.equals(evt.getPropertyName())) {
			int oldMainProgress = mainProgress;
			mainProgress = (Integer) evt.getNewValue();
			firePropertyChange(MAIN_PROGRESS, oldMainProgress, mainProgress);
		}
		else if (MAIN_INC_PROGRESS.equals(evt.getPropertyName())) {
			int oldMainProgress = mainProgress;
			mainProgress++;
			firePropertyChange(MAIN_PROGRESS, oldMainProgress, mainProgress);
		}
		else if (STEP_MAXIMUM.equals(evt.getPropertyName())) {
			int oldstepMaximum = stepMaximum;
			stepMaximum = (Integer) evt.getNewValue();
			firePropertyChange(STEP_MAXIMUM, oldstepMaximum, stepMaximum);
		}
		else if (MAIN_NOTE.equals(evt.getPropertyName())) {
			String oldMainNote = mainNote;
			mainNote = (String) evt.getNewValue();
			firePropertyChange(MAIN_NOTE, oldMainNote, mainNote);
		}
		else if (INDETERMINATE.equals(evt.getPropertyName())) {
			// Both values are null, so PropertyChangeSupport forwards it every time instead of
			// filtering it out as an unchanged value.
			firePropertyChange(INDETERMINATE, null, null);
		}
		else if (CANCEL.equals(evt.getPropertyName())) {
			if ((Boolean) evt.getNewValue()) {
				// Passing true lets cancel interrupt the background thread if it is running.
				cancel(true);
			}
		}
	}

}

/*
 * Shows the result of comparing an application object with a second file as a table in a window,
 * and reports double-clicks on rows to registered listeners. init builds a CompareAntrag, turns
 * its row lists into a table, sizes and centers the frame, then makes it visible. A double-click
 * reads the first column of the selected row and sends it as a formulare(...) property id in a
 * CompareEvent.
 */
package de.soltenix.util.compare;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.io.exception.FileConvertingException;
import de.soltenix.bimschg.io.exception.FileLoadingException;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.EventListenerList;

public class CompareFrame extends JFrame {

	JTable table = null;
	EventListenerList listenerList = new EventListenerList();
	
	public CompareFrame() {
		setSize(600,600);
	}
	
	/**
	 * If building the comparison throws, no table is added and the frame stays hidden.
	 */
	public void init(Antrag antrag1, File file1, File file2, File antragxFile2) throws FileLoadingException, FileConvertingException, FileLoadingOldProgramException, FileLoadingUnsupportedAntragVersionException {
		// alle Formulare vergleichen
		CompareAntrag compare = new CompareAntrag(antrag1, file2, antragxFile2);
		// Tabelle bauen
		initTable(compare.getResult());

		this.pack();
		// Runs after pack, so the half-screen size set here replaces both the packed size and the
		// constructor's 600x600.
		centerFrame();
				
		this.setVisible(true);
	}
	
	public void addCompareEventListener(CompareEventListener listener) {
	    listenerList.add(CompareEventListener.class, listener);
	}

	public void removeCompareEventListener(CompareEventListener listener) {
	    listenerList.remove(CompareEventListener.class, listener);
	}
	
	public void centerFrame() {
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenSize = tk.getScreenSize();
		int screenHeight = screenSize.height;
		int screenWidth = screenSize.width;
		
		// Example: on a 1920x1080 screen the frame becomes 960x540 and is placed at 480,270, which
		// centers it.
		setSize(screenWidth / 2, screenHeight / 2);
		setLocation(screenWidth / 4, screenHeight / 4);
	}
	
	private void fireCompareDblClickEvent(CompareEvent event) {
	    // Guaranteed to return a non-null array
	    Object[] listeners = listenerList.getListenerList();
	    // Process the listeners first to last, notifying
	    // those that are interested in this event
	    for (int i = 0; i < listeners.length; i+=2) {
	        // EventListenerList stores class and listener in alternating slots, hence the step of
	        // two and the listener at i+1.
	        if (listeners[i]==CompareEventListener.class) {
	            ((CompareEventListener)listeners[i+1]).dblClick(event);
	        }
	    }
	}
	
	private void initTable(List<List<String>> data) {
		table = new JTable(new CompareTableModel(data));
		table.addMouseListener(new MouseAdapter() {
		   public void mouseClicked(MouseEvent e) {
		      if (e.getClickCount() == 2) {
		         int rowSelected = table.getSelectedRow();
		         // Column 0 becomes an id of the form formulare(value); for example a cell value A
		         // gives formulare(A).
		         String formularPropertyName = "formulare(" + table.getValueAt(rowSelected, 0) + ")";

		         // Here this is the anonymous mouse adapter, so the adapter, not the frame,
		         // becomes the event source.
		         CompareEvent event = new CompareEvent(this, formularPropertyName);
		         
		         fireCompareDblClickEvent(event);
		      }
		   }
		});
 
		// Table in ScrollPane setzen
		getContentPane().add(new JScrollPane(table));

		// Breite der zweiten Spalte setzen
		table.getColumnModel().getColumn(1).setPreferredWidth(500);
	}
}

/*
 * Extends ETable with behavior for data entry tables. Tabbing past the last cell can append a row
 * through the attached TableInterface, every selection change starts editing the selected cell,
 * and editors get a black border and keyboard focus. Writes go through setValueAt, which remembers
 * the previous value. For columns listed in dependencies, it also fills the dependent columns from
 * the matching combo box entry. Column widths are restored from UserProperties on the first paint
 * with columns, and single cells can be locked against editing.
 */
package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.UserProperties;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultDateEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultDoubleEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultIntegerEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultStringEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EnhancedJTable extends ETable
{
	private static final long serialVersionUID = 7468435090545753859L;
	private static final Logger logger = LogManager.getLogger(EnhancedJTable.class);
    
    private TableInterface tableInterface;
    /**
     * Background for the focused cell when its renderer is a HelpFocusTextRenderer that is not
     * colored.
     */
    private Color backgroundColorCurrentCell = Color.white;
    /**
     * Holds the cell value as it was before the latest setValueAt call, also when that call
     * changed nothing.
     */
    private Object lastChangedValue;
    /**
     * Plain Tab without modifiers, so Shift+Tab never triggers the row append in changeSelection.
     */
    private final KeyStroke tabKeyStroke=KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0);
    private boolean expandable = true;
    //Um dynamisch Daten fuer Spalte nachtraeglich einzutragen.
    Map<Integer, Integer[]> dependencies;
    
    public TablePopupMenu tablePopupMenu;

    //Paare aus Zeile und Spalte der nicht editierbaren Zellen
    private List<List<Integer>> nonEditableCells;
   
    public EnhancedJTable()
    {
    	super();
        // Makes Swing end the edit when the table loses focus, so a typed value does not stay in
        // the open editor.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        installRenderers();
        installEditors();

        nonEditableCells = new ArrayList<List<Integer>>();
    }
    
    public EnhancedJTable(String tableID )
    {
    	this();
        setName(tableID);
	}
    
    public EnhancedJTable(String tableID, boolean expandable )
    {
    	this(tableID);
        this.expandable = expandable;
	}

    public EnhancedJTable(Map<Integer, Integer[]> dependencies, String tableID )
    {
    	this(tableID);
        this.dependencies = dependencies;
	}

	@Override
    public void setModel(TableModel dataModel)
    {
        super.setModel(dataModel);
    }

    @Override
	public void paint(Graphics g)
    {
    	// mainTable is set only once columns exist, so paint keeps retrying until widths can be
    	// applied.
    	if ( mainTable == null )
			switchAutoResizeModeOff();
    	super.paint(g);
    }
	
    private JTable mainTable = null; 
    
    public void switchAutoResizeModeOff()
    {
    	if ( getColumnModel().getColumnCount() == 0 )
    		return;
    	mainTable = this;
		mainTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		// Even split, e.g. 600 px over 4 columns gives 150 each; with no columns nothing is set
		// and the next paint tries again.
		int defaultWidth = mainTable.getSize().width / mainTable.getColumnModel().getColumnCount(); 
		Enumeration<TableColumn> enTC = mainTable.getColumnModel().getColumns();
		int i = 0;
		while ( enTC.hasMoreElements() )
		{
			TableColumn col = enTC.nextElement();
			int width = defaultWidth;
			// Saved widths are keyed by table name, column position and current Land, so table
			// "t1", column 2 and Land "de" read "t1_2_de". A missing or non-numeric value keeps
			// the even split.
			String property = UserProperties.getProperty( getName()+ "_" + i + "_" + Messages.getInstance().getLand() );
			if(property != null)
			{
				try
				{
					width = Integer.parseInt( property );
				}
				catch ( NumberFormatException e )
				{
				}
			}
			col.setPreferredWidth( width );
			i++;
		}
	}
    
    private void installEditors()
    {
        setDefaultEditor(String.class, new DefaultStringEditor());
        setDefaultEditor(Integer.class, new DefaultIntegerEditor());
        setDefaultEditor(Double.class, new DefaultDoubleEditor());
        setDefaultEditor(Boolean.class, new DefaultBooleanEditor());
        setDefaultEditor(Date.class, new DefaultDateEditor());

        // Lets a keystroke that starts editing move focus into the editor component.
        setSurrendersFocusOnKeystroke(true);
    }

    private void installRenderers()
    {
    }

   private static void transferFocusLater(final JComponent component)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            component.requestFocusInWindow();
         }
      });
   }
    
    /**
     * JTable adds the editor component only after prepareEditor returns. The focus request is
     * therefore queued with invokeLater so that it runs once the editor is in place.
     */
    @Override
	public Component prepareEditor( TableCellEditor editor, int row, int column) {

       logger.debug("prepareEditor:start");
    	
       Component component = super.prepareEditor(editor, row, column);
       logger.debug("prepareEditor:after super");

       if ( component instanceof JComponent) {
          logger.debug("prepareEditor:isJComponent");
          ( (JComponent) component ).setBorder( new LineBorder( Color.black ) );
          transferFocusLater( (JComponent) component );
       }

       logger.debug("prepareEditor:return:" + component);

       return component;
    }

	public TableInterface getTableInterface() {
		return tableInterface;
	}

	public void setTableInterface(TableInterface tableInterface)
	{
		this.tableInterface = tableInterface;
		if ( tableInterface != null) {
	        tablePopupMenu = createTablePopupMenu( tableInterface );
	        addMouseListener(tablePopupMenu);
		}
	}

	protected TablePopupMenu createTablePopupMenu( TableInterface tableInterface )
	{
		return new TablePopupMenu( tableInterface );
	}

	public TablePopupMenu getTablePopupMenu() {
		return tablePopupMenu;
	}

	/**
	 * When Tab wraps from the last cell to cell (0,0), the selection moves to the last row instead
	 * of the top. If the table is expandable and has a TableInterface, a row is first appended at
	 * index getRowCount().
	 */
	@Override
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
	{
    	AWTEvent currentEvent = EventQueue.getCurrentEvent();
		try
		{
			if ( currentEvent instanceof KeyEvent)
			{
				KeyEvent ke = (KeyEvent) currentEvent;
				if ( KeyStroke.getKeyStrokeForEvent(ke).equals( tabKeyStroke ))
				{
					if (rowIndex == 0 && columnIndex == 0)
					{
						if ( getTableInterface()!= null && expandable )
							getTableInterface().addRow(getRowCount());
						rowIndex = getRowCount()-1;
					}
				}
			}
		}
		finally
		{
			// Runs in finally so the selection still changes if the append throws. The debug
			// message is built before logging, so editCellAt always runs and starts editing the
			// new cell.
			super.changeSelection(rowIndex, columnIndex, toggle, extend );
	    	
			logger.debug("changeSelection:"+editCellAt(rowIndex,columnIndex));
		}
    }
    
    /**
     * Moves the selection without the Tab handling and without starting an edit.
     */
    public final void changeSelectionRow(int rowIndex, int columnIndex, boolean toggle, boolean extend)
    {
        super.changeSelection(rowIndex, columnIndex, toggle, extend);
    }

	/**
	 * The focused cell gets the current-cell colors. Cells outside the anchor row get null colors,
	 * so they paint with their parent's colors instead of a row color. Both rules apply only to
	 * HelpFocusTextRenderer renderers that are not colored; HelpFocusFormattedTextRenderer ones
	 * are left unchanged.
	 */
	@Override
    public Component prepareRenderer( TableCellRenderer renderer, int row, int column )
    {
    	Component comp = super.prepareRenderer( renderer, row, column );
    	if ( hasFocus( row, column ) )
    	{
    		if ( renderer instanceof HelpFocusFormattedTextRenderer )
    		{
    		}
    		else if (renderer instanceof HelpFocusTextRenderer )
    		{
    			if ( !((HelpFocusTextRenderer)renderer).isColored() )
    			{
    				comp.setBackground( getBackgroundColorCurrentCell() );
    				comp.setForeground( Color.black );
    			}
    		}
    	}
    	else
    	{
    		//supress Row-Color
    		if ( getSelectionModel().getAnchorSelectionIndex() != row )
    		{
	    		if ( renderer instanceof HelpFocusFormattedTextRenderer )
	    		{
	    		}
	    		else if ( renderer instanceof HelpFocusTextRenderer )
	    		{
	    			if (!( (HelpFocusTextRenderer) renderer ).isColored() )
	    			{
						comp.setBackground( null );
						comp.setForeground( null );
					}
					
				}
	    	}
    	}
    	
    	return comp;
    }
	
    public Color getBackgroundColorCurrentCell()
    {
        return backgroundColorCurrentCell;
    }

    public void setBackgroundColorCurrentCell(Color backgroundColorCurrentCell)
    {
        this.backgroundColorCurrentCell = backgroundColorCurrentCell;
    }

    public Object getLastChangedValue() {
        return lastChangedValue;
    }

    /**
     * The old value is recorded first. A String[] writes its first element and hands the whole
     * array to fillInDependencies, so {"A001","Kessel","3"} puts "A001" here. An empty array
     * writes nothing, and null writes an empty string. Dependency filling runs only for columns
     * present in dependencies.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column)
	{
		lastChangedValue = getValueAt(  row, column);
		logger.debug("setValueAt:[lastChangedValue='"+lastChangedValue+"', value='"+aValue+"']");
		// Identity check: only the very same object as the current value skips the write.
		if ( lastChangedValue == aValue)
			return;

		if (  aValue instanceof String[])
		{
			String[] strArr = (String[])aValue;
			if (strArr.length > 0 )
			{
			    super.setValueAt(strArr[0], row, column);
			    
			    if (dependencies != null)
			    {
				    Integer[] dep = dependencies.get(column);
				    if (dep != null)
				    {
						fillInDependencies( row, column, dep, strArr );
				    }
			    }
			}
		}
		else if (aValue != null)
		{
		    super.setValueAt(aValue, row, column);
		    
		    if (dependencies != null)
		    {
			    Integer[] dep = dependencies.get(column);
			    if (dep != null)
			    {
					fillInDependencies( row, column, dep, aValue );
			    }
		    }
		}
		else
		{
			super.setValueAt("", row, column);
		}
	}

    public void setDependencies(Map<Integer, Integer[]> dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * A cell listed in nonEditableCells is locked even if the model allows editing; otherwise the
     * inherited rule applies. The stored Integers are unboxed, so values are compared.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
    	for (List<Integer> combination : nonEditableCells) {
    		if (combination.get(0) == row && combination.get(1) == column) {
    			return false;
    		}
    	}
    	return super.isCellEditable(row, column);
    }
    
	public void setCellEditable(int row, int column, boolean editable) {
		
		if (nonEditableCells == null) {
			nonEditableCells = new ArrayList<List<Integer>>();
		}
		
		if (!editable) {
			List<Integer> add = new ArrayList<Integer>();
			add.add(row);
			add.add(column);
			nonEditableCells.add(add);
		} else {
			// Walks backwards so that removing an entry does not shift an unchecked entry past the
			// loop.
			for (int index = nonEditableCells.size() - 1; index >= 0; index--) {
				if (nonEditableCells.get(index) != null && nonEditableCells.get(index).get(0) == row && nonEditableCells.get(index).get(1) == column) {
					nonEditableCells.remove(index);
				}				
			}
		}
	}
	    
	/**
	 * Traegt die Werte der abhaengigen Spalten aus der Combobox der geaenderten Zelle ein.
	 * @param row in Table
	 * @param column in Table where change occured
	 * @param columnDependencies - depending columns
	 * @param selectedValue
	 */
	private void fillInDependencies( int row, int column,
			Integer[] columnDependencies,Object selectedValue )
	{
		// The cell's editor must be a ComboBoxPaneledCellEditor whose combo box is a
		// TableFeldSelectBoxForTable with String[] items; other editors fail the cast.
		ComboBoxPaneledCellEditor comboCellEditor = (ComboBoxPaneledCellEditor)getCellEditor(row, column);
		TableFeldSelectBoxForTable tableFeldSelectBox = (TableFeldSelectBoxForTable)comboCellEditor.getComboBox();
		String[] foundValues = checkIfValuesExists(row, column, tableFeldSelectBox, columnDependencies);
		
		if( tableFeldSelectBox.getModel().getSize() > 0 )
		{
			// When the row's current values match no combo entry, dependent columns are written
			// from the selected array, with element i going to columnDependencies[i-1]. With
			// dependencies {3,4} and {"A001","Kessel","3"}, column 3 gets "Kessel" and column 4
			// gets "3". super.setValueAt is used, so these writes neither recurse nor change
			// lastChangedValue.
			if (foundValues == null)
			{
				if (selectedValue instanceof String[])
				{
					String[] strArr = (String[])selectedValue;
					for ( int i = 1;i <= columnDependencies.length && i < strArr.length ; i++)
					{
						super.setValueAt(strArr[i], row, columnDependencies[i-1]);
					}
				}
				else
				{
					// For a non-array value only the first combo entry is consulted; if its first
					// element equals the value, the whole entry is written.
					String[] strArr = ((String[])tableFeldSelectBox.getModel().getElementAt(0));
					if ( strArr[0].equals( selectedValue ) )
					{
						super.setValueAt(strArr[0], row, column);
						for ( int i = 1;i <= columnDependencies.length && i < strArr.length ; i++)
						{
							super.setValueAt(strArr[i], row, columnDependencies[i-1]);
						}
					}
				}
			}
			else //die Werte wurden gefunden!
			{
			    super.setValueAt(foundValues[0], row, column);
			}
		}	
	}

	/**
	 * Builds the row's current tuple from the model, the edited cell first and then each dependent
	 * column. It returns the first combo entry equal to that tuple element by element, or null. A
	 * row holding "A001","Kessel","3" matches the entry {"A001","Kessel","3"}.
	 */
	private String[] checkIfValuesExists( int row, int column,
			TableFeldSelectBoxForTable tableFeldSelectBox,
			Integer[] columnDependencies )
	{
		String[] foundValues = null;
		String[] currentValues = new String[columnDependencies.length+1];
		currentValues[0] = (String)getModel().getValueAt(row, column);
		for ( int i = 1;i <= columnDependencies.length ; i++)
		{
			currentValues[i] = (String)getModel().getValueAt(row, columnDependencies[i-1]);
		}
		
		for ( int j = 0; j < tableFeldSelectBox.getModel().getSize(); j++ )
		{
			String[] itemValues = (String[])tableFeldSelectBox.getModel().getElementAt(j);
			foundValues = Arrays.equals(itemValues,currentValues) ? itemValues : null;
			if (foundValues != null)
				break;
		}
		
		return foundValues;
	}

}

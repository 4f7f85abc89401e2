package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;

import javax.help.CSH;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionListener;

import org.jdesktop.swingx.JXTreeTable;

/**
 * Abstract tree table that listens to its own tree selection. Subclasses supply valueChanged and
 * initComponent.
 */
public abstract class FormularTreeTable extends JXTreeTable implements
		BoundComponent,TreeSelectionListener
{
	private static final long	serialVersionUID	= -3105973829959747001L;
	private final Object boundParent;
	private final String boundProperty;
	@Override
	public Object getBoundParent()
	{
		return boundParent;
	}
	@Override
	public String getBoundProperty()
	{
		return boundProperty;
	}
	public FormularTreeTable(Object boundParent, String boundProperty, String helpId) {
	  this(boundParent, boundProperty);
	  if (helpId != null && helpId.length() > 0)
	  {
		  CSH.setHelpIDString(this, helpId);
		  addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
	  }

	}
	/**
	 * Listeners are registered before the subclass's initComponent runs. Both run inside this
	 * constructor, before any subclass fields are initialised.
	 */
	public FormularTreeTable(Object boundParent, String boundProperty)
	{
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		
		initComponentInternal();
		initComponent();
	}
	
	protected void initComponentInternal()
	{
    addTreeSelectionListener(this);
    
    addTreeExpansionListener(new TreeExpansionListener()
    {
      
      @Override
      public void treeExpanded(TreeExpansionEvent event)
      {
        // The event comes from the tree table itself (SwingX re-fires the renderer's events), so
        // the first column is sized from its cells. The width change is deferred so the newly
        // shown rows are included. Collapsing leaves the first column's width unchanged.
        SwingUtilities.invokeLater(new Runnable()
        {
        	@Override
          public void run()
          {
            packColumn(0, -1);
          }
        });
      }

      @Override
      public void treeCollapsed(TreeExpansionEvent event)
      {
      }
    });
	}

}

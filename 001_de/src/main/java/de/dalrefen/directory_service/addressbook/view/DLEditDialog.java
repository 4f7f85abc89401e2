/*
 * Dialog for creating or editing the name and description of a distribution list, with the list's
 * id shown read-only. Each insert or removal in a text field writes the whole field text straight
 * into the DistList, so the list changes while the dialog is still open. The name and description
 * read when the center panel is built are saved and written back on cancel; approving keeps the
 * edits. When an existing list is edited, the title follows the name as it is typed.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.bos_dialogs.AbstractDialog;
import de.dalrefen.directory_service.addressbook.DistList;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class DLEditDialog extends AbstractDialog implements PropertyChangeListener {
	
	private static final long serialVersionUID = 1L;
	
	private final DistList distList;
	
	/**
	 * Values read in buildCenterPanel and restored by dialogWillCancel.
	 */
	private String oldName;
	private String oldDesc;
	
	/**
	 * True when the list already had a name on opening; selects the edit title and makes the title
	 * follow name changes.
	 */
	private boolean edit = false;
	
	public DLEditDialog(JDialog _dialog,DistList _distList) {
		super(_dialog,null,null,true,null);
		distList = _distList;
		edit = (distList.getName() != null);
		initComponents();
		setDialogTitle();
	    pack();
	    setLocationRelativeTo(getParent());
	    setResizable(true); 
	}
	
	private void setDialogTitle() {
		if (! edit) {
			setTitle(resources.getString("dialog.title"));
			return;
		}
		String title = resources.getString("dialog.title.edit");
		// quoteReplacement stops a "$" or "\" in the name from being read as a group reference; a
		// list named Sales puts "Sales", with the quotes, where #NAME# stood.
		title = title.replaceFirst("#NAME#",java.util.regex.Matcher.quoteReplacement("\"" + distList.getName() + "\""));
		setTitle(title);
	}

	@Override
	protected JComponent buildCenterPanel() {
		// Approve and cancel both remove this listener again.
		distList.addPropertyChangeListener(this);
		oldName = distList.getName();
		oldDesc = distList.getDescription();
		JComponent p = new JPanel(new GridBagLayout());
		JLabel jl = null;
		JTextField tf = null;
		
		jl = new JLabel(resources.getString("label.name"));
		p.add(jl,new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		tf = new JTextField();
		tf.setColumns(25);
		tf.setText(distList.getName());
		tf.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent _e) {
			}
			@Override
			public void insertUpdate(DocumentEvent _e) {
				change(_e.getDocument());
			}
			@Override
			public void removeUpdate(DocumentEvent _e) {
				change(_e.getDocument());
			}
			// changedUpdate reports attribute changes rather than text changes, so only inserts
			// and removals update the list.
			private void change(Document d) {
				try {
					distList.setName(d.getText(0, d.getLength()));
					if (! edit) {
						return;
					}
					setDialogTitle();
				}
				catch (Throwable x) {
				}
			}
		});
		p.add(tf,new GridBagConstraints(1,0,1,1,1.0,0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		jl = new JLabel(resources.getString("label.desc"));
		p.add(jl,new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		tf = new JTextField();
		tf.setColumns(25);
		tf.setText(distList.getDescription());
		tf.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent _e) {
			}
			@Override
			public void insertUpdate(DocumentEvent _e) {
				change(_e.getDocument());
			}
			@Override
			public void removeUpdate(DocumentEvent _e) {
				change(_e.getDocument());
			}
			private void change(Document d) {
				try {
					distList.setDescription(d.getText(0, d.getLength()));
				}
				catch (Throwable x) {
				}
			}
		});
		p.add(tf,new GridBagConstraints(1,1,1,1,1.0,0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		jl = new JLabel(resources.getString("label.id"));
		p.add(jl,new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		tf = new JTextField();
		tf.setColumns(25);
		// The id is display only and has no listener, so this dialog does not change it.
		tf.setEditable(false);
		tf.setText(distList.getId());
		p.add(tf,new GridBagConstraints(1,2,1,1,1.0,1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		return p;
	}

	@Override
	protected JComponent buildIconPanel() {
		return null;
	}

	@Override
	protected JButton[] createMiscellaneousButtons() {
		return new JButton[0];
	}

	@Override
	protected void dialogWillApprove() {
		distList.removePropertyChangeListener(this);
	}

	@Override
	protected void dialogWillCancel() {
		// Writing the saved values back undoes the live edits; if typing turned name "A" into
		// "AB", cancel sets "A" again.
		distList.removePropertyChangeListener(this);
		distList.setName(oldName);
		distList.setDescription(oldDesc);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent _evt) {
	}
}

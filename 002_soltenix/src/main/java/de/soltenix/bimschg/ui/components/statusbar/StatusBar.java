/*
 * Shows one line of status text in a bordered panel and updates it from property change events.
 * Any source can register it as a listener. Only events named "message" are acted on, and their
 * new value, which must be a String, replaces the label text. The label starts with the localized
 * text for the "fertig" key.
 */
package de.soltenix.bimschg.ui.components.statusbar;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ResourceJLabel;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class StatusBar extends JPanel implements PropertyChangeListener
{
	public final static String MESSAGE = "message";
	public final static String FERTIG = "fertig";

	private final JLabel statusLabel = new JLabel( Messages.getString(FERTIG));

	public StatusBar()
	{
		statusLabel.setFont( ResourceJLabel.getFontByResource( "font.text" ));
		setLayout(new BorderLayout());
		setBorder(new CompoundBorder(
				new LineBorder(SystemColor.controlDkShadow),
				new EmptyBorder(2, 2, 2, 2)));
		add(statusLabel, BorderLayout.CENTER);

	}
	
	public void setMessage(String msg)
	{
		statusLabel.setText(msg);
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		if (MESSAGE.equals(evt.getPropertyName()))
		{
			setMessage((String) evt.getNewValue());
		}
	}
}

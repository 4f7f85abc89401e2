/*
 * Shows an undecorated dialog with a table of recipients and hands back the first two columns of
 * the row the user confirms. The constructor builds the layout, gives the table a reference to
 * this dialog, and shows it. When modal it blocks there until one of the two inner buttons hides
 * it. The OK button copies the selected model row into selectedRecipient; the cancel button sets
 * that field to null. Callers then read the result with getSelectedRecipient.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.table.SelectGAARecipientTable;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SelectGAARecipientDialog extends JDialog{

	//Die Empfängerdaten, welche der Benutzer ausgewählt hat
    private String[] selectedRecipient = new String[2];
    private final SelectGAARecipientTable selectGAARecipientTable;

    /**
     * setVisible blocks only for a modal dialog, so removeAll runs after a button has hidden it.
     */
    public SelectGAARecipientDialog(Frame owner, boolean modal, String[][] recipients, String[] columnHeaders){
        super(owner, modal);
        selectGAARecipientTable = new SelectGAARecipientTable(recipients, columnHeaders, this);
        setUndecorated(true);
        setUpDialog();
        setVisible(true);
        removeAll();
    }

    /**
     * Returns null after cancel, so callers must check for null before reading the two entries.
     */
    public String[] getSelectedRecipient() {
        return selectedRecipient;
    }

    private void setUpDialog(){

        JScrollPane scrollPane = new JScrollPane(selectGAARecipientTable);

        // The option pane only frames the content. Its options are replaced by optionPanel, so its
        // default buttons never appear.
        JOptionPane editPane = new JOptionPane(null);
        editPane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createRaisedBevelBorder(),
                BorderFactory.createEmptyBorder(0, 20, 20, 20)
        ));

        JPanel optionPanel = new JPanel();
        optionPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Header, message and table span both columns; the button row resets gridwidth to 1 so OK
        // and cancel sit side by side.
        gbc.insets = new Insets(5,0,0,0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.WEST;
        JLabel headerLabel = new JLabel(Messages.getString("SendGAA.18"));
        headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
        optionPanel.add(headerLabel, gbc);

        gbc.gridy = 1;
        JLabel messageLabel = new JLabel(Messages.getString("SendGAA.17"));
        optionPanel.add(messageLabel, gbc);

        gbc.gridy = 2;
        optionPanel.add(scrollPane, gbc);

        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(5,0,5,5);
        optionPanel.add(new SelectGAARecipientOKButton(), gbc);

        gbc.gridx = 1;
        optionPanel.add(new CancelGAARecipientSelectionButton(), gbc);

        editPane.setOptions(new Object[]{optionPanel});

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(editPane, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(BImSchGApplication.getInstance().getMainFrame());
    }

    private final class SelectGAARecipientOKButton extends JButton{

        public SelectGAARecipientOKButton(){
            super(Messages.getString("SendGAA.ok"));

            addActionListener(e -> {
                // With no row selected, getSelectedRow is -1 and the click is ignored, so the
                // dialog stays open.
                if (selectGAARecipientTable.getSelectedRow() < 0) { return; }
                // The view row is mapped to the model row because sorting or filtering can reorder
                // them; e.g. view row 0 may be model row 3.
                int selectedRowIndex = selectGAARecipientTable.convertRowIndexToModel(selectGAARecipientTable.getSelectedRow());
                // The cast expects columns 0 and 1 of the model to hold Strings.
                selectedRecipient[0] = (String) selectGAARecipientTable.getModel().getValueAt(selectedRowIndex, 0);
                selectedRecipient[1] = (String) selectGAARecipientTable.getModel().getValueAt(selectedRowIndex, 1);
                SelectGAARecipientDialog.this.setVisible(false);
            });

        }
    }

    private final class CancelGAARecipientSelectionButton extends JButton{

        public CancelGAARecipientSelectionButton(){
            super(Messages.getString("SendGAA.cancel"));
            addActionListener(e -> {
                // Null tells the caller the selection was cancelled.
                selectedRecipient = null;
                SelectGAARecipientDialog.this.setVisible(false);
            });
        }
    }

}

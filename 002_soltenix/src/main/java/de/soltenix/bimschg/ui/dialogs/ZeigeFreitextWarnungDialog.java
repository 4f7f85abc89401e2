/*
 * Builds a modal notice about free texts, with a checkbox that turns off future notices, stored in
 * ApplicationStatus. The constructor only builds and positions the dialog; the caller must call
 * setVisible to show it. The checkbox is the inverse of the stored flag: checked means the notice
 * should no longer be shown.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Erzeugt einen Dialog mit einem Hinweis zu den <i>Freitexten</i>
 */
public class ZeigeFreitextWarnungDialog extends JDialog {

    /**
     * Standard UID für Serialisierung. Nicht verwendet.
     */
    private static final long serialVersionUID = 621122278258455183L;

    /** Logger */
    private static final Logger logger = LogManager.getLogger(ZeigeFreitextWarnungDialog.class);

    /**
     * Does not show the dialog; because it is modal, the caller's setVisible(true) blocks until
     * the close button disposes it.
     */
    public ZeigeFreitextWarnungDialog() {
        super(BImSchGApplication.getInstance().getMainFrame(), Messages.getString("message.zeigeFreitextWarnung.title"));
        setupLayout();
    }


    /**
     * Setzt das Layout des Dialogs
     */
    private void setupLayout() {

        final Container pane = getContentPane();
        // Inside the anonymous listeners "this" is the listener, so this alias gives them the
        // dialog.
        final ZeigeFreitextWarnungDialog me = this;

        // Dialog-Einstellungen
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
        pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

        // Hauptttext
        final JLabel text = new JLabel(Messages.getString("message.zeigeFreitextWarnung.text"));
        text.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(text);

        // Checkbox zum Anzeiger Aus- und Einschalten
        final JCheckBox check = new JCheckBox();
        // Inverted on load: if the stored flag is true, meaning show the notice, the box starts
        // unchecked.
        check.setSelected(!ApplicationStatus.getInstance().getZeigeFreitextWarnung());
        check.setText(Messages.getString("message.zeigeFreitextWarnung.optionText"));
        check
                .addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        JCheckBox box = (JCheckBox) e.getSource();
                        // Written on every click, not on close, so the choice also holds when the
                        // window is closed by its frame.
                        ApplicationStatus.getInstance().setZeigeFreitextWarnung(!box.isSelected());
                    }
                });
        check.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(check);

        // Schließen Button
        final JButton closeButton = new JButton(Messages.getString("message.zeigeFreitextWarnung.ok"));
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                me.setVisible(false);
                me.dispose();
            }
        });
        // Preferred and maximum size are both fixed so BoxLayout does not stretch the button to
        // the full width.
        final Dimension size = new Dimension(50, 28);
        closeButton.setPreferredSize(size);
        closeButton.setMaximumSize(size);
        closeButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        pane.add(closeButton);

        pack();
        // Centres the dialog over its owner, the main frame passed to the constructor.
        setLocationRelativeTo(getOwner());

    }

}

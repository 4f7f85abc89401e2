/*
 * Shows a small undecorated, black-bordered window with an indeterminate progress bar and a status
 * label while updates are checked; splashScreenInit builds and shows it, and splashScreenDestroy
 * hides it.
 */
package de.syvinia.elia.updater;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.border.MatteBorder;

public class Splash extends JWindow
{
    // ********** Klassenvariablen ********** //
    
    private static final long serialVersionUID = -4595213830020807378L;
    /**
     * Static, so all Splash instances share one label, which each splashScreenInit replaces; it is
     * null until the first init.
     */
    public static JLabel lblUpdateInfo;
    
    // ********** Methoden ********** //
    
    public void splashScreenInit()
    {
        setBounds(100, 100, 350, 50);
        getRootPane().setBorder( new MatteBorder( 2, 2, 2, 2, Color.BLACK ) );
        // Centres the window on screen, overriding the position from setBounds while keeping its
        // 350 by 50 size.
        setLocationRelativeTo(null);
        JProgressBar bar = new JProgressBar();
        bar.setOpaque(true);
        bar.setIndeterminate(true);
        bar.setVisible(true);
        add( bar, BorderLayout.CENTER );
        lblUpdateInfo = new JLabel("Überprüfe Updates, bitte warten...");
        add(lblUpdateInfo, BorderLayout.SOUTH);
        setVisible(true);
    }
    
    public void splashScreenDestroy()
    {
        setVisible(false);
    }
    
    public JLabel getLblUpdateInfo()
    {
        return lblUpdateInfo;
    }
    
    public static void main(String[] args)
    {
        Splash sp = new Splash();
        sp.splashScreenInit();
    }

}

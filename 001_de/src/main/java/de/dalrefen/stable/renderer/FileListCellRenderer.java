/*
 * Shows java.io.File entries in a JList with the platform's icon and display name for files that
 * exist. For missing files, or when the file system view throws, it shows the absolute path and no
 * icon. The tooltip always carries the absolute path. Values that are not files keep the standard
 * list rendering.
 */
package de.dalrefen.stable.renderer;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileSystemView;

public class FileListCellRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    /*
     * (non-Javadoc)
     * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
     * boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, final int index,
            final boolean isSelected, final boolean cellHasFocus) {
        // The superclass sets colours, border, text from toString() and clears the icon, so values
        // that are not files are fully rendered after this call alone.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (value instanceof File) {
            File file = (File) value;

            setHorizontalTextPosition(SwingConstants.RIGHT);
            try {
                // Icon lookup can fail on unusual paths. Any Throwable, even an Error, is caught
                // and the cell is shown without an icon.
                if (file.exists()) {
                    setIcon(FileSystemView.getFileSystemView().getSystemIcon(file));
                } else {
                    setIcon(null);
                }
            } catch (Throwable ex) {
                // Nix tun, kein Icon
                setIcon(null);
            }

            // An existing file shows the system display name. A missing file, or a failed lookup,
            // falls back to the full absolute path.
            try {
                if (file.exists()) {
                    setText(FileSystemView.getFileSystemView().getSystemDisplayName(file));
                } else {
                    setText(file.getAbsolutePath());
                }
            } catch (Throwable ex) {
                // Nix tun, einfach den Pfad nehmen!
                setText(file.getAbsolutePath());
            }

            try {
                setToolTipText(file.getAbsolutePath());
            } catch (Exception ex) {
                setToolTipText(file.getAbsolutePath());
            }
        }

        return this;
    }

}

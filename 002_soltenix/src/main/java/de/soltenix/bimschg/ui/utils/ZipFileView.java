/*
 * FileView that shows each file under its own name, takes icons and type descriptions from
 * ZipFileSystemView's static temp-file lookups, and lets File.isDirectory decide traversability.
 */
package de.soltenix.bimschg.ui.utils;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

public class ZipFileView extends FileView
{

    @Override
    public String getDescription(File f)
    {
        return f.getName();
    }

    @Override
    public Icon getIcon(File f)
    {
        return ZipFileSystemView.getFileSystemIcon(f);
    }

    @Override
    public String getName(File f)
    {
        return f.getName();
    }

    @Override
    public String getTypeDescription(File f)
    {
        return ZipFileSystemView.getSystemDescription(f);
    }

    @Override
    public Boolean isTraversable(File f)
    {
        return f.isDirectory();
    }
}

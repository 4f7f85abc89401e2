package de.soltenix.bimschg.ui.utils;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * File system view that keeps a file chooser inside one directory: the directory is the only
 * root, the home and the default directory, nothing above it can be reached and no folders can be
 * created.
 */
public class DirectoryRestrictedFileSystemView extends FileSystemView
{

    private final File root;

    public DirectoryRestrictedFileSystemView(File root)
    {
        this.root = root.getAbsoluteFile();
    }

    @Override
    public File createNewFolder(File containingDir) throws IOException
    {
        throw new UnsupportedOperationException("Unable to create directory");
    }

    @Override
    public File[] getRoots()
    {
        return new File[]{root};
    }

    @Override
    public boolean isRoot(File file)
    {
        return root.equals(file.getAbsoluteFile());
    }

    @Override
    public File getHomeDirectory()
    {
        return root;
    }

    @Override
    public File getDefaultDirectory()
    {
        return root;
    }

    @Override
    public File getParentDirectory(File dir)
    {
        // Nothing above the root, and nothing outside it, is offered.
        if (dir == null || isRoot(dir) || !isInsideRoot(dir))
        {
            return null;
        }
        return super.getParentDirectory(dir);
    }

    @Override
    public File[] getFiles(File dir, boolean useFileHiding)
    {
        return isInsideRoot(dir) ? super.getFiles(dir, useFileHiding) : new File[0];
    }

    private boolean isInsideRoot(File file)
    {
        File current = file.getAbsoluteFile();
        while (current != null)
        {
            if (root.equals(current))
            {
                return true;
            }
            current = current.getParentFile();
        }
        return false;
    }
}

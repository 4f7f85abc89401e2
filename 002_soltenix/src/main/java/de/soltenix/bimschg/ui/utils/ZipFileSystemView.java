/*
 * Gives a Swing file chooser a view rooted at one fixed File. That File is the only root, the
 * default directory and the home directory. The view reports no drives, no computer nodes and no
 * hidden files, and it refuses to create folders. For ZipEntryFileProxy objects, the proxy itself
 * answers listing, traversal, parent lookup, child creation, display names and icons; other files
 * fall back to the FileSystemView defaults. Icons and type descriptions come from an empty
 * temporary file with the same extension, which is queried through the platform's default view and
 * then deleted.
 */
package de.soltenix.bimschg.ui.utils;

import de.soltenix.util.FileUtils;
import de.soltenix.util.ZipEntryFileProxy;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ZipFileSystemView extends FileSystemView
{

    private static final Logger logger = LogManager.getLogger(ZipFileSystemView.class);

    private File root;

    public ZipFileSystemView(File root)
    {
        this.root = root;
    }

    @Override
    public File createNewFolder(File containingDir) throws IOException
    {
        // Any attempt to create a folder through the chooser fails with an unchecked exception,
        // not with the declared IOException.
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
        // Only a file equal to the single root counts as a root, so a parent of the root is not
        // treated as one.
        return root.equals(file);
    }

    @Override
    public File getDefaultDirectory()
    {
        return root;
    }

    @Override
    public File getHomeDirectory()
    {
        return root;
    }

    @Override
    public boolean isComputerNode(File dir)
    {
        return false;
    }

    @Override
    public boolean isDrive(File dir)
    {
        return false;
    }

    @Override
    public boolean isFileSystem(File f)
    {
        return true;
    }

    @Override
    public boolean isFileSystemRoot(File dir)
    {
        return root.equals(dir);
    }

    @Override
    public boolean isFloppyDrive(File dir)
    {
        return false;
    }

    @Override
    public boolean isHiddenFile(File f)
    {
        return false;
    }

    @Override
    public boolean isParent(File folder, File file)
    {
        // Checks direct children only, by equality against folder.listFiles(); a file nested
        // deeper gives false.
        File[] listFiles = folder.listFiles();
        for (File child : listFiles)
        {
            if (child.equals(file))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public File createFileObject(String path)
    {
        return super.createFileObject(path);
    }

    @Override
    public File[] getFiles(File dir, boolean useFileHiding)
    {
        // A proxy lists its own children, and useFileHiding is ignored for it.
        if (dir instanceof ZipEntryFileProxy)
        {
            return dir.listFiles();
        }
        return super.getFiles(dir, useFileHiding);
    }

    @Override
    public Boolean isTraversable(File f)
    {
        if (f instanceof ZipEntryFileProxy)
        {
            return ((ZipEntryFileProxy) f).isDirectory();
        }
        return super.isTraversable(f);
    }

    @Override
    public File getParentDirectory(File dir)
    {
        if (dir instanceof ZipEntryFileProxy)
        {
            return dir.getParentFile();
        }
        return super.getParentDirectory(dir);
    }

    @Override
    public String getSystemDisplayName(File f)
    {
        if (f instanceof ZipEntryFileProxy)
        {
            return f.getName();
        }
        return super.getSystemDisplayName(f);
    }

    @Override
    public File getChild(File dir, String filename)
    {
        if (dir instanceof ZipEntryFileProxy)
        {
            ZipEntryFileProxy proxy = (ZipEntryFileProxy) dir;
            // The child path is the parent's path with the filename appended directly, with no
            // separator added; for example "dir/" and "a.txt" give "dir/a.txt".
            return new ZipEntryFileProxy(proxy.getZipfile(), dir.getPath() + filename, dir);
        }
        return super.getChild(dir, filename);
    }

    @Override
    public File createFileObject(File dir, String filename)
    {
        if (dir instanceof ZipEntryFileProxy)
        {
            ZipEntryFileProxy proxy = (ZipEntryFileProxy) dir;
            // Unlike getChild, the filename is passed on as the whole path and is not joined to
            // the parent's path.
            return new ZipEntryFileProxy(proxy.getZipfile(), filename, dir);
        }
        return super.createFileObject(dir, filename);
    }

    @Override
    protected File createFileSystemRoot(File f)
    {
        return root;
    }

    @Override
    public Icon getSystemIcon(File f)
    {
        if (f instanceof ZipEntryFileProxy)
        {
            return getFileSystemIcon(f);
        }
        return super.getSystemIcon(f);
    }

    /**
     * Directories get the look-and-feel directory icon. Files first try an icon based on their
     * extension and fall back to the generic file icon when that lookup returns null.
     */
    public static Icon getFileSystemIcon(File f)
    {
        if (f.isDirectory())
        {
            return UIManager.getIcon("FileView.directoryIcon");
        }
        Icon icon = getIconForFileType(f);
        if (icon == null)
        {
            icon = UIManager.getIcon("FileView.fileIcon");
        }
        return icon;
    }

    private static Icon getIconForFileType(File f)
    {
        try
        {
            // An empty temp file with the same extension lets the platform's default view choose
            // the icon from the extension alone; the file is deleted right after the lookup.
            File file = File.createTempFile("tmp", FileUtils.getFileExtension(f.getName()));
            FileSystemView view = FileSystemView.getFileSystemView();
            Icon icon = view.getSystemIcon(file);
            file.delete();
            return icon;
        } catch (IOException e)
        {
            // If the temp file cannot be created, the error is logged and null is returned, which
            // getFileSystemIcon turns into the generic file icon.
            logger.error(e, e);
        }
        return null;
    }

    @Override
    public String getSystemTypeDescription(File f)
    {
        return getSystemDescription(f);
    }

    /**
     * Uses the same temp-file approach as getIconForFileType but returns the platform's type
     * description, or null if the temp file cannot be created.
     */
    public static String getSystemDescription(File f)
    {
        try
        {
            File file = File.createTempFile("tmp", FileUtils.getFileExtension(f.getName()));
            FileSystemView view = FileSystemView.getFileSystemView();
            String description = view.getSystemTypeDescription(file);
            file.delete();
            return description;
        } catch (IOException e)
        {
            logger.error(e, e);
        }
        return null;
    }

}

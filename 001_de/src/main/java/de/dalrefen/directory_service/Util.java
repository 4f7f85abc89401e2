package de.dalrefen.directory_service;

import de.dalrefen.ci.asn1.x509.Certificate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Koennte ins Util-Modul unseres Software-Stacks verschoben werden ;-)
 * 
 */
public class Util
{
    private static final Log LOG = LogFactory.getLog(Util.class);

    /**
     * Converts an InputStream to a ByteArray
     * 
     * @param _is
     *            der InputStream
     * @return das ByteArray
     * @throws IOException
     */
    public static byte[] toByteArray(InputStream _is) throws IOException
    {
        // A null stream yields an empty array instead of an error.
        if (_is == null)
            return new byte[0];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            byte[] buffer = new byte[8192];
            int readBytes = _is.read(buffer);
            while (readBytes != -1)
            {
                baos.write(buffer, 0, readBytes);
                readBytes = _is.read(buffer);
            }

        } finally
        {
            // Always closes the stream, even when reading fails; close errors are swallowed so
            // they cannot hide a read error.
            try
            {
                _is.close();
            } catch (IOException ex)
            {
                // Fehler beim Schliessen werden ignoriert
            }
        }

        return baos.toByteArray();

    }

    /**
     * Anything that cannot be deleted right away is scheduled for deletion when the JVM exits.
     */
    public static void deleteRecursive(File _dir)
    {
        deleteRecursive(_dir, true);
    }

    public static void deleteRecursive(File _dir, boolean _deleteOnExit)
    {
        if (_dir.isDirectory())
        {
            // listFiles returns null on an I/O error; deleting the directory itself is still
            // attempted.
            File[] files = _dir.listFiles();
            if (files != null)
                for (int j = 0; j < files.length; j++)
                {
                    File f = files[j];
                    // Children go first, because a non-empty directory cannot be deleted.
                    deleteRecursive(f, _deleteOnExit);
                }
        }
        // Deletion at exit is only requested when the immediate delete failed and the flag is set.
        if (!_dir.delete() && _deleteOnExit)
            _dir.deleteOnExit();
    }

    /**
     * Prueft, ob das Zertifikat bereits abgelaufen ist
     * 
     * @param _cert
     *            das zu ueberpruefende Zertifikat
     * @return true, wenn abgelaufen, sonst false
     * @throws IllegalArgumentException
     *             falls das Zertifikat null ist
     */
    public static boolean isExpired(Certificate _cert)
    {
        if (_cert == null)
            throw new IllegalArgumentException("Certificate is null");

        try
        {
            Calendar certCal = Calendar.getInstance();
            certCal.setTime(_cert.getNotAfter());

            // Expired only strictly after the notAfter instant; at that exact moment the
            // certificate still counts as valid.
            return Calendar.getInstance().getTime().after(certCal.getTime());

        } catch (NumberFormatException ex)
        {
            // A NumberFormatException while reading notAfter is logged, and the certificate counts
            // as not expired.
            LOG.warn(ex);
            return false;
        }

    }

}

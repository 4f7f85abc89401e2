/*
 * Loads a serialized address book from a Govello directory and turns it into table rows.
 * getAddressbook looks for a subdirectory whose name contains "address", deserializes the
 * Hashtable stored in its "addressbook" file and wraps every I/O or class-loading failure in
 * GovelloAddressbookException. getAddressbookRowData then flattens that table into one string row
 * per entry.
 */
package de.soltenix.bimschg.govello;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.directory_service.DSEntry;
import de.soltenix.bimschg.govello.exception.GovelloAddressbookException;
import de.soltenix.bimschg.resources.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AdressbookUtil {
    private final static Logger logger = LogManager.getLogger(AdressbookUtil.class);

    public static Hashtable<String, DSEntry> getAddressbook(File govelloPath) throws GovelloAddressbookException {
        try {
            File[] subs = govelloPath.listFiles();
            ObjectInputStream ois;
            // listFiles liefert null, wenn der Pfad kein lesbares Verzeichnis ist
            if (subs != null) {
                // The first matching subdirectory ends the search: if its addressbook file is
                // missing, the FileNotFoundException is rethrown instead of trying further
                // directories. Which directory comes first depends on the order listFiles returns.
                for (File sub : subs) {
                    if (sub.isDirectory() && sub.getName().contains("address")) {
                        File addressBookFile = new File(sub.getAbsolutePath() + File.separator + "addressbook");
                        if (logger.isDebugEnabled()) {
                            logger.debug(Messages.getString("log.addressbookutil.adressbookfile", addressBookFile.getAbsolutePath()));
                        }
                        FileInputStream fis = new FileInputStream(addressBookFile);
                        try {
                            ois = new ObjectInputStream(fis);
                            @SuppressWarnings("unchecked")
                            Hashtable<String, DSEntry> addressBook = (Hashtable<String, DSEntry>) ois.readObject();
                            ois.close();
                            return addressBook;
                        } finally {
                            fis.close();
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            throw new GovelloAddressbookException(e.getMessage(), e);
        } catch (IOException e) {
            throw new GovelloAddressbookException(e.getMessage(), e);
        } catch (ClassNotFoundException e) {
            throw new GovelloAddressbookException(e.getMessage(), e);
        }
        // Reached when the path lists no files or no subdirectory name contains "address".
        throw new GovelloAddressbookException(Messages.getString("SendGAA.fehler.keinadressbuch"));
    }

    public static String[][] getAddressbookRowData(Hashtable<String, DSEntry> addressBook) {
        // Five columns per row in the order key, name, christian name, organisation, city; an
        // empty table yields a zero-length array.
        String[][] rowData = new String[addressBook.size()][5];
        int index = 0;
        // Row order follows the Hashtable's key iteration, which is not sorted.
        for (String key : addressBook.keySet()) {
            DSEntry adInfo = addressBook.get(key);
            String name = adInfo.getBusinessCard().get(BCKey.NAME);
            String christianName = adInfo.getBusinessCard().get(BCKey.CHRISTIANNAME);
            String organisation = adInfo.getBusinessCard().get(BCKey.ORGANIZATION);
            String city = adInfo.getBusinessCard().get(BCKey.CITY);
            rowData[index++] = new String[] {key, name, christianName, organisation, city};
        }

        return rowData;
    }
}

package de.dalrefen.directory_service;

/**
 * Akzeptiert DSEntries nur, wenn sie kein abgelaufenes Zertifikat haben
 * 
 */
public class ExpiredCertificateFilter implements DSEntryFilter
{

    @Override
    public boolean accept(DSEntry _entry)
    {

        // Entries without a certificate pass, because isExpired throws on null.
        if (_entry.getUserCertificate() == null)
            return true;

        return !de.dalrefen.directory_service.Util.isExpired(_entry
                .getUserCertificate());
    }
}

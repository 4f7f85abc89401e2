package de.dalrefen.directory_service;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.stable.table.SortableRow;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Ein Entry im Verzeichnisdienst, der entweder ohne Fehler aus der Quelle
 * ausgelesen werden konnte ({@link #getUserCertificate()} != null) oder nicht.
 * 
 * 
 */
public class DSEntry implements GUser<DSEntry>,
        SortableRow<DSEntry>, Serializable
{

    static final long serialVersionUID = -1118000000000000003L;

    protected de.dalrefen.businesscard.BusinessCard businessCard;
    /**
     * Transient: writeObject stores it as hex text in the card's USER_CERTIFICATE field, and
     * readObject rebuilds it from there.
     */
    protected transient Certificate userCertificate;
    /**
     * Transient and never restored by readObject, so it is null after deserialization.
     */
    protected transient Certificate osciManagerCert;
    protected String osciManagerURL = "";

    /**
     * Erzeugt einen neuen Verzeichnisdienstloeintrag
     * 
     * @param _businesscard
     *            die Businesscard des Nutzers
     * @param _userCertificate
     *            das zum PrivateKey passende Zertifikat des Nutzers
     */
    public DSEntry(de.dalrefen.businesscard.BusinessCard _businesscard,
            Certificate _userCertificate)
    {
        userCertificate = _userCertificate;
        businessCard = _businesscard;
    }

    public DSEntry(DSEntry _copy)
    {
        // Shares the certificate object but gets its own copy of the card; osciManagerCert is not
        // copied.
        userCertificate = _copy.getUserCertificate();
        osciManagerURL = _copy.getOSCIManagerURL();
        businessCard = new de.dalrefen.businesscard.BusinessCard(
                _copy.getBusinessCard());
    }

    /**
     * @return the businessCard
     */
    public de.dalrefen.businesscard.BusinessCard getBusinessCard()
    {
        return businessCard;
    }

    public void setUserCertificate(Certificate _cert)
    {
        userCertificate = _cert;
    }

    /**
     * @return the userCertificate
     */
    public Certificate getUserCertificate()
    {
        return userCertificate;
    }

    public Certificate getOsciManagerCert()
    {
        return osciManagerCert;
    }

    public void setOsciManagerCert(Certificate _osciManagerCert)
    {
        osciManagerCert = _osciManagerCert;
    }

    /**
     * @return the osciManagerURL
     */
    public String getOSCIManagerURL()
    {
        return osciManagerURL;
    }

    /**
     * @param _osciManagerURL
     *            the osciManagerURL to set
     */
    public void setOSCIManagerURL(String _osciManagerURL)
    {
        osciManagerURL = _osciManagerURL;
    }

    /**
     * Gibt das DirectoryServiceEintrag selber zurueck
     * 
     * @return das DirectoryServiceEintrag selber
     */
    @Override
    public DSEntry getRowObject()
    {
        return this;
    }

    /**
     * Liest die BCKey.USER_ID aus der {@link #getBusinessCard()}
     * 
     * @return den Inhalt des Feldes BCKey.USER_ID
     */
    @Override
    public String getId()
    {
        // Null if the card has no USER_ID.
        return getBusinessCard().get(BCKey.USER_ID);
    }

    /**
     * Liest aus der {@link #getBusinessCard()} die BCKey.NAME und
     * BCKey.CHRISTIANNAME zu einem String zusammen
     * 
     * @return den gut lesbaren Namen des Nutzers
     */
    @Override
    public String getName()
    {
        String result = getBusinessCard().get(BCKey.NAME);
        String cname = getBusinessCard().get(BCKey.CHRISTIANNAME);
        // A blank first name adds nothing, so the result is "N" instead of "N, C".
        if (cname != null && cname.trim().length() > 0)
        {
            result = (result == null ? "" : result) + ", " + cname;
        }
        return result;
    }

    /**
     * Liest die meisten Felder der Businesscard in einer gut lesbaren Form aus
     * 
     * @return die Beschreibung des Benutzers
     */
    @Override
    public String getDescription()
    {
        de.dalrefen.businesscard.BusinessCard cb = getBusinessCard();
        StringBuilder sb = new StringBuilder();
        // Format: "ORGANIZATION, TITLE NAME, CHRISTIANNAME", e.g. "O, T N, C".
        sb.append(cb.get(BCKey.ORGANIZATION) == null ? "" : cb.get(BCKey.ORGANIZATION));
        sb.append(',');
        sb.append(' ');
        sb.append(cb.get(BCKey.TITLE) == null ? "" : cb.get(BCKey.TITLE));
        sb.append(' ');
        sb.append(cb.get(BCKey.NAME) == null ? "" : cb.get(BCKey.NAME));
        sb.append(',');
        sb.append(' ');
        sb.append(cb.get(BCKey.CHRISTIANNAME) == null ? "" : cb.get(BCKey.CHRISTIANNAME));
        return sb.toString();
    }

    /**
     * Prueft, ob in diesem Directory Service Entry eine gueltige
     * {@link #getBusinessCard()} und ein gueltiges {@link #getUserCertificate()}
     * vorliegen
     * 
     * @return true, wenn Businesscard und User-Certificate vorliegen.
     */
    public boolean isValid()
    {
        return businessCard != null && userCertificate != null;
    }

    /**
     * Must read exactly what writeObject writes, card first and then the URL; changing the order
     * in one method breaks the other.
     */
    private void readObject(ObjectInputStream _is) throws IOException,
            ClassNotFoundException, ParseException
    {
        Object o = _is.readObject();

        // aeltere Serialisierungen enthalten noch die paketlokale BusinessCard
        if (o instanceof BusinessCard)
        {
            BusinessCard bc = (BusinessCard) o;
            // Goes through asProperties, so keys holding null values are dropped.
            businessCard = new de.dalrefen.businesscard.BusinessCard(
                    bc.asProperties());
        } else
        {
            businessCard = (de.dalrefen.businesscard.BusinessCard) o;
        }
        
        osciManagerURL = (String) _is.readObject();

        // Without a stored certificate, userCertificate stays null and isValid returns false.
        String cert = businessCard.get(BCKey.USER_CERTIFICATE);
        if (cert == null)
            return;
        // Hex that fails to parse makes readObject fail with ParseException.
        userCertificate = new Certificate(new BSource(Hex.parseHexString(cert)));
    }

    private void writeObject(ObjectOutputStream _os) throws IOException
    {
        // Writing changes the live card: the certificate stays in USER_CERTIFICATE afterwards.
        // Without a certificate, any value already in that field is written as it is.
        if (userCertificate != null)
        {
            String certString = Hex.hexify(userCertificate.getEncoded(), false,
                    false);
            businessCard.set(BCKey.USER_CERTIFICATE, certString);
        }
        _os.writeObject(businessCard);
        _os.writeObject(osciManagerURL);
    }
}

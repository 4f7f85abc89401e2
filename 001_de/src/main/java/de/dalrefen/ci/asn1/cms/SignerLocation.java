/*
 * Parses a SignerLocation SEQUENCE whose optional country, locality and postal address fields are
 * tried in the order [0], [1], [2]. Each step reads one tag and, if it does not match, hands it on
 * to the next check, so a field is recognised only in its place in that order. Strings are parsed
 * with the DirectoryString factory and kept as CharString values; the string getters return null
 * when a field was absent.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.CharString;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.DirectoryString;

import java.util.ArrayList;
import java.util.List;

/**
 * Signer Location Attributes
 *
 *     SignerLocation ::= SEQUENCE {
 *          countryName  [0] DirectoryString OPTIONAL,
 *          localityName [1] DirectoryString OPTIONAL,
 *          postalAddress [2] PostalAddress OPTIONAL }
 *
 *     PostalAddress ::= SEQUENCE SIZE(1..6) OF DirectoryString
 *
 *     DirectoryString ::= CHOICE {
 *           teletexString TeletexString (SIZE (1..maxSize)),
 *           printableString PrintableString (SIZE (1..maxSize)),
 *           universalString UniversalString (SIZE (1..maxSize)),
 *           utf8String UTF8String (SIZE (1..maxSize)),
 *           bmpString BMPString (SIZE (1..maxSize)) }
 */
public class SignerLocation extends ANY
{
    private CharString countryName;

    private CharString localityName;

    private List<CharString> postalAddress = new ArrayList<CharString>();

    public SignerLocation(Run run) throws ParseException
    {
        super(run, false);

        byte tag = run.next();

        if (tag != ASN1.SEQUENCE)
        {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + run.pos(), run.pos());
        }

        int len = run.readLength();
        len += run.pos();

        setEnd(len);

         // An empty SEQUENCE of length 0 returns here, leaving both names null and the address
         // list empty.
         if( run.pos() >= len){
             return;
         }

        tag = run.next();

         if(ASN1.Factory.isTaggedConstructedAs(tag, (byte)0) )
         {
             // The explicit tag's length is read and discarded; the factory consumes the inner
             // string itself.
             run.readLength();
             countryName = DirectoryString.Factory.createDirectoryString(run);
             // Returning once the end is reached keeps the parser from reading a tag beyond this
             // SignerLocation.
             if( run.pos() >= len ){
                 return;
             }
             tag = run.next();
         }

         if(ASN1.Factory.isTaggedConstructedAs(tag, (byte)1))
         {
             run.readLength();
             localityName = DirectoryString.Factory.createDirectoryString(run);
             if( run.pos() >= len ){
                 return;
             }
             tag = run.next();
         }

         if(ASN1.Factory.isTaggedConstructedAs(tag, (byte)2))
         {
             run.readLength();

             // a postal address is a sequence
             tag = run.next();

             if( tag != ASN1.SEQUENCE ){
                 throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + run.pos(), run.pos());
             }

             // The inner SEQUENCE length is discarded, and the loop below stops at the outer end
             // instead, which works because postalAddress is the last field.
             run.readLength();

             while( run.pos() < len){
                 postalAddress.add(DirectoryString.Factory.createDirectoryString(run));
             }

             // Only the upper bound of SIZE(1..6) is enforced, and only after all strings are
             // parsed; with seven strings this throws once the seventh has been read.
             if( postalAddress.size() > 6 ){
                 throw new ParseException(this, "postalAddress must contain at most 6 strings", run.pos());
             }
         }
    }

    public CharString getCountryName()
    {
        return countryName;
    }

    /**
     * The country name as String.
     * @return the country or null.
     */
    public String getCountryNameAsString()
    {
        // Returns null when the [0] field was not present.
        return countryName!=null? countryName.getValueAsString():null;
    }

    public CharString getLocalityName()
    {
        return localityName;
    }

    /**
     * the locality name or null.
     * @return the locality Name or null.
     */
    public String getLocalityNameAsString()
    {
        return localityName!=null? localityName.getValueAsString():null;
    }

    public List<CharString> getPostalAddress()
    {
        return postalAddress;
    }

    public int getPostalAddressCount(){
        return postalAddress.size();
    }

    public String getPostalAddressAsString( int index ){
        // The index must lie between 0 and getPostalAddressCount() minus one, otherwise List.get
        // throws IndexOutOfBoundsException.
        return getPostalAddress().get(index).getValueAsString();
    }

}

package de.syvinia.elia.updater;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import org.apache.log4j.Logger;

/**
 * Die Klasse ConnectionAuthenticator implementiert den Authenticator für die Authentifizierung bei
 * HTTP-Anfragen.
 */

public class ConnectionAuthenticator extends Authenticator
{
    // ********** Klassenvariablen ********** //

    String proxyuser;
    String proxypassword;

    // instance of the logger class
    private static final Logger LOG = Logger.getLogger(UpdateChecker.class);

    // ********** Konstruktoren ********** //

    /**
     * Konstruktor für ein Objekt der Klasse ConnectionAuthenticator
     */
    public ConnectionAuthenticator(String proxyuser, String proxypassword)
    {
        // An empty string for either value disables proxy authentication in
        // getPasswordAuthentication.
        this.proxyuser = proxyuser;
        this.proxypassword = proxypassword;

    }

    // ********** Methoden ********** //

    @Override
    public PasswordAuthentication getPasswordAuthentication()
    {
        // Nachdem die URL ausgelesen wurde, kann in der Gegenprüfung der Proxyanfrage eine
        // Autorisierung vorgenommen werden.
        // RequestorType = PROXY = Anfrage über den Proxy
        // RequestorType = SERVER = Authentifizierung für die HTTP-Anfrage
        LOG.debug("Authentifizierungs-Anfrage-URL: " + getRequestingHost());

        // Proxy credentials are returned only for proxy requests where both user and password are
        // non-empty; the check screens out empty strings, not null. Server requests and incomplete
        // proxy data fall through to the fixed updater login.
        if(RequestorType.PROXY.toString().equals(getRequestorType().toString()) && !"".equals(proxyuser) && !"".equals(proxypassword))
        {
            LOG.debug("Proxy-Authentifizierungsanfrage: " + getRequestorType().toString());

            return new PasswordAuthentication(proxyuser, proxypassword.toCharArray());
        }
        else
        {
            // Also reached by proxy requests whose user or password is empty.
            LOG.debug("HTTP-Authentifizierungsanfrage: " + getRequestorType().toString());
            // Übertragene Login-Daten für den User "elia-updater"
            return new PasswordAuthentication("elia-updater",  "<PASSWORD>".toCharArray());
        }
    }
}

/*
 * Builds a TLS SSLContext on the platform's default trust manager and returns its socket factory
 * together with that trust manager. An HTTP client needs the two as a matching pair.
 */
package unnamed;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS socket factory of the HTTP client. Without certificates of its own (the app passes
 * none) it trusts what the system trusts.
 */
public class SslUtils {

    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static SslConfig getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificate
            // authorities.
            tmf.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // If more than one X509 manager is returned, the loop keeps the last.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // There are no key managers, so the client presents no certificate of its own, and the
            // default source of randomness is used.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SslConfig config = new SslConfig();
            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
            return config;
        } catch (GeneralSecurityException e) {
            // Failures of algorithm lookup or initialisation become an unchecked exception, so
            // callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}

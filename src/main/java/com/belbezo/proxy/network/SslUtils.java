/*
 * Builds an SSLSocketFactory together with the X509TrustManager it was initialised with. Trust
 * comes from an explicit trust manager when one is given, else from supplied certificates, else
 * from the platform's default CA store. Client keys come from an optional BKS key store. The only
 * public entry, defaultSslConfig, passes none of these, so it yields a TLS context backed by the
 * system trust manager with no client keys.
 */
package com.belbezo.proxy.network;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    // Platform trust manager that validates server certificates against the system CAs
    public static X509TrustManager DEFAULT_TRUST_MANAGER = systemTrustManager();

    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the platform's default
            // trusted CAs.
            trustManagerFactory.init((KeyStore) null);
            return findX509TrustManager(trustManagerFactory.getTrustManagers());
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // DEFAULT_TRUST_MANAGER calls this method during static initialisation, so this
            // AssertionError would surface the first time the class is loaded.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first X509 manager in array order, or null if there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] tms) {
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    public static SslConfig defaultSslConfig() {
        // The varargs array is empty here, so createTrustManagers returns null and the system
        // trust manager is chosen.
        return createSslConfig(null, null, null);
    }

    private static SslConfig createSslConfig(X509TrustManager trustManager, InputStream keyStore, String keyStorePass, InputStream... certificates) {
        SslConfig sslConfig = new SslConfig();
        try {
            KeyManager[] keyManagers = createKeyManagers(keyStore, keyStorePass);
            TrustManager[] trustManagers = createTrustManagers(certificates);
            X509TrustManager resultTrustManager;
            if (trustManager != null) {
                resultTrustManager = trustManager;
            } else {
                // A null array means either that no certificates were given or that loading them
                // failed, and both cases fall back to the system manager.
                if (trustManagers != null) {
                    resultTrustManager = findX509TrustManager(trustManagers);
                } else {
                    resultTrustManager = DEFAULT_TRUST_MANAGER;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets SSLContext pick its default source. Null key managers mean
            // that no client certificate is offered.
            sslContext.init(keyManagers, new TrustManager[]{resultTrustManager}, null);
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = resultTrustManager;
            return sslConfig;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    private static KeyManager[] createKeyManagers(InputStream keyStore, String password) {
        // Both a stream and a password are required. If either is missing, or if loading fails, no
        // client keys are used.
        if (keyStore == null || password == null) return null;
        try {
            KeyStore ks = KeyStore.getInstance("BKS");
            ks.load(keyStore, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            return kmf.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Each certificate is stored under its position as the alias, for example "0" and
                // "1", so the entries cannot collide.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    // Each stream is closed once it has been parsed, so the caller hands the
                    // streams over to this method.
                    if (certificate != null) certificate.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

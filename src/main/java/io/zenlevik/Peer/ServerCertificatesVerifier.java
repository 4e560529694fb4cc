/*
 * Parses a byte array as one or more X.509 certificates and checks that each is within its
 * validity period now. It then asks the platform's default X509TrustManager whether the chain is
 * trusted as a server chain. A parse failure, a non-X.509 entry, an expired or not-yet-valid
 * certificate, a missing trust manager or a rejected chain yields false rather than an exception.
 */
package io.zenlevik.Peer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * class for verify certificates
 * in order to validate the current certs.
 *
 */
public class ServerCertificatesVerifier {
  public static final String TAG = "ZenleVikAndroid_" + ServerCertificatesVerifier.class.getSimpleName();

  /**
   * verify that the given certificates are currently valid.
   *
   * @param certs certificates data.
   *
   * @return true if all certificates are X.509, within their validity period and chain up to a
   *         certificate authority trusted by the platform, otherwise false.
   */
  public boolean verify(byte[] certs) {
    // Validate
    if (certs == null || certs.length == 0) {return false;}


    CertificateFactory certificateFactory = null;
    try {
      certificateFactory = CertificateFactory.getInstance("X.509");
    } catch (CertificateException e) {
      return false;
    }

    InputStream inStream = new ByteArrayInputStream(certs);
    try {
      // Certificates are taken in the order they appear in the bytes. chain[0], the first one, is
      // handed to the trust manager as the server's own certificate.
      Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inStream);
      if (certificates.isEmpty()) {return false;}
      X509Certificate[] chain = new X509Certificate[certificates.size()];
      int i = 0;
      for (Certificate certificate: certificates){
        if(certificate instanceof X509Certificate){
          //throws CertificateNotYetValidException, CertificateExpiredException
          ((X509Certificate)certificate).checkValidity();
          chain[i++] = (X509Certificate) certificate;
        }else{
          return false;
        }
      }
      X509TrustManager trustManager = getDefaultTrustManager();
      if (trustManager == null) {return false;}
      // The authType comes from the first certificate's key algorithm, such as "RSA" or "EC".
      // Trust rejection surfaces as a CertificateException and becomes false below.
      trustManager.checkServerTrusted(chain, chain[0].getPublicKey().getAlgorithm());
    } catch ( CertificateException e) {
      return false;
    }finally {
      try {
        inStream.close();
      } catch (IOException e) {
      }
    }

    return true;
  }

  private static X509TrustManager getDefaultTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // Initializing with a null KeyStore makes the factory use the platform's default trust
      // store.
      factory.init((KeyStore) null);
      for (TrustManager tm : factory.getTrustManagers()) {
        // The first X509TrustManager found is used. The method returns null if there is none or if
        // the factory throws a GeneralSecurityException.
        if (tm instanceof X509TrustManager) {
          return (X509TrustManager) tm;
        }
      }
    } catch (GeneralSecurityException e) {
    }
    return null;
  }
}

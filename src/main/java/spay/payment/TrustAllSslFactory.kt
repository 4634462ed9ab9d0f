/*
 * Builds a TLS SSLContext once at construction, taking its trust decisions from the platform's
 * default trust managers. It exposes that context together with the first X509 trust manager and
 * the default HTTPS hostname verifier.
 */
package spay.payment

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllSslFactory : SslProvider {
    private val trustManager: X509TrustManager
    private val sslContext: SSLContext
    private val hostnameVerifier: HostnameVerifier

    init {
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trust store.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // first throws NoSuchElementException if no X509TrustManager is returned, which fails
        // construction.
        trustManager = trustManagers.first { it is X509TrustManager } as X509TrustManager
        val context = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered, and a null SecureRandom uses
        // the default source.
        context.init(null, trustManagers, null)
        sslContext = context
        hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }

    override fun getTrustManager(): X509TrustManager {
        return trustManager
    }

    override fun getHostnameVerifier(): HostnameVerifier {
        return hostnameVerifier
    }

    override fun getSslContext(): SSLContext {
        return sslContext
    }
}

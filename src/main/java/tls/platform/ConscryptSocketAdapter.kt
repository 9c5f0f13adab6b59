/*
 * Adapter for Conscrypt sockets. Each socket-level call first checks Conscrypt.isConscrypt, so
 * other sockets get null back or are left untouched.
 */
package tls.platform

import tls.core.ApiVersion
import tls.core.ConscryptAvailability
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : PlatformAdapter {
  override fun isSupported(): Boolean = ConscryptAvailability.isSupported
  override fun isSocketSupported(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

  override fun getSelectedProtocol(socket: SSLSocket): String? =
    if (isSocketSupported(socket)) {
      Conscrypt.getApplicationProtocol(socket)
    } else {
      null
    }

  override fun configureProtocols(
    socket: SSLSocket,
    host: String?,
    protocols: List<String>,
  ) {
    if (isSocketSupported(socket)) {
      // Session tickets are turned on together with ALPN for every Conscrypt socket configured
      // here.
      Conscrypt.setUseSessionTickets(socket, true)

      Conscrypt.setApplicationProtocols(socket, ApiVersion.protocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    @JvmField val MIN_CONSCRYPT_VERSION = ApiVersion(7, 0)

    @JvmField val SUPPORT = ConscryptSupport()
  }
}

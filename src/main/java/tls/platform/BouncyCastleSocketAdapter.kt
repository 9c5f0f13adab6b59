/*
 * Adapter for BouncyCastle JSSE sockets. Support is reported by BouncyCastleAvailability, and a
 * socket counts as supported only when it is a BCSSLSocket. ALPN protocols are written through its
 * parameters object, which is fetched, changed and set back.
 */
package tls.platform

import tls.core.ApiVersion
import tls.core.BouncyCastleAvailability
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

internal class BouncyCastleSocketAdapter : PlatformAdapter {
  override fun isSupported(): Boolean = BouncyCastleAvailability.instance.isSupported()
  override fun isSocketSupported(socket: SSLSocket): Boolean = socket is BCSSLSocket

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // The cast is unchecked, so a non-BC socket throws ClassCastException, and callers must check
    // isSocketSupported first.
    val result = (socket as BCSSLSocket).applicationProtocol
    return when (result) {
      null, "" -> null
      else -> result
    }
  }

  override fun configureProtocols(
    socket: SSLSocket,
    host: String?,
    protocols: List<String>,
  ) {
    // Sockets that are not BouncyCastle sockets are left unchanged without any error.
    if (isSocketSupported(socket)) {
      socket as BCSSLSocket
      val parameters = socket.parameters

      parameters.applicationProtocols = ApiVersion.protocolNames(protocols).toTypedArray()

      socket.parameters = parameters
    }
  }

  companion object {
    @JvmField val MIN_BC_VERSION = ApiVersion(6, 0)

    @JvmField val SUPPORT = BouncyCastleSupport()
  }
}

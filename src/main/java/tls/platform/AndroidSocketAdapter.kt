/*
 * Adapter for TLS sockets through Android's SSLSockets API. Whether it is usable depends on an
 * ApiVersion check. The negotiated ALPN protocol is read straight from the socket, and the offered
 * protocols are written by fetching the socket's SSLParameters, changing them and assigning them
 * back.
 */
package tls.platform

import tls.core.ApiVersion
import tls.core.SocketTuning
import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket

internal class AndroidSocketAdapter : PlatformAdapter {
  override fun isSupported(): Boolean = MIN_ANDROID_VERSION.isSupported()
  override fun isSocketSupported(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    try {
      val protocol = socket.applicationProtocol
      // An empty protocol means none was negotiated
      if (protocol != null && protocol != "") {
        return protocol
      }
    } catch (ignored: UnsupportedOperationException) {
    }
    return null
  }

  override fun configureProtocols(
    socket: SSLSocket,
    host: String?,
    protocols: List<String>,
  ) {
    try {
      SocketTuning.prepare(socket)
      val sslParameters = socket.sslParameters

      sslParameters.applicationProtocols = ApiVersion.protocolNames(protocols)
        .toTypedArray()

      // The edited parameters are assigned back so that the protocol list takes effect on the
      // socket.
      socket.sslParameters = sslParameters
    } catch (e: IllegalArgumentException) {
      // An IllegalArgumentException from setup is rethrown as IOException with the original as its
      // cause.
      throw IOException("Android internal error", e)
    }
  }

  companion object {
    @JvmField val MIN_ANDROID_VERSION = ApiVersion(3, 0)
  }
}

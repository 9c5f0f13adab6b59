package tls.platform

import javax.net.ssl.SSLSocket

/**
 * One TLS provider's access to the ALPN protocols of its sockets.
 */
interface PlatformAdapter {
  /** Whether the provider is present here. */
  fun isSupported(): Boolean

  /** Whether the socket is one of this provider's. */
  fun isSocketSupported(socket: SSLSocket): Boolean

  /** The protocol negotiated on the socket, or null when none was. */
  fun getSelectedProtocol(socket: SSLSocket): String?

  /** Offers the protocols, in order of preference, for ALPN on the socket. */
  fun configureProtocols(socket: SSLSocket, host: String?, protocols: List<String>)
}

/*
 * Calls the platform SSLSockets helper to turn on session tickets for one socket; the socket is
 * changed in place and nothing is returned.
 */
package tls.core

import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

/**
 * Set-up of a platform socket before its protocols are set.
 */
object SocketTuning {
  /** Turns session tickets on; throws IllegalArgumentException for a socket the platform can't handle. */
  @JvmStatic
  fun prepare(socket: SSLSocket) {
    SSLSockets.setUseSessionTickets(socket, true)
  }
}

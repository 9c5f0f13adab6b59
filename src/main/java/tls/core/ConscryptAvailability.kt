package tls.core

import org.conscrypt.Conscrypt

/**
 * Whether Conscrypt is on the class path and its native library loads on this machine.
 */
object ConscryptAvailability {
  /**
   * Asks Conscrypt once, on first read, and caches the answer; any error, including a failed
   * native load, reads as false.
   */
  val isSupported: Boolean by lazy {
    try {
      Conscrypt.isAvailable()
    } catch (e: Throwable) {
      false
    }
  }
}

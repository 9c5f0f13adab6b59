/*
 * Compares a required major.minor version with the running Android release, parsed in the
 * companion from Build.VERSION.RELEASE, and cleans ALPN protocol lists for adapters.
 */
package tls.core

import android.os.Build

/**
 * A platform version, major.minor, that a TLS adapter needs.
 */
class ApiVersion(private val major: Int, private val minor: Int) {
  /** Whether this runs on an Android release of at least this version; false off Android. */
  fun isSupported(): Boolean {
    val running = runningVersion() ?: return false
    // Major decides first and minor only on a tie: needing 10.1, release "10" parses as 10.0 and
    // fails, while "11" passes.
    return running.major > major || (running.major == major && running.minor >= minor)
  }

  companion object {
    /** The names offered for ALPN: each non-empty name once, in the given order. */
    @JvmStatic
    fun protocolNames(protocols: List<String>): List<String> = protocols.filter { it.isNotEmpty() }.distinct()

    private fun runningVersion(): ApiVersion? =
      try {
        val parts = Build.VERSION.RELEASE.split('.')
        // A release with no minor part counts as minor 0, so "13" becomes 13.0.
        ApiVersion(parts[0].toInt(), parts.getOrNull(1)?.toIntOrNull() ?: 0)
      } catch (e: Throwable) {
        // Off Android the platform classes are missing or cannot start.
        null
      }
  }
}

/*
 * Looks up the provider class by name without initializing it, so its static setup never runs
 * during the check; the one shared instance answers every caller.
 */
package tls.core

/**
 * Whether BouncyCastle's JSSE provider is on the class path.
 */
class BouncyCastleAvailability private constructor() {
  fun isSupported(): Boolean =
    try {
      Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, javaClass.classLoader)
      true
    } catch (e: ClassNotFoundException) {
      false
    }

  companion object {
    @JvmField val instance = BouncyCastleAvailability()
  }
}

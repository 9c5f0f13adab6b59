package tls.platform

/**
 * The support entry of the BouncyCastle adapter (BouncyCastleSocketAdapter.SUPPORT).
 */
class BouncyCastleSupport

package tls.platform

/**
 * The support entry of the Conscrypt adapter (ConscryptSocketAdapter.SUPPORT).
 */
class ConscryptSupport

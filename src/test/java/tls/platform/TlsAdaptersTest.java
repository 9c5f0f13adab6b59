/*
 * Starts one loopback TLS server for the whole class, using the key in the PKCS12 test resource.
 * Each test opens a client socket from one provider, lets the matching adapter set ALPN before the
 * handshake, and reads back the protocol the adapter reports. The server advertises only "h2"
 * while clients offer "h2" and "http/1.1", so a working negotiation must give "h2". The last test
 * hands each adapter a JDK socket and expects it to leave the socket as it is and report nothing.
 */
package tls.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.conscrypt.Conscrypt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/** Real handshakes on loopback against a JDK server that offers "h2" alone. */
public class TlsAdaptersTest {
    /**
     * The client's ALPN list in order of preference; the server's single "h2" leaves only one
     * correct outcome.
     */
    private static final List<String> OFFERED = List.of("h2", "http/1.1");
    private static SSLServerSocket server;
    /**
     * Built from the same key store as the server's keys; every client context takes its trust
     * managers from here.
     */
    private static TrustManagerFactory trust;

    @BeforeClass
    public static void startServer() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = TlsAdaptersTest.class.getResourceAsStream("/tls/localhost.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, "changeit".toCharArray());
        trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which clients read back with getLocalPort(); 10
        // is the accept backlog.
        server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 10, InetAddress.getLoopbackAddress());
        SSLParameters parameters = server.getSSLParameters();
        // Server-side ALPN accepting only "h2", so a client offering "h2" and "http/1.1" should
        // end up with "h2".
        parameters.setApplicationProtocols(new String[] {"h2"});
        server.setSSLParameters(parameters);
        // Serves one client at a time: handshake, then a blocking one-byte read that holds the
        // connection until the client closes its end. Every failure is swallowed so the loop goes
        // on; once the server is closed, accept() throws and the isClosed() check ends the loop.
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try (SSLSocket accepted = (SSLSocket) server.accept()) {
                    accepted.startHandshake();
                    accepted.getInputStream().read();
                } catch (Exception ignored) {
                }
            }
        });
        // Daemon, so this thread never keeps the JVM alive after the tests.
        acceptor.setDaemon(true);
        acceptor.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Closing the server makes the acceptor's pending accept() fail, which ends its loop.
        server.close();
    }

    /**
     * A null provider picks the JDK's SunJSSE; the socket connects to the test server on creation
     * but has not yet handshaken.
     */
    private static SSLSocket client(Provider provider) throws Exception {
        SSLContext context = provider == null ? SSLContext.getInstance("TLS", "SunJSSE") : SSLContext.getInstance("TLS", provider);
        // No key managers, so the client presents no certificate; the trust managers come from
        // startServer(), which must already have run.
        context.init(null, trust.getTrustManagers(), null);
        return (SSLSocket) context.getSocketFactory().createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort());
    }

    /**
     * Closes the given socket on every path. Protocols are configured before startHandshake()
     * because ALPN is offered in the first handshake message.
     */
    private static String negotiate(PlatformAdapter adapter, SSLSocket socket) throws Exception {
        try (socket) {
            assertTrue(adapter.isSupported());
            assertTrue(adapter.isSocketSupported(socket));
            adapter.configureProtocols(socket, "localhost", OFFERED);
            socket.startHandshake();
            return adapter.getSelectedProtocol(socket);
        }
    }

    @Test
    public void bouncyCastleNegotiatesH2() throws Exception {
        assertEquals("h2", negotiate(new BouncyCastleSocketAdapter(), client(new BouncyCastleJsseProvider(new BouncyCastleProvider()))));
    }

    @Test
    public void conscryptNegotiatesH2() throws Exception {
        assertEquals("h2", negotiate(new ConscryptSocketAdapter(), client(Conscrypt.newProvider())));
    }

    @Test
    public void socketsOfAnotherProviderAreNotTheirs() throws Exception {
        try (SSLSocket jdkSocket = client(null)) {
            BouncyCastleSocketAdapter bouncyCastle = new BouncyCastleSocketAdapter();
            assertFalse(bouncyCastle.isSocketSupported(jdkSocket));
            bouncyCastle.configureProtocols(jdkSocket, "localhost", OFFERED);
            // Zero protocols shows the call left a foreign socket's parameters unchanged instead
            // of throwing.
            assertEquals(0, jdkSocket.getSSLParameters().getApplicationProtocols().length);

            ConscryptSocketAdapter conscrypt = new ConscryptSocketAdapter();
            assertFalse(conscrypt.isSocketSupported(jdkSocket));
            // The handshake then runs with no ALPN offered, so there is no protocol for the
            // adapter to report.
            jdkSocket.startHandshake();
            assertNull(conscrypt.getSelectedProtocol(jdkSocket));
        }
    }
}

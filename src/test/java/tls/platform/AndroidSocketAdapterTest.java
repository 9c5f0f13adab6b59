/*
 * Builds one adapter and one unconnected socket from the JDK's default SSL context, then runs the
 * adapter's four calls against that socket in turn, expecting support overall but no claim on this
 * particular socket.
 */
package tls.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/** Under Robolectric's android-all: the checks answer, and a socket it can't handle is an IOException. */
@RunWith(RobolectricTestRunner.class)
public class AndroidSocketAdapterTest {

    @Test
    public void answersItsChecksAndRefusesAForeignSocket() throws Exception {
        AndroidSocketAdapter adapter = new AndroidSocketAdapter();
        // createSocket() with no arguments gives an unconnected socket, and try-with-resources
        // closes it even when an assertion fails.
        try (SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket()) {
            assertTrue(adapter.isSupported());
            assertFalse(adapter.isSocketSupported(socket));
            assertNull(adapter.getSelectedProtocol(socket));
            assertThrows(IOException.class, () -> adapter.configureProtocols(socket, "localhost", List.of("h2", "http/1.1")));
        }
    }
}

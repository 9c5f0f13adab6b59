/*
 * Serves files from one folder over HTTP on a free loopback port, and publishes its base URL in
 * the system property named by FirebaseStorage.ROOT_PROPERTY from construction until close(). A
 * request path maps to a file under the folder: GET returns its bytes, HEAD only the status, and a
 * missing file or one outside the folder gets 404.
 */
package com.evvano.bussid.livery.yudistirahd;

import com.google.firebase.storage.FirebaseStorage;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A plain HTTP file server on this machine's loopback that plays the storage bucket: it serves a
 * folder (the sample bucket in stubs/ unless told otherwise) and points the storage stand-in at
 * itself while it runs.
 */
public final class BucketServer implements AutoCloseable {
    /**
     * Resolved against the working directory when the class loads, so runs must start from the
     * folder that holds stubs.
     */
    public static final Path SAMPLE_BUCKET = Paths.get("stubs", "bucket").toAbsolutePath();
    private final HttpServer server;

    public BucketServer(Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash and normalizes, so "/a/../b.png" becomes folder/b.png, while
            // a path that climbs out of the folder fails startsWith and gets 404. The folder
            // should itself be normalized for that check to match.
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = file.startsWith(folder) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(body != null ? 200 : 404, head || body == null ? -1 : body.length);
            if (!head && body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(FirebaseStorage.ROOT_PROPERTY,
                "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    @Override
    public void close() {
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY);
        server.stop(0);
    }
}

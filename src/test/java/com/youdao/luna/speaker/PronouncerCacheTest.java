/*
 * Checks that PronouncerCache first serves audio through a local proxy and afterwards from its
 * cache file. A JDK HttpServer on loopback acts as the origin and counts its hits. The bytes read
 * through the proxy URL must equal the origin's. The test then polls getProxyUrl until it returns
 * a file: URL, reads the same bytes from that file, and expects the origin to have been hit just
 * once.
 */
package com.youdao.luna.speaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PronouncerCacheTest {
    /**
     * The server is kept in a field so tearDown can stop it even after a failed assertion.
     */
    private HttpServer origin;

    @After
    public void tearDown() {
        if (origin != null) {
            // A delay of 0 seconds closes the server at once, without waiting for open exchanges.
            origin.stop(0);
        }
    }

    /**
     * Reads in 4096-byte chunks until read returns -1 at end of stream, then closes the stream and
     * returns every byte read.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void audioIsServedThroughTheProxyOnceAndThenFromTheCacheFile() throws Exception {
        // Casting each index to a byte fills the 20000 bytes with a pattern that repeats every 256
        // values. Dropped or reordered chunks would then fail the array comparison.
        final byte[] audio = new byte[20000];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) i;
        }
        final AtomicInteger originHits = new AtomicInteger();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        origin = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin.createContext("/dictvoice", exchange -> {
            originHits.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
            // The declared length equals the body size, so the response is sent with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, audio.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(audio);
            }
        });
        origin.start();
        // The URL is built from the port the server actually bound to.
        String url = "http://localhost:" + origin.getAddress().getPort() + "/dictvoice?audio=hello";

        Application app = RuntimeEnvironment.getApplication();
        PronouncerCache.CacheConfig config = new PronouncerCache.CacheConfig();
        config.setCacheFolder("pronounce-test");
        // The limit of 1024 * 1024 bytes, 1 MiB, comfortably holds the 20000-byte clip.
        config.setDiskCacheLimit(1024 * 1024);
        PronouncerCache cache = PronouncerCache.getInstance(app);
        cache.init(config, PronouncerCache.YOUDAO);

        String proxyUrl = cache.getProxyUrl(url);
        // The first request for the URL must be routed through a proxy on 127.0.0.1.
        assertTrue(proxyUrl, proxyUrl.startsWith("http://127.0.0.1:"));
        assertArrayEquals(audio, read(new URL(proxyUrl).openStream()));

        String cachedUrl = null;
        // Polls up to 100 times at 20 ms intervals, roughly two seconds, because the cache file
        // may appear only after the proxied read has returned.
        for (int i = 0; i < 100 && (cachedUrl == null || !cachedUrl.startsWith("file:")); i++) {
            Thread.sleep(20);
            cachedUrl = cache.getProxyUrl(url);
        }
        assertTrue(cachedUrl, cachedUrl.startsWith("file:"));
        assertArrayEquals(audio, read(new URL(cachedUrl).openStream()));
        // A single origin hit shows that the file: read came from the cache and not from a second
        // fetch.
        assertEquals(1, originHits.get());
    }
}

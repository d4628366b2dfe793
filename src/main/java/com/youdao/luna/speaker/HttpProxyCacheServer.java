/*
 * Built only through Builder, whose build() runs the constructor: it creates the cache folder,
 * binds the listening socket and starts the accept thread, so the proxy serves as soon as build()
 * returns. The accept thread hands each connection to a pool, where processSocket parses the
 * request and serve answers it, either from the cached file or from the network. While streaming a
 * whole network response, serve copies it into a temporary file. That file is renamed into place
 * only when complete, and trimCache runs after each such rename. The cache folder is shared by all
 * handlers, and trimCache is synchronized so that trims do not interleave.
 */
package com.youdao.luna.speaker;

import android.content.Context;
import android.net.Uri;

import com.youdao.luna.speaker.cacheLog.Logger;
import com.youdao.luna.speaker.file.FileNameGenerator;
import com.youdao.luna.speaker.file.Md5FileNameGenerator;
import com.youdao.luna.speaker.file.ProxyCacheException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A local HTTP proxy for pronunciation audio. getProxyUrl hands the player a URL on 127.0.0.1;
 * the proxy fetches the source once, streams it to the player and keeps the complete file in the
 * cache folder, so later plays read the file. The folder is trimmed to the size and file count
 * limits, least recently used files first.
 */
public class HttpProxyCacheServer {
    private static final String PROXY_HOST = "127.0.0.1";
    /**
     * Marks files still being written; trimCache neither counts nor deletes them, and serve
     * deletes its own temp file when the download is not complete.
     */
    private static final String TEMP_SUFFIX = ".download";
    /**
     * Copy buffer of 8192 bytes, used for both network and cached-file streaming.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    private final Logger log = new Logger("HttpProxyCacheServer", PronourcerConsts.IS_DEBUG);
    private final File cacheRoot;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;
    /**
     * getProxyUrl and serve both derive the cache file from the url through this generator, so a
     * file written by serve is the one a later getProxyUrl finds.
     */
    private final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
    /**
     * Up to 8 connections are handled at once; further ones wait in the pool's queue.
     */
    private final ExecutorService socketProcessor = Executors.newFixedThreadPool(8);
    private final ServerSocket serverSocket;
    private final int port;
    private final Thread waitConnectionThread;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
        ServerSocket socket = null;
        try {
            // Port 0 lets the system pick a free port, which is read back into port. Binding to
            // the loopback address keeps the proxy reachable only from this device, with up to 8
            // pending connections.
            socket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
        } catch (IOException e) {
            log.error("Error starting local proxy server", e);
        }
        this.serverSocket = socket;
        // On a failed bind, port is -1 and no thread starts; getProxyUrl then returns uncached
        // urls unchanged.
        this.port = socket == null ? -1 : socket.getLocalPort();
        if (socket != null) {
            waitConnectionThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    waitForRequest();
                }
            }, "HttpProxyCacheServer");
            // A daemon thread, so the accept thread blocked in accept does not keep the JVM
            // running.
            waitConnectionThread.setDaemon(true);
            waitConnectionThread.start();
        } else {
            waitConnectionThread = null;
        }
    }

    /**
     * The file URI when the audio is cached in full, else the proxy URL, or the url itself when the
     * proxy isn't running.
     */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            // Touching the modification time marks the file as recently used, because trimCache
            // deletes files in order of lastModified.
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (serverSocket == null || serverSocket.isClosed()) {
            return url;
        }
        try {
            return "http://" + PROXY_HOST + ":" + port + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * Closing the socket first makes the blocked accept throw, and the loop then exits on
     * isClosed; shutdownNow interrupts handlers still running. The fields are final, so a
     * shut-down instance cannot be restarted.
     */
    public void shutdown() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            log.error("Error shutting down proxy server", e);
        }
        if (waitConnectionThread != null) {
            waitConnectionThread.interrupt();
        }
        socketProcessor.shutdownNow();
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void waitForRequest() {
        while (!Thread.currentThread().isInterrupted() && !serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                socketProcessor.submit(new Runnable() {
                    @Override
                    public void run() {
                        processSocket(socket);
                    }
                });
            } catch (Exception e) {
                // After shutdown, the accept failure is the normal way out of the loop and is not
                // logged.
                if (!serverSocket.isClosed()) {
                    log.error("Error accepting a proxy request", e);
                }
            }
        }
    }

    /**
     * Only the request line and a Range header are used. The socket is closed in finally whatever
     * happens, so each connection carries exactly one request.
     */
    private void processSocket(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            // Null when the player closed the connection before sending a line.
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long rangeStart = -1;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("range:")) {
                    // substring(6) drops the six characters of "range:" from the original-case
                    // line.
                    rangeStart = parseRangeStart(line.substring(6).trim());
                }
            }
            String[] parts = requestLine.split(" ");
            // Example: "GET / HTTP/1.1" has the path "/", which is too short to carry a url, and
            // gets a 400; the method itself is not checked.
            if (parts.length < 2 || parts[1].length() < 2) {
                writeStatus(socket.getOutputStream(), "400 Bad Request");
                return;
            }
            // Drops the leading slash, then decodes the url that getProxyUrl encoded.
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            serve(url, rangeStart, socket.getOutputStream());
        } catch (Exception e) {
            log.warn("Error processing proxy request", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private long parseRangeStart(String value) {
        // bytes=N- or bytes=N-M; only the start is honoured
        if (!value.startsWith("bytes=")) {
            return -1;
        }
        String spec = value.substring(6);
        int dash = spec.indexOf('-');
        // A suffix range such as bytes=-500 has its dash at index 0 and, like a missing dash,
        // yields -1, so the file is served from the start.
        if (dash <= 0) {
            return -1;
        }
        try {
            return Long.parseLong(spec.substring(0, dash).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void serve(String url, long rangeStart, OutputStream out) throws IOException, ProxyCacheException {
        File cached = cacheFile(url);
        // A cache hit is served from disk and bumped to most recently used; no network request is
        // made.
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            serveFile(cached, rangeStart, out);
            return;
        }
        HttpURLConnection connection = openConnection(url, rangeStart);
        try {
            int code = connection.getResponseCode();
            // -1 when the server sends no length; no Content-Length is passed on then, and the
            // player reads until the socket closes.
            long length = connection.getContentLengthLong();
            String mime = connection.getContentType();
            boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
            StringBuilder head = new StringBuilder();
            // The upstream status code is passed through; only 206 gets its own reason phrase.
            head.append(partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 " + code + " OK\r\n");
            head.append("Accept-Ranges: bytes\r\n");
            if (length >= 0) {
                head.append("Content-Length: ").append(length).append("\r\n");
            }
            String contentRange = connection.getHeaderField("Content-Range");
            if (partial && contentRange != null) {
                head.append("Content-Range: ").append(contentRange).append("\r\n");
            }
            if (mime != null) {
                head.append("Content-Type: ").append(mime).append("\r\n");
            }
            head.append("\r\n");
            out.write(head.toString().getBytes("UTF-8"));
            // For an error status only the headers go out; the body is neither read nor cached.
            if (code >= 400) {
                out.flush();
                return;
            }
            InputStream source = connection.getInputStream();
            // Only a whole response is worth keeping.
            File temp = partial ? null : new File(cacheRoot, cached.getName() + TEMP_SUFFIX);
            OutputStream tempOut = temp == null ? null : new FileOutputStream(temp);
            long written = 0;
            boolean complete = false;
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = source.read(buffer)) != -1) {
                    if (tempOut != null) {
                        tempOut.write(buffer, 0, read);
                    }
                    written += read;
                    try {
                        out.write(buffer, 0, read);
                    } catch (IOException clientGone) {
                        // the player stopped reading; keep filling the cache
                        out = null;
                        if (tempOut == null) {
                            break;
                        }
                    }
                    // The loop stops early only when both the player and the temp file are gone,
                    // which happens on a partial response whose player left.
                    if (out == null && tempOut == null) {
                        break;
                    }
                }
                // Example: a Content-Length of 1000 with the stream ending after 600 bytes leaves
                // complete false, so the temp file is deleted; an exception during the copy also
                // leaves it false.
                complete = length < 0 || written == length;
            } finally {
                source.close();
                if (tempOut != null) {
                    tempOut.close();
                    // The file appears under its cache name only after it is fully written and
                    // closed, so lookups by name do not find a half-written file; if the rename
                    // fails, the temp file is deleted.
                    if (complete && temp.renameTo(cached)) {
                        trimCache();
                    } else {
                        temp.delete();
                    }
                }
            }
            // out is null here if the player stopped reading.
            if (out != null) {
                out.flush();
            }
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection openConnection(String url, long rangeStart) throws ProxyCacheException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(true);
            // Both 0 and -1 send no Range header, so the server is asked for the whole file.
            if (rangeStart > 0) {
                connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
            }
            return connection;
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening connection for " + url, e);
        }
    }

    private void serveFile(File file, long rangeStart, OutputStream out) throws IOException {
        long length = file.length();
        // Example: a 1000-byte file and a range of 400 give start 400, Content-Range bytes
        // 400-999/1000 and Content-Length 600. A range of 1000 or more is ignored, and the whole
        // file is sent with 200.
        long start = rangeStart > 0 && rangeStart < length ? rangeStart : 0;
        // The type comes from the name alone: .wav files are sent as audio/wav, everything else as
        // audio/mpeg.
        String mime = file.getName().endsWith(".wav") ? "audio/wav" : "audio/mpeg";
        StringBuilder head = new StringBuilder();
        if (start > 0) {
            head.append("HTTP/1.1 206 PARTIAL CONTENT\r\n");
            head.append("Content-Range: bytes ").append(start).append('-').append(length - 1).append('/').append(length).append("\r\n");
        } else {
            head.append("HTTP/1.1 200 OK\r\n");
        }
        head.append("Accept-Ranges: bytes\r\n");
        head.append("Content-Length: ").append(length - start).append("\r\n");
        head.append("Content-Type: ").append(mime).append("\r\n\r\n");
        out.write(head.toString().getBytes("UTF-8"));
        InputStream in = new FileInputStream(file);
        try {
            if (start > 0) {
                in.skip(start);
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            in.close();
        }
    }

    private void writeStatus(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\n\r\n").getBytes("UTF-8"));
        out.flush();
    }

    /** Deletes the least recently used files while the folder is over its size or count. */
    private synchronized void trimCache() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        // Oldest modification time first, so files touched by getProxyUrl or serve are deleted
        // last.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        int count = 0;
        // Temp files are left out of the totals and are skipped by the deleting loop below.
        for (File file : files) {
            if (!file.getName().endsWith(TEMP_SUFFIX)) {
                total += file.length();
                count++;
            }
        }
        for (File file : files) {
            // Example: with a limit of 2 files and A, B, C from oldest to newest, only A is
            // deleted, and then the loop stops.
            if (total <= maxCacheSize && count <= maxCacheFilesCount) {
                break;
            }
            if (file.getName().endsWith(TEMP_SUFFIX)) {
                continue;
            }
            long size = file.length();
            // A file that cannot be deleted leaves the totals unchanged, and the loop goes on to
            // the next oldest.
            if (file.delete()) {
                total -= size;
                count--;
            }
        }
    }

    public static final class Builder {
        /**
         * 512 MiB, 536870912 bytes; the int product still fits in an int, so it does not overflow
         * before widening to long.
         */
        private static final long DEFAULT_MAX_SIZE = 512 * 1024 * 1024;

        private File cacheRoot;
        private long maxCacheSize = DEFAULT_MAX_SIZE;
        /**
         * No limit on the file count unless maxCacheFilesCount is set.
         */
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.cacheRoot = StorageUtils.getIndividualCacheDirectory(context, "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}

/*
 * Stand-in for the object storage the sync service uses and its STS token service (neither can
 * be had here): temporary credentials on /sts/getsts, and put, get and delete of objects kept as
 * files in a folder, answered the way the storage SDK reads them. Both speak TLS with the key in the
 * keystore that javax.net.ssl.trustStore names, which the build makes and the tests' JVM trusts.
 */
package notesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HexFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OssServer {
    public static final int STS_PORT = 7080;
    public static final int OSS_PORT = 443;

    final Path folder;
    HttpsServer sts;
    HttpsServer oss;

    public OssServer(Path folder) throws IOException {
        this.folder = folder;
        Files.createDirectories(folder);
    }

    public OssServer start(int stsPort, int ossPort) throws IOException {
        HttpsConfigurator tls = tls();
        sts = HttpsServer.create(new InetSocketAddress("127.0.0.1", stsPort), 0);
        sts.setHttpsConfigurator(tls);
        sts.createContext("/sts/getsts", this::token);
        sts.start();
        oss = HttpsServer.create(new InetSocketAddress("127.0.0.1", ossPort), 0);
        oss.setHttpsConfigurator(tls);
        oss.createContext("/", this::object);
        oss.start();
        return this;
    }

    /** TLS with the key in the keystore that javax.net.ssl.trustStore names, read once for both servers. */
    static HttpsConfigurator tls() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("javax.net.ssl.trustStore")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(factory.getKeyManagers(), null, null);
            return new HttpsConfigurator(context);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        sts.stop(0);
        oss.stop(0);
    }

    /** The stored object of that key, or null. */
    public Path object(String key) {
        Path file = folder.resolve(key);
        return Files.isRegularFile(file) ? file : null;
    }

    static String date(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    void token(HttpExchange exchange) throws IOException {
        String body = "{\"StatusCode\":200,\"AccessKeyId\":\"STS." + UUID.randomUUID().toString().replace("-", "")
                + "\",\"AccessKeySecret\":\"" + UUID.randomUUID() + "\",\"SecurityToken\":\"" + UUID.randomUUID()
                + "\",\"Expiration\":\"" + date(System.currentTimeMillis() + 3600_000, "yyyy-MM-dd'T'HH:mm:ss'Z'") + "\"}";
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8), null);
    }

    /**
     * Serves any request without checking its signature or credentials, where the real object
     * storage rejects a request whose signature does not match; the host is ignored too, so every
     * bucket shares this one folder.
     */
    void object(HttpExchange exchange) throws IOException {
        String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
        Path file = folder.resolve(key).normalize();
        if (key.isEmpty() || !file.getParent().equals(folder.normalize())) {
            error(exchange, 400, "InvalidObjectName", key);
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        switch (exchange.getRequestMethod()) {
            case "PUT":
                Files.write(file, body);
                send(exchange, 200, null, new byte[0], etag(body));
                break;
            case "GET":
                if (!Files.isRegularFile(file)) {
                    error(exchange, 404, "NoSuchKey", key);
                    return;
                }
                byte[] content = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Last-Modified", date(Files.getLastModifiedTime(file).toMillis(), "EEE, dd MMM yyyy HH:mm:ss 'GMT'"));
                // Always answers with application/octet-stream and the whole object, where the
                // real storage returns the Content-Type stored at upload and honors a Range
                // header.
                send(exchange, 200, "application/octet-stream", content, etag(content));
                break;
            case "DELETE":
                Files.deleteIfExists(file);
                exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
                break;
            default:
                // HEAD and every other method end here with 405, though the real storage also
                // answers HEAD requests with an object's metadata.
                error(exchange, 405, "MethodNotAllowed", key);
        }
    }

    static String etag(byte[] content) {
        try {
            return "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(content)) + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void error(HttpExchange exchange, int status, String code, String key) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code + ": " + key
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        send(exchange, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), null);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body, String etag) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        if (etag != null) exchange.getResponseHeaders().set("ETag", etag);
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Part of the stand-in server: HTTPS on 127.0.0.1:443, state from stubs/data.json, routing.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server. {@link #start()} starts it once per JVM; {@link #router()} takes more
 * routes; {@link #state()} is the live state, to be read or changed while holding the
 * server's lock ({@code synchronized (server) { ... }}), as every handler runs under it.
 * The stubs directory is the system property "stubs.dir", or else the first "stubs" directory
 * holding data.json found from the working directory upwards.
 */
public final class StubServer {
    public static final String DIRECTORY_HOST = "swifthub.example";
    public static final int PORT = 443;
    /** The loopback address to bind (system property "stubs.address"), so that runs can sit side by side. */
    public static final String ADDRESS = System.getProperty("stubs.address", "127.0.0.1");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static StubServer running;

    private final Path dir;
    private final Router router = new Router();
    private final SocketHub sockets = new SocketHub(this);
    private JsonObject state;

    private StubServer(Path dir) {
        this.dir = dir;
        reset();
        DirectoryRoutes.register(router);
        AuthRoutes.register(router);
        SsoRoutes.register(router);
        StudentRoutes.register(router);
        JobSearchRoutes.register(router);
        JobRoutes.register(router);
        VirtualFairRoutes.register(router);
        CareerFairRoutes.register(router);
        EventRoutes.register(router);
        ApplicationRoutes.register(router);
        EmployerRoutes.register(router);
        AnnouncementRoutes.register(router);
        FairEmployerRoutes.register(router);
        DocumentRoutes.register(router);
    }

    /** Starts the server unless this JVM already did; returns the running instance. */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer server = new StubServer(findDir());
            server.listen();
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    public Router router() {
        return router;
    }

    /** The chat socket, on its own port of the same address. */
    public SocketHub sockets() {
        return sockets;
    }

    /** The live state; hold the server's lock while using it. */
    public synchronized JsonObject state() {
        return state;
    }

    /** Puts the state back to the data file's content. */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(dir.resolve("data.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sockets.dropAll();
    }

    private static Path findDir() {
        String property = System.getProperty("stubs.dir");
        if (property != null) {
            return Paths.get(property).toAbsolutePath();
        }
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            for (Path candidate : List.of(p, p.resolve("stubs"))) {
                if (candidate.getFileName() != null && candidate.getFileName().toString().equals("stubs")
                        && Files.isRegularFile(candidate.resolve("data.json"))) {
                    return candidate;
                }
            }
        }
        throw new IllegalStateException("no stubs/data.json above " + Paths.get("").toAbsolutePath()
                + "; set -Dstubs.dir");
    }

    /** Binds the port, waiting up to two minutes while another run on this machine holds it. */
    private static HttpsServer bind() throws IOException, InterruptedException {
        for (int tries = 0; ; tries++) {
            try {
                return HttpsServer.create(new InetSocketAddress(ADDRESS, PORT), 0);
            } catch (java.net.BindException busy) {
                if (tries >= 240) throw busy;
                Thread.sleep(500);
            }
        }
    }

    private void listen() {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(dir.resolve("server/server.p12"))) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = bind();
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            https.createContext("/", this::exchange);
            // The dispatcher thread takes its daemon flag from the thread that starts it:
            // starting from a daemon thread lets a JVM that used the server exit.
            Thread starter = new Thread(https::start, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            sockets.listen(tls);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server on " + ADDRESS + ":" + PORT, e);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server on " + ADDRESS + ":" + PORT, e);
        }
        System.err.println("stub: listening on https://" + ADDRESS + ":" + PORT + ", chat socket on port " + SocketHub.PORT + ", data " + dir.resolve("data.json"));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"))
                .toLowerCase().replaceFirst(":\\d+$", "");
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        Response response;
        try {
            synchronized (this) {
                Request request = new Request(method, host, exchange.getRequestURI().getPath(),
                        parseQuery(exchange.getRequestURI().getRawQuery()), headers, body, state);
                request.raw = raw;
                response = AuthRoutes.versionHeaders(request, router.dispatch(request));
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.error(500, String.valueOf(e));
        }
        System.err.println("stub: " + method + " " + host + exchange.getRequestURI() + " -> " + response.status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        response.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        byte[] bytes = response.raw != null ? response.raw : response.text != null ? response.text.getBytes(StandardCharsets.UTF_8)
                : response.body == null ? new byte[0] : response.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(name, value);
        }
        return query;
    }
}

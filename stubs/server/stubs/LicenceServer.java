// Stand-in for the licence server that the app's licence helpers ask before an API or OneStream login (JDK only,
// loopback only). It never grants: every request, on any path, by GET or POST, gets 200 and a JSON refusal computed
// from the request: "status":"false" (the app shows its suspended-status message), no servers in "su", an empty "sc"
// signature, and a "message" naming the request's method (m) and user (u).
// Run (it shares PanelServer's request and JSON helpers, so both files are compiled):
//   javac -d target/stubs stubs/server/stubs/*.java && java -cp target/stubs stubs.LicenceServer <port>
// In tests: LicenceServer.start(0).url()
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

public class LicenceServer {

    private final HttpServer server;

    private LicenceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts the licence stand-in on 127.0.0.1; port 0 takes a free port. */
    public static LicenceServer start(int port) throws IOException {
        return new LicenceServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The endpoint to put in the "licence_endpoint" setting, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = PanelServer.params(ex.getRequestURI().getRawQuery());
        q.putAll(PanelServer.params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String m = q.getOrDefault("m", "");
        String reason = m.isEmpty() ? "no request method (m)" : q.getOrDefault("k", "").isEmpty()
                ? "no licence key (k) for m=" + m : "licence key not granted for m=" + m;
        String body = "{\"status\":\"false\",\"su\":\"\",\"ndd\":\"\",\"sc\":\"\",\"message\":"
                + PanelServer.json("refused: " + reason + ", user " + q.getOrDefault("u", "(none)")) + "}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(200, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java -cp target/stubs stubs.LicenceServer <port>");
            System.exit(2);
        }
        System.out.println("licence stand-in (refuses every request) on " + start(Integer.parseInt(args[0])).url());
    }
}

/*
 * Stand-in for the app's backend, which is not rebuilt here: serves a data folder's files over
 * HTTP, answering Range requests with 206 and an ETag so that downloads can resume.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BackendServer {

    public static HttpServer start(int port, final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] data = Files.readAllBytes(file.toPath());
                int from = 0;
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.startsWith("bytes=")) {
                    from = Integer.parseInt(range.substring(6, range.indexOf('-')));
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                }
                exchange.getResponseHeaders().add("ETag", "\"" + data.length + "-" + file.lastModified() + "\"");
                exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
                OutputStream out = exchange.getResponseBody();
                out.write(data, from, data.length - from);
                out.close();
            }
        });
        server.start();
        return server;
    }
}

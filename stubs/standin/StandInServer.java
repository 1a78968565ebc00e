// Stand-in for the game's servers (the promo list with its icons, the turn-log upload): not rebuilt; a plain JDK HTTP server on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    /** Promoted games served at /promo: {name, link, icon resource on the class path}. */
    public final List<String[]> games = new CopyOnWriteArrayList<>();
    /** The data parameter of every request that reached /log, decoded. */
    public final List<String> uploads = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/promo", this::promo);
        server.createContext("/icon/", this::icon);
        server.createContext("/log", this::log);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void promo(HttpExchange exchange) throws IOException {
        StringBuilder json = new StringBuilder("{\"crossData\":[");
        for (int i = 0; i < games.size(); i++) {
            String[] game = games.get(i);
            json.append(i == 0 ? "" : ",").append("{\"name_vi\":\"").append(game[0]).append("\",\"packageUrl\":\"")
                    .append(game[1]).append("\",\"icon128\":\"").append(url("/icon/" + i)).append("\"}");
        }
        send(exchange, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void icon(HttpExchange exchange) throws IOException {
        int index = Integer.parseInt(exchange.getRequestURI().getPath().substring("/icon/".length()));
        try (InputStream in = StandInServer.class.getResourceAsStream("/" + games.get(index)[2])) {
            send(exchange, in.readAllBytes());
        }
    }

    private void log(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        uploads.add(URLDecoder.decode(query.substring(query.indexOf("data=") + 5), StandardCharsets.UTF_8));
        send(exchange, "ok".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

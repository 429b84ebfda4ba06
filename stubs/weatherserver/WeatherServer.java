/*
 * Stand-in for the weather server that the theme's WeatherService asks, which can't be had here:
 * a small HTTP server on this machine that answers from a data file of cities (stubs/cities.txt).
 *
 *   GET /weather?city=ID  that city's weather as JSON: id, name, type (1 to 8), curr, high and low
 *                         in °F, time ("yyyy/MM/dd HH:mm Z") and forecast (weekday, type, high, low)
 *   GET /weather          the same for the city the server locates: the file's first city
 *   an unknown city       404 with {"error": "..."}
 *
 * Start: java stubs/weatherserver/WeatherServer.java stubs/cities.txt 8765
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WeatherServer {
    /** The JSON answer of each city, by id, in the file's order. */
    private final Map<String, String> answers = new LinkedHashMap<>();

    public WeatherServer(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#"))
                continue;
            String[] f = line.split("\\|");
            StringBuilder days = new StringBuilder();
            for (String day : f[6].split(";")) {
                String[] d = day.trim().split(" ");
                days.append(days.length() == 0 ? "" : ",").append(String.format(
                        "{\"weekday\":\"%s\",\"type\":%s,\"high\":%s,\"low\":%s}", d[0], d[1], d[2], d[3]));
            }
            answers.put(f[0], String.format(
                    "{\"id\":\"%s\",\"name\":\"%s\",\"type\":%s,\"curr\":%s,\"high\":%s,\"low\":%s,"
                            + "\"time\":\"%%s\",\"forecast\":[%s]}",
                    f[0], f[1], f[2], f[3], f[4], f[5], days));
        }
    }

    /** Serves on this machine's loopback address; port 0 takes a free port. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weather", this::answer);
        server.start();
        return server;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String city = query != null && query.startsWith("city=")
                ? URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8)
                : answers.keySet().iterator().next();
        String answer = answers.get(city);
        int status = 200;
        if (answer == null) {
            status = 404;
            answer = "{\"error\":\"unknown city " + city + "\"}";
        } else {
            answer = String.format(answer, new SimpleDateFormat("yyyy/MM/dd HH:mm Z").format(new Date()));
        }
        System.out.println("weather server: " + exchange.getRequestURI() + " -> " + status);
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[1]);
        new WeatherServer(Path.of(args[0])).start(port);
        System.out.println("weather server: http://localhost:" + port + "/weather");
    }
}

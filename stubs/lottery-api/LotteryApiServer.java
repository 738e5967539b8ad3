/*
 * Stand-in for the lottery results API that the app requests (getLastNew_york.php and the ten
 * getAll* paths under /loto_usa_api/Api/), which can't be had here. It reads the draws from a data
 * file when it starts and answers on 127.0.0.1 port 80; any other path answers 404.
 *
 *   java stubs/lottery-api/LotteryApiServer.java stubs/lottery-api/draws.txt
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LotteryApiServer {
    private static final String API = "/loto_usa_api/Api/";

    public static void main(String[] args) throws IOException {
        Map<String, String> replies = load(Path.of(args[0]));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = (reply == null ? "Not found" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Lottery API stand-in on http://127.0.0.1:80" + API);
    }

    /**
     * Each game's getAll* path lists its draws; getLastNew_york.php holds, under each game's key,
     * its newest draw with the jackpot and the next draw's date.
     */
    static Map<String, String> load(Path data) throws IOException {
        // Each game line, with the draws that follow it, each draw as the members of its object.
        Map<String[], List<String>> games = new LinkedHashMap<>();
        List<String> draws = null;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\|", -1);
            if (fields[0].equals("game")) {
                draws = new ArrayList<>();
                games.put(fields, draws);
            } else if (fields[0].equals("draw")) {
                StringBuilder draw = new StringBuilder();
                for (int n = 1; n < fields.length - 1; n++) {
                    draw.append(member("n" + n, fields[n + 1])).append(',');
                }
                draws.add(draw.append(member("tirage_du", fields[1])).toString());
            }
        }
        Map<String, String> replies = new HashMap<>();
        List<String> latest = new ArrayList<>();
        games.forEach((game, gameDraws) -> {
            replies.put(API + game[2], "[{" + String.join("},{", gameDraws) + "}]");
            latest.add(quote(game[1]) + ":[{" + gameDraws.get(0) + "," + member("jackpot", game[3]) + ","
                    + member("prochain_tirage", game[4]) + "}]");
        });
        replies.put(API + "getLastNew_york.php", "[{" + String.join(",", latest) + "}]");
        return replies;
    }

    private static String member(String key, String value) {
        return quote(key) + ":" + quote(value);
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}

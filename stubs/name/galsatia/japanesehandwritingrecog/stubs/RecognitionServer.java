/*
 * Stand-in for the handwriting-recognition web service at Settings.dictionaryUrl, which can't be
 * reached here: an HTTP server on 127.0.0.1 serving that URL's path. It reads the form body that
 * JapanesePaintView sends (width, height, strokes as "x,y x,y;x,y ..."), hands the strokes to
 * Debian's zinnia with its Japanese model and answers the JSON that DictionaryFetchTask reads:
 * kana candidates in type "2", the others in type "3", best first. The app reaches it through the
 * JVM's http.proxyHost / http.proxyPort settings.
 */
package name.galsatia.japanesehandwritingrecog.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import name.galsatia.japanesehandwritingrecog.Settings;

import static java.nio.charset.StandardCharsets.UTF_8;

public class RecognitionServer {
    static final String MODEL = "/usr/share/tegaki/models/zinnia/handwriting-ja.model";
    private final HttpServer server;

    public RecognitionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(new URL(Settings.dictionaryUrl).getPath(), this::answer);
        server.start();
    }

    /**
     * Reports the bound port, which differs from the argument when 0 asked for any free one.
     */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(nameValue[0], URLDecoder.decode(nameValue[1], UTF_8));
        }
        StringBuilder character = new StringBuilder("(character (width " + form.get("width")
                + ")(height " + form.get("height") + ")(strokes ");
        // Each stroke "x,y x,y" becomes "((x y)(x y))"; with the "))" appended below, strokes "1,2
        // 3,4;5,6" end as "(strokes ((1 2)(3 4))((5 6))))".
        for (String stroke : form.get("strokes").split(";")) {
            character.append('(');
            for (String point : stroke.split(" ")) {
                character.append('(').append(point.replace(',', ' ')).append(')');
            }
            character.append(')');
        }
        StringBuilder kana = new StringBuilder();
        StringBuilder others = new StringBuilder();
        for (String candidate : recognize(character.append("))").toString())) {
            // Only the first code point's Unicode block decides which list a candidate joins.
            Character.UnicodeBlock block = Character.UnicodeBlock.of(candidate.codePointAt(0));
            StringBuilder list = block == Character.UnicodeBlock.HIRAGANA
                    || block == Character.UnicodeBlock.KATAKANA ? kana : others;
            list.append(list.length() == 0 ? "\"" : ",\"")
                    .append(candidate.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        byte[] json = ("[{\"type\":\"2\",\"char\":[" + kana + "]},{\"type\":\"3\",\"char\":["
                + others + "]}]").getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(json);
        }
    }

    /** zinnia prints "Answer:" and then one "char score" line per candidate, best first. */
    private static List<String> recognize(String character) throws IOException {
        Process zinnia = new ProcessBuilder("zinnia", "-m", MODEL, "-n", "50").start();
        try (OutputStream input = zinnia.getOutputStream()) {
            input.write((character + "\n").getBytes(UTF_8));
        }
        List<String> candidates = new ArrayList<String>();
        for (String line : new String(zinnia.getInputStream().readAllBytes(), UTF_8).split("\n")) {
            String[] charScore = line.split(" ");
            // Keeps lines of exactly two space-separated fields, which drops the "Answer:" header.
            if (charScore.length == 2) {
                candidates.add(charScore[0]);
            }
        }
        return candidates;
    }

    public static void main(String[] args) throws IOException {
        RecognitionServer server = new RecognitionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Recognition stand-in on 127.0.0.1:" + server.getPort()
                + new URL(Settings.dictionaryUrl).getPath());
    }
}

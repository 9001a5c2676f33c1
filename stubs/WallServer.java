// Stand-in for the app-wall server, an ad/cross-promotion service that is not rebuilt here.
// GET .../WallApi/AddWallNew2.php, AddWallNew3.php or AddWallNew4.php?rowId=N answers {"success":1,"information":[row N]},
// row N being line N of the data file, or {"success":0} when the file has no such line.
// It takes requests in proxy form: point the JVM's http.proxyHost and http.proxyPort at it.
// Start: java stubs/WallServer.java PORT stubs/wall.txt
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WallServer {

	public final HttpServer http;
	public final List<String> asked = new CopyOnWriteArrayList<>();
	final List<String> rows;

	public WallServer(int port, Path data) throws IOException {
		rows = Files.readAllLines(data);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		for (String page : new String[] {"AddWallNew2.php", "AddWallNew3.php", "AddWallNew4.php"}) {
			http.createContext("/WallApi/" + page, this::answer);
		}
		http.start();
	}

	void answer(HttpExchange exchange) throws IOException {
		asked.add(exchange.getRequestURI().getPath());
		String query = String.valueOf(exchange.getRequestURI().getQuery());
		int row = query.matches("rowId=\\d{1,9}") ? Integer.parseInt(query.substring(6)) : 0;
		String body = row >= 1 && row <= rows.size() ? "{\"success\":1,\"information\":[" + rows.get(row - 1) + "]}" : "{\"success\":0}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		new WallServer(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("Wall stand-in on 127.0.0.1:" + args[0] + "; run with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + args[0]);
	}
}

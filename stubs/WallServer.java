// Stand-in for the app-wall server, an ad/cross-promotion service that is not rebuilt here.
// GET https://appwall.example/WallApi/AddWallNew2.php, AddWallNew3.php or AddWallNew4.php?rowId=N answers {"success":1,"information":[row N]},
// row N being line N of the data file, or {"success":0} when the file has no such line.
// It serves TLS with a certificate for appwall.example that keytool makes at start, and takes the JVM's https.proxyHost and https.proxyPort:
// a CONNECT to appwall.example:443 on its port is relayed to the TLS server. A client must trust its certificate.
// Start: java stubs/WallServer.java PORT stubs/wall.txt
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WallServer {

	static final String HOST = "appwall.example";
	static final char[] PASSWORD = "wallpass".toCharArray();

	public final HttpsServer https;
	public final ServerSocket proxy;
	public final X509Certificate certificate;
	public final List<String> asked = new CopyOnWriteArrayList<>();
	final List<String> rows;

	public WallServer(int port, Path data) throws Exception {
		rows = Files.readAllLines(data);
		Path store = Files.createTempDirectory("wall").resolve("wall.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keystore", store.toString(),
				"-storepass", new String(PASSWORD), "-alias", "wall", "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST, "-validity", "2").inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(store)) {
			keys.load(in, PASSWORD);
		}
		certificate = (X509Certificate) keys.getCertificate("wall");
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (String page : new String[] {"AddWallNew2.php", "AddWallNew3.php", "AddWallNew4.php"}) {
			https.createContext("/WallApi/" + page, this::answer);
		}
		https.start();
		proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread accepting = new Thread(() -> {
			while (!proxy.isClosed()) {
				try {
					Socket client = proxy.accept();
					Thread tunnel = new Thread(() -> tunnel(client));
					tunnel.setDaemon(true);
					tunnel.start();
				} catch (IOException e) {
					// the proxy socket was closed by stop()
				}
			}
		});
		accepting.setDaemon(true);
		accepting.start();
	}

	public int port() {
		return proxy.getLocalPort();
	}

	public void stop() throws IOException {
		proxy.close();
		https.stop(0);
	}

	void answer(HttpExchange exchange) throws IOException {
		asked.add("https://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath());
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

	//Reads the proxy request's head; a CONNECT to the wall's host gets a byte relay to the TLS server, anything else a 405.
	void tunnel(Socket client) {
		try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
			InputStream in = client.getInputStream();
			StringBuilder head = new StringBuilder();
			for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) != -1; ) {
				head.append((char) b);
			}
			OutputStream out = client.getOutputStream();
			if (!head.toString().startsWith("CONNECT " + HOST + ":443 ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			Thread up = new Thread(() -> {
				try {
					in.transferTo(server.getOutputStream());
					server.shutdownOutput();
				} catch (IOException e) {
					// either side closed the tunnel
				}
			});
			up.setDaemon(true);
			up.start();
			server.getInputStream().transferTo(out);
		} catch (IOException e) {
			// either side closed the tunnel
		}
	}

	public static void main(String[] args) throws Exception {
		WallServer server = new WallServer(Integer.parseInt(args[0]), Path.of(args[1]));
		Path pem = Files.createTempFile("wall", ".pem");
		Files.writeString(pem, "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(server.certificate.getEncoded()) + "\n-----END CERTIFICATE-----\n");
		System.out.println("Wall stand-in on 127.0.0.1:" + server.port() + "; run with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
				+ ", trusting the certificate in " + pem + " (curl --proxy 127.0.0.1:" + server.port() + " --cacert " + pem + ")");
	}
}

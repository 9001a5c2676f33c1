/*
 * Gives both test classes one way to bring up the wall server with chosen rows and to read back
 * the six BackGroundData blocks in a fixed order, so assertions can index them 0 to 5.
 */
package com.evvelor.newappwall;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import stubs.WallServer;

//Starts the stand-in wall server with the given rows, points the JVM's https proxy at it, trusts its certificate and empties the blocks.
class Wall {

	static List<String> rows() throws IOException {
		// Relative path, so tests must run from the project root; one JSON row per line.
		return Files.readAllLines(Paths.get("stubs/wall.txt"));
	}

	static WallServer start(List<String> rows) throws Exception {
		// Rows go through a temp file because the server reads its data from a path, row N being
		// line N.
		Path data = Files.createTempFile("wall", ".txt");
		Files.write(data, rows);
		// Port 0 lets the system choose a free proxy port, which port() reports.
		WallServer server = new WallServer(0, data);
		KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
		// An empty keystore given only the server's certificate, so https connections trust that
		// one certificate.
		trusted.load(null, null);
		trusted.setCertificateEntry("wall", server.certificate);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(trusted);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(null, trust.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		// Https requests then go through the server's proxy, which relays them to its local TLS
		// server.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		// Reset so every test starts from no blocks, whatever an earlier test left in these static
		// fields.
		BackGroundData.blockOne = BackGroundData.blockTwo = BackGroundData.blockThree = null;
		BackGroundData.blockFour = BackGroundData.blockFive = BackGroundData.blockSix = null;
		return server;
	}

	static List<String[]> blocks() {
		return Arrays.asList(BackGroundData.blockOne, BackGroundData.blockTwo, BackGroundData.blockThree,
				BackGroundData.blockFour, BackGroundData.blockFive, BackGroundData.blockSix);
	}
}

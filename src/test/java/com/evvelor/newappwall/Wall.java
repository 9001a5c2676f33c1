package com.evvelor.newappwall;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import stubs.WallServer;

//Starts the stand-in wall server with the given rows, points the JVM's proxy at it and empties the blocks.
class Wall {

	static List<String> rows() throws IOException {
		return Files.readAllLines(Paths.get("stubs/wall.txt"));
	}

	static WallServer start(List<String> rows) throws IOException {
		Path data = Files.createTempFile("wall", ".txt");
		Files.write(data, rows);
		WallServer server = new WallServer(0, data);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
		BackGroundData.blockOne = BackGroundData.blockTwo = BackGroundData.blockThree = null;
		BackGroundData.blockFour = BackGroundData.blockFive = BackGroundData.blockSix = null;
		return server;
	}

	static List<String[]> blocks() {
		return Arrays.asList(BackGroundData.blockOne, BackGroundData.blockTwo, BackGroundData.blockThree,
				BackGroundData.blockFour, BackGroundData.blockFive, BackGroundData.blockSix);
	}
}

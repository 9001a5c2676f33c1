/*
 * Checks that building a LoadData fills the six BackGroundData blocks with each server row's name,
 * image and url, in row order. Async tasks run inline on the test thread, so each load has
 * finished by the time its constructor returns. The cases cover the page each load asks, being
 * offline, a missing row and an unreachable server.
 */
package com.evvelor.newappwall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.WallServer;

@RunWith(RobolectricTestRunner.class)
public class LoadDataTest {

	Context context = RuntimeEnvironment.getApplication();
	List<String> rows;
	WallServer server;

	@Before
	public void setUp() throws Exception {
		rows = Wall.rows();
		// Runs each AsyncTask at once instead of queueing it, which every assertion below relies
		// on.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void fillsTheSixBlocksFromTheServer() throws Exception {
		server = Wall.start(rows);
		new LoadData(context);
		for (int i = 0; i < 6; i++) {
			JSONObject row = new JSONObject(rows.get(i));
			assertArrayEquals(new String[] {row.getString("name"), row.getString("image"), row.getString("url")}, Wall.blocks().get(i));
		}
	}

	@Test
	public void eachLoadAsksTheNextPageInTurn() throws Exception {
		server = Wall.start(rows);
		// Successive loads are expected to ask pages 3, 4, 2, 3, so the page carries over from one
		// LoadData to the next, with six requests per load, one per block.
		for (String page : new String[] {"3", "4", "2", "3"}) {
			// Cleared so the list holds only this load's requests.
			server.asked.clear();
			new LoadData(context);
			assertEquals(Collections.nCopies(6, "https://appwall.example/WallApi/AddWallNew" + page + ".php"), server.asked);
		}
	}

	@Test
	public void offlineAsksNothing() throws Exception {
		server = Wall.start(rows);
		// A null active network is what ConnectionDetector reports as offline; then no request may
		// be sent and every block stays null.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		new LoadData(context);
		assertTrue(server.asked.isEmpty());
		assertEquals(Collections.nCopies(6, null), Wall.blocks());
	}

	@Test
	public void aRowTheServerLacksStaysNull() throws Exception {
		// With five rows, rowId 6 is answered with success 0, so only the sixth block stays null.
		server = Wall.start(rows.subList(0, 5));
		new LoadData(context);
		assertEquals(5, Wall.blocks().stream().filter(Objects::nonNull).count());
		assertNull(BackGroundData.blockSix);
	}

	@Test
	public void anUnreachableServerLeavesTheBlocksNull() throws Exception {
		server = Wall.start(rows);
		// Stopped before the load, so the connection fails and JParser turns the IOException into
		// a JSONException; every block must stay null.
		server.stop();
		new LoadData(context);
		assertEquals(Collections.nCopies(6, null), Wall.blocks());
	}
}

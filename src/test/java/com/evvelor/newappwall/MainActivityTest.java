/*
 * Drives MainActivity under Robolectric against the local wall server and inspects the dialog it
 * shows: a header with a title and a Close button, then six strips, each with an image and an app
 * name. Loads are held back until the wall first shows, so each strip starts with a progress bar,
 * and the main looper is then advanced so loaded rows appear. The tests cover the launcher entry,
 * tapping a strip to open its app's url, and closing to the home screen.
 */
package com.evvelor.newappwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.WallServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	WallServer server;
	Activity activity;
	Dialog dialog;
	ViewGroup wall;

	//Starts MainActivity against a stand-in with these rows; its background load runs once the wall shows, then the 10 s re-poll passes.
	void start(List<String> rows) throws Exception {
		server = Wall.start(rows);
		List<Runnable> loads = new ArrayList<>();
		// Queues each AsyncTask instead of running it, so the wall can be seen before any data
		// arrives.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
		// From the dialog content down two nested containers to the wall: child 0 is the header,
		// children 1 to 6 are the strips.
		wall = (ViewGroup) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
		// Before any load runs, the first strip holds a progress bar where its image goes.
		assertTrue(((ViewGroup) wall.getChildAt(1)).getChildAt(0) instanceof ProgressBar);
		loads.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void startShowsTheWall() throws Exception {
		List<String> rows = Wall.rows();
		start(rows);
		// MainActivity must be the package's launcher activity.
		assertEquals(MainActivity.class.getName(), activity.getPackageManager().getLaunchIntentForPackage("com.evvelor.newappwall").getComponent().getClassName());
		assertTrue(dialog.isShowing());
		ViewGroup top = (ViewGroup) wall.getChildAt(0);
		assertEquals("Top Apps Of The Day", ((TextView) top.getChildAt(0)).getText().toString());
		assertEquals("Close", ((Button) top.getChildAt(1)).getText().toString());
		assertEquals(7, wall.getChildCount());
		for (int i = 0; i < 6; i++) {
			ViewGroup strip = (ViewGroup) wall.getChildAt(i + 1);
			// A loaded strip's image is expected to be 8 pixels wide.
			assertEquals(8, ((BitmapDrawable) ((ImageView) strip.getChildAt(0)).getDrawable()).getBitmap().getWidth());
			assertEquals(new JSONObject(rows.get(i)).getString("name"), ((TextView) strip.getChildAt(1)).getText().toString());
		}
	}

	@Test
	public void aStripOpensItsAppOnceItsRowHasArrived() throws Exception {
		// Only five rows, so the sixth strip never gets data.
		List<String> rows = Wall.rows().subList(0, 5);
		start(rows);
		for (int i = 0; i < 5; i++) {
			wall.getChildAt(i + 1).performClick();
			// Each tap must start an ACTION_VIEW intent on that row's url.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(new JSONObject(rows.get(i)).getString("url"), intent.getDataString());
		}
		// The strip without a row keeps its progress bar, and tapping it starts nothing.
		ViewGroup lacking = (ViewGroup) wall.getChildAt(6);
		assertTrue(lacking.getChildAt(0) instanceof ProgressBar);
		lacking.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void closeLeavesForTheHomeScreen() throws Exception {
		start(Wall.rows());
		((ViewGroup) wall.getChildAt(0)).getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
		// Closing must also finish the activity and start the home screen intent.
		assertTrue(activity.isFinishing());
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}

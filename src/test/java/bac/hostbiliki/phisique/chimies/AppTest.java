/*
 * Robolectric tests for the course app: they start Cours and Exercices through the launcher
 * intent, check the 39-row course list and its font, and follow a row click into OpenFile.
 * OpenFile copies the raw PDF to external storage and passes it to a PDF viewer. Other tests cover
 * the interstitial ad cycle on pause and the database upgrade. The static helpers are shared by
 * the tests. Cours starts OpenFile later, so its test polls for it, while Exercices starts it
 * during the click.
 */
package bac.hostbiliki.phisique.chimies;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Before
	public void setAndroidId() {
		// The device gives every app an ANDROID_ID; Robolectric gives none unless one is set.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "9774d56d682e549c");
	}

	/** Starts the activity the way the launcher does, once the manifest lists it as a launcher entry. */
	static <T extends Activity> ActivityController<T> launch(Class<T> c) {
		// setPackage limits the query to this app, so launcher entries from other installed apps
		// cannot satisfy the check.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("bac.hostbiliki.phisique.chimies");
		List<String> launchers = new ArrayList<>();
		for (ResolveInfo ri : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0))
			launchers.add(ri.activityInfo.name);
		// Fails when the manifest does not give c a MAIN/LAUNCHER intent filter.
		assertTrue(launchers.contains(c.getName()));
		// setClassName makes the intent point at c. setup() runs create, start, postCreate, resume
		// and visible in that order.
		return Robolectric.buildActivity(c, main.setClassName("bac.hostbiliki.phisique.chimies", c.getName())).setup();
	}

	static ListView assertListsCourses(Activity a) {
		ListView list = a.findViewById(R.id.listCours);
		// Index 38 below is therefore the last row, and getItem returns the row's name string.
		assertEquals(39, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row.
		TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.title);
		assertEquals(" الميكانيك : قوانين نيوتن", first.getText().toString());
		assertEquals("جميع ملخصات الكيمياء", list.getAdapter().getItem(38));
		Typeface font1 = Typeface.createFromAsset(a.getAssets(), "fonts/font1.ttf");
		assertEquals(font1, first.getTypeface());
		assertEquals(font1, ((TextView) a.findViewById(R.id.coursTitle)).getTypeface());
		return list;
	}

	/** Waits, bounded in time, for an activity that a worker thread starts. */
	static Intent nextStarted(Activity a) throws InterruptedException {
		Intent started = shadowOf(a).getNextStartedActivity();
		// At most 500 waits of 10 ms, about five seconds. It returns null if nothing starts, so
		// callers then fail with a NullPointerException.
		for (int i = 0; started == null && i < 500; i++) {
			Thread.sleep(10);
			started = shadowOf(a).getNextStartedActivity();
		}
		return started;
	}

	static byte[] raw(int id) throws Exception {
		// try-with-resources closes the resource stream even when the read throws.
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void coursListsTheCoursesWithAdsLoaded() throws Exception {
		Cours cours = launch(Cours.class).get();
		assertListsCourses(cours);
		// The ad is already loaded after setup because the stub's loadAd marks it loaded at once.
		assertTrue(interstitial(cours).isLoaded());
	}

	@Test
	public void coursRowOpensItsPdfInAViewer() throws Exception {
		Cours cours = launch(Cours.class).get();
		shadowOf(assertListsCourses(cours)).performItemClick(38);
		// The toast is shown before OpenFile starts.
		assertEquals("المرجوا الإنتظار قليلا ...", ShadowToast.getTextOfLatestToast());
		Intent open = nextStarted(cours);
		assertEquals(OpenFile.class.getName(), open.getComponent().getClassName());
		// getIntExtra returns 0 when the extra is missing, and a resource id is never 0, so a
		// missing extra fails here.
		assertEquals(R.raw.m38, open.getIntExtra("id_cours", 0));

		OpenFile openFile = Robolectric.buildActivity(OpenFile.class, open).create().get();
		// Only create() has run, so OpenFile does its copy and start in onCreate and then finishes
		// itself.
		assertTrue(openFile.isFinishing());
		Intent view = nextStarted(openFile);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// assertEquals on getFlags requires NO_HISTORY alone, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, view.getFlags());
		File copy = new File(view.getData().getPath());
		assertTrue(copy.getPath().endsWith("/WECAN/Data/cours.pdf"));
		// The copy must match the raw resource byte for byte.
		assertArrayEquals(raw(R.raw.m38), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void exercicesListsTheCoursesAndOpensARowAtOnce() {
		Exercices exercices = launch(Exercices.class).get();
		// Row 5 maps to R.raw.m5, just as row 38 maps to R.raw.m38.
		shadowOf(assertListsCourses(exercices)).performItemClick(5);
		// There is no polling here, so Exercices must start OpenFile during the click itself.
		Intent open = shadowOf(exercices).getNextStartedActivity();
		assertEquals(OpenFile.class.getName(), open.getComponent().getClassName());
		assertEquals(R.raw.m5, open.getIntExtra("id_cours", 0));
	}

	@Test
	public void openFileWithoutACourseStartsNothing() {
		// Built with no intent extras, so there is no id_cours.
		OpenFile openFile = Robolectric.buildActivity(OpenFile.class).create().get();
		assertTrue(openFile.isFinishing());
		assertNull(shadowOf(openFile).getNextStartedActivity());
	}

	static InterstitialAd interstitial(Cours cours) throws Exception {
		// Reads the private field by name, so renaming it in Cours makes this throw
		// NoSuchFieldException.
		Field f = Cours.class.getDeclaredField("interstitial");
		f.setAccessible(true);
		return (InterstitialAd) f.get(cours);
	}

	@Test
	public void pausingCoursShowsTheInterstitialAndLoadsANewOne() throws Exception {
		ActivityController<Cours> controller = launch(Cours.class);
		InterstitialAd ad = interstitial(controller.get());
		controller.pause();
		// The flag is still false right after pause, so the new load must not happen inside pause
		// itself.
		assertFalse(ad.isLoaded());
		for (int i = 0; !ad.isLoaded() && i < 500; i++) {
			Thread.sleep(10);
			// Runs tasks posted to the main looper so the delayed reload can complete.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ad.isLoaded());
	}

	@Test
	public void upgradeDropsAndSeedsAgain() {
		WeCanHelper helper = new WeCanHelper(RuntimeEnvironment.getApplication());
		assertEquals(39, helper.getCoursNames().length);
		// Calls onUpgrade directly on the open database with versions 1 to 2. The checks below
		// then expect the same 39 rows and no duplicates.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		String[] names = helper.getCoursNames();
		assertEquals(39, names.length);
		assertEquals(" الميكانيك : قوانين نيوتن", names[0]);
		assertEquals(39, helper.getCoursFiles().length);
		helper.close();
	}
}

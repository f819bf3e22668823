/*
 * Robolectric tests of the ad flow in sheffield. Most tests start through TestApp.launchWith,
 * which publishes the given config under a version newer than the cached one so that launch
 * applies it. They then check three things: log lines counted by shown(), the per-tag counters
 * that AdManager reports, and the judgments screen that stands between a waiting ad and its show.
 * AdManager keeps static fields such as currentAdTag and adMobInterstitialAlt, and the network ad
 * objects hide their callbacks in a private "listener" field, which listener() reaches by
 * reflection to fire a click.
 */
package com.misarel.nature.leaf.wallpaper;

import static com.misarel.nature.leaf.wallpaper.TestApp.config;
import static com.misarel.nature.leaf.wallpaper.TestApp.idle;
import static com.misarel.nature.leaf.wallpaper.TestApp.launch;
import static com.misarel.nature.leaf.wallpaper.TestApp.launchWith;
import static com.misarel.nature.leaf.wallpaper.TestApp.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launch ad (slot lalit21, tag "launch"), the gallery ad (slot lalit22,
 * tag "browse"), their counters (burst tag "all"), the three networks and closing. Slot strings
 * are network|unit|maxShows|maxClicks|skipAds|everyXClicks|untilXImpressions|waitMillis.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void launchAdShowsOnceLoadedWithinTheDailyLimitAndTheRoll() {
        // The launch slot allows one show a day, five clicks, no skipped ads, a show on every
        // click, up to 1000 impressions and no wait. The empty gallery slot keeps the browse ad
        // out of the counts.
        Config config = config("release", "admob|unit-launch|1|5|0|1|1000|0", "");
        sheffield activity = launchWith(config).get();
        assertEquals(1, shown("AdMob", "unit-launch"));
        assertEquals(1L, AdManager.getAdrenalineCount(activity, "launch"));
        assertEquals(1L, AdManager.getAdrenalineCount(activity, "all"));
        assertEquals("adshown", prefs().getString("vladimir", null));

        // A plain launch reuses the cached config and publishes nothing new, so the one show
        // already made uses up the daily limit of 1 and the count stays at 1.
        launch();
        assertEquals(1, shown("AdMob", "unit-launch"));

        // A new unit with a limit of 5 is not held back by the earlier show, so only memo 0 can
        // explain why the test expects "sides" to be false and unit-roll never to be shown.
        config.lalit21 = "admob|unit-roll|5|5|0|1|1000|0";
        config.memo = 0L;
        launchWith(config);
        assertFalse(prefs().getBoolean("sides", true));
        assertEquals(0, shown("AdMob", "unit-roll"));
    }

    @Test
    public void launchAdWithAWaitShowsAfterTheJudgmentsScreen() {
        sheffield activity = launchWith(config("release", "admob|unit-wait|5|5|0|1|1000|1500", "")).get();
        // A wait of 1500 leaves "vladimir" at "waiting" instead of "adshown", because the ad is
        // held until judgments reports back.
        assertEquals("waiting", prefs().getString("vladimir", null));
        judgments screen = waitScreen(activity, 1500L);

        // idleFor moves the main looper's clock forward. At 1000 ms the delayed runnable in
        // judgments has not run; at 1500 ms it finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Finishing judgments alone shows nothing. The ad only appears once sheffield receives the
        // result, which Robolectric does not deliver by itself, so receiveResult passes it in.
        assertEquals(0, shown("AdMob", "unit-wait"));
        shadowOf(activity).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        assertEquals(1, shown("AdMob", "unit-wait"));
    }

    @Test
    public void galleryAdWaitsOnJudgmentsWhereOkShowsItAndBackDropsIt() throws Exception {
        sheffield activity = launchWith(config("release", "", "admob|unit-gallery|5|5|0|1|1000|1500")).get();
        // The gallery ad is loaded at launch, before any thumbnail is drawn.
        assertTrue(AdManager.isAdReady(activity));

        drawThumbnails(activity);
        judgments screen = waitScreen(activity, 1500L);
        screen.onBackPressed();
        // Back cancels the wait and the ad is dropped. The browse count is already 1, though, so
        // the count is taken when the wait starts, not when the ad shows.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(0, shown("AdMob", "unit-gallery"));
        assertEquals(1L, AdManager.getAdrenalineCount(activity, "browse"));

        drawThumbnails(activity);
        shadowOf(activity).receiveResult(waitScreen(activity, 1500L).getIntent(), Activity.RESULT_OK, null);
        assertEquals(1, shown("AdMob", "unit-gallery"));
        assertEquals(2L, AdManager.getAdrenalineCount(activity, "browse"));

        ((AdListener) listener(AdManager.adMobInterstitialAlt)).onAdLeftApplication();
        // onAdLeftApplication on the AdMob listener is what counts a click ("makes"), both for the
        // browse tag and for "all".
        assertEquals(1L, AdManager.getMakesCount(activity, "browse"));
        assertEquals(1L, AdManager.getMakesCount(activity, "all"));
    }

    @Test
    public void comingBackReloadsTheGalleryAdOrReplacesOneWithAnotherTag() {
        ActivityController<sheffield> controller =
                launchWith(config("release", "", "admob|unit-gallery|5|5|0|1|1000|0"));
        sheffield activity = controller.get();
        drawThumbnails(activity);
        // With no wait the gallery ad shows as soon as the thumbnails trigger it, and afterwards
        // it is no longer ready.
        assertEquals(1, shown("AdMob", "unit-gallery"));
        assertFalse(AdManager.isAdReady(activity));

        // Pausing and resuming is enough to load the used gallery ad again.
        controller.pause().resume();
        idle();
        assertTrue(AdManager.isAdReady(activity));

        // Loading with tag "exit" replaces the interstitial. The next resume then builds a new one
        // under "browse" rather than keeping the "exit" object.
        AdManager.loadAdWithTag("unit-other", activity, "exit");
        idle();
        InterstitialAd other = AdManager.adMobInterstitialAlt;
        controller.pause().resume();
        idle();
        assertEquals("browse", AdManager.currentAdTag);
        assertNotSame(other, AdManager.adMobInterstitialAlt);
        assertTrue(AdManager.isAdReady(activity));
    }

    @Test
    public void facebookAdsShowAndClicksAreCounted() throws Exception {
        sheffield activity = launchWith(config("release",
                "facebook|fb-launch|5|5|0|1|1000|0", "facebook|fb-gallery|5|5|0|1|1000|0")).get();
        // Facebook shows are logged under the tag "AudienceNetwork".
        assertEquals(1, shown("AudienceNetwork", "fb-launch"));

        drawThumbnails(activity);
        assertEquals(1, shown("AudienceNetwork", "fb-gallery"));
        // fbInterstitialAlt is private, unlike adMobInterstitialAlt, so it is read by reflection.
        Field alt = AdManager.class.getDeclaredField("fbInterstitialAlt");
        alt.setAccessible(true);
        com.facebook.ads.InterstitialAd ad = (com.facebook.ads.InterstitialAd) alt.get(null);
        ((InterstitialAdListener) listener(ad)).onAdClicked(ad);
        assertEquals(1L, AdManager.getMakesCount(activity, "browse"));
        assertEquals(1L, AdManager.getMakesCount(activity, "all"));
    }

    @Test
    public void unityAdsShowAndFinishedAdsCountAsClicks() {
        sheffield activity = launchWith(config("release",
                "unity|game-1#launch-spot|5|5|0|1|1000|0", "unity|game-1#gallery-spot|5|5|0|1|1000|0")).get();
        // For Unity the unit id gameId#placementId is logged by its placement only, so shown()
        // matches "launch-spot".
        assertEquals(1, shown("UnityAds", "launch-spot"));
        // A Unity show counts as a click with no callback fired. After both ads, launch and browse
        // each have 1 and "all" has 2.
        assertEquals(1L, AdManager.getMakesCount(activity, "launch"));

        drawThumbnails(activity);
        assertEquals(1, shown("UnityAds", "gallery-spot"));
        assertEquals(1L, AdManager.getMakesCount(activity, "browse"));
        assertEquals(2L, AdManager.getMakesCount(activity, "all"));
    }

    @Test
    public void anUnknownNetworkIsReportedOnlyInDebugMode() {
        // A plain launch applies the bundled default config, whose empty slots load no ad.
        sheffield activity = launch().get();
        AdManager.setNetwork("nowhere");
        AdManager.loadAdWithTag("unit", activity, "browse");
        // While "frau" is off, an unknown network fails without any toast.
        assertNull(ShadowToast.getLatestToast());

        // "frau" is the debug switch that a "debug" config turns on; with it set, the same call
        // toasts "Unknown ad network".
        prefs().edit().putBoolean("frau", true).commit();
        AdManager.loadAdWithTag("unit", activity, "browse");
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDebugConfigSkipsTheAds() {
        // Resetting the static tag first keeps a tag left over from an earlier test in the same
        // JVM from deciding the final assertion.
        AdManager.currentAdTag = null;
        launchWith(config("debug", "admob|unit-debug|5|5|0|1|1000|0", "admob|unit-debug|5|5|0|1|1000|0"));
        assertTrue(prefs().getBoolean("frau", false));
        assertEquals(0, shown("AdMob", "unit-debug"));
        assertNull(AdManager.currentAdTag);
    }

    @Test
    public void shouldShowSkipsThenShowsEveryXClicksUntilTheImpressionLimit() {
        sheffield activity = launch().get();
        prefs().edit().putLong("designerpace", 4L).commit();
        List<Boolean> answers = new ArrayList<Boolean>();
        for (int i = 0; i < 6; i++) {
            // The arguments are 2, 3 and 5, and "designerpace" starts at 4. The six calls give
            // false, false, true, false, false, true: two skipped, then a pass on every third
            // call.
            answers.add(AdManager.shouldShow(activity, "pace", 2L, 3L, 5L));
        }
        assertEquals(Arrays.asList(false, false, true, false, false, true), answers);
        // With a limit argument of 4 the answer is false, even with a show on every click.
        assertFalse(AdManager.shouldShow(activity, "pace", 2L, 1L, 4L));
    }

    @Test
    public void closingDestroysTheAdsAndCancelsARunningDecode() {
        ActivityController<sheffield> controller =
                launchWith(config("release", "", "admob|unit-gallery|5|5|0|1|1000|0"));
        sheffield activity = controller.get();
        ImageView full = (ImageView) activity.findViewById(R.id.nora);
        Object before = ((BitmapDrawable) full.getDrawable()).getBitmap();
        assertTrue(AdManager.adMobInterstitialAlt != null);

        // Selecting position 2 starts the full image's decode. Because launch runs background work
        // at once, only its result posted to the main looper is still pending when the activity is
        // destroyed.
        activity.onItemSelected(null, null, 2, 2L);
        controller.pause().stop().destroy();
        idle();
        // The idle would deliver that pending decode result. The bitmap staying the same shows the
        // decode was cancelled, and the null field shows the ad was destroyed.
        assertNull(AdManager.adMobInterstitialAlt);
        assertEquals(before, ((BitmapDrawable) full.getDrawable()).getBitmap());
    }

    /** Draws enough thumbnails for showGalleryAd() to run once: governance 0 and mountains 5. */
    private static void drawThumbnails(sheffield activity) {
        Gallery gallery = (Gallery) activity.findViewById(R.id.harshaman);
        for (int i = 0; i < 6; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        // Idling runs the ad work that the sixth draw posted.
        idle();
    }

    private static judgments waitScreen(sheffield activity, long integrates) {
        // judgments is started for a result, so its OK or CANCELED reaches sheffield's result
        // handling.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(judgments.class.getName(), started.getComponent().getClassName());
        assertEquals(integrates, started.getLongExtra("integrates", 0L));
        // Building judgments from the captured intent gives it the "seize" and "integrates" extras
        // that sheffield put in.
        judgments screen = Robolectric.buildActivity(judgments.class, started).setup().get();
        assertEquals("Your ad is coming up", ((TextView) screen.findViewById(R.id.message)).getText().toString());
        return screen;
    }

    private static int shown(String tag, String unit) {
        int count = 0;
        // ShadowLog keeps every log line of the current test, and matching the suffix ": unit"
        // counts the shows of exactly one unit.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.endsWith(": " + unit)) {
                count++;
            }
        }
        return count;
    }

    /** The callbacks an ad network stand-in reports to: a click comes from the network itself. */
    private static Object listener(Object ad) throws Exception {
        // getDeclaredField looks only at the ad's own class, so the field must be declared there
        // and not inherited.
        Field field = ad.getClass().getDeclaredField("listener");
        field.setAccessible(true);
        return field.get(ad);
    }
}

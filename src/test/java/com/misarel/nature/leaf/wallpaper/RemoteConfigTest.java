/*
 * Robolectric tests of how launch picks between the cached config (JSON under "scanners", version
 * under "keygen") and the versioned config at TestApp.REMOTE. Each test sets the cache with
 * cache() and the remote with publish(), then launches. Of the two configs, only DEBUG turns
 * "frau" on, so "frau" shows which one was applied. The preferences carry over between the
 * launches within a test.
 */
package com.misarel.nature.leaf.wallpaper;

import static com.misarel.nature.leaf.wallpaper.TestApp.cache;
import static com.misarel.nature.leaf.wallpaper.TestApp.cached;
import static com.misarel.nature.leaf.wallpaper.TestApp.config;
import static com.misarel.nature.leaf.wallpaper.TestApp.installPlayServices;
import static com.misarel.nature.leaf.wallpaper.TestApp.launch;
import static com.misarel.nature.leaf.wallpaper.TestApp.prefs;
import static com.misarel.nature.leaf.wallpaper.TestApp.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The version check against the remote config, and debug mode: a config whose looked is the
 * debug key ("debug") turns "frau" on when applied, which shows which config was applied.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Both configs have empty slots, so no ad takes part in these tests.
     */
    private static final Config DEBUG = config("debug", "", "");
    private static final Config PLAIN = config("release", "", "");

    @Test
    public void withNoRemoteConfigTheDefaultIsPublishedAndTheCacheApplied() {
        installPlayServices();
        // With no remote value, launch publishes the default config under version 100 with memo
        // 70, but still applies the cached DEBUG.
        FirebaseDatabase.getInstance().getReference(TestApp.REMOTE).setValue(null);
        cache(100L, DEBUG);
        launch();

        VersionedConfig published = TestApp.remote();
        assertEquals(Long.valueOf(100L), published.ultima);
        assertEquals("release", published.xavier.looked);
        assertEquals(Long.valueOf(70L), published.xavier.memo);
        assertTrue(prefs().getBoolean("frau", false));
    }

    @Test
    public void anEqualVersionOr999KeepsTheCacheUnlessTheCacheIsOlderThanTheDefault() {
        installPlayServices();
        cache(100L, DEBUG);
        // An equal version is not downloaded, so the cached DEBUG stays applied.
        publish(100L, PLAIN);
        launch();
        assertTrue(prefs().getBoolean("frau", false));
        assertEquals("debug", cached().looked);

        // Version 999 is not downloaded over a version-100 cache either, so "keygen" stays 100.
        publish(999L, PLAIN);
        launch();
        assertTrue(prefs().getBoolean("frau", false));
        assertEquals(100L, prefs().getLong("keygen", 0L));

        // A cache at 50 is older than the default's 100. This time 999 is downloaded and PLAIN is
        // applied, turning "frau" off.
        cache(50L, DEBUG);
        launch();
        assertFalse(prefs().getBoolean("frau", false));
        assertEquals(999L, prefs().getLong("keygen", 0L));
        assertEquals("release", cached().looked);
    }

    @Test
    public void anotherVersionIsDownloadedCachedAndApplied() {
        installPlayServices();
        // Fresh preferences hold no version, and 101 is downloaded, cached and applied.
        publish(101L, DEBUG);
        launch();
        assertEquals(101L, prefs().getLong("keygen", 0L));
        assertEquals("debug", cached().looked);
        assertTrue(prefs().getBoolean("frau", false));
    }

    @Test
    public void withoutPlayServicesOrNetworkTheCacheIsApplied() {
        // Play services are not installed yet, so the newer remote 101 is ignored and the cache at
        // 100 is used.
        cache(100L, DEBUG);
        publish(101L, PLAIN);
        launch();
        assertTrue(prefs().getBoolean("frau", false));
        assertEquals(100L, prefs().getLong("keygen", 0L));

        installPlayServices();
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Play services are present, but with no active network launch again falls back to the
        // cache.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertTrue(prefs().getBoolean("frau", false));
        assertEquals(100L, prefs().getLong("keygen", 0L));
    }
}

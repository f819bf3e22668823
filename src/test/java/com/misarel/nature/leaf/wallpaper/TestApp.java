/*
 * Helpers shared by the tests. They read the app's preferences, launch sheffield, and stage
 * configs either remotely at REMOTE or in the preferences' cache. launchWith chains these steps:
 * it marks Play services as installed, publishes the config one version above the cache and
 * launches, so the launch applies that config.
 */
package com.misarel.nature.leaf.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Launches sheffield as the launcher does and sets up its preferences and remote config. */
final class TestApp {
    /** scarf + savvy of the bundled settings. */
    static final String REMOTE = "configs/leafwallpaper";

    static SharedPreferences prefs() {
        // This is the same preferences file that edmund reads "dunno" from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("taraprashad", Context.MODE_PRIVATE);
    }

    static ActivityController<sheffield> launch() {
        // The full image's decode runs at once; its result comes on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup takes the activity through create, start and resume, and the following idle runs
        // the work they posted to the main looper.
        ActivityController<sheffield> controller = Robolectric.buildActivity(sheffield.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        // idle runs only tasks that are due now; delayed ones, such as the wait in judgments, need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        // An installed package of this name is what the launch checks for Play services.
        // RemoteConfigTest leaves it out to test the fallback to the cache.
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A config that always lets an ad through; governance 0 and mountains 5 pace the gallery ad. */
    static Config config(String looked, String lalit21, String lalit22) {
        // bleeding 0 and descending 1 are set with no check on them here. Fields not set here,
        // such as the slots other than lalit21 and lalit22, stay null.
        Config config = new Config();
        config.memo = 100L;
        config.bleeding = 0L;
        config.governance = 0L;
        config.mountains = 5L;
        config.descending = 1L;
        config.looked = looked;
        config.lalit21 = lalit21;
        config.lalit22 = lalit22;
        return config;
    }

    static void publish(Long version, Config config) {
        VersionedConfig remote = new VersionedConfig();
        remote.ultima = version;
        remote.xavier = config;
        // Writing the whole wrapper replaces both the version and the config at REMOTE.
        FirebaseDatabase.getInstance().getReference(REMOTE).setValue(remote);
    }

    /** Publishes config under a version newer than the cached one and launches with Play services. */
    static ActivityController<sheffield> launchWith(Config config) {
        installPlayServices();
        // A missing "keygen" is read as 100, the default's version. Fresh preferences therefore
        // publish 101; after that launch caches 101, the next call publishes 102.
        publish(prefs().getLong("keygen", 100L) + 1, config);
        return launch();
    }

    static VersionedConfig remote() {
        // A one-element array lets the anonymous listener hand its value out. read[0] stays null
        // if the callback has not run or the path is empty.
        final VersionedConfig[] read = new VersionedConfig[1];
        FirebaseDatabase.getInstance().getReference(REMOTE).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(VersionedConfig.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // The idle runs the listener callback before the value is read.
        idle();
        return read[0];
    }

    static void cache(long version, Config config) {
        // commit writes synchronously, so the next launch sees both the JSON and the version.
        prefs().edit().putString("scanners", new Gson().toJson(config)).putLong("keygen", version).commit();
    }

    static Config cached() {
        // With no cached config the empty string makes Gson return null.
        return new Gson().fromJson(prefs().getString("scanners", ""), Config.class);
    }
}

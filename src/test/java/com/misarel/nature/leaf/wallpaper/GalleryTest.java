/*
 * Robolectric tests of browsing and of the set, save and share buttons in sheffield. NATIVE
 * graphics mode decodes real pixels, so the three bundled images are told apart by the colour they
 * show, mostly at the centre. Save and share first ask for the storage permission. The tests grant
 * it and call onRequestPermissionsResult themselves, then check the file written, the MediaStore
 * inserts and the intents started.
 */
package com.misarel.nature.leaf.wallpaper;

import static com.misarel.nature.leaf.wallpaper.TestApp.idle;
import static com.misarel.nature.leaf.wallpaper.TestApp.launch;
import static com.misarel.nature.leaf.wallpaper.TestApp.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/** Launch, browse, set, save and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * The three images in gallery order: position 0 is GREEN, 1 is AMBER and 2 is RED.
     */
    private static final int GREEN = Color.rgb(46, 139, 60);
    private static final int AMBER = Color.rgb(230, 150, 20);
    private static final int RED = Color.rgb(190, 40, 40);

    @Test
    public void launchDecodesSettingsResetsCountersCachesDefaultAndShowsGallery() {
        // Starting values of 4 and 2 let the test see launch reset "soup" to 0 and raise "bishr"
        // by one, to 3.
        prefs().edit().putLong("soup", 4L).putLong("bishr", 2L).commit();
        sheffield activity = launch().get();

        assertEquals("admob", prefs().getString("maggie", null));
        assertEquals(0L, prefs().getLong("soup", -1L));
        assertEquals(3L, prefs().getLong("bishr", 0L));
        // With no remote config the bundled default is cached at version 100, with memo 70,
        // governance 10 and an empty launch slot.
        assertEquals(100L, prefs().getLong("keygen", 0L));
        Config cached = TestApp.cached();
        assertEquals(Long.valueOf(70L), cached.memo);
        assertEquals(Long.valueOf(10L), cached.governance);
        assertEquals("release", cached.looked);
        assertEquals("", cached.lalit21);

        Gallery gallery = (Gallery) activity.findViewById(R.id.harshaman);
        assertEquals(3, gallery.getAdapter().getCount());
        assertEquals(GREEN, centre((ImageView) gallery.getAdapter().getView(0, null, gallery)));
        // The full image shows position 0 at launch, decoded 240 pixels wide.
        assertEquals(240, bitmap(full(activity)).getWidth());
        assertEquals(GREEN, centre(full(activity)));
    }

    @Test
    public void selectingAThumbnailShowsItsFullImage() {
        sheffield activity = launch().get();
        select(activity, 2);
        assertEquals(RED, centre(full(activity)));
    }

    @Test
    public void setMakesTheSelectedImageTheWallpaperAndOpensTheMessage() {
        sheffield activity = launch().get();
        select(activity, 1);
        activity.findViewById(R.id.serving).performClick();

        // The shadow WallpaperManager keeps the bitmap it was given, and the system flag selects
        // the home-screen wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(AMBER, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // "soup" was reset to 0 at launch, so one set makes it 1.
        assertEquals(1L, prefs().getLong("soup", 0L));
        assertEquals(1L, prefs().getLong("created", 0L));
        assertMessageShown(activity, "Wallpaper set");
    }

    @Test
    public void saveAsksForPermissionThenCopiesTheImageUnchangedAndRegistersIt() throws Exception {
        sheffield activity = launch().get();
        // The saved file is named "leaf_" plus the raw resource name plus ".png", in the public
        // Downloads folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "leaf_leaf_green.png");

        activity.findViewById(R.id.veins).performClick();
        // The first click only asks for permission and writes nothing.
        assertFalse(saved.exists());
        int requestCode = askedForStorage(activity);
        grantStorage();
        activity.onRequestPermissionsResult(requestCode,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertMessageShown(activity, "Saved to Downloads/leaf_leaf_green.png");

        // With the permission now granted, a second click saves again without asking.
        activity.findViewById(R.id.veins).performClick();
        byte[] raw = read(activity.getResources().openRawResource(
                activity.getResources().getIdentifier("leaf_green", "raw", activity.getPackageName())));
        // The saved bytes match the raw resource byte for byte, so the image is copied, not
        // decoded and encoded again.
        assertArrayEquals(raw, read(new FileInputStream(saved)));
        // "capitals" counts the two saves.
        assertEquals(2L, prefs().getLong("capitals", 0L));

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(2, inserts.size());
        ContentValues values = inserts.get(1).getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString("_data"));
        assertEquals("image/*", values.getAsString("mime_type"));
    }

    @Test
    public void shareAsksForPermissionThenSendsAPngThroughTheFileProvider() throws Exception {
        sheffield activity = launch().get();
        select(activity, 2);

        activity.findViewById(R.id.beaches).performClick();
        int requestCode = askedForStorage(activity);
        grantStorage();
        activity.onRequestPermissionsResult(requestCode,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI uses the package name as FileProvider authority and maps to
        // shared/image.png in the cache directory, which the receiver may read through
        // FLAG_GRANT_READ_URI_PERMISSION.
        assertEquals("content://com.misarel.nature.leaf.wallpaper/shared/image.png", uri.toString());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        Bitmap sent = BitmapFactory.decodeStream(new FileInputStream(new File(activity.getCacheDir(), "shared/image.png")));
        // The copy in the cache is decoded as PNG, and the point two-thirds down shows the RED
        // image.
        assertEquals(RED, sent.getPixel(sent.getWidth() / 2, sent.getHeight() * 2 / 3));
    }

    private static int askedForStorage(sheffield activity) {
        // Robolectric records a permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else has been started, so nothing has been saved or shared yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        return request.requestCode;
    }

    private static void grantStorage() {
        // The grant is made on the application, so later permission checks pass. Robolectric does
        // not call back after a request, which is why the tests call onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void assertMessageShown(sheffield activity, String message) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(edmund.class.getName(), next.getComponent().getClassName());
        // edmund reads its text from "dunno" in the preferences, so building it shows the message
        // the activity stored.
        edmund screen = Robolectric.buildActivity(edmund.class, next).setup().get();
        assertEquals(message, ((TextView) screen.findViewById(R.id.message)).getText().toString());
    }

    private static void select(sheffield activity, int position) {
        ((Gallery) activity.findViewById(R.id.harshaman)).setSelection(position);
        // The idle runs the selection callback and the posted decode result.
        idle();
    }

    private static ImageView full(sheffield activity) {
        return (ImageView) activity.findViewById(R.id.nora);
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = bitmap(view);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}

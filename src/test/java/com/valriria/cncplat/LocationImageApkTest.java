/*
 * Drives MainActivity's location, image and installer methods and plays the other screens by hand.
 * The request the activity starts is read from its shadow, answered with receiveResult, and the
 * reply is checked on the Dart side.
 */
package com.valriria.cncplat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocationImageApkTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void selectLocationRepliesWhatThePageChose() {
        Dart dart = Dart.call(activity, "selectLocation", Map.of("url", "https://map.test/pick", "lat", "31.2", "lng", "121.5"));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The location screen is started with request code 1000, and lat and lng are passed on as
        // extras.
        assertEquals(1000, request.requestCode);
        assertEquals("121.5", request.intent.getStringExtra("lng"));
        // The screen is built from the very intent MainActivity started, so it gets the same url,
        // lat and lng.
        SelectLocationActivity screen = Robolectric.buildActivity(SelectLocationActivity.class, request.intent).setup().get();
        // Calling selectLocation directly stands in for the page's JavaScript; the result it sets
        // is posted to the UI thread.
        screen.selectLocation("Shanghai,31.2,121.5");
        // The Log call serves only to idle the main looper, so the posted setResult and finish
        // run.
        Dart.call(activity, "Log", "");
        assertTrue(screen.isFinishing());
        // The location screen's result code and intent are handed back to MainActivity the way the
        // system would deliver them.
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(List.of("Shanghai,31.2,121.5"), dart.received);
    }

    @Test
    public void gpsRepliesTheFirstFixOnce() {
        // The permission is granted first so that asking for location updates does not fail.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Dart dart = Dart.call(activity, "gps", null);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(120.25);
        // The second fix, with latitude 1, must not reach Dart, because the first fix already
        // removed the updates.
        shadowOf(manager).simulateLocation(fix);
        fix.setLatitude(1);
        shadowOf(manager).simulateLocation(fix);
        // Idles the main looper so that location callbacks queued on it are delivered before the
        // check.
        Dart.call(activity, "Log", "");
        // The coordinates come back as Java's decimal text, 31.5 and 120.25.
        assertEquals(List.of(Map.of("lat", "31.5", "lng", "120.25")), dart.received);
    }

    @Test
    public void selectImageCopiesContentUrisAndKeepsOtherPaths() throws Exception {
        Dart dart = Dart.call(activity, "selectImage", Map.of("selectNum", "2"));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Image picking uses request code 188, and a selectNum of 2 allows more than one pick.
        assertEquals(188, request.requestCode);
        assertTrue(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Uri content = Uri.parse("content://media/external/images/photo.jpg");
        shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // There are two picked items: a content URI, which MainActivity copies into the cache
        // directory under its last path segment, and a file URI, which is passed back as its text
        // unchanged.
        ClipData clip = ClipData.newRawUri("", content);
        clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.png")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked);
        File copy = new File(activity.getCacheDir(), "photo.jpg");
        assertEquals(List.of(Arrays.asList(copy.getPath(), "file:///sdcard/b.png")), dart.received);
        assertEquals(3, Files.readAllBytes(copy.toPath()).length);

        dart = Dart.call(activity, "selectImage", Map.of("selectNum", "1"));
        // A cancelled pick replies with a list that holds one null.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList((Object) null), dart.received);

        // A directory named taken.jpg already in the cache makes the copy fail, and the reply is
        // an empty list, so a failed copy is left out rather than reported.
        assertTrue(new File(activity.getCacheDir(), "taken.jpg").mkdir());
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse("content://media/taken.jpg"), new ByteArrayInputStream(new byte[]{4}));
        dart = Dart.call(activity, "selectImage", Map.of("selectNum", "1"));
        // A single pick arrives as intent data rather than as clip data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/taken.jpg")));
        assertEquals(List.of(List.of()), dart.received);
    }

    @Test
    public void installApkStartsInstallerOnlyForExistingFile() throws Exception {
        File apk = new File(activity.getCacheDir(), "app.apk");
        Files.write(apk.toPath(), new byte[]{1});
        // For an existing file, the reply has type success, and an installer intent is started
        // with the file URI and the APK MIME type.
        assertEquals(List.of(Map.of("type", "success")), Dart.call(activity, "installApk", Map.of("path", apk.getPath())).received);
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // A path that does not exist replies with type error and starts nothing.
        assertEquals(List.of(Map.of("type", "error")), Dart.call(activity, "installApk", Map.of("path", apk.getPath() + "x")).received);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }
}

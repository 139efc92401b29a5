/*
 * Checks MainActivity's intent and service methods through Dart: setIntent and getIntent, new
 * intents delivered to the event stream, starting and stopping AppService, the running check, and
 * the logging of push registration. Each test gets a fresh activity through setup, so the activity
 * is created, started and resumed before any call.
 */
package com.valriria.cncplat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IntentServicePushTest {
    /**
     * These fields are built again for every test, since JUnit creates a new instance for each
     * test method.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void getIntentReadsWhatSetIntentSet() {
        Dart.call(activity, "setIntent", Map.of("data", "cncplat://shop/item?id=7", "type", "text/plain"));
        assertEquals(List.of(Map.of("uri", "/item", "scheme", "cncplat", "host", "shop", "path", "/item",
                "port", "-1", "query", "id=7")), Dart.call(activity, "getIntent", null).received);
        // The type is set on the activity's own intent and does not appear in the reply map.
        assertEquals("text/plain", activity.getIntent().getType());
        // An empty map leaves the intent with no data, and getIntent then replies with an empty
        // map.
        Dart.call(activity, "setIntent", Map.of());
        assertEquals(List.of(Map.of()), Dart.call(activity, "getIntent", null).received);
    }

    @Test
    public void newIntentGoesToListenerOnlyOnceListening() {
        // An intent that arrives before anyone listens is dropped rather than queued, so the
        // listener starts empty.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cncplat://early")));
        Dart events = Dart.listen(activity);
        assertTrue(events.received.isEmpty());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cncplat://shop:8080/item?id=9")));
        // A port that is given is reported as text, here "8080".
        assertEquals(List.of(Map.of("uri", "/item", "scheme", "cncplat", "host", "shop", "path", "/item",
                "port", "8080", "query", "id=9")), events.received);
    }

    @Test
    public void postInfoStartsAndStopsAppServiceInForeground() {
        Dart.call(activity, "postInfo", Map.of("action", "startAppServer"));
        // Robolectric records startService instead of running it, so the service is built from the
        // recorded intent and its start command is run by hand.
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(AppService.class.getName(), started.getComponent().getClassName());
        AppService service = Robolectric.buildService(AppService.class, started).create().startCommand(0, 1).get();
        // A foreground notification shows that onStartCommand called startForeground.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        Dart.call(activity, "postInfo", Map.of("action", "stopAppServer"));
        assertEquals(AppService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void isServiceRunningAsksRunningServices() {
        // With no running services set, the shadow reports none and the answer is false; once the
        // list holds AppService's component, the same call answers true.
        assertEquals(List.of(false), Dart.call(activity, "postInfo", Map.of("action", "isServiceRunning")).received);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(activity, AppService.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
        assertEquals(List.of(true), Dart.call(activity, "postInfo", Map.of("action", "isServiceRunning")).received);
    }

    @Test
    public void registerPushLogsTheSameTokenTwice() {
        // registerPush sends no reply, so received stays empty.
        assertTrue(Dart.call(activity, "registerPush", null).received.isEmpty());
        Dart.call(activity, "registerPush", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TPush");
        assertTrue(logs.get(0).msg.startsWith("注册成功"));
        // Both registrations log under the TPush tag; the first message must begin with the
        // expected text, and the second must repeat it exactly.
        assertEquals(logs.get(0).msg, logs.get(1).msg);
    }
}

/*
 * Checks MainActivity's start-up and basic channel behaviour: the font scale stays at 1 whatever
 * the system sets, both channels answer, Log writes under the flutter tag, a session start and end
 * are logged on resume and pause, and unknown methods come back as errors.
 */
package com.valriria.cncplat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersBothChannelsPinsFontScaleAndTracksSession() {
        // A system font scale of 2 is set before creation, and the activity must still report 1.
        RuntimeEnvironment.setFontScale(2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(1, activity.getResources().getConfiguration().fontScale, 0);
        Dart.listen(activity);
        // Log replies with 1.
        assertEquals(List.of(1), Dart.call(activity, "Log", "hi").received);
        // Pausing must log a session end after the session start logged at resume.
        controller.pause();
        List<ShadowLog.LogItem> sessions = ShadowLog.getLogsForTag("MobclickAgent");
        assertTrue(sessions.get(0).msg.startsWith("session start"));
        assertTrue(sessions.get(1).msg.startsWith("session end"));
    }

    @Test
    public void logWritesUnderFlutterTag() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(List.of(1), Dart.call(activity, "Log", "hello").received);
        assertEquals("hello", ShadowLog.getLogsForTag("flutter").get(0).msg);
    }

    @Test
    public void unknownMethodIsAnError() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // An unknown method replies with error code 400 and the message "no method".
        assertEquals(List.of("error 400: no method"), Dart.call(activity, "nothing", null).received);
    }
}

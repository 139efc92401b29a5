/*
 * Stands in for the Flutter side in tests. call sends a method call on "FlutterActivity" and
 * drains the main looper so the reply can land, and listen subscribes to the "eventIntent" stream.
 * Each instance keeps its replies, errors and events in received, in the order they arrive, and
 * await waits for replies produced on another thread.
 */
package com.valriria.cncplat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

/** Plays the Dart side of MainActivity's channels and keeps what it receives. */
class Dart implements MethodChannel.Result, EventChannel.EventSink {
    final List<Object> received = new ArrayList<>();

    private static BinaryMessenger messenger(MainActivity activity) {
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /** Calls method on "FlutterActivity" and runs what the main thread has to do. */
    static Dart call(MainActivity activity, String method, Object arguments) {
        Dart dart = new Dart();
        messenger(activity).invokeMethod("FlutterActivity", method, arguments, dart);
        // Idling the main looper runs the handler and anything it posts, so a synchronous reply is
        // already in received when call returns.
        shadowOf(Looper.getMainLooper()).idle();
        return dart;
    }

    /** Listens on "eventIntent". */
    static Dart listen(MainActivity activity) {
        Dart dart = new Dart();
        // No arguments are sent; events pushed through the sink later arrive at success and are
        // kept in received.
        messenger(activity).listen("eventIntent", null, dart);
        return dart;
    }

    /** Waits a short while for what comes from another thread through the main thread. */
    Dart await() throws InterruptedException {
        // Tries up to 200 rounds of 10 ms, about 2 seconds, and stops at the first item; if
        // nothing comes, it returns with received still empty instead of failing.
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }

    @Override
    public void success(Object result) {
        received.add(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        // Errors are kept as text, so code 400 with the message "no method" becomes "error 400: no
        // method".
        received.add("error " + errorCode + ": " + errorMessage);
    }
}

/*
 * Plays a script against a real MainActivity under Robolectric and prints everything that happens,
 * with no assertions. Each line becomes a method and its arguments and is sent through Dart with
 * await, so that slower replies can arrive. The activities and services started by that call are
 * then drained and printed, and the events are printed once at the end.
 */
package com.valriria.cncplat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Runs the app in its host: creates MainActivity, sends each line of the file named by -Dcalls
 * (a method, then a JSON object or a plain string) on "FlutterActivity", and prints the replies,
 * the events on "eventIntent" and what the app started.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Application application = RuntimeEnvironment.getApplication();
        Dart events = Dart.listen(activity);
        // The calls property must name a readable file; without it, Paths.get fails before any
        // call is made.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits at the first space only, so JSON arguments may contain spaces. Example:
            // selectImage {"selectNum":"2"} gives the method selectImage and the map
            // {selectNum=2}, "Log hi" sends the string hi, and a bare method sends null.
            String[] call = line.trim().split(" ", 2);
            Object arguments = call.length < 2 ? null : call[1];
            if (call.length > 1 && call[1].startsWith("{")) {
                JSONObject json = new JSONObject(call[1]);
                Map<String, String> map = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // getString turns numbers and booleans into text, so every value reaches the
                    // app as a string.
                    map.put(key, json.getString(key));
                }
                arguments = map;
            }
            System.out.println("> " + call[0] + " " + arguments);
            // await gives up after about 2 seconds, so a method that never replies prints an empty
            // list.
            System.out.println("  reply: " + Dart.call(activity, call[0], arguments).await().received);
            // Drained after each call, so every started activity is printed under the call that
            // started it.
            for (Intent started; (started = shadowOf(application).getNextStartedActivity()) != null; ) {
                System.out.println("  started " + started + " " + started.getExtras());
            }
            for (Intent started; (started = shadowOf(application).getNextStartedService()) != null; ) {
                System.out.println("  service " + started);
            }
        }
        System.out.println("events: " + events.received);
    }
}

// Stand-in for the analytics service: it sends nothing, it logs each session's start and length.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {
    private static long sessionStart;

    public static void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
        // Only logs, unlike MobclickAgent, which reports sessions to its server.
        Log.i("MobclickAgent", "session start: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "session end: " + context.getClass().getSimpleName() + ", "
                + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
    }
}

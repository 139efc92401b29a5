/*
 * Runs as a started service that moves itself to the foreground on every start command, posting a
 * low-importance notification titled with the app name, and asks the system to start it again if
 * it is killed; it offers no binding.
 */
package com.valriria.cncplat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * The app's background service. It goes to the foreground as soon as it starts, as
 * startForegroundService requires.
 */
public class AppService extends Service {
    private static final String CHANNEL_ID = "app_service";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        // Notification channels exist only from Android O on, and a builder there must name a
        // channel, so the channel is created before the builder that uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_rect).setContentTitle(getString(R.string.app_name));
        // startForeground must follow a startForegroundService start promptly, and its id must not
        // be 0.
        startForeground(1, builder.build());
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent, which is fine because the intent is never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

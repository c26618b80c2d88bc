/*
 * Builds and posts the notification from a broadcast. It creates the channel first, because from
 * Android 8 a notification posted to a channel that does not exist is not shown, and then posts on
 * that channel. Daily_notification_after, _eve and _night inherit onReceive unchanged, so all four
 * post the same text under the same id.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Registered by MainActivity; each broadcast it gets posts the app's daily notification, whose tap
 * opens MainActivity.
 */
public class Daily_notification extends BroadcastReceiver {

    static final String CHANNEL_ID = "daily";
    /**
     * Every post uses this id with no tag, so a later broadcast replaces the notification already
     * shown instead of adding a second one.
     */
    static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The channel exists from Android 8 on; before that the call does nothing.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.app_name)).build());

        // Request code 0 and the same target intent give a matching PendingIntent on every
        // broadcast. FLAG_IMMUTABLE is required for PendingIntents from Android 12.
        PendingIntent openMain = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.daily_notification_text))
                .setAutoCancel(true)
                .setContentIntent(openMain)
                .build());
    }
}

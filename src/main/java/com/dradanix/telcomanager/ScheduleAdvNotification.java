/*
 * Receives the repeating alarm from DradanixUtils.SetNotification and shows a notification built
 * from its extras: the "title" and "msg" texts, and a tap action that launches the app whose
 * package name is in "bundle". The "id" extra is the notification id, so an alarm with the same id
 * replaces the shown notification instead of adding another.
 */
package com.dradanix.telcomanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class ScheduleAdvNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() is null for an intent without extras, which would fail in the private
        // overload.
        onReceive(context, intent.getExtras());
    }
    private void onReceive(Context context, Bundle bundle) {
        // getLaunchIntentForPackage returns null for a package without a launcher entry.
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(bundle.getString("bundle"));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, LaunchIntent, 0);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentIntent(pendingIntent)
                .setContentTitle(bundle.getString("title"))
                .setContentText(bundle.getString("msg"))
                .setAutoCancel(true)
                .build();
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Falls back to id 1234 when the extra is missing.
        nManager.notify(bundle.getInt("id", 1234), notification);
    }
}

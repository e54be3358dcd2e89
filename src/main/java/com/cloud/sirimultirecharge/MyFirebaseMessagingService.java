/*
 * Turns incoming data messages into a single notification that opens MainActivity when tapped.
 * onMessageReceived takes title and text from the data map and passes them to showNotification.
 * That method builds the notification, makes sure its channel exists on Android 8 and later, and
 * posts it under a fixed ID.
 */
package com.cloud.sirimultirecharge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The new token is not stored here; MainActivity requests the current token itself each time
     * it is created.
     */
    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Missing title or text keys yield null strings rather than errors. Any exception while
        // building or posting is ignored, so such a message simply produces no notification.
        try {
            showNotification((String) remoteMessage.getData().get("title"), (String) remoteMessage.getData().get("text"));
        } catch (Exception ex) { }
    }

    public final void showNotification(String title, String text) {
        final String CHANNEL_ID = "Notification";
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity, so a tap returns to the
        // PIN screen.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.nicon);
        notificationBuilder.setColor(getResources().getColor(R.color.colorLightPink));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one whose ID already exists does not change
        // its importance, so calling this for every message keeps the first settings.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,"Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // A fixed ID makes each new notification replace the previous one instead of stacking
        // beside it.
        int notificationID = 999;
        notificationManager.notify(notificationID, notificationBuilder.build());
    }
}

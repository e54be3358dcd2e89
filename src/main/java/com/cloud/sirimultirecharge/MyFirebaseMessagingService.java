package com.cloud.sirimultirecharge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void d(String token) {
    }

    @Override
    public void c(u5.w_2 remoteMessage) {
        try {
            showNotification((String) remoteMessage.j().get("title"), (String) remoteMessage.j().get("text"));
        } catch (Exception ex) { }
    }

    public final void showNotification(String title, String text) {
        final String CHANNEL_ID = "Notification";
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        a0.h_2.d_2 notificationBuilder = new a0.h_2.d_2(this,CHANNEL_ID);
        notificationBuilder.s.icon =R.drawable.nicon;
        notificationBuilder.o =getResources().getColor(R.color.colorLightPink);
        notificationBuilder.e= a0.h_2.d_2.b(title);
        notificationBuilder.f=a0.h_2.d_2.b(text);
        notificationBuilder.c(false);
        notificationBuilder.j = 2;
        notificationBuilder.f(new a0.h_2.c_2());
        notificationBuilder.e(defaultSoundUri);
        notificationBuilder.g =pendingIntent;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,"Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        int notificationID = 999;
        notificationManager.notify(notificationID, notificationBuilder.a());
    }
}

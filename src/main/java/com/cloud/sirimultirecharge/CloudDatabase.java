/*
 * Room database class that exposes seven DAOs and hands out one shared instance, built lazily on
 * the first getInstance call and reused afterwards.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.recharge.IdNameDao;
import app.recharge.ImageGalleryDao;
import app.recharge.MenuDao;
import app.recharge.PaymentRequestUserDao;
import app.recharge.PaymentUserDao;
import app.recharge.RechargeDao;
import app.recharge.RechargeRecordDao;

public abstract class CloudDatabase extends RoomDatabase {
    public abstract IdNameDao circleDao();
    public abstract ImageGalleryDao imageGalleryDao();
    public abstract MenuDao menuDao();
    public abstract RechargeDao rechargeDao();
    public abstract PaymentRequestUserDao paymentRequestUserDao();
    public abstract PaymentUserDao paymentUserDao();
    public abstract RechargeRecordDao rechargeRecordDao();

    public static CloudDatabase instance;

    /**
     * synchronized, so concurrent first calls build only one database; the application context is
     * used, so the instance does not hold on to the caller's activity.
     */
    public static synchronized CloudDatabase getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            RoomDatabase.Builder<CloudDatabase> builder = Room.databaseBuilder(applicationContext, CloudDatabase.class, "cloud_database");
            // When the stored schema version has no migration path, Room drops and recreates the
            // tables, losing their rows, instead of failing.
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }
        return instance;
    }
}

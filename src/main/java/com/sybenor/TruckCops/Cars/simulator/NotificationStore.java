/*
 * Reads saved notifications from table game in SQLite database DBGame, turning each row into a
 * NotificationItem. The inner helper creates the table when the database is first made; on a
 * version change it drops and recreates the table, discarding every stored row.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationStore {
    NotificationDatabaseHelper helper;
    public NotificationStore(Context context) {
        helper = new NotificationDatabaseHelper(context);
    }

    public List<NotificationItem> getNotifications() {
        List<NotificationItem> notifications = new ArrayList<>();
        // Opening the database here is what creates it on first use. The query has no filter or
        // order, so rows come back in SQLite's order, and an empty table yields an empty list.
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] columns = {"noti_title", "noti_body"};
        Cursor cursor = db.query("game", columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int indexTitle = cursor.getColumnIndex("noti_title");
            int indexBody = cursor.getColumnIndex("noti_body");
            String title = cursor.getString(indexTitle);
            String body = cursor.getString(indexBody);

            NotificationItem notification = new NotificationItem();

            notification.setTitle(title);
            notification.setBody(body);
            notifications.add(notification);
        }
        cursor.close();
        return notifications;
    }

    public class NotificationDatabaseHelper extends SQLiteOpenHelper {

        public NotificationDatabaseHelper(Context context) {
            super(context, "DBGame", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE game (noti_title TEXT, noti_body TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS game");
            onCreate(db);

        }
    }
}

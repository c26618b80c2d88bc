/*
 * Lists the notifications in NotificationStore through NotificationAdapter when the activity is
 * created; tapping any row opens MainActivity, whichever row it is.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class Saved_Notification extends AppCompatActivity {

    /**
     * Built during construction, before the activity has its context; the helper only keeps the
     * reference, and the database is first opened by getNotifications in onCreate.
     */
    NotificationStore notificationStore = new NotificationStore(this);
    ListView notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved__notification);

        notificationList = findViewById(R.id.notification_list);

        // Read once, so rows saved later do not appear until the activity is created again.
        List<NotificationItem> notifications = notificationStore.getNotifications();

        ArrayAdapter<NotificationItem> adapter = new NotificationAdapter(this,notifications);

        notificationList.setAdapter(adapter);

        notificationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Saved_Notification.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}

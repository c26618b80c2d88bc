/*
 * Feeds a ListView from a list of NotificationItem, filling each row's title and body views from
 * the item at that position. A row passed in by the ListView is reused instead of inflating a new
 * one.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class NotificationAdapter extends ArrayAdapter<NotificationItem> {

    Activity activity;
    List<NotificationItem> notifications;
    public NotificationAdapter(Activity activity,List<NotificationItem> notifications) {

        // The same list goes both to the superclass, which sizes the ListView from it, and to the
        // field getView reads, so both see the same items.
        super(activity, R.layout.row_notification_list, notifications);

        this.activity = activity;

        this.notifications = notifications;

    }
    // GetView will be called by the ListView when it is about to show each row

    @Override

    public View getView(int position, View view, ViewGroup parent) {

        // Get LayoutInflater object.

        if(view==null){
            // Inflated only when the ListView has no row to recycle.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflate the row layout
            view =  inflater.inflate(R.layout.row_notification_list, null);
        }

        TextView txtTitle = view.findViewById(R.id.txtTitleRow);
        TextView txtBody = view.findViewById(R.id.txtBodyRow);

        // Set text for TextView
        txtTitle.setText(notifications.get(position).getTitle());
        txtBody.setText(notifications.get(position).getBody());

        return view;
    }
}

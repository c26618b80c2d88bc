package com.sybenor.TruckCops.Cars.simulator;

/**
 * Plain holder; NotificationStore fills title and body crosswise.
 */
public class NotificationItem {
    String title;
    String body;
    public String getTitle(){
        return this.title;
    }
    public String getBody(){
        return  this.body;
    }
    public void setTitle(String title){
        this.title=title;
    }
    public void setBody(String body){
        this.body=body;
    }
    public NotificationItem() {
    }
}

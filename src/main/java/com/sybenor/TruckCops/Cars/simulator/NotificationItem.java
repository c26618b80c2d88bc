package com.sybenor.TruckCops.Cars.simulator;

/**
 * Plain holder for a saved notification's title and body.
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

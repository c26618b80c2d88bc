package com.sybenor.TruckCops.Cars.simulator;

/**
 * The daily notification, for another time of day.
 */
public class Daily_notification_night extends Daily_notification {
}

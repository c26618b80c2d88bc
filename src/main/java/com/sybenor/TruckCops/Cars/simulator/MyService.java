package com.sybenor.TruckCops.Cars.simulator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Only started, never bound; any bind attempt throws from onBind.
 */
public class MyService extends Service {
    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

/*
 * Shows the splash layout, hiding the action bar only above KITKAT, then hands over to
 * MainActivity after a short posted delay.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Splash_screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().hide();
        }



        new MainActivity();

        // MainActivity opens after 200 ms, and the splash then finishes.
        new Handler().postDelayed(new Runnable() {

            public void run() {

                Intent splash_intent = new Intent(Splash_screen.this, MainActivity.class);
                startActivity(splash_intent);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return to it.
                finish();

            }
        }, 200);

    }
}

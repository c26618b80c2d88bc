/*
 * Hosts a UnityPlayer as the whole content view and forwards lifecycle, configuration, focus,
 * memory and input events to it. The player is created in onCreate and every other callback
 * dereferences it, so onCreate must have run before any of them.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity

{

    protected UnityPlayer player;



    protected void onCreate(Bundle savedInstanceState)

    {

        // Window features must be requested before any content is set, so this call precedes
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        player = new UnityPlayer(this);

        setContentView(player);

        player.requestFocus();

    }



    // Quit Unity

    @Override protected void onDestroy ()

    {

        // The player is told to quit before the activity's own teardown runs.
        player.quit();

        super.onDestroy();

    }



    // Pause Unity

    @Override protected void onPause()

    {

        super.onPause();

        player.pause();

    }



    // Resume Unity

    @Override protected void onResume()

    {

        super.onResume();

        player.resume();

    }



    @Override public void onConfigurationChanged(Configuration newConfig)

    {

        super.onConfigurationChanged(newConfig);

        player.configurationChanged(newConfig);

    }



    // Notify Unity of the focus change.

    @Override public void onWindowFocusChanged(boolean hasFocus)

    {

        super.onWindowFocusChanged(hasFocus);

        player.windowFocusChanged(hasFocus);

    }



    // Force event injection of multiple-key events by overriding dispatchKeyEvent().

    @Override public boolean dispatchKeyEvent(KeyEvent event)

    {

        // Only ACTION_MULTIPLE events go straight to the player; all others take normal dispatch
        // through the view hierarchy.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)

            return player.injectEvent(event);

        return super.dispatchKeyEvent(event);

    }



    // Pass any events not handled by (unfocused) views straight to UnityPlayer

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return player.injectEvent(event); }

    /**
     * Neither key override calls super, so the player's result alone decides whether a key counts
     * as handled, and Activity's default key handling is skipped.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return player.injectEvent(event); }

    @Override public boolean onTouchEvent(MotionEvent event)          { return player.injectEvent(event); }

    public boolean onGenericMotionEvent(MotionEvent event)  { return player.injectEvent(event); }



    @Override public void onLowMemory()

    {

        super.onLowMemory();

        player.lowMemory();

    }



    // Treat critical memory pressure like low memory

    @Override public void onTrimMemory(int level) {

        super.onTrimMemory(level);

        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player; other trim levels only pass to
        // super.
        if(level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {

            player.lowMemory();

        }

    }



    @Override protected void onStart() {

        super.onStart();

        player.start();

    }



    @Override protected void onStop() {

        super.onStop();

        player.stop();

    }



    // Keep the latest intent

    @Override protected void onNewIntent(Intent intent) {

        // Without this, getIntent would keep returning the intent that first created the activity;
        // the new intent is not passed to the player.
        setIntent(intent);

    }

}

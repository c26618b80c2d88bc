// Stand-in for Unity's player, which is not served here: a plain, focusable view that notes what reaches it.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    /** The name of the last call, and the last key or touch event, that the player got. */
    public String lastCall;
    public InputEvent lastEvent;

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
    }

    public void quit() {
        lastCall = "quit";
    }

    public void pause() {
        lastCall = "pause";
    }

    public void resume() {
        lastCall = "resume";
    }

    public void start() {
        lastCall = "start";
    }

    public void stop() {
        lastCall = "stop";
    }

    public void lowMemory() {
        lastCall = "lowMemory";
    }

    public void configurationChanged(Configuration newConfig) {
        lastCall = "configurationChanged";
    }

    public void windowFocusChanged(boolean hasFocus) {
        lastCall = "windowFocusChanged";
    }

    /** The game takes every event. */
    public boolean injectEvent(InputEvent event) {
        lastCall = "injectEvent";
        lastEvent = event;
        return true;
    }
}

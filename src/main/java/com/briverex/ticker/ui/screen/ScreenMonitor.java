/*
 * Turns three system broadcasts into calls on one Listener through a single inner receiver, which
 * reads the listener field that register sets. register must run before any callback can arrive.
 * unregister clears both the receiver and the listener, so a later register builds a fresh
 * receiver.
 */
package com.briverex.ticker.ui.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Forwards screen on, screen off and unlock broadcasts to one listener. Screen on and off
 * broadcasts reach only receivers registered at run time like this one. The overlay
 * (CountdownOverlayManager) knows it as ScreenMonitor with its Listener.
 */
public class ScreenMonitor {
    private Context context;
    private Listener listener;
    private ScreenReceiver receiver;

    public ScreenMonitor(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }


    public void register(Listener listener) {
        this.listener=listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is null only after unregister; the instance built by the constructor serves
        // the first register.
        if (receiver == null) {
            receiver = new ScreenReceiver();
        }
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        // The null check makes a second unregister a no-op. Calling unregister before any register
        // reaches Context.unregisterReceiver, which throws IllegalArgumentException for a receiver
        // it does not hold.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
        listener=null;
    }


    private class ScreenReceiver extends BroadcastReceiver {
        private String lastAction=null;
        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                // Callbacks run on the main thread, since registerReceiver was given no handler.
                listener.onScreenOn();

            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                listener.onScreenUnlocked();
            }
        }
    }

    public interface Listener {
        void onScreenOn();

        void onScreenOff();

        void onScreenUnlocked();
    }
}

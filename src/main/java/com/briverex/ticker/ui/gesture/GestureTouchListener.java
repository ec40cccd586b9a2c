/*
 * Feeds each touch event a view receives into a GestureDetector whose listener claims every down
 * event, measures flings against pixel and velocity thresholds, and passes confirmed single taps
 * to handleTap on the enclosing listener. onTouch returns the detector's own result, so the view
 * keeps receiving a gesture only while the detector reports it as handled.
 */
package com.briverex.ticker.ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public GestureTouchListener() {
        this.gestureDetector = new GestureDetector(new FlingGestureListener());
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Each touch installs a generic motion listener that returns false, which leaves hover,
        // mouse and joystick events to the view's own handling.
        v.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                return false;
            }
        });
        return gestureDetector.onTouchEvent(event);
    }

    public void handleTap(MotionEvent e) {

    }


    private final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onDown(MotionEvent e) {

            // Returning true makes the detector report the down event as handled, so onTouch
            // returns true and the view goes on to deliver the move and up events that taps and
            // flings need.
            return true;
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                        final float diffY = e2.getY() - e1.getY();
                        final float diffX = e2.getX() - e1.getX();
                        // The gesture counts as horizontal only when the x travel is larger: dx =
                        // 150 and dy = 40 px at 500 px/s passes both thresholds of 100.
                        if (Math.abs(diffX) > Math.abs(diffY)) {
                            if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                                // horizontal swipe detected; no action is taken
                            }
                        }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            handleTap(e);
            return true;
        }

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    }

}

// Stands in for the AnimationController class of an outside image-transition library that no
// registry serves: only what VNCViewAll calls.
package com.bric.image.transition.app;

import javax.swing.Timer;

/**
 * Plays a time from 0 to the duration (in seconds), firing TIME_PROPERTY changes from a Swing
 * timer until the duration ends, or over and over when looping.
 */
public class AnimationController extends javax.swing.JComponent {

    private static final long serialVersionUID = 1L;
    public static final String TIME_PROPERTY = "time";
    float duration = 1;
    float time;
    boolean looping;
    long start;
    Timer timer = new Timer(20, e -> tick());

    public void setDuration(float d) {
        duration = d;
    }

    public float getDuration() {
        return duration;
    }

    public float getTime() {
        return time;
    }

    public void setLooping(boolean b) {
        looping = b;
    }

    public void play() {
        start = System.nanoTime();
        time = 0;
        timer.restart();
    }

    void tick() {
        float old = time;
        time = (System.nanoTime() - start) / 1e9f;
        if (time >= duration) {
            if (looping) {
                time %= duration;
            } else {
                time = duration;
                timer.stop();
            }
        }
        firePropertyChange(TIME_PROPERTY, old, time);
    }
}

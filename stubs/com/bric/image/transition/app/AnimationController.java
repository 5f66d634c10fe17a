package com.bric.image.transition.app;

// SKELETON: to be written (issue 3)
public class AnimationController extends javax.swing.JComponent {
    public static final String TIME_PROPERTY = "time";

    public void setDuration(float d) {
    }

    public float getDuration() {
        return 1;
    }

    public float getTime() {
        return 0;
    }

    public void setLooping(boolean b) {
    }

    public void play() {
    }
}

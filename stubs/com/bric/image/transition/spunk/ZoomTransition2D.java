package com.bric.image.transition.spunk;

// SKELETON: to be written (issue 3)
public class ZoomTransition2D extends com.bric.image.transition.Transition2D {
    public ZoomTransition2D(int type) {
    }

    public void paint(java.awt.Graphics2D g, java.awt.image.BufferedImage a, java.awt.image.BufferedImage b, float t) {
    }
}

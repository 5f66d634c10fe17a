package com.bric.image.transition;

// SKELETON: to be written (issue 3)
public abstract class Transition2D {
    public abstract void paint(java.awt.Graphics2D g, java.awt.image.BufferedImage a, java.awt.image.BufferedImage b, float t);
}

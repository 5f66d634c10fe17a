// Stands in for the Transition2D class of an outside image-transition library that no registry
// serves: only what VNCViewAll calls.
package com.bric.image.transition;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A transition between two frames of the same size: at t = 0 it shows frameA, at t = 1 frameB.
 */
public abstract class Transition2D {

    public abstract void paint(Graphics2D g, BufferedImage frameA, BufferedImage frameB, float t);
}

// Stands in for the ZoomTransition2D class of an outside image-transition library that no
// registry serves: only what VNCViewAll calls.
package com.bric.image.transition.spunk;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import com.bric.image.transition.Transition2D;

/**
 * Type 1 zooms in: frameB grows from the centre and fades in over frameA. Type 2 zooms out:
 * frameA shrinks into the centre and fades out over frameB.
 */
public class ZoomTransition2D extends Transition2D {

    int type;

    public ZoomTransition2D(int type) {
        this.type = type;
    }

    @Override
    public void paint(Graphics2D g, BufferedImage frameA, BufferedImage frameB, float t) {
        t = Math.max(0f, Math.min(1f, t));
        BufferedImage under = type == 1 ? frameA : frameB;
        BufferedImage over = type == 1 ? frameB : frameA;
        float scale = type == 1 ? t : 1 - t;
        Graphics2D g2 = (Graphics2D) g.create();
        g2.drawImage(under, 0, 0, null);
        int w = Math.round(over.getWidth() * scale);
        int h = Math.round(over.getHeight() * scale);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, scale));
        g2.drawImage(over, (over.getWidth() - w) / 2, (over.getHeight() - h) / 2, w, h, null);
        g2.dispose();
    }
}

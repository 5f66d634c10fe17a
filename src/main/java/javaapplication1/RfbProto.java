package javaapplication1;

// SKELETON: to be written (issue 3)
public class RfbProto {
    public int framebufferWidth, framebufferHeight;
}

package rfbplayer;

// SKELETON: to be written (issue 3)
public class RfbPlayer {
    public static void main(String[] args) {
    }
}

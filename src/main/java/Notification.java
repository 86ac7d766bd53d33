/**
 * A one-line notice drawn at the top of the screen over everything; GameCanvas counts hideTimer
 * down each frame and hides it at zero.
 */
public final class Notification {
    public static int hideTimer;
    private static String text;

    // Shows the text for about three seconds.
    public static void show(String message) {
        text = message;
        hideTimer = 60;
    }

    public static void hide() {
        text = null;
        hideTimer = 0;
    }

    public static void paint(Painter g) {
        if (text != null) {
            int height = BitmapFont.defaultFont.getLineHeight() + 6;
            FrameRenderer.fillFrame(0, 0, GameCanvas.screenWidth, height, g);
            BitmapFont.defaultFont.drawText(g, text, GameCanvas.halfWidth, 3, 2);
        }
    }
}

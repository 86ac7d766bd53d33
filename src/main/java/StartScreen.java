import javax.microedition.lcdui.Graphics;

/**
 * The first screen the MIDlet sets: the game's panel and logo until a key is pressed, then the
 * connect screen.
 */
public final class StartScreen extends Screen {

    public final void keyPressed(int keyCode) {
        ConnectScreen.randomKind().show();
    }

    public final void paint(Painter g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        FrameRenderer.drawFilledFrame(GameCanvas.halfWidth - 60, GameCanvas.halfHeight - 15, 120, 30, g);
        g.drawImage(RegisterScreen.logoImage, GameCanvas.halfWidth, GameCanvas.halfHeight - 50, Graphics.HCENTER | Graphics.VCENTER);
        super.paint(g);
    }
}

import javax.microedition.lcdui.Graphics;

/**
 * What MainCanvas hands its paint, key and pointer events to (GameCanvas).
 */
public abstract class InputHandler {

    protected abstract void onKeyPressed(int keyCode);

    protected abstract void onKeyReleased(int keyCode);

    protected abstract void onPointerPressed(int x, int y);

    protected abstract void onPointerDragged(int x, int y);

    protected abstract void onPointerReleased(int x, int y);

    protected abstract void onPaint(Graphics graphics);
}

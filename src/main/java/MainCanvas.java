import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The lcdui Canvas that the MIDlet shows; it passes paint, key and pointer events to its handler.
 */
public final class MainCanvas extends Canvas {
    public static MainCanvas instance;

    private InputHandler handler;

    public final void setHandler(InputHandler handler) {
        this.handler = handler;
    }

    public final int getCanvasWidth() {
        return getWidth();
    }

    public final int getCanvasHeight() {
        return getHeight();
    }

    protected final void paint(Graphics graphics) {
        if (this.handler != null) {
            this.handler.onPaint(graphics);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (this.handler != null) {
            this.handler.onKeyPressed(keyCode);
        }
    }

    protected final void keyReleased(int keyCode) {
        if (this.handler != null) {
            this.handler.onKeyReleased(keyCode);
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (this.handler != null) {
            this.handler.onPointerPressed(x, y);
        }
    }

    protected final void pointerDragged(int x, int y) {
        if (this.handler != null) {
            this.handler.onPointerDragged(x, y);
        }
    }

    protected final void pointerReleased(int x, int y) {
        if (this.handler != null) {
            this.handler.onPointerReleased(x, y);
        }
    }
}

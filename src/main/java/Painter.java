import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The drawing wrapper over the lcdui Graphics that the game paints with; GameCanvas sets its
 * graphics before every paint.
 */
public final class Painter {
    // Folder (below the image root) the game's images are loaded from.
    public static String imagePath = "";

    public Graphics graphics;

    public static int getWidth(Image image) {
        return image == null ? 0 : image.getWidth();
    }

    public static int getHeight(Image image) {
        return image == null ? 0 : image.getHeight();
    }

    // Draws the whole image turned by the given Sprite transform.
    public static void drawImage(Painter g, Image image, int x, int y, int transform, int anchor) {
        if (image != null) {
            g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
        }
    }

    public final void setColor(int rgb) {
        this.graphics.setColor(rgb);
    }

    public final void fillRect(int x, int y, int width, int height) {
        this.graphics.fillRect(x, y, width, height);
    }

    public final void drawRect(int x, int y, int width, int height) {
        this.graphics.drawRect(x, y, width, height);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        this.graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        this.graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        this.graphics.drawLine(x1, y1, x2, y2);
    }

    // A missing image (not loaded) is skipped.
    public final void drawImage(Image image, int x, int y, int anchor) {
        if (image != null) {
            this.graphics.drawImage(image, x, y, anchor);
        }
    }

    public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (image != null) {
            this.graphics.drawRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public final void setClip(int x, int y, int width, int height) {
        this.graphics.setClip(x, y, width, height);
    }

    public final void clipRect(int x, int y, int width, int height) {
        this.graphics.clipRect(x, y, width, height);
    }

    public final void translate(int x, int y) {
        this.graphics.translate(x, y);
    }

    public final int getTranslateX() {
        return this.graphics.getTranslateX();
    }

    public final int getTranslateY() {
        return this.graphics.getTranslateY();
    }
}

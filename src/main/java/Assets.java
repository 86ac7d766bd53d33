import javax.microedition.lcdui.Image;

/**
 * Loads, once at start, the shared HUD images that GameCanvas holds.
 */
public final class Assets {
    private static final int HUD_ICONS = 4;

    public static void load() {
        GameCanvas.hudIcon = GameCanvas.loadImage("hud.png");
        GameCanvas.hudBadge = GameCanvas.loadImage("badge.png");
        GameCanvas.hudIcons = new Image[HUD_ICONS];
        for (int i = 0; i < HUD_ICONS; i++) {
            GameCanvas.hudIcons[i] = GameCanvas.loadImage("hud" + i + ".png");
        }
    }
}

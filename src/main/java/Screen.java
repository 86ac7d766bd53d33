import javax.microedition.lcdui.Image;

/**
 * Base of every screen GameCanvas runs: GameCanvas calls update() and lateUpdate() each frame,
 * keyPressed() for each key and paint() to draw; the three soft buttons sit on the bottom bar.
 */
public abstract class Screen {
    // Frame counter shared by all screens, advanced and wrapped by GameCanvas.
    public static int tick;
    // Scale of the images the screens draw, sent to the server with the client's details.
    public static int scale = 1;
    // Height of the soft-key bar at the bottom of the screen.
    public static int rowHeight = 24;
    // Index of the list row last touched, -1 for none.
    public static int touchedIndex = -1;
    // Soft key shown pressed: 0 left, 1 centre, 2 right, -1 none.
    public static int selectedKey = -1;
    // Soft-key images and the panel tiles of the text inputs, shared by all screens.
    public static Image keyBackground;
    public static Image keyHighlight;
    public static Image panelTiles;

    public CommandButton leftButton;
    public CommandButton topButton;
    public CommandButton rightButton;

    // Loads what every screen draws with.
    public static void initShared() {
        keyBackground = GameCanvas.loadImage("key.png");
        keyHighlight = GameCanvas.loadImage("key1.png");
        panelTiles = GameCanvas.loadImage("panel.png");
    }

    // Makes this the screen GameCanvas runs.
    public void show() {
        if (GameCanvas.currentScreen != null && GameCanvas.currentScreen != this) {
            GameCanvas.currentScreen.hide();
        }
        GameCanvas.currentScreen = this;
        GameCanvas.clearKeyFlags();
        GameCanvas.clearKeyStates();
        selectedKey = -1;
    }

    public void hide() {
    }

    public void update() {
    }

    // Runs the soft buttons: the soft keys and fire, or a tap on a button or its part of the bar.
    public void lateUpdate() {
        CommandButton pressed = null;
        if (GameCanvas.keyJustPressed[12]) {
            pressed = this.leftButton;
        } else if (GameCanvas.keyJustPressed[5]) {
            pressed = this.topButton;
        } else if (GameCanvas.keyJustPressed[13]) {
            pressed = this.rightButton;
        } else if (GameCanvas.pointerEnabled) {
            pressed = this.touchedButton();
        }
        if (pressed != null) {
            GameCanvas.clearKeyFlags();
            pressed.perform();
        }
    }

    private CommandButton touchedButton() {
        CommandButton[] buttons = {this.leftButton, this.topButton, this.rightButton};
        selectedKey = -1;
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == null) {
                continue;
            }
            boolean inside;
            if (buttons[i].width > 0) {
                inside = GameCanvas.isPointerInArea(buttons[i].x, buttons[i].y, buttons[i].width, buttons[i].height);
            } else {
                int third = GameCanvas.screenWidth / 3;
                inside = GameCanvas.isPointerInArea(i * third, GameCanvas.screenHeight - rowHeight, third, rowHeight);
            }
            if (inside) {
                if (GameCanvas.pointerHeld) {
                    GameCanvas.pointerHeld = false;
                    return buttons[i];
                }
                selectedKey = i;
            }
        }
        return null;
    }

    public void keyPressed(int keyCode) {
    }

    // Draws the soft buttons over what the screen has drawn, unless a dialog covers them.
    public void paint(Painter g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (GameCanvas.dialog == null) {
            FrameRenderer.drawItemSlots(g, this.leftButton, this.topButton, this.rightButton);
        }
    }
}

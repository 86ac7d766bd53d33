/**
 * Base of what GameCanvas shows over the screen as its dialog: it gets the keys and the frame
 * updates while open, and has up to three soft buttons.
 */
public abstract class Popup {
    public CommandButton left;
    public CommandButton center;
    public CommandButton right;

    // Runs a button tapped with the pointer.
    public void update() {
        if (!GameCanvas.pointerHeld) {
            return;
        }
        CommandButton[] buttons = {this.left, this.center, this.right};
        int third = GameCanvas.screenWidth / 3;
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == null) {
                continue;
            }
            if (buttons[i].width > 0 ? CommandButton.isPressed(buttons[i])
                    : GameCanvas.isPointerInArea(i * third, GameCanvas.screenHeight - Screen.rowHeight, third, Screen.rowHeight)) {
                GameCanvas.pointerHeld = false;
                buttons[i].perform();
                return;
            }
        }
    }

    // Left soft key, fire and right soft key run the three buttons.
    public void keyPressed(int keyCode) {
        CommandButton button = null;
        switch (keyCode) {
            case -6:
            case -21:
                button = this.left;
                break;
            case -5:
            case 10:
                button = this.center;
                break;
            case -7:
            case -22:
                button = this.right;
                break;
            default:
                break;
        }
        if (button != null) {
            button.perform();
        }
    }

    public void paint(Painter g) {
        FrameRenderer.drawItemSlots(g, this.left, this.center, this.right);
    }
}

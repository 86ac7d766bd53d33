import javax.microedition.lcdui.Image;

/**
 * A soft button or menu command: a label and the command (id, data) it sends to its handler.
 * A button given a position is drawn at that place on touch screens.
 */
public final class CommandButton {
    public String label;
    public CommandHandler handler;
    public int id;
    public Object data;
    public int x;
    public int y;
    public int width;
    public int height;
    // Drawn instead of the label when set.
    public Image icon;
    // The label broken into lines when it is too wide for a menu cell.
    public String[] lines;

    public CommandButton(String label, CommandHandler handler, int id, Object data) {
        this.label = label;
        this.handler = handler;
        this.id = id;
        this.data = data;
    }

    public CommandButton(String label, CommandHandler handler, int id, Object data, int x, int y) {
        this(label, handler, id, data);
        this.x = x;
        this.y = y;
        // a placed button takes the size of the soft-key image
        this.width = Screen.keyBackground != null ? Painter.getWidth(Screen.keyBackground) : 70;
        this.height = Screen.keyBackground != null ? Painter.getHeight(Screen.keyBackground) : Screen.rowHeight;
    }

    // Sends the command; a button without a handler sends it to the world screen.
    public final void perform() {
        if (this.handler != null) {
            this.handler.onCommand(this.id, this.data);
        } else {
            WorldScreen.getInstance().onCommand(this.id, this.data);
        }
    }

    // True when the pointer was released on this placed button.
    public static boolean isPressed(CommandButton button) {
        return button != null && button.width > 0 && GameCanvas.pointerHeld
                && GameCanvas.isPointerInArea(button.x, button.y, button.width, button.height);
    }

    public final void paint(Painter g) {
        if (Screen.keyBackground != null) {
            g.drawImage(isPressed(this) ? Screen.keyHighlight : Screen.keyBackground, this.x, this.y, 0);
        } else {
            FrameRenderer.drawFilledFrame(this.x, this.y, this.width, this.height, g);
        }
        if (this.icon != null) {
            g.drawImage(this.icon, this.x + this.width / 2, this.y + this.height / 2, 3);
        } else if (this.label != null) {
            BitmapFont.buttonFont.drawText(g, this.label, this.x + this.width / 2,
                    this.y + (this.height - BitmapFont.buttonFont.getLineHeight()) / 2, 2);
        }
    }
}

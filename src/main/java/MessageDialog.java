/**
 * The message box GameCanvas shows as its dialog: a text in a framed box and up to three buttons.
 * A modal one stays until a button or the program closes it; one with a duration closes itself
 * after that many frames.
 */
public final class MessageDialog extends Popup {
    public boolean modal;
    public int duration;
    private String[] lines;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;

    public final void show(String text, CommandButton left, CommandButton center, CommandButton right) {
        this.left = left;
        this.center = center;
        this.right = right;
        this.modal = false;
        this.boxWidth = GameCanvas.screenWidth - 20;
        if (this.boxWidth > 220) {
            this.boxWidth = 220;
        }
        this.lines = BitmapFont.defaultFont.splitLines(text == null ? "" : text, this.boxWidth - 10);
        int lineHeight = BitmapFont.defaultFont.getLineHeight();
        this.boxHeight = this.lines.length * lineHeight + 28 - lineHeight;
        this.boxX = (GameCanvas.screenWidth - this.boxWidth) / 2;
        this.boxY = (GameCanvas.screenHeight - this.boxHeight) / 2;
    }

    public final void update() {
        if (this.duration > 0 && --this.duration == 0) {
            GameCanvas.closeDialog();
            return;
        }
        // a tap outside the box closes a box that is not modal
        if (!this.modal && GameCanvas.pointerHeld
                && !GameCanvas.isPointerInArea(this.boxX, this.boxY, this.boxWidth, this.boxHeight)
                && GameCanvas.pointerY < GameCanvas.screenHeight - Screen.rowHeight) {
            GameCanvas.pointerHeld = false;
            GameCanvas.closeDialog();
            return;
        }
        super.update();
    }

    public final void paint(Painter g) {
        GameCanvas.renderer.drawMessageBox(g, this.boxX, this.boxY, this.boxWidth, this.boxHeight, this.lines, null);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paint(g);
    }
}

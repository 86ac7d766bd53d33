/**
 * A dialog asking for one text: a title, a text input and the buttons to send it or cancel.
 */
public final class InputForm extends Popup {
    public TextInput input = new TextInput();
    private String title;

    // Opens the form as GameCanvas's dialog; mode is the TextInput input mode.
    public final void open(String title, CommandButton ok, int mode) {
        this.title = title;
        this.input.setText("");
        this.input.setInputMode(mode);
        this.input.left = 20;
        this.input.width = GameCanvas.screenWidth - 40;
        this.input.height = TextInput.lineHeight + 2;
        this.input.top = GameCanvas.halfHeight - this.input.height / 2;
        this.input.focused = true;
        this.left = ok;
        this.center = this.input.inputButton;
        // 8882 is GameCanvas's command that closes the dialog
        this.right = new CommandButton(Texts.cancelLabel, GameCanvas.instance, 8882, null);
        GameCanvas.dialog = this;
    }

    public final void update() {
        this.input.tick();
        super.update();
    }

    public final void keyPressed(int keyCode) {
        this.input.handleKey(keyCode);
        super.keyPressed(keyCode);
    }

    public final void paint(Painter g) {
        int lineHeight = BitmapFont.defaultFont.getLineHeight();
        FrameRenderer.drawFilledFrame(10, this.input.top - lineHeight - 10, GameCanvas.screenWidth - 20, this.input.height + lineHeight + 20, g);
        if (this.title != null) {
            BitmapFont.defaultFont.drawText(g, this.title, GameCanvas.halfWidth, this.input.top - lineHeight - 4, 2);
        }
        this.input.paint(g);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paint(g);
    }
}

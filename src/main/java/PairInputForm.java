/**
 * A dialog asking for two texts, one input above the other; fire moves between them.
 */
public final class PairInputForm extends Popup {
    public TextInput firstInput = new TextInput();
    public TextInput secondInput = new TextInput();

    public PairInputForm() {
        int height = TextInput.lineHeight + 2;
        this.firstInput.left = this.secondInput.left = 20;
        this.firstInput.width = this.secondInput.width = GameCanvas.screenWidth - 40;
        this.firstInput.height = this.secondInput.height = height;
        this.firstInput.top = GameCanvas.halfHeight - height - 4;
        this.secondInput.top = GameCanvas.halfHeight + 4;
        this.firstInput.focused = true;
    }

    public final void update() {
        this.firstInput.tick();
        this.secondInput.tick();
        super.update();
    }

    public final void keyPressed(int keyCode) {
        if (keyCode == -5 || keyCode == 10) {
            this.firstInput.focused = !this.firstInput.focused;
            this.secondInput.focused = !this.firstInput.focused;
            return;
        }
        (this.firstInput.focused ? this.firstInput : this.secondInput).handleKey(keyCode);
        super.keyPressed(keyCode);
    }

    public final void paint(Painter g) {
        FrameRenderer.drawFilledFrame(10, this.firstInput.top - 10, GameCanvas.screenWidth - 20,
                this.secondInput.top + this.secondInput.height + 10 - (this.firstInput.top - 10), g);
        this.firstInput.paint(g);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        this.secondInput.paint(g);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paint(g);
    }
}

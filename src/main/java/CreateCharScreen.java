/**
 * The character creation screen: a name and one of the character kinds, sent to the server.
 */
public final class CreateCharScreen extends Screen implements CommandHandler {
    private static final int KINDS = 3;
    private static CreateCharScreen instance;

    private final TextInput nameInput;
    private byte kind;

    private CreateCharScreen() {
        this.nameInput = new TextInput();
        this.nameInput.width = GameCanvas.screenWidth / 2 + 40;
        this.nameInput.left = GameCanvas.halfWidth - this.nameInput.width / 2;
        this.nameInput.top = GameCanvas.halfHeight + 30;
        this.leftButton = new CommandButton(Texts.okLabel, this, 1000, null);
        this.rightButton = new CommandButton(Texts.backLabel, this, 1001, null);
    }

    public static CreateCharScreen getInstance() {
        if (instance == null) {
            instance = new CreateCharScreen();
        }
        return instance;
    }

    @Override
    public final void show() {
        super.show();
        this.nameInput.focused = true;
    }

    @Override
    public final void update() {
        // the menu backdrop keeps scrolling behind the form
        if ((WorldScreen.cameraX += 1) > GameCanvas.screenWidth * 3 + 100) {
            WorldScreen.cameraX = 100;
        }
        this.nameInput.tick();
    }

    @Override
    public final void keyPressed(int keyCode) {
        this.nameInput.handleKey(keyCode);
    }

    // Left and right step through the kinds.
    @Override
    public final void lateUpdate() {
        if (GameCanvas.keyJustPressed[4]) {
            this.kind = (byte) ((this.kind + KINDS - 1) % KINDS);
        } else if (GameCanvas.keyJustPressed[6]) {
            this.kind = (byte) ((this.kind + 1) % KINDS);
        }
        super.lateUpdate();
    }

    @Override
    public final void paint(Painter g) {
        GameCanvas.drawBackground(g);
        FrameRenderer.drawFilledFrame(this.nameInput.left - 10, GameCanvas.halfHeight - 70,
                this.nameInput.width + 20, 140, g);
        SpriteDef sprite = CharacterSprites.spriteFor(this.kind);
        FrameCache.drawFrame(g, sprite.slots[0].frameId, GameCanvas.halfWidth, GameCanvas.halfHeight, 0, 3);
        BitmapFont.smallFont.drawText(g, "< " + (this.kind + 1) + " >", GameCanvas.halfWidth,
                GameCanvas.halfHeight + 10, 2);
        this.nameInput.paint(g);
        super.paint(g);
    }

    @Override
    public final void onCommand(int id, Object data) {
        switch (id) {
            case 1000: {
                String name = this.nameInput.getText().trim();
                if (!name.equals("")) {
                    PacketSender.getInstance().sendNamedBytes(name, this.kind, 0);
                    GameCanvas.showPrompt();
                }
                return;
            }
            case 1001:
                SelectCharScreen.getInstance().show();
                return;
            default:
                return;
        }
    }
}

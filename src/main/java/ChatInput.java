import java.util.Vector;

/**
 * The chat line of the world screen: while it is active the keys go to it instead of moving the
 * player.
 */
public final class ChatInput {
    private static ChatInput instance;

    public boolean active;
    private final TextInput input;

    private ChatInput() {
        this.input = new TextInput();
    }

    public static ChatInput getInstance() {
        if (instance == null) {
            instance = new ChatInput();
        }
        return instance;
    }

    // Draws the open chat line at the bottom of the world view.
    public final void paint(Painter g) {
        if (this.active) {
            this.input.left = 2;
            this.input.top = GameCanvas.screenHeight - Screen.rowHeight - TextInput.lineHeight - 4;
            this.input.width = GameCanvas.screenWidth - 4;
            this.input.height = TextInput.lineHeight + 2;
            this.input.paint(g);
        }
    }

    // Takes the keys while the line is open; fire hands the typed line to the bot's parser.
    public final void keyPressed(int keyCode) {
        if (keyCode == -5) {
            this.active = false;
            AutoPlay.handleCommand(this.input.getText());
            this.input.setText("");
        } else {
            this.input.handleKey(keyCode);
        }
    }

    // Lines of the chat, oldest first: "from > to: text" for private lines.
    public Vector messages = new Vector();

    public final void addMessage(String to, String from, String text) {
        this.messages.addElement(from + " > " + to + ": " + text);
    }
}

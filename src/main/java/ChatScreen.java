/**
 * The game's chat view, written for the missing one: while it shows the selected channel at its
 * newest line, ServerEntry keeps it there as lines come in.
 */
public final class ChatScreen {
    private static ChatScreen instance;
    public static boolean shown;
    public static int scrollIndex;

    public static ChatScreen getInstance() {
        if (instance == null) {
            instance = new ChatScreen();
        }
        return instance;
    }

    public final void scrollToEnd() {
        scrollIndex = ServerRegistry.getInstance().getSelected().lines.size() - 1;
    }
}

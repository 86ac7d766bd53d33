/**
 * The listener of the game-server session: hands each received Packet to its handler.
 */
public final class NetListener extends MessageHandler {
    // The first commit holds no dispatcher, so the kinds below are this listener's own; the
    // stand-in server sends them. Only kinds with a handler in the program are listed.
    public static final byte KIND_TABLES = 1;

    private static NetListener instance;

    public static NetListener getInstance() {
        if (instance == null) {
            instance = new NetListener();
        }
        return instance;
    }

    // Runs on the receiver thread (SessionThread), once per packet, in arrival order.
    public void handleMessage(Packet packet) {
        switch (packet.kind) {
            case KIND_TABLES:
                LayoutTables.readTables(packet);
                break;
            default:
                // a kind without a handler is dropped
                break;
        }
    }

    // The session ended (or a connect failed): back to the login menu with the world cleared.
    public void onDisconnect() {
        GameCanvas.getInstance().resetGame();
    }
}

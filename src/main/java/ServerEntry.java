/**
 * One name saved in ServerRegistry and its kind.
 */
public final class ServerEntry {
    public String host;
    public int port;
}

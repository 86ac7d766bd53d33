/**
 * The notice lines the mod's server sends after it accepts the client id: title, body, footer.
 */
public final class Inbox {
    public static ElementList entries = new ElementList();
}

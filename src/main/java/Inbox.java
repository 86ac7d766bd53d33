import java.util.Vector;

/**
 * The notice lines the mod's server sends after it accepts the client id: title, body, footer.
 */
public final class Inbox {
    public static Vector entries = new Vector();
}

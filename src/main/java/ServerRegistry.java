import java.util.Hashtable;
import java.util.Vector;

/**
 * Saved names that the popup menu (ScrollList) lists: it offers to delete entries of kind 2 and
 * makes the names held in the key table blink.
 */
public final class ServerRegistry {
    private static ServerRegistry instance;
    // Set while the popup menu lists the registry's names.
    public static boolean listed;
    public Vector items = new Vector();
    private Hashtable keys = new Hashtable();

    public static ServerRegistry getInstance() {
        if (instance == null) {
            instance = new ServerRegistry();
        }
        return instance;
    }

    // The entry with the given name, or null.
    public final ServerEntry findItem(String name) {
        for (int i = 0; i < this.items.size(); i++) {
            ServerEntry entry = (ServerEntry) this.items.elementAt(i);
            if (entry.name.equals(name)) {
                return entry;
            }
        }
        return null;
    }

    // The channel the chat view shows, -1 for none.
    public int selected = -1;

    public final ServerEntry getSelected() {
        return this.selected >= 0 && this.selected < this.items.size() ? (ServerEntry) this.items.elementAt(this.selected) : null;
    }

    public final boolean containsKey(String name) {
        return this.keys.containsKey(name);
    }

    public final void removeKey(String name) {
        this.keys.remove(name);
    }
}

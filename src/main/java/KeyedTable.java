import java.util.Hashtable;

/**
 * A table of values by string key (the layout tables of LayoutTables).
 */
public final class KeyedTable {
    public Hashtable values = new Hashtable();

    public void put(String key, Object value) {
        this.values.put(key, value);
    }
}

import javax.microedition.lcdui.Image;

/**
 * An image (or the raw data) cached under an id while it is loaded from storage or asked from
 * the server: lastUpdate is when it was last asked for, startTime when it was last drawn.
 */
public final class CacheEntry {
    public Image background;
    public byte[] data;
    public long lastUpdate;
    public long startTime;
}

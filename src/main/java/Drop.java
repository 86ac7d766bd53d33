/**
 * An item lying on the map (WorldScreen.drops).
 */
public final class Drop {
    public int x;
    public int y;
    public Item item;
}

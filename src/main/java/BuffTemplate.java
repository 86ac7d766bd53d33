/** The fixed data of an effect kind: its icon (matched with ItemTemplate.width), group and kind. */
public final class BuffTemplate {
    public int iconId;
    public int category;
    public int effectType;
}

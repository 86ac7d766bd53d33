/**
 * The fixed data of an item kind (Item.info).
 */
public final class ItemTemplate {
    public int id;
    public String name;
    public int type;
    public int flags;
    // Level a character needs to use it, the icon its effect shows, and whether it stacks.
    public byte requiredLevel;
    public int iconId;
    public boolean stackable;

    // The templates by id, filled from the game data.
    public static ItemTemplate[] all = new ItemTemplate[0];

    // Kinds 0 to 15 (the equipment kinds Item.isLowTier counts).
    public boolean isLowKind() {
        return this.type >= 0 && this.type <= 15;
    }

    // Kinds 29 to 33 (Item.isMidTier).
    public boolean isMidKind() {
        return this.type >= 29 && this.type <= 33;
    }

    // The template with the given id, or null.
    public static ItemTemplate lookup(short id) {
        return id >= 0 && id < all.length ? all[id] : null;
    }

    // The template named name, or null (names are the same for every race).
    public static ItemTemplate findByName(String name, byte race) {
        for (int i = 0; i < all.length; i++) {
            if (all[i] != null && all[i].name != null && all[i].name.equals(name)) {
                return all[i];
            }
        }
        return null;
    }
}

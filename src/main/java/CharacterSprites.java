/**
 * The default character parts, drawn while a character's own part frames are not loaded, and
 * the frame table that places the parts of a character.
 */
public final class CharacterSprites {
    // frameTable[frame][part] = {slot of the part sprite, x offset, y offset (upwards)}.
    public static int[][][] frameTable = {{{0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}}};

    // One default sprite per character kind.
    private static final int KINDS = 3;
    private static SpriteDef[] defaults;

    // Builds the default sprites again: kind k uses the bundled frames k * SLOTS onwards.
    public static void reload() {
        defaults = new SpriteDef[KINDS];
        for (int kind = 0; kind < KINDS; kind++) {
            SpriteSlot[] slots = new SpriteSlot[SpriteDef.SLOTS];
            for (int i = 0; i < slots.length; i++) {
                slots[i] = new SpriteSlot(kind * SpriteDef.SLOTS + i, 0, 0);
            }
            defaults[kind] = new SpriteDef(slots);
        }
    }

    public static SpriteDef spriteFor(byte kind) {
        if (defaults == null) {
            reload();
        }
        return defaults[kind >= 0 && kind < KINDS ? kind : 0];
    }
}

/**
 * A character part sprite (head, body, legs ...): its frames, one slot per animation step.
 * definitions holds every part by id; the game data message fills it.
 */
public final class SpriteDef {
    // Animation steps a complete part has.
    public static final int SLOTS = 8;

    public static SpriteDef[] definitions = new SpriteDef[0];

    public SpriteSlot[] slots;

    public SpriteDef(SpriteSlot[] slots) {
        this.slots = slots;
    }
}

/**
 * One part of a SpriteAnimation frame: where it sits, which region it shows, whether it is
 * mirrored (flip 1) and its layer (0 primary, else secondary).
 */
public final class FramePart {
    public short offsetX;
    public short offsetY;
    public byte moduleIndex;
    public byte flip;
    public byte layer;

    public FramePart(short offsetX, short offsetY, byte moduleIndex) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.moduleIndex = moduleIndex;
    }
}

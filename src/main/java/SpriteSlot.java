/**
 * One frame of a character part sprite: the FrameCache frame and where it sits.
 */
public final class SpriteSlot {
    public int frameId;
    public int offsetX;
    public int offsetY;

    public SpriteSlot(int frameId, int offsetX, int offsetY) {
        this.frameId = frameId;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}

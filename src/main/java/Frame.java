/**
 * One frame of an effect: for each part its x offset (partX), y offset (partY) and the
 * region it is drawn from (partRegion).
 */
public final class Frame {
    public short[] partX;
    public short[] partY;
    public byte[] partRegion;
}

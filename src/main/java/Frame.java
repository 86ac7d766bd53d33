/**
 * One frame of an effect: for each part its x offset (shortBuf1), y offset (shortBuf2) and the
 * region it is drawn from (byteBuf1).
 */
public final class Frame {
    public short[] shortBuf1;
    public short[] shortBuf2;
    public byte[] byteBuf1;
}

/**
 * An effect as the server sends it: its sheet regions, its frames and the order the frames play
 * in (frameOrder; null until the data has arrived). lastRequestTime is when it was last asked for, startedAt
 * when it was loaded.
 */
public final class FrameSet {
    public SpriteRegion[] regions;
    public Frame[] frames;
    public short[] frameOrder;
    public long lastRequestTime;
    public long startedAt = System.currentTimeMillis();
}

/**
 * An effect as the server sends it: its sheet regions, its frames and the order the frames play
 * in (codes; null until the data has arrived). elapsed is when it was last asked for, startedAt
 * when it was loaded.
 */
public final class FrameSet {
    public SpriteRegion[] records;
    public Frame[] groups;
    public short[] codes;
    public long elapsed;
    public long startedAt = System.currentTimeMillis();
}

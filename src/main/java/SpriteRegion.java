/**
 * A rectangle of a sprite sheet that effect and animation frames are drawn from.
 */
public final class SpriteRegion {
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;

    public SpriteRegion() {
    }

    public SpriteRegion(int id, int x, int y, int width, int height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}

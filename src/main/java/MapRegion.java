/**
 * A rectangle of the map that leads to another map (GameMap.entities): x from originX to
 * extentX, y from originY to extentY.
 */
public final class MapRegion {
    public int originX;
    public int originY;
    public int extentX;
    public int extentY;
}

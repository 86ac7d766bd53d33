/**
 * A map marked for the player (a task target): MapScreen draws a dot on its node.
 */
public final class Marker {
    public int mapId;
}
